/*
 * Runs one scenery effect for a GameScene: setMapEffect records the type and builds the matching
 * Clouds or Planets helper, update forwards each frame to it, and dispose releases whichever
 * helpers exist.
 */
package game.cyvidex.effect;

import game.cyvidex.GameScene;
import game.cyvidex.script.Const;

public class SceneEffect {
	private Clouds clouds;
	private Planets planets;
	private int effectType =-1;
	private GameScene gs;
	
	public SceneEffect(GameScene gs){
		this.gs = gs;
	}
	public void setMapEffect(int type) {
		this.effectType = type;
		switch (effectType) {
		case Const.MAPEFFECT_CLOUD:
			clouds = new Clouds();
			break;
		case Const.MAPEFFECT_PLANET:
			planets = new Planets();
			break;
		}
	}
	public void update()
	{
		// The default type of -1 matches no case, so update does nothing until setMapEffect is
		// called.
		switch (effectType) {
		case Const.MAPEFFECT_CLOUD:
			clouds.update(gs);
			break;
		case Const.MAPEFFECT_PLANET:
			planets.update(gs);
			break;
		}
	}
	
	public void dispose() {
		if(clouds!=null){
			clouds.dispose();
		}
		if(planets!=null){
			planets.dispose();
		}
	}
	
}
