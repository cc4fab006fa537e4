// Stand-in for the 9game payment SDK: its exit is noted in Logcat.
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.util.Log;

public class SDKCore {
	public static void exitSDK(Activity activity) {
		Log.d("SDKCore", "exitSDK " + activity.getClass().getSimpleName());
	}
}
