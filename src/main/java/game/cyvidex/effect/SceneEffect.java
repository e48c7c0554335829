package game.cyvidex.effect;

import game.cyvidex.GameScene;

public class SceneEffect {
	private Clouds clouds;
	private Planets plants;
	private int effectType =-1;
	private GameScene gs;
	
	public SceneEffect(GameScene gs){
		this.gs = gs;
	}
	/**
	 * Only type 0 (clouds) and type 3 (planets) create an effect. Any other type makes update do
	 * nothing.
	 */
	public void setMapEffect(int type) {
		this.effectType = type;
		switch (effectType) {
		case 0:
			clouds = new Clouds();
			break;
		case 3:
			plants = new Planets();
			break;
		}
	}
	public void update()
	{
		switch (effectType) {
		case 0:
			clouds.update(gs);
			break;
		case 3:
			plants.update(gs);
			break;
		}
	}
	
	/**
	 * Either field stays null when its type was never set.
	 */
	public void dispose() {
		if(clouds!=null){
			clouds.dispose();
		}
		if(plants!=null){
			plants.dispose();
		}
	}
	
}
