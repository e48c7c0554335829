// Stands in for the MM billing SDK (mm.purchasesdk.Purchase). There is no billing service behind it:
// init reports ready, and every order ends unpaid in onBillingFinish with BILL_UNAVAILABLE.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int BILL_UNAVAILABLE = 401;

	private static Purchase instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/**
	 * The key is dropped, unlike the real SDK, which uses it with the app id.
	 */
	public void setAppInfo(String appId, String appKey) {
		System.out.println("Purchase.setAppInfo " + appId);
	}

	public void init(Context context, final OnPurchaseListener listener) {
		System.out.println("Purchase.init");
		handler.post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, final String paycode, int count, String cpparam, boolean skipConfirm,
			final OnPurchaseListener listener) {
		System.out.println("Purchase.order " + paycode + " x" + count + " (" + cpparam + ")");
		// No payment screen is shown, unlike the real SDK.
		handler.post(new Runnable() {
			public void run() {
				System.out.println("Purchase.order " + paycode + ": unpaid, " + getReason(BILL_UNAVAILABLE));
				listener.onBillingFinish(BILL_UNAVAILABLE, null);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case BILL_UNAVAILABLE:
			return "no billing service";
		}
		return "unknown code " + code;
	}
}
