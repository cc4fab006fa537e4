/*
 * Drives MainActivity under Robolectric as the game would and checks the outcome in two ways: the
 * Logcat lines that the SDK classes write under their own tags, and the activities started for
 * result. launch sets the SIM country and device id on the shadow TelephonyManager before setup
 * runs the lifecycle. Payment tests then take the started intent from nextPayment and answer it
 * with receiveResult, acting as the payment screen. Exact log matches rely on Robolectric clearing
 * ShadowLog between tests.
 */
package com.galterio.mgplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.cypay.errorcode.PaymentErrorCode;
import com.cypay.paysdk.Order;
import com.cypay.paysdk.PaymentResult;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts MainActivity as Android does, with the SIM country given ("" for none). */
	private static ActivityController<MainActivity> launch(String simCountry) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// These are set before setup(), which runs create through resume, because startup is
		// expected to report these values.
		TelephonyManager tm = controller.get().getSystemService(TelephonyManager.class);
		shadowOf(tm).setSimCountryIso(simCountry);
		shadowOf(tm).setDeviceId("356938035643809");
		return controller.setup();
	}

	private static MainActivity start(String simCountry) {
		return launch(simCountry).get();
	}

	/** What the tag wrote to Logcat, one line a message. */
	private static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Each message ends with a newline, so an exact expected value of one line means
			// nothing else was written under that tag.
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	private static Intent nextPayment(Activity activity) {
		// This consumes the entry and throws NullPointerException when nothing was started, which
		// is why the no-payment check calls getNextStartedActivityForResult directly.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static Intent fortumoAnswer(int status, String product) {
		// The fixed price extras let tests tell an amount taken from the answer (5.72) apart from
		// the item's own price.
		return new Intent().putExtra("billing_status", status).putExtra("product_name", product)
				.putExtra("price_amount", "5.72").putExtra("price_currency", "BRL");
	}

	@Test
	public void startSendsDeviceInfoWithSimCountry() {
		ShadowBuild.setBrand("Acme");
		ShadowBuild.setModel("X1");
		start("br");
		String analytics = log("UMGameAgent");
		// UMGameAgent writes only in debug mode, so init as the first line shows that debug mode
		// was on before init was called.
		assertTrue(analytics.startsWith("init\n"));
		assertTrue(analytics.contains("onEvent deviceinfo"));
		assertTrue(analytics.contains("DeviceCountry=br"));
		assertTrue(analytics.contains("DeviceModel=Acme X1"));
		assertTrue(analytics.contains("DeviceId=356938035643809"));
	}

	@Test
	@Config(qualifiers = "th-rTH")
	public void localPriceFollowsSimCountryElseLocale() {
		assertEquals("R$ 2.85", start("br").getPrice("COINS_10K"));
		MainActivity thai = start("");
		// Without a SIM country the th-rTH locale decides, and its country is reported in upper
		// case, unlike the SIM's br.
		assertEquals("฿ 99.0", thai.getPrice("MAX_POWERUP"));
		assertTrue(log("UMGameAgent").contains("DeviceCountry=TH"));
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void unknownCountryUsesDefaultAndUnknownItemGives999999() {
		MainActivity activity = start("");
		// A locale country with no listed price falls back to the default dollar price.
		assertEquals("$ 1.99", activity.getPrice("VALUE_PACK"));
		assertEquals("999999", activity.getPrice("GOLD"));
	}

	@Test
	public void ucPriceIsFixedInr() {
		MainActivity activity = start("br");
		assertEquals("INR 30", activity.getUCPrice("MAX_POWERUP"));
		assertEquals("999999", activity.getUCPrice("GOLD"));
	}

	@Test
	public void initMGPluginSetsUpEachWallet() {
		MainActivity activity = start("br");
		activity.initMGPlugin("CY");
		assertEquals("init\n", log("CYPay"));
		activity.initMGPlugin("ZD");
		assertEquals("init MainActivity\n", log("SingleSDKManager"));
		activity.initMGPlugin("XX");
		assertTrue(log("MGPlugin").contains("init error no such wallet"));
		// Counting split pieces works because each line ends in a newline. All three calls, the
		// unknown wallet included, are expected to log initAdmob.
		assertEquals(3, log("MGPlugin").split("initAdmob").length - 1);
	}

	@Test
	public void cyPaymentPaidSendsUnityCallbackAndPayComplete() {
		MainActivity activity = start("br");
		activity.initMGPlugin("CY");
		activity.upaybyCY("COINS_10K", "Shop", "OnPaid", "3");
		Intent pay = nextPayment(activity);
		Order order = (Order) pay.getSerializableExtra("order");
		String described = order.toString();
		assertTrue(described.contains("appSecret=YOUR_CYPAYSDK_APP_SECRET"));
		assertTrue(described.contains("DEFAULT USD 0.99 COINS_10K"));
		assertTrue(described.contains("CN CNY 0.1 COINS_10K"));
		// The item is expected 14 times in the order's description, across its fields and its
		// price list.
		assertEquals(14, described.split("COINS_10K").length - 1);

		// Code 200 with a result charged in BR counts as paid. The order answers with its BR price
		// (BRL 2.85), while the pay line carries 0.99, the DEFAULT USD price. Level comes from the
		// fourth argument.
		shadowOf(activity).receiveResult(pay, 200, new Intent().putExtra("result", new PaymentResult(order, "BR")));
		assertEquals("UnitySendMessage Shop OnPaid COINS_10K\n", log("UnityPlayer"));
		String analytics = log("UMGameAgent");
		assertTrue(analytics.contains("onEvent PayComplete"));
		assertTrue(analytics.contains("Currency=BRL"));
		assertTrue(analytics.contains("Amount=2.85"));
		assertTrue(analytics.contains("Level=3"));
		assertTrue(analytics.contains("pay 0.99 COINS_10K 1 50.0 2"));
	}

	@Test
	public void cyPaymentFailedSendsPayFailedAndToast() {
		MainActivity activity = start("br");
		activity.initMGPlugin("CY");
		activity.upaybyCY("MAX_POWERUP", "Shop", "OnPaid");
		// Code 201 with an error code extra counts as failed: the test expects PayFailed with the
		// SIM country, a toast, and no message to Unity.
		shadowOf(activity).receiveResult(nextPayment(activity), 201,
				new Intent().putExtra("ec", PaymentErrorCode.NETWORK_ERROR));
		assertTrue(log("UMGameAgent").contains("onEvent PayFailed {errorCode=NETWORK_ERROR, Country=br}"));
		assertEquals("Payment Failed :NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
		assertEquals("", log("UnityPlayer"));
	}

	@Test
	public void fortumoBilledSendsUnityCallbackAndUnknownItemStartsNothing() {
		MainActivity activity = start("br");
		activity.initMGPlugin("BD");
		activity.upaybyBD("GOLD", "Shop", "OnPaid");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		activity.upaybyBD("UNLOCK_WEAPONS", "Shop", "OnPaid", "2");
		Intent pay = nextPayment(activity);
		// The BD wallet's service id and secret are expected here; the ZD test below expects a
		// different pair.
		assertEquals("YOUR_FORTUMO_SERVICE_ID_2", pay.getStringExtra("service_id"));
		assertEquals("YOUR_FORTUMO_APP_SECRET_2", pay.getStringExtra("app_secret"));
		assertEquals("UNLOCK_WEAPONS", pay.getStringExtra("product_name"));
		assertTrue(pay.getBooleanExtra("consumable", false));

		// Status 2 means billed: PayComplete takes the answer's 5.72, and the pay line takes the
		// item's 1.99.
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, fortumoAnswer(2, "UNLOCK_WEAPONS"));
		assertEquals("UnitySendMessage Shop OnPaid UNLOCK_WEAPONS\n", log("UnityPlayer"));
		String analytics = log("UMGameAgent");
		assertTrue(analytics.contains("onEvent PayComplete"));
		assertTrue(analytics.contains("Amount=5.72"));
		assertTrue(analytics.contains("pay 1.99 UNLOCK_WEAPONS 1 50.0 2"));
	}

	@Test
	public void fortumoFailedPendingAndCancelledResults() {
		MainActivity activity = start("br");
		activity.initMGPlugin("ZD");
		activity.upaybyBD("COINS_150K", "Shop", "OnPaid");
		Intent pay = nextPayment(activity);
		assertEquals("YOUR_FORTUMO_SERVICE_ID2_4", pay.getStringExtra("service_id"));
		assertEquals("YOUR_FORTUMO_APP_SECRET2_4", pay.getStringExtra("app_secret"));

		// One request intent is answered three times. Status 1 is pending and must report no
		// failure.
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, fortumoAnswer(1, "COINS_150K"));
		assertTrue(log("MGPlugin").contains("fortumo payment pending!!"));
		assertFalse(log("UMGameAgent").contains("PayFailed"));

		// Status 3 is a failure whose event still carries the answer's amount; no PayComplete may
		// follow.
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, fortumoAnswer(3, "COINS_150K"));
		assertTrue(log("UMGameAgent").contains("Amount=5.72"));

		shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, new Intent());
		assertTrue(log("UMGameAgent").contains("errorCode=user cancel"));
		assertFalse(log("UMGameAgent").contains("PayComplete"));
		assertEquals("", log("UnityPlayer"));
	}

	@Test
	public void ucAnd7KNameTheTargetOfTheNextPaidResult() {
		MainActivity activity = start("br");
		activity.initMGPlugin("BD");
		activity.upaybyBD("VALUE_PACK", "Shop", "OnPaid");
		Intent pay = nextPayment(activity);
		// upaybyUC and upayby7K only retarget the next paid result. The BD answers after each are
		// expected to reach Hud/OnUCPaid and then Menu/On7KPaid, the latter with level 6.
		activity.upaybyUC("VALUE_PACK", "Hud", "OnUCPaid", "5");
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, fortumoAnswer(2, "VALUE_PACK"));
		activity.uinit7K();
		activity.upayby7K("VALUE_PACK", "Menu", "On7KPaid", "6");
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, fortumoAnswer(2, "VALUE_PACK"));
		assertEquals("UnitySendMessage Hud OnUCPaid VALUE_PACK\nUnitySendMessage Menu On7KPaid VALUE_PACK\n",
				log("UnityPlayer"));
		assertTrue(log("UMGameAgent").contains("Level=6"));
	}

	@Test
	public void showAdmobAlternatesUnits() {
		MainActivity activity = start("br");
		activity.initMGPlugin("BD");
		activity.showAdmob();
		activity.showAdmob();
		activity.showAdmob();
		// Under BD the two unit ids take turns, starting with the first.
		assertEquals("show YOUR_ADMOB_UNIT_ID\nshow YOUR_ADMOB_UNIT_ID_2\nshow YOUR_ADMOB_UNIT_ID\n", log("InterstitialAd"));
	}

	@Test
	public void showAdmobWithEmptySecondUnitShowsNothing() {
		MainActivity activity = start("br");
		activity.initMGPlugin("CY");
		activity.showAdmob();
		// Under CY the second call is expected to show nothing.
		activity.showAdmob();
		assertEquals("show YOUR_ADMOB_UNIT_ID\n", log("InterstitialAd"));
	}

	@Test
	public void initHummermobiSetsReleaseKeyAndTestKeyOnlyWhenDebuggable() {
		MainActivity activity = start("br");
		activity.initHummermobi();
		// The flag is set on the live ApplicationInfo, so the second call sees a debuggable app
		// and gives both SDKs the test key.
		activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		activity.initHummermobi();
		assertEquals("setKey YOUR_HUMMERMOBI_KEY\nsetKey YOUR_HUMMERMOBI_TEST_KEY\n", log("com.nx.a.m"));
		assertEquals("setKey YOUR_HUMMERMOBI_KEY\nsetKey YOUR_HUMMERMOBI_TEST_KEY\n", log("com.ose.a.m"));
	}

	@Test
	public void levelsReachAnalytics() {
		MainActivity activity = start("br");
		activity.startLevel("1");
		activity.failLevel("1");
		activity.finishLevel("2");
		assertTrue(log("UMGameAgent").endsWith("startLevel 1\nfailLevel 1\nfinishLevel 2\n"));
	}

	@Test
	public void paySuccessAndFailedReachAnalytics() {
		MainActivity activity = start("br");
		activity.UMPaySuccess("MAX_POWERUP");
		// An item with no price is expected to add no pay line.
		activity.UMPaySuccess("GOLD");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("errorCode", "sms");
		// The map is expected to gain the SIM country beside its errorCode.
		activity.UMCMMBPayFailed(map);
		String analytics = log("UMGameAgent");
		assertTrue(analytics.contains("pay 2.99 MAX_POWERUP 1 50.0 2\n"));
		assertFalse(analytics.contains("GOLD"));
		assertTrue(analytics.contains("onEvent PayFailed {errorCode=sms, Country=br}"));
	}

	@Test
	public void lifecycleReachesAnalyticsAndExitsSdk() {
		ActivityController<MainActivity> controller = launch("br");
		// setup() already resumed the activity; pause through destroy are expected to add onPause,
		// onKillProcess and one exitSDK call.
		controller.pause().stop().destroy();
		assertTrue(log("UMGameAgent").endsWith("onResume\nonPause\nonKillProcess\n"));
		assertEquals("exitSDK MainActivity\n", log("SDKCore"));
	}
}
