// Stand-in for the Hummer mobi ad SDK (ose): one instance, whose key is kept and noted in Logcat.
package com.ose.a;

import android.content.Context;
import android.util.Log;

public class m {
	private static m instance;
	private String key;

	public static synchronized m getInstance(Context context) {
		if (instance == null) {
			instance = new m();
		}
		return instance;
	}

	public void setKey(String key) {
		this.key = key;
		Log.d("com.ose.a.m", "setKey " + key);
	}
}
