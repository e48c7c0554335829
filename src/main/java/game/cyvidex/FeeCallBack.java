/*
 * Callback for a fee step's start, success and failure.
 */
package game.cyvidex;

public interface FeeCallBack {
	public void onStart();

	public void onSuccess();

	public void onFailed();
}
