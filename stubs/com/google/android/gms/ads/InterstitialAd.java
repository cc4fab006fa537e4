// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad is fetched; loading tells the listener
// the ad loaded, and showing writes the unit id to Logcat.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request) {
		// This fires synchronously here, whereas the real SDK reports loads asynchronously.
		listener.onAdLoaded();
	}

	public void show() {
		Log.d("InterstitialAd", "show " + adUnitId);
	}
}
