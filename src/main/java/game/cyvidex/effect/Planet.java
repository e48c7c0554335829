/*
 * Pooled scrolling scenery actor with the same movement and pooling as Cloud but its own pool,
 * GameData.nodes_planet. newObject returns a reused or new Planet, and move shifts it down each
 * frame and clears isVisible once it is below the stage. The level field, derived from the speed,
 * lets the caller choose a group.
 */
package game.cyvidex.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.com.Tools;

/**
 * Pooled scenery actor held in GameData.nodes_planet. A false visibility flag marks a slot that can
 * be reused.
 */
public class Planet extends Actor{

	private TextureRegion planet;
	public boolean isVisible;
	private int speed;
	public int level;
	public Planet(TextureRegion tr,int x,int y,int speed){
		setVisible(true);
		this.planet = tr;
		this.x = x;
		this.y = y;
		this.speed = speed;
		// A speed of 1 or less gives level 0; higher speeds give level 1.
		if(speed<=1){
			level = 0;
		}else{
			level = 1;
		}
	}
	
	public void setVisible(boolean visible) {
		isVisible = visible;
	}
	public boolean IsVisible() {
		return isVisible;
	}
	public void move(GameScene gs){
		// The check runs before moving, so the planet steps once more after passing minus its
		// region width.
		if(this.y<(-this.planet.getRegionWidth())){
			setVisible(false);
		}
		// While the scene scrolls, the planet falls by its own speed plus gs.scrollSpeedY, for
		// example 2 + 3 = 5 per frame; otherwise it falls by 1.
		if(gs.isScroll){
			this.y -=speed+gs.scrollSpeedY;
		}else{
			this.y -=1;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r,color.g,color.b,color.a*1.0f);
		// The region is drawn half a width left of x and half a height above y, so an 80x80 region
		// at (100, 900) draws from (60, 940).
		batch.draw(
				planet,//贴图
				this.x-planet.getRegionWidth()/2,//x
				this.y+planet.getRegionHeight()/2//y
				);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	/**
	 * The texture region is kept from construction: only a newly created Planet uses tr, so a
	 * reused slot keeps its first image.
	 */
	private Planet set(int x,int y,int speed){
		setVisible(true);
		this.x = x;
		this.y = y;
		this.speed = speed;
		if(speed<=1){
			level = 0;
		}else{
			level = 1;
		}
		return this;
	}
	/**
	 * Returns the first null or invisible slot, scanning forwards or backwards. When the pool
	 * is full it doubles, for example 4 to 8, then retries. This call always returns a Planet.
	 */
	public static Planet newObject(TextureRegion tr,int x,int y,int speed){
		if(Tools.engineGap(2)){
			for(int i=0;i<GameData.nodes_planet.length;i++){
				if(GameData.nodes_planet[i]==null){
					GameData.nodes_planet[i] = new Planet(tr,x,y,speed);
					return GameData.nodes_planet[i];
				}else{
					if(!GameData.nodes_planet[i].IsVisible()){
						return GameData.nodes_planet[i].set(x,y,speed);
					}
				}
			}
		}else{
			for(int i=GameData.nodes_planet.length-1;i>=0;i--){
				if(GameData.nodes_planet[i]==null){
					GameData.nodes_planet[i] = new Planet(tr,x,y,speed);
					return GameData.nodes_planet[i];
				}else{
					if(!GameData.nodes_planet[i].IsVisible()){
						return GameData.nodes_planet[i].set(x,y,speed);
					}
				}
			}
		}
		//池已满，扩容为两倍并复制原来的值
		int	newSize = GameData.nodes_planet.length*2;
		Planet[] newNodes = new Planet[newSize];
		for (int i = 0; i < GameData.nodes_planet.length; i++) {
			newNodes[i] = GameData.nodes_planet[i];
		}
		// Old entries keep their indices, so the retry finds one of the new null slots.
		GameData.nodes_planet = newNodes;
		return newObject(tr,x,y,speed);
	}
}
