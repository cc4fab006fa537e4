/*
 * Plays the game's side against MainActivity to produce output to read, with nothing asserted.
 * Wallet and item come from system properties (CY and COINS_10K by default). It prints the price,
 * starts a payment, shows two interstitials, starts and finishes level 1, and then prints the
 * Logcat lines whose tags are in the list below.
 */
package com.galterio.mgplugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * The start: plays the Unity game's part. Run with
 * mvn -q test -Dtest=UnityHostExample [-Dwallet=CY|BD|UC|ZD] [-Ditem=COINS_10K]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	private static final List<String> STAND_INS = Arrays.asList("UMGameAgent", "CYPay", "SingleSDKManager",
			"InterstitialAd", "AdMob", "UnityPlayer");

	@Test
	public void play() {
		String wallet = System.getProperty("wallet", "CY");
		String item = System.getProperty("item", "COINS_10K");
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();

		game.initMGPlugin(wallet);
		System.out.println("getPrice(" + item + ") = " + game.getPrice(item));
		if (wallet.equals("CY")) {
			game.upaybyCY(item, "Shop", "OnPaid", "1");
		} else if (wallet.equals("UC")) {
			System.out.println("getUCPrice(" + item + ") = " + game.getUCPrice(item));
			game.upaybyUC(item, "Shop", "OnPaid", "1");
		} else {
			game.upaybyBD(item, "Shop", "OnPaid", "1");
		}
		// peek leaves the started activity in place; an item with no price may start nothing,
		// which is printed as none.
		Intent payment = shadowOf(game).peekNextStartedActivity();
		System.out.println("payment started: " + (payment == null ? "none" : payment + " " + payment.getExtras()));
		game.showAdmob();
		game.showAdmob();
		game.startLevel("1");
		game.finishLevel("1");

		for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
			if (STAND_INS.contains(line.tag)) {
				System.out.println(line.tag + ": " + line.msg);
			}
		}
	}
}
