/*
 * Holds the game's global settings as static fields, next to the byte and string codes they may
 * take. The fields are mutable and are read by other classes at start-up and during play.
 * GameRecord overwrites the control type, vibration and particle options and the activation and
 * first-start flags from saved preferences. GameData.init overwrites the filter from the screen
 * width.
 */
package game.cyvidex;

/**
 * 游戏控制参数
 * 
 * 
 */
public class Config {
	/** 初始等级 */
	public static int initRank = 1;
	/** 初始分支 */
	public static int initIndex = 0;
	/** 开机画面类型：0 主菜单 1 logo2 2 logo1 */
	public static int logoPage = 1;
	/** 激活参数 */
	public static int[] gameActivating = {2, 220};
	
	/** 是否调试 */
	public static boolean isDebug = false;
	public static boolean isScriptDebug = false;
	/**
	 * Saved and restored by GameRecord's option record, together with controlType and
	 * isOpenParticle.
	 */
	public static boolean isOpenVibrate = true;
	/** 是否开启粒子绘制 */
	public static boolean isOpenParticle = true;
	/** 是否开启阴影绘制 */
	public static boolean isUseShadow = true;
	/** 是否是游戏激活状态 */
	public static boolean isGameActivating = false;
	/** 是否是游戏首次开始 */
	public static boolean isGameFirstStart = true;
	public static boolean isMoreGame = true;
	public static String isOpenOfferWall = "on";
	public static String isOpenBannerAd = "on";
	public static String isOpenSNS = "on";
	/** 图片过滤器：默认：Nearest 流畅：Linear */
	public static String filter = "Nearest";
	/** 更多游戏链接 */
	public static String moreGameLink = "http://mm.10086.cn/1009/300001184449.html?p=7020&keyword=%E6%B0%B4%E6%B5%92%E5%8D%83%E5%B9%B4&xtype=&currentpagenum=1&act=&seq=5d9619e324db45c7b0b62cb80da0b12f&jid=1864371294&jid=1864371294";
	/**
	 * Refers to a compile-time constant declared below, so it gets its value regardless of
	 * declaration order. Message2 compares it with ENGLISH to choose where a side message stops.
	 */
	public static String language = Config.CHINESE_S;
	public static final String CHINESE_S = "zh";
	public static final String CHINESE_T = "zh";
	public static final String ENGLISH = "en";
	/** 计费类型 */
	public static byte feeType = 3;
	/**
	 * GameData.init reads feeType as follows. FEETYPE_ITEM and FEETYPE_ACT$ITEM give 3 bombs, 2
	 * lives and 100 hp. FEETYPE_AD gives 3, 4 and 100. Any other value gives 6, 6 and 120, so the
	 * default 3 gets 3 bombs.
	 */
	public static final byte FEETYPE_FREE = 0;
	// 道具消除
	public static final byte FEETYPE_ACT = 1;
	// 道具无敌
	public static final byte FEETYPE_ITEM = 2;
	// 道具无敌+道具消除
	public static final byte FEETYPE_ACT$ITEM = 3;
	// 谷歌空白
	public static final byte FEETYPE_AD = 4;
	/** 获得金币方式 */
	public static byte getGoldType = Config.GOLD_FEE;
	public static final byte GOLD_FEE = 0;
	public static final byte GOLD_AD = 1;
	public static final byte GOLD_FEE$AD = 2;
	// 渠道
	public static byte channelType = Config.CHANNEL_FREEWAP;
	/**
	 * Channel codes for channelType.
	 */
	public static final byte CHANNEL_FREEWAP = 0;
	public static final byte CHANNEL_GOOGLEPLAY = 1;
	public static final byte CHANNEL_CM = 2;
	public static final byte CHANNEL_MM = 3;
	public static final byte CHANNEL_QQGAME = 4;
	
	/**
	 * Codes for controlType, which GameRecord saves as an integer and casts back to byte.
	 */
	public static final byte ACCEL = 1;
	public static final byte TOUCH = 0;
	/** 操作方式 */
	public static byte controlType = TOUCH;
}
