/*
 * Pooled scrolling scenery sprite: newObject hands out a Cloud from the shared
 * GameData.nodes_cloud array, reusing a slot whose isVisible flag is false or filling a null one,
 * and doubles the array when neither exists. Each frame a caller runs move, which slides the cloud
 * down and clears isVisible once it is below the stage, so the slot can be handed out again. The
 * level field, fixed from the speed, tells the caller which group to add the actor to.
 */
package game.cyvidex.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.com.Tools;

public class Cloud extends Actor{

	private TextureRegion cloud;
	/**
	 * Pool marker, separate from scene2d visibility: false means newObject may hand this slot out
	 * again; draw does not check it.
	 */
	public boolean isVisible;
	private int speed;
	public int level;
	public Cloud(TextureRegion tr,int x,int y,int speed){
		setVisible(true);
		this.cloud = tr;
		this.x = x;
		this.y = y;
		this.speed = speed;
		// Speeds of 1 or less give level 0 and anything faster gives level 1, so speed 2 gives
		// level 1.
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
		// The check runs before moving, so the cloud takes one more step after passing minus its
		// region width.
		if(this.y<(-this.cloud.getRegionWidth())){
			setVisible(false);
		}
		if(gs.isScroll){
			this.y -=speed+gs.scrollSpeedY;
		}else{
			this.y -=1;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r,color.g,color.b,color.a*1.0f);
		// The left edge sits half a width left of x and the bottom half a height above y, so a
		// 100x60 region at (200, 500) draws from (150, 530).
		batch.draw(
				cloud,//贴图
				this.x-cloud.getRegionWidth()/2,//x
				this.y+cloud.getRegionHeight()/2//y
				);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	/**
	 * Reinitialises a free slot in place, replacing its texture as well as its position and speed.
	 */
	private Cloud set(TextureRegion tr,int x,int y,int speed){
		setVisible(true);
		this.cloud = tr;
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
	 * Returns the first null or invisible slot. Tools.engineGap(2) picks the scan direction. This
	 * call always returns a Cloud.
	 */
	public static Cloud newObject(TextureRegion tr,int x,int y,int speed){
		if(Tools.engineGap(2)){
			for(int i=0;i<GameData.nodes_cloud.length;i++){
				if(GameData.nodes_cloud[i]==null){
					GameData.nodes_cloud[i] = new Cloud(tr,x,y,speed);
					return GameData.nodes_cloud[i];
				}else{
					if(!GameData.nodes_cloud[i].IsVisible()){
						return GameData.nodes_cloud[i].set(tr,x,y,speed);
					}
				}
			}
		}else{
			for(int i=GameData.nodes_cloud.length-1;i>=0;i--){
				if(GameData.nodes_cloud[i]==null){
					GameData.nodes_cloud[i] = new Cloud(tr,x,y,speed);
					return GameData.nodes_cloud[i];
				}else{
					if(!GameData.nodes_cloud[i].IsVisible()){
						return GameData.nodes_cloud[i].set(tr,x,y,speed);
					}
				}
			}
		}
		//池已满，扩容为两倍并复制原来的值
		int	newSize = GameData.nodes_cloud.length*2;
		Cloud[] newNodes = new Cloud[newSize];
		for (int i = 0; i < GameData.nodes_cloud.length; i++) {
			newNodes[i] = GameData.nodes_cloud[i];
		}
		GameData.nodes_cloud = newNodes;
		// Old entries keep their indices, so a full 4-slot array grows to 8 and the retry fills
		// slot 4 when scanning forward or slot 7 when scanning backward.
		return newObject(tr,x,y,speed);
	}
}
