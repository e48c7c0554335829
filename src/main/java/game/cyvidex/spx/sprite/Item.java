/*
 * Runs pickup sprites from a shared pool: newObject hands out a slot in GameData.nodes_item,
 * cloning the template GameData.dataItem[ID] into an empty slot or copying its state into a hidden
 * one, and doubles the array when neither exists. Each update cycles the power type, moves the
 * item by its type, then advances the animation. Hiding an item frees its slot.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.com.Tools;
import game.cyvidex.script.Const;
import game.cyvidex.spx.SpxSprite;

public class Item extends SpxSprite {
	/**
	 * Start of the current power-type period in milliseconds; 0 means not started, which makes
	 * typeChange pick a fresh random type.
	 */
	private long time;
	private double moveAngle;
	private int dir;// 移动方向
	private int moveIndex;// 移动计数
	private int moveDelay;
	private final int AUTO_MOVE_SPEED = 20;
	private long CHANGE_TIME = 3000;// 变换时间

	public String soundFileID;// 获得道具发出的声音文件
	public int type;// 道具类型
	public int powerType;// 火力增加补给

	public Item(String path, TextureAtlas atlas, String aniName) {
		super(path, atlas, aniName);
		Play();
	}

	public void update(GameScene gs) {
		typeChange();
		move(gs);
		Update();
	}

	/**
	 * 道具变形：每隔 CHANGE_TIME 毫秒切换一次火力类型及其动画
	 */
	private void typeChange() {
		if (type == Const.ITEM_POWER) {
			if (time == 0) {
				time = System.currentTimeMillis();
				powerType = Tools.getRandom(0, 2);
				SetActionFromIndex(powerType);
				System.out.println("powerType=" + powerType);
			}
			// After each period over 3000 ms the type cycles 0, 1, 2 and back, and the action
			// index follows it; from 2 the increment gives 3, which wraps to 0.
			if ((System.currentTimeMillis() - time) > CHANGE_TIME) {
				time = System.currentTimeMillis();
				powerType++;
				if (powerType > 2) {
					powerType = 0;
				}
				SetActionFromIndex(powerType);
			}
		}
	}

	/**
	 * 道具移动
	 */
	private final void move(GameScene gs) {
		final float playerX = gs.player.x, playerY = gs.player.y;
		switch (type) {
		case Const.ITEM_SCORE_AUTO:
			// 飞向自机
			if (gs.player.IsVisible()) {
				// Homing starts only after more than 15 updates, then steps 20 units per update
				// along moveAngle: with the item at (100,0) and the player at (0,0), atan2 gives
				// 0, so 270, where sin -1 moves x by -20 and cos 0 leaves y.
				if ((++moveDelay) > 15) {
					final double dx = x - playerX;
					moveAngle = (270 + Math.atan2(y - playerY, dx) * 180 / Math.PI) % 360;
					x += AUTO_MOVE_SPEED * Math.sin(moveAngle * Math.PI / 180);
					y -= AUTO_MOVE_SPEED * Math.cos(moveAngle * Math.PI / 180);
				}
			} else {
				SetVisible(false);
			}
			break;
		case Const.ITEM_SCORE_GETSMALL:
			y -= 1;
			break;
		default:
			if (GameData.gameRank > 0) {

				// Edge checks run in the order left, right, top, bottom, and each picks only
				// directions leading back inside; at x <= 10, cases 3, 6 and 7 all add 1 to x.
				if (x <= 10) {// 碰边左移动
					dir = Tools.getRandom(new int[] { 3, 6, 7 });
				} else if (x >= 470) {//  碰屏右
					dir = Tools.getRandom(new int[] { 2, 4, 5 });
				} else if (y <= 0) {// 碰顶边
					dir = Tools.getRandom(new int[] { 0, 4, 6 });
				} else if (y >= GameData.STAGE_HEIGHT - GameData.boardHeight - 200) {// 碰底边
					dir = Tools.getRandom(new int[] { 1, 5, 7 });
				}
				// Every 110 moves, including the first at moveIndex 0, a direction from
				// getRandom(0, 7) replaces the edge choice.
				if ((moveIndex % 110) == 0) {
					dir = Tools.getRandom(0, 7);
				}
				// 道具飞行路线
				switch (dir) {
				case 0:// 下
					y += 1;
					break;
				case 1:// 上
					y -= 2;
					break;
				case 2:
					x -= 1;
					break;
				case 3:
					x += 1;
					break;
				case 4:// 左下
					x -= 1;
					y += 1;
					break;
				case 5:// 左上
					x -= 1;
					y -= 1;
					break;
				case 6:
					x += 1;
					y += 1;
					break;
				case 7:
					x += 1;
					y -= 1;
					break;
				}
				// The item hides itself on the 451st move of this branch, freeing its slot.
				if ((++moveIndex) > 450) {
					SetVisible(false);
				}

			}
			break;
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float alpha) {
		Draw(GameData.context, x, y + GameData.shakeOffset);
	}

	/**
	 * @param ID 实体的ID数据
	 * @return 新建道具
	 */
	private Item set(int ID, float x, float y) {
		// Copies the template's animation state so a reused slot acts like a fresh clone; dir,
		// moveIndex, the homing wait moveDelay and the change timer time restart at 0.
		SetVisible(true);
		SetPosition(x, y);

		soundFileID = GameData.dataItem[ID].soundFileID;
		type = GameData.dataItem[ID].type;

		dir = 0;
		moveIndex = 0;
		moveDelay = 0;
		// powerType is not reset here; time = 0 makes typeChange draw a new one on the next
		// update.
		time = 0;

		spx = GameData.dataItem[ID].spx;
		listener = GameData.dataItem[ID].listener;
		transform = GameData.dataItem[ID].transform;
		moveAngle = GameData.dataItem[ID].moveAngle;
		scaleX = GameData.dataItem[ID].scaleX;
		scaleY = GameData.dataItem[ID].scaleY;
		visible = GameData.dataItem[ID].visible;
		actionIndex = GameData.dataItem[ID].actionIndex;
		sequenceIndex = GameData.dataItem[ID].sequenceIndex;
		lastUpdateTime = GameData.dataItem[ID].lastUpdateTime;
		delay = GameData.dataItem[ID].delay;
		playCount = GameData.dataItem[ID].playCount;
		playing = GameData.dataItem[ID].playing;
		isPause = GameData.dataItem[ID].isPause;
		isNotShake = GameData.dataItem[ID].isNotShake;
		playParam = GameData.dataItem[ID].playParam;
		startSequenceIndex = GameData.dataItem[ID].startSequenceIndex;
		pauseTimeOffset = GameData.dataItem[ID].pauseTimeOffset;
		eventMask = GameData.dataItem[ID].eventMask;
		images = GameData.dataItem[ID].images;

		return this;
	}

	/**
	 * Used right after clone, whose copy already carries the template state, so only visibility
	 * and position are set.
	 */
	private Item set(float x, float y) {
		SetVisible(true);
		SetPosition(x, y);
		return this;
	}

	/**
	 * 新加一个实体
	 */
	public static Item newObject(int ID, float x, float y) {
		// 根据 engineGap 决定从头部还是从尾部查找空闲位置
		if (Tools.engineGap(2)) {
			// The first slot that is null or hidden wins: a null slot gets a fresh clone, and a
			// hidden one is refilled by set(ID, x, y).
			for (int i = 0; i < GameData.nodes_item.length; i++) {
				if (GameData.nodes_item[i] == null) {
					GameData.nodes_item[i] = (Item) GameData.dataItem[ID].clone();
					GameData.nodes_item[i].set(x, y);
					return GameData.nodes_item[i];
				} else if (!GameData.nodes_item[i].IsVisible()) {
					return GameData.nodes_item[i].set(ID, x, y);
				}
			}
		} else {
			for (int i = GameData.nodes_item.length - 1; i >= 0; i--) {
				if (GameData.nodes_item[i] == null) {
					GameData.nodes_item[i] = (Item) GameData.dataItem[ID].clone();
					GameData.nodes_item[i].set(x, y);
					return GameData.nodes_item[i];
				} else if (!GameData.nodes_item[i].IsVisible()) {
					return GameData.nodes_item[i].set(ID, x, y);
				}
			}
		}
		// 扩大空间
		final int new_len = GameData.nodes_item.length * 2;
		final Item[] nodes = new Item[new_len];
		for (int i = 0; i < GameData.nodes_item.length; i++) {
			nodes[i] = GameData.nodes_item[i];
		}
		GameData.nodes_item = nodes;
		return newObject(ID, x, y);
	}

}
