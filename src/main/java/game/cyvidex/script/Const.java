package game.cyvidex.script;

/**
 * Integer codes grouped by purpose. Values need only be distinct within a group, since codes from
 * different groups reuse the same numbers.
 */
public class Const {
	//use for Enemy
	public static final int ENEMY_TYPE_COMMON		=0;// su dung de tao enemy
	public static final int ENEMY_TYPE_TANK			=1;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS1		=2;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS2		=3;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS3		=4;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS4		=5;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS5		=6;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS6		=7;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS7		=8;// su dung de tao enemy
	public static final int ENEMY_TYPE_BOSS8		=9;// su dung de tao enemy
	public static final int ENEMY_TYPE_BUNKER		=10;// su dung de tao enemy
	public static final int ENEMY_TYPE_LARGESIZE	=11;// su dung de tao enemy
	public static final int ENEMY_TYPE_TRAIN		=12;// su dung de tao enemy
	public static final int ENEMY_TYPE_AUTO			=13;// su dung de tao enemy
	public static final int ENEMY_TYPE_SHIP			=14;// su dung de tao enemy
	//========================================================		

	
	//bullet type
	public static final int BULLET_TYPE_COMMON		 =0;
	public static final int BULLET_TYPE_AIMENEMY     =1;
	public static final int BULLET_TYPE_AIMPLAYER    =2;
	public static final int BULLET_TYPE_MISSILEENEMY =3;
	public static final int BULLET_TYPE_MISSILEPLAYER=4;
	/**
	 * Random bullet codes sit far above the 0 to 4 bullet types, so they can never equal a real
	 * type.
	 */
	public static final int BULLET_RANDOM1			=999999;
	public static final int BULLET_RANDOM2			=999998;
	public static final int BULLET_RANDOM3			=999997;
//========================================================

	
	public static final int ANGLE_AIM	=-1;
	public static final int ANGLE_AUTO	=-2;
	public static final int ANGLE_LASER	=-3;
//========================================================

	//enemy action
	public static final int ENEMY_MOVE		=0; // move with x,y
	public static final int ENEMY_FIRE		=1;	// fire  n bullet
	public static final int ENEMY_ACTION	=2;	// set Aim for player and change action
//========================================================


	//item type
	public static final int ITEM_POWER			=0;// dieu chinh so nong suat
	public static final int ITEM_BOMB			=1;// dieu chinh vu khi huy diet
	public static final int ITEM_SCORE_BOMB		=2;// dieu chinh diem so
	public static final int ITEM_TIME_BOMB		=3;// dieu chinh thoi gian huy diet
	public static final int ITEM_SCORE_AUTO		=4;// tu dong an diem so
	public static final int ITEM_MISSILE		=5;// ten lua mini
	public static final int ITEM_SHIELD			=6;
	public static final int ITEM_SCORE_GETLARGE	=7;// an diem to
	public static final int ITEM_SCORE_GETSMALL	=8;// an diem nho
	/**
	 * -1 lies outside the 0 to 8 item range, so it cannot match a real item.
	 */
	public static final int ITEM_NONE			=-1;
//========================================================

	
	// effect type
	public static final int EFFECT_PLAYER_BOMB	=0;
	public static final int EFFECT_PLAYER_BLAST	=3;
	public static final int EFFECT_SPARKS1		=5;
	public static final int EFFECT_SPARKS2		=6;
	public static final int EFFECT_SPARKS3		=7;
	public static final int EFFECT_PLAYER_SCOREBOMB =8;
//========================================================

	
	// spx play mode
	public static final int SPX_PLAY_NORMAL=1;
	public static final int SPX_PLAY_BACK  =2;
	public static final int SPX_STOP_END   =4;
	public static final int SPX_STOP_START =8;
	public static final int SPX_END_NO_VISIBLE =16;
//========================================================
	
	// levelmap
	public final static int LEVEL_GROUND =0;
	public final static int LEVEL_MIDDLE1=1;
	public final static int LEVEL_MIDDLE2=2;
	public final static int LEVEL_SKY     =3;
	
	
	// map effect
	public final static int MAPEFFECT_CLOUD =0;
	public final static int MAPEFFECT_RAIN  =1;
	public final static int MAPEFFECT_SNOW  =2;
	public final static int MAPEFFECT_PLANET=3;
	public final static int MAPEFFECT_STAR  =4;
	public final static int MAPEFFECT_BUBBLE=5;
	
	// move player:
	public final static int MOVE_SET =0; // di chuyen vi tri
	public final static int MOVE_AUTO=1;// di chuyen toc do len min
	public final static int MOVE_HIT=2;// when hit
	
	// music
	public final static int MUSIC_ACTION_STOP=0;
	public final static int MUSIC_ACTION_PAUSE =1;
	public final static int MUSIC_ACTION_PLAY =2;
}
