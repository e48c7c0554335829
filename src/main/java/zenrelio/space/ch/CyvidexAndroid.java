/*
 * Launch activity for the libGDX game. onCreate stores the activity in act, builds the shared
 * progress dialog and the billing objects, starts analytics and then hands control to Cyvidex. The
 * static members let game code place orders and show or hide the dialog without holding the
 * activity. They work only after onCreate has set act, purchase and listener. onActivityResult
 * turns a charging result into SMSUtil.state, and pause and resume events are forwarded to
 * UMGameAgent.
 */
package zenrelio.space.ch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.umeng.analytics.game.UMGameAgent;

import game.cyvidex.Config;
import game.cyvidex.Cyvidex;

import mm.purchasesdk.Purchase;

import cyvidex.com.sms.SMSUtil;

public class CyvidexAndroid extends AndroidApplication{
	/**
	 * iap相关-start
	 */
	public static IAPHandler iapHandler; // 添加iaphandler
	public static IAPListener listener; // billing异步处理,listener是处理
										// order的监听
	public static Purchase purchase;
	public static ProgressDialog mProgressDialog;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	/**
	 * iap相关-end
	 */
	private final static int SHOW_ADS = 1;
	private final static int HIDE_ADS = 0;
	/**
	 * SHOW_ADS makes parent visible and HIDE_ADS hides it. Any other message code is ignored.
	 */
	protected static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADS:
				parent.setVisibility(View.VISIBLE);
				break;
			case HIDE_ADS:
				parent.setVisibility(View.GONE);
				break;
			}
		}
	};
	private static RelativeLayout parent;
	public static Activity act;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		/**
		 * iap相关-start
		 */
		mProgressDialog = new ProgressDialog(act);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		// Must be built before the listener, which receives it. The listener casts its context to
		// CyvidexAndroid, so act has to be this activity.
		iapHandler = new IAPHandler(act);
		
		listener = new IAPListener(act, iapHandler);
		purchase = Purchase.getInstance();
		// setAppInfo and init sit in separate try blocks, so init is still attempted when
		// setAppInfo throws. Both failures are only printed.
		try {
			// 设置AppId和AppKey
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 初始化Purchase
			purchase.init(act, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		/**
		 * iap相关-end
		 */
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);	
		// Runs last, so billing and analytics are set up before the game starts.
		initialize(new Cyvidex(),false);
	}

	public static final String GOLD10 = "YOUR_PAYCODE_01";
	public static final String GOLD25 = "YOUR_PAYCODE_02";
	public static final String GOLD60 = "YOUR_PAYCODE_03";
	public static final String GOLD100 = "YOUR_PAYCODE_04";

	/**
	 * 显示提示框.
	 */
	public  static void showProgressDialog()
	{
		// Rebuilds the dialog when it is null, which depends on act already being set.
		if (mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(act);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing())
		{
			mProgressDialog.show();
		}
	}
	/**
	 * 隐藏提示框.
	 */
	public static void dismissProgressDialog()
	{
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}
	
	/**
	 * 获取支付结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {//在这个方法中获取支付结果
		super.onActivityResult(requestCode, resultCode, intent);
		Log.i("info", "requestCode == " + requestCode);
		// A missing charging_res extra reads as 0, which matches neither 10000 nor 10001, so state
		// is left as it was. The pbid branches take no action.
		if(requestCode == 334455 ) {//支付请求码
			int res = intent.getIntExtra("charging_res", 0);//获取支付结果
			String pbid = intent.getStringExtra("pbid");
			if(res == 10000){//10000 表示计费成功
				Log.i("info", "计费成功");
				SMSUtil.state=SMSUtil.STATE_OK;
				if(pbid.equals("42")
						||pbid.equals("43")||pbid.equals("44")||pbid.equals("45")){
				}else if(pbid.equals("46")){
				}
			}else if(res == 10001){//10001 表示计费失败
				Log.i("info", "计费失败");
				SMSUtil.state=SMSUtil.STATE_FAIL;
			}
		}
	}
	public static void showAds(boolean show){
		if(!Config.isOpenBannerAd.equals("on")){
			return;
		}
	}
    public void onReceiveAd() {
    	Toast.makeText(getApplicationContext(), "广告请求成功！", Toast.LENGTH_SHORT).show();
    }
	// 支付
	public static void order(String paycode, final int payType, String cpparam) {
		Log.i("mm_test", "into order.......");
		// Exceptions are printed and swallowed, so the caller gets no sign that the order failed.
		// Results arrive later through listener.
		try {
			// 下单，不跳过支付确认页
			purchase.order(act, paycode, payType, cpparam, false,
					listener);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	@Override
	protected void onPause() {
		// Analytics is told about the pause before the superclass handles it.
		UMGameAgent.onPause(this);
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		UMGameAgent.onResume(this);
		super.onResume();
	}
}
