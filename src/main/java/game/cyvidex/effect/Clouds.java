/*
 * Spawns clouds on a frame counter and moves them every frame. update counts frames up to
 * spawnInterval, then creates one or two clouds through Cloud.newObject and adds each to
 * g4_bottomSe or g11_topSe by its level. It then calls move on every actor in both groups and
 * removes those that went invisible, which leaves them in the pool for reuse. Both groups must
 * hold only Cloud actors, because every actor is cast to Cloud.
 */
package game.cyvidex.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.com.Tools;

public class Clouds {

	TextureAtlas atlas = Tools.loadTextureAtlas(GameData.RES_EFFECT, "sceneEffect", false);
	private TextureRegion cloudMid = atlas.findRegion("cloud");
	private TextureRegion cloudBig = atlas.findRegion("cloud3");
	private TextureRegion cloudSmall = atlas.findRegion("cloud2");
	private int spawnInterval;//生成云彩的间隔帧数
	private int index;
	
	public Clouds(){
		// Screens under 480 pixels wide wait 400 frames between spawns; others wait 250.
		if(Gdx.graphics.getWidth()<480){
			spawnInterval = 400;
		}else{
			spawnInterval = 250;
		}
	}
	private void newCloud(){
		TextureRegion tr_cloud;
		int rnd = Tools.getRandom(0, 100);
		// A roll up to 30 picks the small region, 31 to 60 the big one, and higher the mid one.
		if(rnd<=30){
			tr_cloud = this.cloudSmall;
		}else if(rnd>30 && rnd<=60){
			tr_cloud = this.cloudBig;
		}else{
			tr_cloud = this.cloudMid;
		}
		
		// x can fall up to a third of the region width outside either stage edge; y starts half a
		// region height above STAGE_HEIGHT, so the cloud begins above the stage.
		int x = Tools.getRandom(-tr_cloud.getRegionWidth()/3, tr_cloud.getRegionWidth()/3+GameData.STAGE_WIDTH);
		int y = tr_cloud.getRegionHeight()/2+GameData.STAGE_HEIGHT;
		int speed = Tools.getRandom(1, 3);
		Cloud cloud = Cloud.newObject(tr_cloud,x,y,speed);
		switch (cloud.level) {
		case 0:
			GameData.g4_bottomSe.addActor(cloud);
			break;
		case 1:
			GameData.g11_topSe.addActor(cloud);
			break;
		}
	}
	
	public void update(GameScene gs){
		if(this.index>=spawnInterval){
			this.index = 0;
			// A roll above 60 spawns one cloud, otherwise two.
			if(Tools.getRandom(0, 100)>60){
				newCloud();
			}else{
				newCloud();
				newCloud();
			}
		}else{
			this.index +=1;
		}
		
		//移动云彩并移除不可见的
		for(int i=0;i<GameData.g4_bottomSe.getActors().size();i++){
			Cloud cloud = (Cloud)GameData.g4_bottomSe.getActors().get(i);
			cloud.move(gs);
			if(!cloud.isVisible){
				GameData.g4_bottomSe.removeActor(cloud);
				// Stepping back re-reads index i, which now holds the actor that followed the
				// removed one, so no actor is skipped.
				i-=1;
			}
		}
		for(int i=0;i<GameData.g11_topSe.getActors().size();i++){
			Cloud cloud = (Cloud)GameData.g11_topSe.getActors().get(i);
			cloud.move(gs);
			if(!cloud.isVisible){
				GameData.g11_topSe.removeActor(cloud);
				i-=1;
			}
		}
		
	}
	public void dispose() {
		atlas.dispose();
	}
}
