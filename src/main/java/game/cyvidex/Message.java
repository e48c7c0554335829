/*
 * A scene2d Actor that shows one message, either a texture region centred on (x, y) or a number
 * drawn through NumberFont. The owner calls update once per frame. After 30 calls, a moving
 * message starts a 0.8 s fade, and it rises 1 unit on frames where Tools.engineGap(2) holds. A
 * still message fades over 1 s after 70 calls. When the fade completes it hides the actor, which
 * MessageManager takes as the signal to remove it.
 */
package game.cyvidex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

import game.cyvidex.com.Tools;

/**
 * 休闲游戏的消息类
 * 
 * 
 */
public class Message extends Actor{

	private TextureRegion tr_msg;
	/**
	 * Counts update calls. It only grows by 1 from 0, so the equality tests against 30 and 70 each
	 * match exactly once, and the fade starts once.
	 */
	private float counter;
	
	private NumberFont numberFont;
	private boolean isMove;
	
	/**
	 * 构造注册消息类
	 */
	public Message(TextureRegion tr_msg , String name,boolean isMove) {
		super(name);
		this.tr_msg = tr_msg;
		this.isMove=isMove;
	}
	
	/**
	 * Number messages leave tr_msg null, and the region constructor leaves numberFont null; draw
	 * branches on numberFont.
	 */
	public Message(String name , int number, TextureRegion tr_numberFont,boolean isMove) {
		super(name);
		numberFont = new NumberFont(tr_numberFont, 1, "num");
		numberFont.setNumberValue(number);
		this.isMove=isMove;
	}
	
	/**
	 * 注册消息类逻辑
	 */
	public void update() {
		if(isMove){
			// 等待
			if(counter==30){
				action(FadeOut.$(0.8f).setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						visible = false;
					}
				}));
			}
			// 移动动画
			if(Tools.engineGap(2)){
				y+=1;	
			}
		} else {
			if(counter==70){
				action(FadeOut.$(1).setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						visible = false;
					}
				}));
			}			
		}
		counter++;
	}

	/**
	 * 软渲染
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(numberFont!=null){
			numberFont.x=x;
			numberFont.y=y;
			numberFont.draw(batch, parentAlpha);
		}else {
			// Actor alpha times parent alpha, so the FadeOut action dims the region.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			// Subtracting half the region size centres it on (x, y); integer division makes a
			// 101-wide region shift by 50.
			batch.draw(tr_msg,
					x - (tr_msg.getRegionWidth() / 2),
					y - (tr_msg.getRegionHeight() / 2));
		}
	}

	@Override
	public Actor hit(float x, float y) {
		// Returning null keeps messages from catching touches.
		return null;
	}
}
