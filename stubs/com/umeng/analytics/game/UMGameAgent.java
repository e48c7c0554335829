// Stands in for Umeng game analytics (com.umeng.analytics.game.UMGameAgent): logs each call, sends nothing.
package com.umeng.analytics.game;

import android.content.Context;

/**
 * Each method only prints one line to standard output and ignores its context argument.
 */
public class UMGameAgent {

	public static void setDebugMode(boolean debug) {
		System.out.println("UMGameAgent.setDebugMode " + debug);
	}

	public static void init(Context context) {
		System.out.println("UMGameAgent.init");
	}

	public static void onResume(Context context) {
		System.out.println("UMGameAgent.onResume");
	}

	public static void onPause(Context context) {
		System.out.println("UMGameAgent.onPause");
	}

	public static void pay(double money, double coin, int source) {
		System.out.println("UMGameAgent.pay " + money + " " + coin + " " + source);
	}
}
