// Stand-in for the Unity engine's UnityPlayer: a message to the game is written to Logcat instead.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d("UnityPlayer", "UnitySendMessage " + gameObject + " " + method + " " + message);
	}
}
