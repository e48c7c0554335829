/*
 * Holds the player's coin and item counts as static fields that the whole game shares, and saves
 * them to or loads them from the props preference record under fixed keys. The constructor only
 * sets the price constants.
 */
package game.cyvidex;

import com.badlogic.gdx.Preferences;

import game.cyvidex.com.Tools;

public class Props {

	/**
	 * Static counts are shared by all code; saveData must be called for a change to survive a
	 * restart.
	 */
	public static int coinNum;
	public static int bombNum;
	public static int bombScoreNum;
	public static int bombTimeNum;
	public static int shieldNum;

	private final int PRICE_SHIELD;// 护盾
	private final int PRICE_POWER;
	private final int PRICE_BOMB;
	private final int PRICE_RELIVE;// 复活
	private final int PRICE_BUYRANK;

	private final static String KEY_COIN = "coinNum";
	private final static String KEY_BOMB = "bombNum";
	private final static String KEY_SCOREBOMB = "bombScoreNum";
	private final static String KEY_TIMEBOMB = "bombTimeNum";
	/**
	 * Saved records use this exact key string, so changing it would leave existing shield counts
	 * unread.
	 */
	private final static String KEY_SHIELD = "shiledNum";

	public Props() {
		PRICE_SHIELD = 1;
		PRICE_POWER = 1;
		PRICE_BOMB = 1;
		PRICE_RELIVE = 1;
		PRICE_BUYRANK = 2;
	}

	public static void saveData() {
		Tools.log("Preferences>>>>>>>>>>>>>>>>", "save item");
		Preferences preferences = GameRecord.getPreferences(GameRecord.RECORD_PROPS);
		// Clearing first means the record holds only the five keys written below after each save.
		preferences.clear();
		preferences.putInteger(KEY_COIN, coinNum);
		preferences.putInteger(KEY_BOMB, bombNum);
		preferences.putInteger(KEY_SCOREBOMB, bombScoreNum);
		preferences.putInteger(KEY_TIMEBOMB, bombTimeNum);
		preferences.putInteger(KEY_SHIELD, shieldNum);
		// Without flush, the values would not be written to storage.
		preferences.flush();
	}

	public static void readData() {
		Tools.log("Preferences>>>>>>>>>>>>>>>>", "read item");
		Preferences preferences = GameRecord.getPreferences(GameRecord.RECORD_PROPS);
		// The libGDX getInteger call returns 0 for a missing key, so a first run with no saved
		// record starts every count at 0.
		coinNum = preferences.getInteger(KEY_COIN);
		bombNum = preferences.getInteger(KEY_BOMB);
		bombScoreNum = preferences.getInteger(KEY_SCOREBOMB);
		bombTimeNum = preferences.getInteger(KEY_TIMEBOMB);
		shieldNum = preferences.getInteger(KEY_SHIELD);
	}

}
