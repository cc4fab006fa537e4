/*
 * Loads one interstitial ad per request and shows it as soon as loading reports success, so
 * nothing is cached between calls. The constructor keeps only the activity, the interstitial unit
 * id and the test settings. Each requestInterstitial call builds a fresh ad object from these.
 */
package com.galterio.mgplugin;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob の広告ユニット: インタースティシャルを読み込み、読み込み次第表示する
 * (バナーの引数は受け取るだけで、バナーは表示しない)
 */
public class AdMob {
	private final String LOG_TAG = "AdMob";

	private Activity mActivity;
	private String mInterstitialUnitId;
	private String mTestDeviceId;
	private boolean mTestMode;

	public AdMob(Activity activity, String bannerUnitId, String bannerSize, boolean bannerOnTop,
				 String interstitialUnitId, String testDeviceId, boolean testMode)
	{
		mActivity = activity;
		mInterstitialUnitId = interstitialUnitId;
		mTestDeviceId = testDeviceId;
		mTestMode = testMode;
	}

	// ユニットIDが空なら何もしない
	public void requestInterstitial()
	{
		// A null unit id throws NullPointerException here, because equals is called on the field
		// itself.
		if (mInterstitialUnitId.equals("")) {
			Log.d(LOG_TAG, "no interstitial unit");
			return;
		}
		final InterstitialAd interstitial = new InterstitialAd(mActivity);
		interstitial.setAdUnitId(mInterstitialUnitId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		AdRequest.Builder builder = new AdRequest.Builder();
		if (mTestMode) {
			builder.addTestDevice(mTestDeviceId);
		}
		interstitial.loadAd(builder.build());
	}
}
