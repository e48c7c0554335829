/*
 * Two-ring explosion effect animated from draw: each draw renders both rings centred on the actor
 * position, then advances one frame. The outer ring grows and fades over 50 frames and then clears
 * visible. The inner ring pulses between two scales and turns transparent once count passes 10.
 * init resets most of this state so the actor can be played again.
 */
package game.cyvidex.effect;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.cyvidex.ui.mainmenu.Assets;

//核弹
public class NuclearBomb extends Actor{

	public Sprite bombRing = new Sprite(Assets.getInstance().atlas_nuclearBomb.findRegion("bombRing"));//核爆圆环
	public Sprite bombRing2 = new Sprite(Assets.getInstance().atlas_nuclearBomb.findRegion("bombRing2"));//核爆圆圈	
	float acc, alpha; //acc初始速度
	int count;
	float scale2 = 1, alpha2;
	int count2;
	private int halfWidth,halfHeight,halfWidth2,halfHeight2;
	  
    
	public NuclearBomb() {
		super("");
		// Half sizes come from the unscaled regions; a Sprite scales about its centre by default,
		// so subtracting them keeps each ring centred on x, y at any scale.
		this.halfWidth = this.bombRing.getRegionWidth()/2;
		this.halfHeight = this.bombRing.getRegionHeight()/2;
		this.halfWidth2 = this.bombRing2.getRegionWidth()/2;
		this.halfHeight2 = this.bombRing2.getRegionHeight()/2;
		init();
	}

	public void init() {
		this.visible = true;
		bombRing.setScale(0.1f, 0.1f);
		bombRing2.setScale(0.1f, 0.1f);
		acc = 0.5f;
		alpha = 1;
		count = 0;
		scale2 = 1;
		alpha2 = 1;
		bombRing2.setColor(bombRing.getColor().r,bombRing.getColor().r,bombRing.getColor().r, 1);//透明度
	}

	
	private void update(){
		updateBombRing1();
		updateBombRing2();
		
	}

	private void updateBombRing1(){
		if (count < 50) {
			// scale adds acc to the current scale, so 0.1 becomes 0.6, then 1.09, then 1.57, with
			// acc shrinking by 0.01 per frame until it reaches 0.1.
			bombRing.scale(acc);
			bombRing.setColor(bombRing.getColor().r,bombRing.getColor().r,bombRing.getColor().r, alpha);
			if(acc>0.1f){
				acc -= 0.01f;
			}
			// Fifty frames at 0.02 each take alpha from 1 down to about 0.
			alpha -= 0.02f;
			count++;
		} else {
			visible = false;
			System.out.println("xiaoshi");
		}
	}
	
	private void updateBombRing2(){
		// The scale applied here is the one chosen on the previous frame: count2 values 0 and 1
		// pick 0.7, values 2 and 3 pick 1, and 4 wraps back to 0.
		bombRing2.setScale(scale2);
		if(count2<2){
			scale2 = 0.7f;
		}else if(count2>=2 && count2<4){
			scale2 = 1;
		}else{
			count2 = 0;
		}

		if (count > 10) {
			alpha2 = 0;
			bombRing2.setColor(bombRing.getColor().r,bombRing.getColor().r,bombRing.getColor().r, alpha2);
		}
		count2++;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		bombRing.setPosition(x-halfWidth, y-halfHeight);
		bombRing.draw(batch);
		bombRing2.setPosition(x-halfWidth2, y-halfHeight2);
		bombRing2.draw(batch);
	
		// Because the update runs after drawing, the first frame shows the state that init set.
		update();
	}
	
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
	
	public void dispose() {
		
	}

}
