/*
 * Plays a frame animation as a libGDX scene2d actor, built from a ".sprite" file and images from a
 * texture atlas. The sprite tracks an action and a slot in that action's frame sequence. Play
 * records the start slot and the time. Each Update then steps at most one slot once the slot's
 * delay has passed, counts a loop whenever the slot returns to the start, and stops when the count
 * runs out. A listener gets event codes, each gated by a bit of eventMask. The collision getters
 * copy the loaded rectangles and then place them with the sprite's transform, scale and position.
 */
package game.cyvidex.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.cyvidex.GameData;
import game.cyvidex.script.Const;

public class SpxSprite extends Actor implements Cloneable {

    /**
     * super.clone copies fields shallowly, so a clone shares the images array and spx with its
     * source; returns null if cloning fails.
     */
    @Override public Object clone() {
        Object o = null;
        try {
        	o = super.clone();
        }catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }
	public TextureAtlas atlas;
	public SpriteX spx;

	/**
	 * Per-slot image overrides, indexed like spx.imageIDTable; stays null until the first
	 * SetImageFromIndex, and null entries fall back to spx.images when tiles are drawn.
	 */
	public Sprite[] images;
	public int delay;
	public int playCount;
	public boolean visible;

	/**
	 * Fixed-point scale where 10000 means 1:1, as set by the constructor and tested by
	 * SpxTilePatch.
	 */
	public int scaleX;
	public int scaleY;
	/**
	 * Degrees; SetAngle keeps it between -359 and 359.
	 */
	public int angle;
	public int transform;

	public int sequenceIndex;
	public int actionIndex;

	public int eventMask;
	public SpxSpriteListener listener;

	public boolean playing;
	public boolean isPause;
	/**
	 * Millisecond time of the last step. pauseTimeOffset holds how much of the current delay had
	 * passed when the sprite was paused.
	 */
	public int lastUpdateTime;
	public int pauseTimeOffset;
	/**
	 * Bits of Const.SPX_PLAY_* and SPX_STOP_* that choose the step direction and the slot to rest
	 * on after stopping.
	 */
	public int playParam;
	public int startSequenceIndex;
	private AndroidGdxGraphics context;
	
	public boolean isNotShake = false;//炸弹魂这种不需要随晃动而动

	/**
	 * A playCount of -1 loops without end, because Update only decrements positive counts.
	 * SetPlayCount takes effect here because playing is still false.
	 */
	public SpxSprite(final String path,TextureAtlas atlas,String packetName) {
		super(packetName);
		this.atlas = atlas;
		SpriteX spx = SpriteX.LoadSpriteX(path + packetName + ".sprite");

		SPX3.LoadSpriteXImage(spx, this.atlas,packetName);
		scaleY = 10000;
		scaleX = 10000;
		SetPlayCount(-1);

		visible = true;

		this.spx = spx;
		SetDelay(50);
	}

	/**
	 * Returns the image previously in that slot, or null when the ID is unknown.
	 */
	public Sprite SetImageFromID(final int imageID, final Sprite img) {
		final int index = spx.GetImageIndex(imageID);
		if (index == -1) {
			return null;
		}
		return SetImageFromIndex(index, img);
	}

	public Sprite SetImageFromIndex(final int index, final Sprite img) {
		Sprite old = null;

		// Slots are bounded by imageIDTable, and the override array is created at that size on
		// first use.
		if (index < 0 || index >= spx.imageIDTable.length) {
			return null;
		}

		if (images == null) {
			images = new Sprite[spx.imageIDTable.length];
		}

		old = images[index];
		images[index] = img;
		return old;
	}

	public Sprite GetImageFromID(final int imageID) {
		final int index = spx.GetImageIndex(imageID);
		if (index == -1 || images == null) {
			return null;
		}
		return images[index];
	}

	public Sprite GetImageFromIndex(final int index) {
		if (images == null || index < 0 || index >= images.length) {
			return null;
		}

		return images[index];
	}

	public SpriteX GetSpriteX() {
		return spx;
	}

	public void SetListener(final SpxSpriteListener listener) {
		// An all-ones mask lets every event code reach the listener.
		SetListener(listener, 0xFFFFFFFF);
	}

	public void SetListener(final SpxSpriteListener listener, final int mask) {
		this.listener = listener;
		eventMask = mask;
	}

	/**
	 * Flags of the frame shown at the current slot.
	 */
	public int GetFlagBits() {
		final int frameIndex = GetSequenceFrameIndex();

		return spx.frames[frameIndex].flagBits;
	}

	/**
	 * True once sequenceIndex is at or past the last slot of the current action.
	 */
	public boolean isLastFrame()
	{
		if(sequenceIndex>=GetSequenceCount()-1)
		{
			return true;
		}
		return false;
	}
	public void SetActionFromID(final int actionID) {
		final int index = GetActionIndex(actionID);
		if (index != -1) {
			// Unlike SetActionFromIndex, sequenceIndex is kept while the new action has that slot;
			// past its end it wraps, e.g. slot 1 in a one-slot action becomes 0.
			actionIndex = index;
			sequenceIndex %= GetSequenceCount();
		}
	}

	public void SetActionFromIndex(final int index) {
		if (index < 0 || index >= spx.actionIDTable.length) {
			return;
		}
		// Choosing the current action again keeps the slot; a different action restarts at slot 0.
		if (actionIndex != index) {
			actionIndex = index;
			SetSequenceIndex(0);
		}
	}

	public int getActionIndex()
	{
		return actionIndex;
	}

	public int GetActionCount() {
		return spx.actionIDTable.length;
	}

	public int GetActionID(final int index) {
		if (index < 0 || index >= spx.actionIDTable.length) {
			return -1;
		}

		return spx.actionIDTable[index];
	}

	public int GetActionIndex(final int actionID) {
		int index = -1;

		for (int i = 0; i < spx.actionIDTable.length; i++) {
			if (spx.actionIDTable[i] == actionID) {
				index = i;
				break;
			}
		}
		return index;
	}

	public int GetSequenceCount() {
		return spx.actions[actionIndex].frameSequences.length;
	}

	public int GetSequenceIndex() {
		return sequenceIndex;
	}

	public int GetSequenceFrameIndex() {
		return spx.actions[actionIndex].frameSequences[sequenceIndex];
	}

	public void SetSequenceIndex(final int index) {
		// Out-of-range indices are ignored, and the slot stays as it was.
		if (index < 0 || index >= spx.actions[actionIndex].frameSequences.length) {
			return;
		}

		sequenceIndex = index;
	}

	public void NextFrame() {
		// Wraps forward, e.g. slot 2 of 3 goes to 0; event 16 fires after the step.
		sequenceIndex = (sequenceIndex + 1) % GetSequenceCount();
		if (listener != null && (eventMask & 0x10) != 0) {
			listener.SpriteEvent(this, null, 16);
		}
	}

	public void PrevFrame() {
		// Wraps backward from slot 0 to the last slot, then fires event 8.
		if (sequenceIndex == 0) {
			sequenceIndex = GetSequenceCount() - 1;
		} else {
			sequenceIndex--;
		}

		if (listener != null && (eventMask & 8) != 0) {
			listener.SpriteEvent(this, null, 8);
		}
	}

	public void SetDelay(final int delay) {
		this.delay = delay;
	}

	public int GetDelay() {
		return delay;
	}

	/**
	 * Example: with delay 50 and a mode-1 action whose current frameDelays entry is 30, the slot
	 * lasts 80 ms.
	 */
	public int GetSequenceDelay() {
		final SpxAction action = spx.actions[actionIndex];

		// mode 1: each frame adds its own delay
		if (action.mode == 1) {
			return delay + action.frameDelays[sequenceIndex];
		}
		return delay;
	}

	public void Draw(final SpxGraphicsInterface context) {
		Draw(context, x, y);
	}

	/**
	 * Event 128 fires even when hidden; event 256 fires only after a visible draw.
	 */
	public void Draw(final SpxGraphicsInterface context, final float drawX, final float drawY) {
		if (listener != null && (eventMask & 0x80) != 0) {
			listener.SpriteEvent(this, context, 128);
		}

		if (visible) {
			// Draw(context) passes the actor's own x and y.
			spx.DrawFrame(this, context, images, drawX, drawY, actionIndex, sequenceIndex);

			if (listener != null && (eventMask & 0x100) != 0) {
				listener.SpriteEvent(this, context, 256);
			}
		}
	}

	public void SetVisible(final boolean visible) {
		this.visible = visible;
		if (listener != null && (eventMask & 0x40) != 0) {
			listener.SpriteEvent(this, null, 64);
		}
	}

	public boolean IsVisible() {
		return visible;
	}

	public void SetPosition(final float x, final float y) {
		this.x = x;
		this.y = y;

		if (listener != null && (eventMask & 0x20) != 0) {
			listener.SpriteEvent(this, null, 32);
		}
	}

	/**
	 * Shares event 32 with SetPosition; the int offsets are added to the float position.
	 */
	public void Move(final int offsetX, final int offsetY) {
		x = x + offsetX;
		y = y + offsetY;
		if (listener != null && (eventMask & 0x20) != 0) {
			listener.SpriteEvent(this, null, 32);
		}
	}

	public float GetX() {
		return x;
	}

	public float GetY() {
		return y;
	}

	/**
	 * Unlike the collide getters, this rectangle is not scaled.
	 */
	public SpxRect GetFrameRect() {
		final int frameIndex = GetSequenceFrameIndex();
		// A copy, as in the collide getters, so the frame's own rect stays as loaded.
		final SpxRect rect = new SpxRect(spx.frames[frameIndex].rect);
		rect.Transform(transform);
		rect.Translate(x, y);
		return rect;
	}

	public void SetAngle(final int angle) {
		// Java % keeps the sign: 450 gives 90, 360 gives 0 and -90 stays -90.
		this.angle = angle % 360;
	}

	public int GetAngle() {
		return angle;
	}

	public void SetScale(final int scaleX, final int scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public int GetScaleX() {
		return scaleX;
	}

	public int GetScaleY() {
		return scaleY;
	}

	public void SetTransform(final int transform) {
		this.transform = transform;
	}

	public int GetTransform() {
		return transform;
	}

	/**
	 * Each turn or mirror reads column 1, 0, 2 or 3 of the row for the current transform in
	 * SPX3.SPX_ROTATE_TABLE.
	 */
	public void Rotate90D() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][1];
	}

	public void Rotate90A() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][0];
	}

	public void MirrorH() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][2];
	}

	public void MirrorV() {
		this.transform = SPX3.SPX_ROTATE_TABLE[transform][3];
	}

	/**
	 * Ignored while playing, so the count for a running play cannot be changed.
	 */
	public void SetPlayCount(final int count) {
		if (!playing) {
			playCount = count;
		}
	}

	public int GetPlayCount() {
		return playCount;
	}

	public void Play() {
		// Step forward, and rest on the last slot when finished.
		Play(Const.SPX_PLAY_NORMAL | Const.SPX_STOP_END, 0);
	}

	/**
	 * A paused sprite resumes instead of restarting, and the call returns true. Otherwise it
	 * refuses a zero count, a start slot outside the action, or a play already running. The start
	 * slot kept here is what Update counts loops against.
	 */
	public boolean Play(final int param, int start) {
		if (isPause) {
			Pause();
			return true;
		}

		if (playCount == 0) {
			return false;
		}

		if (start < 0 || start >= GetSequenceCount()) {
			return false;
		}

		if (playing) {
			return false;
		}

		SetSequenceIndex(start);
		startSequenceIndex = start;
		playParam = param;
		lastUpdateTime = SPX3.GetTimeMillis();
		playing = true;
		if (listener != null && (eventMask & 1) != 0) {
			listener.SpriteEvent(this, null, 1);
		}
		return true;
	}

	/**
	 * Toggles the pause. On resume, lastUpdateTime is moved so the remaining delay is kept: paused
	 * 30 ms into an 80 ms slot and resumed at 1000, it becomes 970, and the next step comes at
	 * 1050.
	 */
	public void Pause() {
		if (!playing) {
			return;
		}
		final int time = SPX3.GetTimeMillis();

		if (isPause) {
			lastUpdateTime = time - pauseTimeOffset;
		} else {
			pauseTimeOffset = time - lastUpdateTime;
		}
		isPause = !isPause;

		if (listener != null && (eventMask & 2) != 0) {
			listener.SpriteEvent(this, null, 2);
		}
	}

	/**
	 * Resets playCount to 1, so a later Play runs once unless SetPlayCount is called first.
	 */
	public void Stop() {
		playing = false;
		isPause = false;
		playCount = 1;
		if (listener != null && (eventMask & 4) != 0) {
			listener.SpriteEvent(this, null, 4);
		}
	}

	public boolean IsPlay() {
		return playing;
	}

	public boolean IsPause() {
		return isPause;
	}

	public void Update() {
		Update(SPX3.GetTimeMillis());
	}

	public void Update(final int currentTime) {
		if (!playing) {
			return;
		}

		if (isPause) {
			return;
		}

		// At most one slot per call; lastUpdateTime is set to currentTime, so time past the delay
		// is dropped rather than carried.
		if ((currentTime - lastUpdateTime) >= GetSequenceDelay()) {

			if ((playParam & Const.SPX_PLAY_NORMAL) != 0) {
				NextFrame();
			} else if ((playParam & Const.SPX_PLAY_BACK) != 0) {
				PrevFrame();
			}
			// Example: playCount 2, three slots, start 0. The steps 1, 2, 0 leave a count of 1,
			// and the next 1, 2, 0 reach 0 and Stop.
			if (GetSequenceIndex() == startSequenceIndex) {
				if (playCount > 0) {
					playCount--;
				}
				if (playCount == 0) {
					Stop();
				}
			}
			lastUpdateTime = currentTime;
		}

		// Reached only in the call where playing ended, because a stopped sprite returns at the
		// top of Update.
		if (!IsPlay()) {
			if ((playParam & Const.SPX_STOP_START) != 0) {
				SetSequenceIndex(startSequenceIndex);
			} else if ((playParam & Const.SPX_STOP_END) != 0) {
				SetSequenceIndex(GetSequenceCount() - 1);
			}

			// Hiding goes through SetVisible, so event 64 fires too.
			if ((playParam & Const.SPX_END_NO_VISIBLE) != 0) {
				SetVisible(false);
			}
		}
	}

	public int GetFrameCollideCount() {
		final int frameIndex = GetSequenceFrameIndex();
		final SpxFrame frame = spx.frames[frameIndex];
		return frame.collides.length;
	}

	/**
	 * The collide box is transformed and scaled around the sprite's origin before it is moved to
	 * x, y.
	 */
	public SpxRect GetFrameCollideFromIndex(final int index) {
		if (index < 0 || index >= GetFrameCollideCount()) {
			return null;
		}
		final int frameIndex = GetSequenceFrameIndex();
		final SpxFrame frame = spx.frames[frameIndex];
		final SpxRect rect = new SpxRect(frame.collides[index]);
		rect.Transform(transform);
		rect.Scale(scaleX, scaleY);
		rect.Translate(x, y);
		return rect;
	}

	public SpxRect GetActionCollide() {
		final SpxAction action = spx.actions[actionIndex];
		final SpxRect rect = new SpxRect(action.collide);
		rect.Transform(transform);
		rect.Scale(scaleX, scaleY);
		rect.Translate(x, y);
		return rect;
	}

	/**
	 * Compares only the first collide box of each sprite's current frame; if either frame has
	 * none, it logs and returns false.
	 */
	public boolean CollideWithFrame(final SpxSprite target) {
		if (target == null) {
			return false;
		}

		final SpxRect myRect = GetFrameCollideFromIndex(0);
		final SpxRect targetRect = target.GetFrameCollideFromIndex(0);

		if (myRect != null && targetRect != null) {
			return myRect.IntersectTest(targetRect);
		} else {
			System.out.println("精灵无碰撞数据");
		}
		return false;
	}

	/**
	 * Uses the whole-action collide box, so the result does not change from frame to frame.
	 */
	public boolean CollideTest(final SpxSprite target) {
		if (target == null) {
			return false;
		}

		final SpxRect myRect = GetActionCollide();
		final SpxRect targetRect = target.GetActionCollide();

		return myRect.IntersectTest(targetRect);
	}

	/**
	 * Turns the width and height into corner coordinates for IntersectTest.
	 */
	public boolean CollideTest(final int rectX, final int rectY, final int rectWidth, final int rectHeight) {
		final SpxRect myRect = GetActionCollide();
		return myRect.IntersectTest(rectX, rectY, rectX + rectWidth, rectY + rectHeight);
	}

	@Override
	 public void draw(SpriteBatch batch,float parentAlpha)//parentAlpha若设置父容器透明度，子也会随之改变
	{
		// The wrapper is made on the first draw, and the batch it gets then stays bound.
		if(context == null)
		{
			context = new AndroidGdxGraphics();
			context.SetContext(batch);
		}
		// The global shake offset moves only sprites whose isNotShake is false.
		if(!isNotShake)
			Draw(context,x,y+GameData.shakeOffset);
		else
			Draw(context,x,y);
		
	}
	@Override
	public Actor hit(float x, float y)
	{
		return null;
	}

}
