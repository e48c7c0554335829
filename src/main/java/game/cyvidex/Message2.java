/*
 * A scene2d Actor for a side notice. It starts at the stage's right edge at height 500 and slides
 * left 20 units per update until it reaches its stop position. It then waits 40 more updates,
 * fades out over 1 s and hides itself. MessageManager stacks these notices and removes each one
 * once it is hidden.
 */
package game.cyvidex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

/**
 * 休闲游戏的消息类
 * 
 * 
 */
public class Message2 extends Actor{

	private TextureRegion tr_msg;
	private float counter;
	
	/**
	 * 构造注册消息类
	 */
	public Message2(TextureRegion tr_msg) {
		this.tr_msg = tr_msg;
		x=GameData.STAGE_WIDTH;
		y=500;
	}
	
	/**
	 * 注册消息类逻辑
	 */
	public void update() {
		// Outside English the notice stops 40 units further right. With a 200-wide region, Chinese
		// stops at x 320 after 8 steps from 480; English stops at 280 after 10.
		int languageOffset=40;
		// 移动动画
		if (Config.language.equals(Config.ENGLISH)) {
			languageOffset=0;
		}
		if(x>GameData.STAGE_WIDTH-tr_msg.getRegionWidth()+languageOffset){
			x-=20;	
		} else {
			if(counter==40){
				action(FadeOut.$(1).setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						visible = false;
					}
				}));
				// counter keeps rising past 40, so the fade starts only once.
				counter++;
			} else {
				counter++;	
			}			
		}
	}

	/**
	 * 软渲染
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// x is the left edge and y the vertical centre.
		batch.draw(tr_msg, x, y - (tr_msg.getRegionHeight() / 2));
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
