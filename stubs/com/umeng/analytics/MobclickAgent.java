// Stands in for Umeng analytics (com.umeng.analytics.MobclickAgent): logs each call, sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
		System.out.println("MobclickAgent.onResume");
	}

	public static void onPause(Context context) {
		System.out.println("MobclickAgent.onPause");
	}
}
