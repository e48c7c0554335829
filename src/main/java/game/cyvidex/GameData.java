/*
 * Keeps the game's shared static state: difficulty and stock limits, template data read from
 * tables, node pools, scene layer groups and resource paths. init sets stock limits from the fee
 * type and the texture filter from the screen width. It then reads saved options and the
 * first-start flag, and may load menu assets. loadData reads each table under PATH_DATA through
 * readTable, sizes each template array from the last row's id, and fills it by id; enemies are
 * built by type through newRole. Columns are parsed by position, so each table must keep the
 * column layout its loader expects, with ids in rising order.
 */
package game.cyvidex;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.cyvidex.com.Media;
import game.cyvidex.com.Tools;
import game.cyvidex.effect.Cloud;
import game.cyvidex.effect.Planet;
import game.cyvidex.script.Const;
import game.cyvidex.spx.AndroidGdxGraphics;
import game.cyvidex.spx.sprite.BarrageData;
import game.cyvidex.spx.sprite.Bullet;
import game.cyvidex.spx.sprite.Effect;
import game.cyvidex.spx.sprite.Enemy;
import game.cyvidex.spx.sprite.EnemyAuto;
import game.cyvidex.spx.sprite.EnemyBoss1;
import game.cyvidex.spx.sprite.EnemyBoss2;
import game.cyvidex.spx.sprite.EnemyBoss3;
import game.cyvidex.spx.sprite.EnemyBoss4;
import game.cyvidex.spx.sprite.EnemyBoss5;
import game.cyvidex.spx.sprite.EnemyBunker;
import game.cyvidex.spx.sprite.EnemyCommon;
import game.cyvidex.spx.sprite.EnemyLarge;
import game.cyvidex.spx.sprite.EnemyShip;
import game.cyvidex.spx.sprite.EnemyTank;
import game.cyvidex.spx.sprite.EnemyTrain;
import game.cyvidex.spx.sprite.Item;
import game.cyvidex.spx.sprite.Tail;
import game.cyvidex.ui.mainmenu.Assets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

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
	/**
	 * Planet and cloud pools; loadData creates each with 8 slots.
	 */
	public static Planet[] nodes_planet;
	public static Cloud[] nodes_cloud;

	/** 屏幕尺寸 */
	public static String ScreenSize;
	/** 游戏坐标 */
	public static final int STAGE_WIDTH = 480;
	/**
	 * Logical stage size. init uses Nearest filtering when the device is at most 480 wide and
	 * Linear otherwise: a 720-wide device gets Linear.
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
	/**
	 * Paths are read as internal files; readTable opens PATH_DATA plus the table name.
	 */
	public static String PATH_DATA = "data/data/";
	public static String PATH_IMAGES = "data/images/";
	public static String PATH_MAP = "data/map/";
	public static String PATH_FONTS = "data/fonts/";
	public static String PATH_MUSIC = "data/audio/music/";
	public static String PATH_SFX = "data/audio/sfx/";
	/**
	 * Built from PATH_IMAGES once, when the class initialises, so changing PATH_IMAGES later does
	 * not move these.
	 */
	public static String RES_UI = PATH_IMAGES + "ui/";
	public static String RES_EFFECT = PATH_IMAGES + "effect/";
	public static String RES_PLAYER = PATH_IMAGES + "player/";
	public static String RES_ENEMY = PATH_IMAGES + "enemy/";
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
		ScreenSize = "480x800/";
		Media.loadMusic(TITLE_MUSIC_NAME);
		// With the default feeType 3, the first branch applies: 3 bombs, 2 lives, 100 hp.
		// FEETYPE_FREE and FEETYPE_ACT fall to default: 6 bombs, 6 lives, 120 hp.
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
		if (Gdx.graphics.getWidth() <= STAGE_WIDTH) {
			Config.filter = "Nearest";
		} else {
			Config.filter = "Linear";
		}
		// 读取游戏配置文件
		GameRecord.readOptionRecord();
		// logopage0：直接加载游戏资源
		if (Config.logoPage == 0 || Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// Saved options are read first. Menu assets load here only when the game starts at the
			// main menu or runs on desktop; otherwise this method does not call loadAssets.
			Assets.getInstance().loadAssets();
		}
		GameRecord.readFirstStartRecord();
		// Must follow readFirstStartRecord so that a saved false flag turns teaching off.
		if (Config.isGameFirstStart) {
			isTeaching = true;
		}
	}

	/**
	 * 读取游戏模板数据: the sounds, effects, bullets, barrages, items and roles listed in the tables
	 * under PATH_DATA (a row's first column is its id, or the role name), then the node pools that
	 * newObject grows. Sprites read their ".sprite" file and the atlas of their RES_ folder.
	 */
	public static void loadData() {
		// 音效: file name
		for (String[] row : readTable("sfx.txt")) {
			// The file name is both the map key and the file loaded; MessageManager looks up
			// "message.mp3" by this key.
			dataSfx.put(row[0], Media.loadSound(row[0]));
		}
		// 特效: id, sprite, type (TOP/BOTTOM), sound
		TextureAtlas atlas = Tools.loadTextureAtlas(RES_EFFECT, "effect", false);
		// One atlas per image folder is shared by every sprite built from that table.
		Vector<String[]> rows = readTable("effect.txt");
		// Length is last id plus one. Ids 0, 1 and 4 give length 5 with slots 2 and 3 left null.
		dataEffect = new Effect[lastId(rows) + 1];
		for (String[] row : rows) {
			Effect effect = new Effect(RES_EFFECT, atlas, row[1]);
			// Parsed as a byte, matching GameData.TOP (1) or BOTTOM (0).
			effect.type = Byte.parseByte(row[2]);
			effect.soundFileID = row[3];
			// A repeated id overwrites the earlier entry. An id larger than the last row's would
			// fall outside the array.
			dataEffect[Integer.parseInt(row[0])] = effect;
		}
		// 子弹: id, sprite, damage, sound
		atlas = Tools.loadTextureAtlas(RES_BULLET, "bullet", false);
		rows = readTable("bullet.txt");
		dataBullet = new Bullet[lastId(rows) + 1];
		for (String[] row : rows) {
			Bullet bullet = new Bullet(RES_BULLET, atlas, row[1]);
			bullet.damage = Integer.parseInt(row[2]);
			bullet.soundFileID = row[3];
			dataBullet[Integer.parseInt(row[0])] = bullet;
		}
		// 弹幕: id, then one "delay,angle,angle..." column per row
		rows = readTable("barrage.txt");
		dataBarrage = new BarrageData[lastId(rows) + 1];
		for (String[] row : rows) {
			// One int array per column after the id. The row "3 5,0,90 5,180" stores
			// {{5,0,90},{5,180}} at id 3.
			int[][] barrage = new int[row.length - 1][];
			for (int i = 1; i < row.length; i++) {
				barrage[i - 1] = toInts(row[i]);
			}
			dataBarrage[Integer.parseInt(row[0])] = new BarrageData(barrage);
		}
		// 道具: id, sprite, type (Const.ITEM_*), sound
		atlas = Tools.loadTextureAtlas(RES_ITEM, "item", false);
		rows = readTable("item.txt");
		dataItem = new Item[lastId(rows) + 1];
		for (String[] row : rows) {
			Item item = new Item(RES_ITEM, atlas, row[1]);
			item.type = Integer.parseInt(row[2]);
			item.soundFileID = row[3];
			dataItem[Integer.parseInt(row[0])] = item;
		}
		// 敌机: name (its sprite), type (Const.ENEMY_TYPE_*), hp, score, speed, explosion effect,
		// boss, sound ("-" for none), shot points "x,y;x,y...", dead bullet "id,barrage,speed"
		atlas = Tools.loadTextureAtlas(RES_ENEMY, "enemy", false);
		for (String[] row : readTable("role.txt")) {
			// Column 1 chooses the subclass. Column 0 is both the sprite name and the dataRole
			// key, so a repeated name replaces the earlier enemy.
			Enemy enemy = newRole(Integer.parseInt(row[1]), atlas, row[0]);
			enemy.hp = Integer.parseInt(row[2]);
			enemy.score = Integer.parseInt(row[3]);
			enemy.speed = Integer.parseInt(row[4]);
			enemy.aniExplosionId = Byte.parseByte(row[5]);
			// Boolean.parseBoolean yields true only for "true" in any case; every other text means
			// not a boss.
			enemy.isBoss = Boolean.parseBoolean(row[6]);
			// A placeholder is needed because readTable splits on white space, so a column cannot
			// be left empty.
			enemy.sfxFileName = row[7].equals("-") ? "" : row[7];
			// "10,20;30,20" gives two shot points, {10,20} and {30,20}.
			String[] points = row[8].split(";");
			enemy.shotPointData = new int[points.length][];
			for (int i = 0; i < points.length; i++) {
				enemy.shotPointData[i] = toInts(points[i]);
			}
			enemy.deadBullet = toInts(row[9]);
			dataRole.put(row[0], enemy);
		}
		// 节点池: newObject doubles them when full, so each starts non-empty
		nodes_effect = new Effect[16];
		nodes_bullet = new Bullet[128];
		nodes_item = new Item[8];
		nodes_tail = new Tail[32];
		nodes_planet = new Planet[8];
		nodes_cloud = new Cloud[8];
	}

	/**
	 * Maps the role table's type code to an Enemy subclass. A code not listed here yields
	 * EnemyCommon.
	 */
	private static Enemy newRole(int type, TextureAtlas atlas, String name) {
		switch (type) {
		case Const.ENEMY_TYPE_TANK:
			return new EnemyTank(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_BOSS1:
			return new EnemyBoss1(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_BOSS2:
			return new EnemyBoss2(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_BOSS3:
			return new EnemyBoss3(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_BOSS4:
			return new EnemyBoss4(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_BOSS5:
			return new EnemyBoss5(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_BUNKER:
			return new EnemyBunker(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_LARGESIZE:
			return new EnemyLarge(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_TRAIN:
			return new EnemyTrain(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_AUTO:
			return new EnemyAuto(RES_ENEMY, atlas, name);
		case Const.ENEMY_TYPE_SHIP:
			return new EnemyShip(RES_ENEMY, atlas, name);
		default:
			return new EnemyCommon(RES_ENEMY, atlas, name);
		}
	}

	/**
	 * The rows of a table under PATH_DATA, split at white space; blank rows and "#" comments are
	 * skipped.
	 */
	private static Vector<String[]> readTable(String fileName) {
		// The line "  3 a   5 " is trimmed and split into {"3","a","5"}. An IOException is
		// printed, and the rows read before it are returned.
		Vector<String[]> rows = new Vector<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(Gdx.files.internal(
				PATH_DATA + fileName).read()));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// Trimming comes first, so an indented "#" line is skipped too.
				if (line.length() > 0 && !line.startsWith("#")) {
					rows.add(line.split("\\s+"));
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rows;
	}

	/**
	 * Ids rise row by row; an id that no row holds stays null.
	 */
	private static int lastId(Vector<String[]> rows) {
		// Vector.lastElement throws NoSuchElementException on an empty table. The last row must
		// hold the largest id, because the arrays are sized from it.
		return Integer.parseInt(rows.lastElement()[0]);
	}

	/**
	 * "5,0,-90" gives {5,0,-90}. A non-numeric value throws NumberFormatException, which stops
	 * loadData.
	 */
	private static int[] toInts(String text) {
		String[] values = text.split(",");
		int[] ints = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			ints[i] = Integer.parseInt(values[i]);
		}
		return ints;
	}
}
