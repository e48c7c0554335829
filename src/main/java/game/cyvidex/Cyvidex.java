/*
 * Starts the game by loading the shared GameData tables before the base Game setup runs.
 */
package game.cyvidex;

public class Cyvidex extends Game {

	@Override
	public void create() {

		GameData.init();
		super.create();
	}

}
