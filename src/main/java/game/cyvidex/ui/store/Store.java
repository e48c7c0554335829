package game.cyvidex.ui.store;

/**
 * 商店
 * Only its state is kept: BuyGold's cancel sets it back to 0.
 */
public class Store {

	public byte state;

	public void setState(byte state) {
		this.state = state;
	}
}
