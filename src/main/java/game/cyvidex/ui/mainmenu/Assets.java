/*
 * Loads and holds, as public fields, the atlases, regions, skin and click sounds that the menus,
 * overlays and HUD draw from, in one instance made on the first getInstance call. Each load method
 * fills its own fields, mostly from GameData.RES_UI. Regions are looked up by name once, when
 * loaded, so a region field stays null until its method runs, or when the atlas has no region of
 * that name. Screens read these fields directly and do not dispose them, so the loaded assets are
 * shared by every screen.
 */
package game.cyvidex.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import game.cyvidex.GameData;
import game.cyvidex.com.Media;
import game.cyvidex.com.Tools;

/**
 * 界面资源
 * loadAssets1 (loading screen) and loadAssets2 (menus) together make loadAssets; the logo
 * screens split them between them. loadAssets3 loads what the game and its overlays read, and the
 * game data, once, at the first main menu.
 */
public class Assets {
	/**
	 * Created on the first getInstance call and returned by every later call, so all screens see
	 * the same loaded assets.
	 */
	private static Assets instance;

	/**
	 * The atlases are kept as fields because the regions below draw from their textures.
	 */
	public TextureAtlas atlas_loading;
	public TextureAtlas atlas_background;
	public TextureAtlas atlas_menu;
	public TextureAtlas atlas_help;
	public TextureAtlas atlas_button;
	public TextureAtlas atlas_pauseBg;
	public TextureAtlas atlas_menuTips;
	public TextureAtlas atlas_store;
	public TextureAtlas atlas_storeLabel;
	public TextureAtlas atlasCountdown;
	public TextureAtlas atlasTips;
	public TextureAtlas atlas_rankClear;
	public TextureAtlas atlas_label;
	public TextureAtlas atlas_finalBg;
	public TextureAtlas atlas_finalLabel;
	public TextureAtlas atlas_message;
	public TextureAtlas atlas_nuclearBomb;
	public TextureAtlas atlas_num02;
	public TextureAtlas atlas_num04;
	public TextureAtlas atlas_num05;
	public TextureAtlas atlas_num06;
	public TextureAtlas atlas_num07;

	public TextureRegion tr_loadingBg;
	public TextureRegion tr_labelLoading;
	public TextureRegion tr_background;
	public TextureRegion tr_title;
	public TextureRegion tr_continue;
	public TextureRegion tr_start;
	public TextureRegion tr_option;
	public TextureRegion tr_achievement;
	public TextureRegion tr_moreGame;
	public TextureRegion tr_help;
	public TextureRegion tr_quit;
	public TextureRegion tr_quitTip;
	public TextureRegion tr_buttonOk;
	public TextureRegion tr_buttonCancel;
	public TextureRegion tr_btnContinue;
	public TextureRegion tr_optionBoard;
	public TextureRegion tr_box;
	public TextureRegion tr_hook;
	public TextureRegion tr_imgHelp1;
	public TextureRegion tr_imgHelp2;
	public TextureRegion tr_imgHelp3;
	/** 成就 */
	public TextureRegion tr_achTitle;
	public TextureRegion tr_achDone;
	public TextureRegion tr_achLocked;

	/**
	 * Built from a JSON description and its image under RES_UI/skin.
	 */
	public Skin skin;
	public Sound sound_click1;
	public Sound sound_click2;

	public static Assets getInstance() {
		if (instance == null) {
			instance = new Assets();
		}
		return instance;
	}

	public void loadAssets() {
		// Loading-screen assets first, then the menus.
		loadAssets1();
		loadAssets2();
	}

	/**
	 * 加载界面资源
	 */
	public void loadAssets1() {
		atlas_loading = Tools.loadTextureAtlas(GameData.RES_UI, "loading", false);
		tr_loadingBg = atlas_loading.findRegion("loadingBg");
		tr_labelLoading = atlas_loading.findRegion("labelLoading");
	}

	/**
	 * 菜单资源
	 */
	public void loadAssets2() {
		atlas_background = Tools.loadTextureAtlas(GameData.RES_UI, "background", false);
		// Also used, dimmed, as the achievement screen background.
		tr_background = atlas_background.findRegion("background");

		atlas_menu = Tools.loadTextureAtlas(GameData.RES_UI, "menu", false);
		tr_title = atlas_menu.findRegion("title");
		tr_continue = atlas_menu.findRegion("continue");
		tr_start = atlas_menu.findRegion("start");
		tr_option = atlas_menu.findRegion("option");
		tr_achievement = atlas_menu.findRegion("achievement");
		tr_moreGame = atlas_menu.findRegion("moreGame");
		tr_help = atlas_menu.findRegion("help");
		tr_quit = atlas_menu.findRegion("quit");
		tr_quitTip = atlas_menu.findRegion("quitTip");
		tr_btnContinue = atlas_menu.findRegion("btnContinue");
		tr_optionBoard = atlas_menu.findRegion("optionBoard");
		tr_box = atlas_menu.findRegion("box");
		tr_hook = atlas_menu.findRegion("hook");
		// The three achievement regions are read by the Achievement screen.
		tr_achTitle = atlas_menu.findRegion("achTitle");
		tr_achDone = atlas_menu.findRegion("achDone");
		tr_achLocked = atlas_menu.findRegion("achLocked");

		atlas_help = Tools.loadTextureAtlas(GameData.RES_UI, "help", false);
		tr_imgHelp1 = atlas_help.findRegion("help1");
		tr_imgHelp2 = atlas_help.findRegion("help2");
		tr_imgHelp3 = atlas_help.findRegion("help3");

		atlas_button = Tools.loadTextureAtlas(GameData.RES_UI, "button", false);
		tr_buttonOk = atlas_button.findRegion("buttonOk");
		tr_buttonCancel = atlas_button.findRegion("buttonCancel");

		skin = new Skin(Gdx.files.internal(GameData.RES_UI + "skin/uiskin.json"),
				Gdx.files.internal(GameData.RES_UI + "skin/uiskin.png"));

		// Both click sounds are loaded through Media by file name.
		sound_click1 = Media.loadSound("click1.ogg");
		sound_click2 = Media.loadSound("click2.ogg");
	}

	/**
	 * 游戏资源与游戏数据
	 */
	public void loadAssets3() {
		// Only atlases are loaded here; callers find their own regions, as GameScene does with
		// atlas_num05 and "num05".
		atlas_pauseBg = Tools.loadTextureAtlas(GameData.RES_UI, "pauseBg", false);
		atlas_menuTips = Tools.loadTextureAtlas(GameData.RES_UI, "menuTips", false);
		atlas_store = Tools.loadTextureAtlas(GameData.RES_UI, "store", false);
		atlas_storeLabel = Tools.loadTextureAtlas(GameData.RES_UI, "storeLabel", false);
		atlasCountdown = Tools.loadTextureAtlas(GameData.RES_UI, "countdown", false);
		atlasTips = Tools.loadTextureAtlas(GameData.RES_UI, "tips", false);
		atlas_rankClear = Tools.loadTextureAtlas(GameData.RES_UI, "rankClear", false);
		atlas_label = Tools.loadTextureAtlas(GameData.RES_UI, "label", false);
		atlas_finalBg = Tools.loadTextureAtlas(GameData.RES_UI, "finalBg", false);
		atlas_finalLabel = Tools.loadTextureAtlas(GameData.RES_UI, "finalLabel", false);
		atlas_message = Tools.loadTextureAtlas(GameData.RES_UI, "message", false);
		atlas_nuclearBomb = Tools.loadTextureAtlas(GameData.RES_UI, "nuclearBomb", false);
		// The only atlas read from GameData.PATH_FONTS rather than RES_UI.
		atlas_num02 = Tools.loadTextureAtlas(GameData.PATH_FONTS, "num02", false);
		atlas_num04 = Tools.loadTextureAtlas(GameData.RES_UI, "num04", false);
		atlas_num05 = Tools.loadTextureAtlas(GameData.RES_UI, "num05", false);
		atlas_num06 = Tools.loadTextureAtlas(GameData.RES_UI, "num06", false);
		atlas_num07 = Tools.loadTextureAtlas(GameData.RES_UI, "num07", false);

		// The game data loads after all the game atlases.
		GameData.loadData();
	}
}
