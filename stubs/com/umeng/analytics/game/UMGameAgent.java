// Stand-in for the Umeng game analytics SDK: its Maven jar runs on Android's runtime only and its server can't be
// reached, so once debug mode is on each call writes its name and values to Logcat under the tag "UMGameAgent".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMGameAgent {
	private static boolean debug;

	private static void log(String message) {
		if (debug) {
			Log.d("UMGameAgent", message);
		}
	}

	public static void setDebugMode(boolean debugMode) { debug = debugMode; }
	public static void init(Context context) { log("init"); }
	public static void onEvent(Context context, String eventId, Map<String, String> map) { log("onEvent " + eventId + " " + map); }

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay " + money + " " + item + " " + number + " " + price + " " + source);
	}

	public static void startLevel(String level) { log("startLevel " + level); }
	public static void failLevel(String level) { log("failLevel " + level); }
	public static void finishLevel(String level) { log("finishLevel " + level); }
	public static void onPause(Context context) { log("onPause"); }
	public static void onResume(Context context) { log("onResume"); }
	public static void onKillProcess(Context context) { log("onKillProcess"); }
}
