/*
 * Sends a text message through the default SmsManager and reports how the send went through a
 * FeeCallBack and the static state field. sendSMS stores the callback and calls onStart. It
 * registers a sent receiver and a delivery receiver, each removed after its first broadcast, and
 * then sends. Only the sent result changes state or calls the callback. Callers can poll getState,
 * which CyvidexAndroid also updates from billing results. Because feeCallBack is static, a second
 * call before the first finishes replaces the callback the earlier receiver will use.
 */
package cyvidex.com.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import game.cyvidex.FeeCallBack;

public class SMSUtil {

	public static final int SMS_MO  = 1;
	public static final int SMS_COFM  = 2; 
	public static final int STATE_SENDING  = 0; 
	public static final int STATE_OK = 1;
	public static final int STATE_FAIL = 2;
	/**
	 * Starts at -1, a value that matches none of the STATE_ constants, so it means no result has
	 * been recorded yet.
	 */
	public static int state = -1;
	private static FeeCallBack feeCallBack  ;

	public static void sendSMS(final Context context, final String phoneNum, final String message, final int smsType, FeeCallBack callBack) {
		feeCallBack = callBack;
		feeCallBack.onStart();
		try {
			SmsManager smsManage = SmsManager.getDefault();
			// Adding the phone number makes sends to different numbers use different actions, but
			// two sends to the same number share one action and both receivers would match it.
			final String SENT_SMS_ACTION =  "DJ_SENT_SMS_ACTION_" + phoneNum;
			final String DELIVERED_SMS_ACTION = "DJ_DELIVERED_SMS_ACTION_" + phoneNum;
			// 设置发出短信后的动作
			final Intent sentIntent = new Intent(SENT_SMS_ACTION);
			PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,sentIntent,  0);
			// 设置发出短信后收到回馈的动作
			Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
			PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0,deliverIntent, 0);
			
			// Registered before sendTextMessage so that a receiver is already listening when the
			// sent broadcast arrives.
			context.registerReceiver(new BroadcastReceiver() {
				public void onReceive(Context arg0, Intent arg1) {
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						state = STATE_OK;
						feeCallBack.onSuccess();
						break;
					default:
						// For SMS_COFM a failed send leaves state unchanged and calls no callback.
						if(smsType == SMS_MO){
							state = STATE_FAIL;
							feeCallBack.onFailed();
						}
						break;
					}
					// Unregistering inside onReceive keeps each receiver to a single use, so
					// receivers do not pile up across repeated sends.
					arg0.unregisterReceiver(this);
				}
			}, new IntentFilter(SENT_SMS_ACTION));

			// register for deliver event
			context.registerReceiver(new BroadcastReceiver() {
				public void onReceive(Context arg0, Intent arg1) {
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						if(smsType == SMS_MO){
						}else{
						}
						break;

					default:
						if(smsType == SMS_MO){
						}else{
						}
						break;
					}
					arg0.unregisterReceiver(this);
				}
			}, new IntentFilter(DELIVERED_SMS_ACTION));
			smsManage.sendTextMessage(phoneNum, null, message, sentPI, deliverPI);
		
		} catch (Exception ex) {
			ex.printStackTrace();
			state = STATE_FAIL;
			feeCallBack.onFailed();
		}
	}
	public static int getState(){
		return state;
	}
}
