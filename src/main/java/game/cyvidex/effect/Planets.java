/*
 * Spawns planet images on a frame counter and moves them each frame. Planets are created through
 * Cloud.newObject, so they are Cloud actors held in GameData.nodes_cloud, and both levels are
 * added to g4_bottomSe. update then moves every actor in that group, casting each one to Cloud,
 * and removes those that went invisible.
 */
package game.cyvidex.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.cyvidex.GameData;
import game.cyvidex.GameScene;
import game.cyvidex.com.Tools;

public class Planets {

	TextureAtlas atlas = Tools.loadTextureAtlas(GameData.RES_EFFECT, "sceneEffect", false);
	private TextureRegion planetBig = atlas.findRegion("planet1");
	private TextureRegion planetSmall = atlas.findRegion("planet2");
	private int spawnInterval;//生成星球的间隔帧数
	private int index;
	
	public Planets(){
		// Screens under 480 pixels wide spawn every 400 frames; others spawn every 250.
		if(Gdx.graphics.getWidth()<480){
			spawnInterval = 400;
		}else{
			spawnInterval = 250;
		}
	}
	private void newPlanet(){
		TextureRegion tr_planet;
		// A roll of 0 to 50 picks the small planet; anything above picks the big one.
		if(Tools.getRandom(0, 100)<=50){
			tr_planet = this.planetSmall;
		}else{
			tr_planet = this.planetBig;
		}
		int x = Tools.getRandom(-tr_planet.getRegionWidth()/3, tr_planet.getRegionWidth()/3+GameData.STAGE_WIDTH);
		int y = tr_planet.getRegionHeight()/2+GameData.STAGE_HEIGHT;
		int speed = Tools.getRandom(1, 3);
		Cloud cloud = Cloud.newObject(tr_planet,x,y,speed);
		switch (cloud.level) {
		case 0:
			GameData.g4_bottomSe.addActor(cloud);
			break;
		case 1:
			GameData.g4_bottomSe.addActor(cloud);
			break;
		}
	}
	
	public void update(GameScene gs){
		if(this.index>=spawnInterval){
			this.index = 0;
			// A roll above 60 spawns one planet, otherwise two.
			if(Tools.getRandom(0, 100)>60){
				newPlanet();
			}else{
				newPlanet();
				newPlanet();
			}
		}else{
			this.index +=1;
		}
		
		//移动星球并移除不可见的
		for(int i=0;i<GameData.g4_bottomSe.getActors().size();i++){
			Cloud cloud = (Cloud)GameData.g4_bottomSe.getActors().get(i);
			cloud.move(gs);
			if(!cloud.isVisible){
				GameData.g4_bottomSe.removeActor(cloud);
				// Stepping back re-reads slot i so the actor shifted into it is not skipped.
				i-=1;
			}
		}
		
	}
	public void dispose() {
		atlas.dispose();
	}
}
