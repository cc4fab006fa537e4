// Stand-in for the Jodo single billing SDK: its init is noted in Logcat.
package com.jodo.singlesdk;

import android.app.Activity;
import android.util.Log;

public class SingleSDKManager {
	public static void init(Activity activity) {
		Log.d("SingleSDKManager", "init " + activity.getClass().getSimpleName());
	}
}
