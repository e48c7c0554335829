package game.cyvidex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.cyvidex.com.Media;
import game.cyvidex.effect.Cloud;
import game.cyvidex.effect.Planet;
import game.cyvidex.spx.AndroidGdxGraphics;
import game.cyvidex.spx.sprite.BarrageData;
import game.cyvidex.spx.sprite.Bullet;
import game.cyvidex.spx.sprite.Effect;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.spx.sprite.Item;
import game.cyvidex.spx.sprite.Tail;
import game.cyvidex.ui.mainmenu.Assets;

import java.util.HashMap;

/**
 * 游戏数据
 * 
 * 
 */
public class GameData {
	/** 游戏难度等级 */
	public static byte gameRank = 1;
	/** 最高游戏难度 */
	public static byte maxRank = 6;
	/** 道具数量 */
	public static int maxBomb;
	/** 生命基数 */
	public static float maxLife;
	/** 血量基数 */
	public static float maxHp;
	/** 炸弹威力 */
	public static float bombPower = 600.0f;
	/** 游戏是否开始 */
	public static boolean isStartGame = true;
	/** 震动 */
	public static int shakeOffset;
	/** 是否教学 */
	public static boolean isTeaching = false;

	/** 装载的绘制信息 */
	public static Effect[] dataEffect;
	/** 游戏子弹信息数据 */
	public static Bullet[] dataBullet;
	/** 弹幕信息数据 */
	public static BarrageData[] dataBarrage;
	/** 装载的道具数据 */
	public static Item[] dataItem;
	/** 装载的音效数据 */
	public static HashMap<String, Sound> dataSfx = new HashMap<String, Sound>();

	/** 本游戏中绘制信息 */
	public static Effect[] nodes_effect;
	/** 本游戏中子弹节点数据 */
	public static Bullet[] nodes_bullet;
	/** 本游戏中道具节点数据 */
	public static Item[] nodes_item;
	/** 本游戏中的尾焰数据 */
	public static Tail[] nodes_tail;
	public static Planet[] nodes_plant;
	public static Cloud[] nodes_cloud;

	/** 屏幕尺寸 */
	public static String ScreenSize;
	/** 游戏坐标 */
	public static final int STAGE_WIDTH = 480;
	/**
	 * Logical stage size, matching the "480x800/" ScreenSize set in init.
	 */
	public static final int STAGE_HEIGHT = 800;
	/** 游戏底部活动空间 */
	public static int boardHeight = 0;
	/** 渲染游戏组件 */
	public static Group g1_groundEnemy;
	public static Group g2_midGround;
	public static Group g3_midEnemy;
	public static Group g4_bottomSe;
	public static Group g5_skyEnemy;
	public static Group g6_bulletEnemy;
	public static Group g6_bulletPlayer;
	public static Group g7_particle;
	public static Group g8_player;
	public static Group g9_skyEffect;
	public static Group g10_item;
	public static Group g11_topSe;
	/** 图形路径 */
	public static String PATH_LOGO = "data/logo/";
	public static String PATH_DATA = "data/data/";
	public static String PATH_IMAGES = "data/images/";
	public static String PATH_MAP = "data/map/";
	public static String PATH_FONTS = "data/fonts/";
	public static String PATH_MUSIC = "data/audio/music/";
	public static String PATH_SFX = "data/audio/sfx/";
	/**
	 * Built once when the class loads, so later changes to PATH_IMAGES do not reach these.
	 */
	public static String RES_UI = PATH_IMAGES + "ui/";
	public static String RES_EFFECT = PATH_IMAGES + "effect/";
	public static String RES_PLAYER = PATH_IMAGES + "player/";
	public static String RES_ENMEY = PATH_IMAGES + "enemy/";
	public static String RES_BULLET = PATH_IMAGES + "bullet/";
	public static String RES_ITEM = PATH_IMAGES + "item/";
	public static String TITLE_MUSIC_NAME = "title.ogg";
	public static AndroidGdxGraphics context;
	/** 子弹类型 */
	public static final byte BULLET_PLAYER = 0;
	public static final byte BULLET_ENEMY = 1;
	public static final byte BULLET_SLOW = 5;
	public static final byte BULLET_NORMAL = 10;
	public static final byte BULLET_HIGH = 15;
	/** 子弹移动速度 */
	public static final byte SPEED_PLAYER_BULLET = 10;
	public static final byte SPEED_PLAYER_MOVE = 10;
	/** 子弹发射方式 */
	public static final int FIRE_NORMAL = 0;// 正常
	public static final int FIRE_HELIX = 1;// 螺旋
	public static final int FIRE_LASER = 2;// 激光
	/** 远景/近景 */
	public static final byte PLANET = 1;
	public static final byte CLOUD = 0;
	/** 渲染层数 */
	public static final byte TOP = 1;
	public static final byte BOTTOM = 0;
	/** 阴影偏移量 */
	public static final int SHADOW_X = -30;
	public static final int SHADOW_Y = -50;
	/** 淡入淡出间隔 */
	public static final float DURATION = 0.3f;
	/** 敌机容器 */
	public static HashMap<String, Enemy> dataRole = new HashMap<String, Enemy>();

	/**
	 * 初始化游戏数据
	 */
	public static void init() {
		// Fixed to the single supported stage size.
		ScreenSize = "480x800/";
		Media.loadMusic(TITLE_MUSIC_NAME);
		// Starting stats depend on the fee type. ITEM and ACT$ITEM give 3 bombs, 2 lives and 100
		// HP. AD gives 3 bombs, 4 lives and 100 HP. Every other value gives 6 bombs, 6 lives and
		// 120 HP.
		switch (Config.feeType) {
			case Config.FEETYPE_ITEM:
			case Config.FEETYPE_ACT$ITEM:
				maxBomb = 3;
				maxLife = 2;
				maxHp = 100;
				break;
			case Config.FEETYPE_AD:
				maxBomb = 3;
				maxLife = 4;
				maxHp = 100;
				break;
			default:
				maxBomb = 6;
				maxLife = 6;
				maxHp = 120;
				break;
		}
		// Wider screens scale the 480-wide stage up, so they switch to Linear filtering. A
		// 720-pixel-wide device gets Linear; a 480-pixel-wide one keeps Nearest.
		if (Gdx.graphics.getWidth() <= 480) {
			Config.filter = "Nearest";
		} else {
			Config.filter = "Linear";
		}
		// 读取游戏配置文件
		GameRecord.readOptionRecord();
		// logopage0：直接加载游戏资源
		if (Config.logoPage == 0 || Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// Assets load here only when starting straight at the main menu, or when running on
			// desktop.
			Assets.getInstance().loadAssets();
		}
		// The stored flag must be read before the check below. Otherwise the default true would
		// always turn teaching on.
		GameRecord.readFristStartRecord();
		if (Config.isGameFirstStart) {
			// Only ever set true here, never reset.
			isTeaching = true;
		}
	}
}
