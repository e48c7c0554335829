/*
 * Receives results from the Purchase billing SDK on behalf of CyvidexAndroid. setFeeCallBack must
 * run before a billing result arrives. It stores the callback and calls onStart, and
 * onBillingFinish later calls onSuccess on that callback for codes 102 or 104. Each finish method
 * builds a result text, either from fields in the info map or from Purchase.getReason(code), and
 * prints it. Query and unsubscribe results also dismiss the shared progress dialog, and the
 * download, apply and init callbacks are left empty.
 */
package zenrelio.space.ch;

import android.content.Context;
import android.util.Log;

import game.cyvidex.FeeCallBack;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private CyvidexAndroid context;
	private FeeCallBack feeCallBack;

	public IAPListener(Context context,IAPHandler iapHandler){
		// The cast throws ClassCastException for any Context that is not a CyvidexAndroid.
		this.context = (CyvidexAndroid)context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onInitFinish(int code) {
	}
	
	/**
	 * Calls onStart at once, so the callback sees a start before any billing result.
	 */
	public void setFeeCallBack(FeeCallBack feeCallBack){
		this.feeCallBack = feeCallBack;
		this.feeCallBack.onStart();

	}

	@Override
	public void onBillingFinish(int code, HashMap info) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成\ufffd?";
		// Message 10001 goes to iapHandler for every billing result, before code is checked,
		// whether the purchase succeeded or not.
		iapHandler.obtainMessage(10001).sendToTarget();
		// 第三方订单ID
		String OrderID = "";
		// 第三方支付代码
		String Paycode ="";
		// 该商品一个开通周期内的剩余有效时间
		String LeftDay="";
		String OrderType = "";
		String TradeID="";
		// 102、104 表示订购成功
		if (code == 102 || code == 104) {
			// Only 102 and 104 reach feeCallBack. Any other code just prints its reason text.
			feeCallBack.onSuccess();
			if (info != null) {
				LeftDay = (String) info.get("LeftDay");
				// Each field is appended only when it is present and not blank. For example, a
				// LeftDay of "  " trims to length 0 and is skipped.
				if (LeftDay != null && LeftDay.trim().length() != 0) {
					result += ",剩余时间 \ufffd? " + LeftDay;
				}
				// 订单ID
				OrderID = (String) info.get("OrderId");
				if (OrderID != null && OrderID.trim().length() != 0) {
					result += ",OrderID \ufffd? " + OrderID;
				}
				Paycode = (String) info.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result += ",Paycode:" + Paycode;
				}
				TradeID = (String) info.get("TradeID");
				if (TradeID != null && TradeID.trim().length() != 0) {
					result += ",tradeID:" + TradeID;
				}
				OrderType = (String) info.get("OrderType");
				if (OrderType != null && OrderType.trim().length() != 0) {
					result += ",ORDERTYPE:" + OrderType;
				}

			}
		} else {
			result = "订购结果\ufffd?"
					+ Purchase.getReason(code);
		}
		System.out.println(result);
		
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// 第三方订单ID
		String OrderID = "";
		// 第三方支付代码
		String Paycode ="";
		// 该商品一个开通周期内的剩余有效时间
		String LeftDay="";
		// 101 表示该商品已购买
		if (code == 101) {
			// Code 101 reads only LeftDay, OrderId and Paycode. TradeID and OrderType are not read
			// here.
			LeftDay = (String) info.get("LeftDay");
			if (LeftDay != null && LeftDay.trim().length() != 0) {
				result += ",剩余时间 \ufffd? " + LeftDay;
			}
			// 订单ID
			OrderID = (String) info.get("OrderId");
			if (OrderID != null && OrderID.trim().length() != 0) {
				result += ",OrderID \ufffd? " + OrderID;
			}
			Paycode = (String) info.get("Paycode");
			if (Paycode != null && Paycode.trim().length() != 0) {
				result += ",Paycode:" + Paycode;
			}
		} else {
			result = "查询结果\ufffd?"
					+ Purchase.getReason(code);
		}
		System.out.println(result);
		// The dialog is dismissed after the result text is printed, whatever the code.
		CyvidexAndroid.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "\ufffd?订结果：" + Purchase.getReason(code);
		System.out.println(result);
		CyvidexAndroid.dismissProgressDialog();
	}
	
}
