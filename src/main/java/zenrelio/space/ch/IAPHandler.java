/*
 * Handles billing messages on the activity's main thread. A gold-pack code shows the wait dialog
 * held by CyvidexAndroid, and the finish code dismisses it. The activation code sends the
 * activation SMS with the FeeCallBack that setFeeCallBack last stored.
 */
package zenrelio.space.ch;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import game.cyvidex.FeeCallBack;

import cyvidex.com.sms.SMSUtil;

/**
 * Billing messages: 10006 to 10009 show the wait dialog while a gold pack is ordered, 10010 buys
 * the activation by SMS, 10001 ends an order.
 */
public class IAPHandler extends Handler {
	private static final int BILL_FINISH = 10001;
	private static final int BUY_GOLD10 = 10006;
	private static final int BUY_GOLD25 = 10007;
	private static final int BUY_GOLD60 = 10008;
	private static final int BUY_GOLD100 = 10009;
	private static final int BUY_ACTIVATION = 10010;

	private static final String SMS_NUMBER = "YOUR_SMS_NUMBER";
	private static final String SMS_ACTIVATION = "YOUR_SMS_CODE";

	private Activity context;
	private FeeCallBack feeCallBack;

	public IAPHandler(Activity context) {
		// Bound to the main looper, so the dialog calls in handleMessage run on the thread that
		// owns the views, whichever thread posts the message.
		super(context.getMainLooper());
		this.context = context;
	}

	public void setFeeCallBack(FeeCallBack feeCallBack) {
		this.feeCallBack = feeCallBack;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes outside these six fall through the switch and are ignored.
		switch (msg.what) {
		case BILL_FINISH:
			CyvidexAndroid.dismissProgressDialog();
			break;
		case BUY_GOLD10:
		case BUY_GOLD25:
		case BUY_GOLD60:
		case BUY_GOLD100:
			CyvidexAndroid.showProgressDialog();
			break;
		case BUY_ACTIVATION:
			SMSUtil.sendSMS(context, SMS_NUMBER, SMS_ACTIVATION, SMSUtil.SMS_MO, feeCallBack);
			break;
		}
	}
}
