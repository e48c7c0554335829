/*
 * Saves and restores game state through LibGDX Preferences, with each kind of record in its own
 * preferences file named by a RECORD_ value. Each save except saveAch clears its file, writes its
 * keys and flushes, so the file holds only the latest values. The reads copy stored values back
 * into GameData, Config or Media fields and keep the current value when a key is absent.
 * readActivationRecord instead falls to false. readHighScore and readAch return 0 and false when
 * nothing is stored.
 */
package game.cyvidex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import game.cyvidex.com.Media;

/**
 * 游戏记录控制类
 * 下标 文件类型 
 * 1 游戏配置 .config 
 * 2 是否激活 .act 
 * 3 分数 .score 
 * 3.5 游戏记录 .props
 * 4 游戏等级 .rank 
 * 5 成就 .ach
 * 
 * 
 */
public class GameRecord {
	public static String RECORD_PROPS = ".props";
	public static String RECORD_RANK = ".rank";
	public static String RECORD_ACT = ".act";
	/**
	 * File and key names must stay exactly as written, or records saved earlier are no longer
	 * found.
	 */
	public static String RECORD_FIRSTSTART = ".friststart";
	public static String RECORD_CONFIG = ".config";
	public static String RECORD_SCORE = ".score";
	public static String RECORD_ACH = ".ach";
	/** 保存游戏参数 */
	private static String KEY_GAMERANK = "rank";
	private static String KEY_ACTIVATION = "activation";
	private static String KEY_FIRSTSTART = "friststart";
	private static String KEY_VOLUME = "volume";
	private static String KEY_CONTROL = "control";
	private static String KEY_VIBRATE = "vibrate";
	private static String KEY_PARTICLE = "Particle";
	private static String KEY_SCORE = "score";

	/**
	 * Every method fetches its file by name on each call; nothing is cached here.
	 */
	public static Preferences getPreferences(String fileName) {
		return Gdx.app.getPreferences(fileName);
	}

	/**
	 * 保存游戏难度记录
	 */
	public static void saveRankRecord() {
		Preferences preferences = getPreferences(RECORD_RANK);
		// Clearing before the put drops any other keys left in this file.
		preferences.clear();
		preferences.putInteger(KEY_GAMERANK, GameData.gameRank);
		preferences.flush();
	}

	/**
	 * 读取游戏难度记录
	 */
	public static void readRankRecord() {
		Preferences preferences = getPreferences(RECORD_RANK);
		if (preferences.contains(KEY_GAMERANK)) {
			// The stored int is cast to byte, so only values within -128..127 survive unchanged;
			// 200 would read back as -56.
			GameData.gameRank = (byte) preferences.getInteger(KEY_GAMERANK);
		}
	}

	/**
	 * 保存是否激活状态
	 */
	public static void saveActivationRecord() {
		Preferences preferences = getPreferences(RECORD_ACT);
		preferences.clear();
		preferences.putBoolean(KEY_ACTIVATION, Config.isGameActivating);
		preferences.flush();
	}

	/**
	 * 读取是否激活状态
	 */
	public static void readActivationRecord() {
		Preferences preferences = getPreferences(RECORD_ACT);
		// There is no contains check: with nothing saved, getBoolean returns false and the game
		// counts as not activated.
		Config.isGameActivating = preferences.getBoolean(KEY_ACTIVATION);
	}

	/**
	 * 保存是否第一次开始
	 */
	public static void saveFirstStartRecord() {
		Preferences preferences = getPreferences(RECORD_FIRSTSTART);
		preferences.clear();
		preferences.putBoolean(KEY_FIRSTSTART, Config.isGameFirstStart);
		preferences.flush();
	}

	/**
	 * 读取是否第一次开始
	 */
	public static void readFirstStartRecord() {
		Preferences preferences = getPreferences(RECORD_FIRSTSTART);
		if (preferences.contains(KEY_FIRSTSTART)) {
			// Only a saved value overwrites the flag, so a fresh install keeps Config's default of
			// true.
			Config.isGameFirstStart = preferences.getBoolean(KEY_FIRSTSTART);
		}
	}

	/**
	 * 保存游戏配置
	 */
	public static void saveOptionRecord() {
		Preferences preferences = getPreferences(RECORD_CONFIG);
		preferences.clear();
		// Volume lives in Media; the other three options live in Config.
		preferences.putFloat(KEY_VOLUME, Media.volume);
		preferences.putInteger(KEY_CONTROL, Config.controlType);
		preferences.putBoolean(KEY_VIBRATE, Config.isOpenVibrate);
		preferences.putBoolean(KEY_PARTICLE, Config.isOpenParticle);
		preferences.flush();
	}

	/**
	 * 读取游戏配置
	 */
	public static void readOptionRecord() {
		Preferences preferences = getPreferences(RECORD_CONFIG);
		if (preferences.contains(KEY_VOLUME)) {
			Media.volume = preferences.getFloat(KEY_VOLUME);
		}
		if (preferences.contains(KEY_CONTROL)) {
			// Saved as an int and cast back to byte: TOUCH 0 or ACCEL 1.
			Config.controlType = (byte) preferences.getInteger(KEY_CONTROL);
		}
		if (preferences.contains(KEY_VIBRATE)) {
			Config.isOpenVibrate = preferences.getBoolean(KEY_VIBRATE);
		}
		if (preferences.contains(KEY_PARTICLE)) {
			Config.isOpenParticle = preferences.getBoolean(KEY_PARTICLE);
		}
	}

	/**
	 * 保存最高记录
	 */
	public static void saveHighScore(int score) {
		// Stores whatever it is given. Any comparison with the stored best is left to the caller.
		Preferences preferences = getPreferences(RECORD_SCORE);
		preferences.clear();
		preferences.putInteger(KEY_SCORE, score);
		preferences.flush();
	}

	/**
	 * 读取最高记录
	 */
	public static int readHighScore() {
		Preferences preferences = getPreferences(RECORD_SCORE);
		if (preferences.contains(KEY_SCORE)) {
			return preferences.getInteger(KEY_SCORE);
		}
		return 0;
	}

	/**
	 * 保存成就记录
	 */
	public static void saveAch(int achIndex, boolean isFinished) {
		// No clear here, so every achievement keeps its own key: index 3 writes "KEY_ACH3" and
		// leaves the others in place.
		Preferences preferences = getPreferences(RECORD_ACH);
		preferences.putBoolean("KEY_ACH" + achIndex, isFinished);
		preferences.flush();
	}

	/**
	 * 读取成就记录
	 */
	public static boolean readAch(int achIndex) {
		Preferences preferences = getPreferences(RECORD_ACH);
		if (preferences.contains("KEY_ACH" + achIndex)) {
			return preferences.getBoolean("KEY_ACH" + achIndex);
		}
		// An achievement never saved counts as unfinished.
		return false;
	}
}
