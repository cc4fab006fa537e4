/*
 * Acts as the Unity player activity that the game script calls into for in-app payments, ad
 * display and analytics, choosing among several payment channels by a wallet name. onCreate fills
 * the device fields (model, country, country index, device id) and reports them, and initMGPlugin
 * must run next to set the wallet, start the matching SDK and build both ad units. A purchase
 * enters through a upayby method, which stores the Unity target object and callback name, then
 * goes to a channel-specific pay method that launches an external payment activity.
 * onActivityResult routes each result by request code to a handler that, on success, sends the
 * item id back to Unity through payDone and records analytics events. All channels price items
 * from one shared table of tiers by country.
 */
package com.galterio.mgplugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.cypay.bean.Price;
import com.cypay.errorcode.PaymentErrorCode;
import com.cypay.paysdk.CYPay;
import com.cypay.paysdk.Order;
import com.cypay.paysdk.PaymentResult;
import com.jodo.singlesdk.SingleSDKManager;
import com.ninegame.payment.sdk.SDKCore;
import com.nx.a.m;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import mp.PaymentRequest;
import mp.PaymentResponse;


public class MainActivity extends UnityPlayerActivity {
	public final String LOG_TAG ="MGPlugin";

	/**
	 * Static so every helper reaches the activity; it is set in onCreate before any SDK or device
	 * call, and is later cast to Activity for payment and ad calls.
	 */
	public static Context mContext;
	private Context context;

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";

	//////////////////////////////
	//【ＣＹペイ】
	//////////////////////////////
	private EditText mPaycodeView;
	private EditText mProductNumView;
	private ProgressDialog mProgressDialog;

	private final static String PAYCODE = "Paycode";
	private final static String PRODUCTNUM = "ProductNUM";
	private String mPaycode;
	private static final int PRODUCT_NUM = 1;
	private int mProductNum = PRODUCT_NUM;

	/**
	 * Locale.US keeps the digits and separators of the order time fixed whatever the device
	 * locale; only paybyCYPay uses this formatter, for cpOrderTime.
	 */
	private SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	/**
	 * These three arrays are parallel: index i of countryCodes, currencyCodes and currencySign
	 * describes the same country, and index 0 is the fallback for any unlisted country.
	 */
	private String[] countryCodes  = {"DEFAULT","BR","IQ","IN","ID","TH","RU","TR","VN","MY","PK","SA","PH","CN"};
	private String[] currencyCodes = {"USD","BRL","IQD","INR","IDR","THB","RUB","TRY","VND", "MYR","PKR","SAR","PHP","CNY"};
	/**
	 * The rows of prices below are the price tiers 0 to 3 that GetFMKeyType returns, and its
	 * columns follow these arrays; for example, column 4 is ID, so tier 0 there is IDR 11000,
	 * shown with the sign Rp.
	 */
	private String[] currencySign = {"$","R$","د.ع","INR","Rp","฿","ру","Kr","₫","RM","₨", "﷼","₱","¥"};

	// 価格表 [価格段階][国]
	private double[][] prices = {{0.99, 2.85, 1200, 69.0, 11000, 52.43, 70.0, 5, 15000,3, 100, 5, 60, 0.10},
								 {1.99, 5.72, 2400, 150.0, 20000, 84.53, 140.0, 10, 15000,7, 100, 12, 100, 0.3},
								 {2.99, 9.99, 2400, 150.0, 25000, 99.0, 200.0, 10, 15000,10, 100, 12, 150, 0.4},
								 {9.99, 9.99, 2400, 150.0, 500000, 159.43, 300.0, 10, 15000,20, 500, 12, 400, 0.5}};
	private boolean isNextTrue = false;

	/// //////////////////////
	/// 【ＵＣＰＡＹ】
	/// //////////////////////
	private static final String UCPay_PRI_KEY = "bTkwBcObDyzCqMOpP8KNL8Khw4txwpPCo8O4FzkbwporMUhpwoHDhcOUF3jDrR8ZP8OLw4DCggNdw53DojTDr3JBEsOvwpvCs8Obw6LDqMOmJ8K+WVEIw7tswp4uIRErwo/DicKiOyrDrsOlw4wzwpMRw4BXecK9w5rDk8O5wq9mw6HDm395PcOvw6Q1w4RwPAhvw5B0wp3CpsOvw6vDpsKtwpnDlH/DnDfCkjwbwrAvw4rDkgZKIsKkMsOtbMOYwoc+w7J5eBcdwoAAw5XCtMKLbS7CkMOqwpHDsmoaVMKqZsOvZlMQW2Rkw4jCsMO1UcOwwqkMw67Dg8KkeE7DnHsOHxHCsCzDjGbCjyDCm8OvwrjCh8OKImkQH2nCuhZbwo3CtVtaVMKUw7o9bBA6w43Cs8K/XcOaf1QJXjVkw4PCicOIw6zDocO6w4VMWkbDrkDCoiBsXcOELV/DucOjwpI3WsOaw4RRJsOow4HCi28Awq7DpsOZw4JqV3DCoX7ChgbClsOaw5R2LiZuPMKDB8KVQcKIw6Uaw5XCmsK/KDdlwrnDtFHCjAzCuHzDpURdw73Cq05LHsOINw0mwpDDoMOiFDvCo8KlwrhKWMKGM8KZw7fCsjltw6sDLQlld1IyH8OLEsOrDgjDpVzDlCA+RcO0w55edQ0Xw6bDrsKEwpTDgWI4wrPDgVU4dCwdw7RIw7YuGjbCmT8Aw5DDgsKEw4zCgSR0wo44w4tgwp9fVVBtMcOMwpV1AcOkIcKnw7PDmnsXw6BKGcOyEsOSw4DCs8Kfw5PCtHXDv8KIVsO4cwLDkMOswqDCkA3CmyvCmcONCzzCmsKYccOEGsKdwozDsMK9MhzCgMKmwoMBYcK4wqfDi1nCocO9wqcYw5FKwqLDt0jCk8OYwqfCt8O9QsKrw7bCumwJw4orPmQ2wrjDrcO/aMOJwoI9wpHCq2JlbcKOwovDkRjCsMKHGiU0X8KQwpp2RcK+SMK+Ul7Dg0hYYGN2w7k9F3PDk8OCQMKEw43Dn8OeQkLCsV4VfcKaC03Dsxtpwr4VU8K5QRTDtwttwpbDqwQQw55PfDbClsKkwrkiw6jDuyDCp15/w4gOT8KDEBs/LlMxwoY8K8O0wrfDrMO2VhLCnh16wqfCinEjw6Y3GMKoTm7CmcOeJBk6WDNUDMOJwrHChMO0O8Knw7vCiMOQw4xJw7DDlcOhwpHDucKdecOVw50hVFxbw57DhcKTw7vCpBvDlMOmw7M8F8ORBMK/wql4wq3Cj8Oxw77DlMKJSMKnwqA/bsOhYGo9CsKLM8Ovw4DDiCjDjsKMwqjDscKmwpDCucK3woTCvMKUZWnCqRnDml9SwoXCgMOYwpHCocOOG8O9YTF3wqJbcMOQSkDDnArCjMO5U8OCwrFxPsO3woF9woEsCXt8b8OHw53DgMOiwp5Sw73DpMKcwqEZwr7Ds0UWTUsRO2dZesO8D0zCjsKdC8O7OA/CkiktwrnDqF8qwqR9YMKBRcKJwopew4zDnWppJBMQPFzCn2nCpcKRN8KCwrnDmQYIdMOSw57DjMOvasOybB9jwrEjw73Cq2cww5A1EsOGw7Q8wrEgIMKnw7pTwpU5wqE8w4rCrcKswpXDr8OwIz8bdmAawqwQw4gOw4VsasOIw73Cjj8GOMOdw6rDhcKsAlc5E8Kew55cwq/DlsKxTsKPUHXDo8ObKBY=";

	private static final String UCPay_PUB_KEY = 
		"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJ/WjLrSFl7fnjr5p61wTsKmo4xZhu"
		+ "7QrG00cL4mM1fFocOSMq4bHAJ8nklCKd4aNlwEaKk7JzBUiUOjrulSIvsv/KLhwZrjR9"
		+ "WICva4fbO3r7YNstCCQg8JkWES3NSAQwXZog/qba59AvjNPyBv5biwnTkIHemqrjMFq+"
		+ "wbBmQQIDAQAB";

	private static final String UCPay_APP_ID = "YOUR_UCPAY_APP_ID";

	//////////////////////////////
	//【Firumo】
	//////////////////////////////
	private final static int FORTUMO_REQUEST_CODE = 30001;
	/**
	 * Indexed by price tier 0 to 3, so each tier has its own service id and secret; paybyFortumo
	 * uses this pair when the wallet is BD.
	 */
	private static String[] FORTUMO_SERVICE_ID = new String[] {
		"YOUR_FORTUMO_SERVICE_ID_1" ,
		"YOUR_FORTUMO_SERVICE_ID_2" ,
		"YOUR_FORTUMO_SERVICE_ID_3" ,
		"YOUR_FORTUMO_SERVICE_ID_4"
	};
	
	private static String[] FORTUMO_APP_SECRET = new String[] {
		"YOUR_FORTUMO_APP_SECRET_1" ,
		"YOUR_FORTUMO_APP_SECRET_2" ,
		"YOUR_FORTUMO_APP_SECRET_3" ,
		"YOUR_FORTUMO_APP_SECRET_4"
	};

	/**
	 * Same tier layout as the first pair, used instead when the wallet is ZD.
	 */
	private static String[] FORTUMO_SERVICE_ID2 = new String[] {
		"YOUR_FORTUMO_SERVICE_ID2_1" ,
		"YOUR_FORTUMO_SERVICE_ID2_2" ,
		"YOUR_FORTUMO_SERVICE_ID2_3" ,
		"YOUR_FORTUMO_SERVICE_ID2_4"
	};
	
	private static String[] FORTUMO_APP_SECRET2 = new String[] {
		"YOUR_FORTUMO_APP_SECRET2_1" ,
		"YOUR_FORTUMO_APP_SECRET2_2" ,
		"YOUR_FORTUMO_APP_SECRET2_3" ,
		"YOUR_FORTUMO_APP_SECRET2_4"
	};
	

	/**
	 * Set by initMGPlugin and empty until then, so a paybyFortumo call made before it sets no
	 * service on its builder.
	 */
	private String WalletName = "";
	
	private static final String[] Paycodes = {"YOUR_PAYCODE_01" ,
											  "YOUR_PAYCODE_02" ,
											  "YOUR_PAYCODE_03" ,
											  "YOUR_PAYCODE_04" ,
											  "YOUR_PAYCODE_05",
											  "YOUR_PAYCODE_06"
	};
	
	
	//////////////////////////////
	//【UNITY】
	//////////////////////////////
	
	private String uProductName = "" ;		//課金商品
	/**
	 * uGameObject and uCallBack are written by each upayby method and read by payDone, so any
	 * payment result goes to whichever target was stored last.
	 */
	private String uGameObject = "";		//ユニティーの受け流しゲームオブジェクト
	private String uCallBack = "" ;			//コールバック
	/**
	 * Only the four-argument upayby overloads write this, so purchases started through the
	 * three-argument ones report the previous level, empty at start, in PayComplete events.
	 */
	private String uLevel = "";

	//////////////////////////////
	//【モビ】
	//////////////////////////////

	private static String HUMMERMOBI_KEY_TEST = "YOUR_HUMMERMOBI_TEST_KEY";
	private static String HUMMERMOBI_KEY = "YOUR_HUMMERMOBI_KEY";

	private static String UNIT_ID = "YOUR_ADMOB_UNIT_ID";
	/**
	 * initMGPlugin overwrites this from UNIT_IDs for wallets CY and BD before initAdmob reads it;
	 * other wallets keep the current value, which is empty at start.
	 */
	private static String UNIT_ID2= "";
	
	/**
	 * Indexed by wallet: entry 0 serves CY and entry 1 serves BD.
	 */
	private static String[] UNIT_IDs = {"" ,
										"YOUR_ADMOB_UNIT_ID_2" ,
										"" ,
										"" };
	
	private AdMob mAdMob ;
	private AdMob mAdMob2;

	/**
	 * True means the next showAdmob call uses mAdMob; showAdmob flips it on every call.
	 */
	private boolean isMGAD = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must be assigned before UMGameAgent.init and getDeviceInfo, both of which go through
		// mContext.
		mContext = MainActivity.this;

		/// /////////////////////
		/// 【友盟統計】
		/// /////////////////////
      	UMGameAgent.setDebugMode(true);
		UMGameAgent.init(mContext);
		
		// getDeviceInfo fills the device fields first, so sendDeviceInfo reports real values
		// instead of the empty initial strings.
		getDeviceInfo();
		sendDeviceInfo();
		

	}

	/********************************
	 * MGｓdk初始
	 ********************************/

	public void initMGPlugin(String _WalletName)
	{
		Log.d(LOG_TAG, "initMGPlugin");

		// Stored for paybyFortumo, which picks its service pair by this name; the comparisons
		// below are exact and case-sensitive, so "cy" matches no branch.
		WalletName = _WalletName;

		/// /////////////////////
		/// 【ＣＹペイ】
		/// /////////////////////
		if(WalletName.equals("CY")){
			Log.d(LOG_TAG,"cy");
			initCYPay();
			// Besides starting CYPay, CY takes UNIT_IDs[0] as the second ad unit, which initAdmob
			// reads at the end of this method.
			UNIT_ID2 = UNIT_IDs[0];
		}
		/// /////////////////////
		/// 【BD】
		/// /////////////////////
		else if(WalletName.equals("BD")){
			Log.d(LOG_TAG,"bd");
			UNIT_ID2 = UNIT_IDs[1];
		}
		/// /////////////////////
		/// 【UC】
		/// /////////////////////
		else if(WalletName.equals("UC")){
			Log.d(LOG_TAG,"uc");
		}
		/// /////////////////////
		/// 【ジョドセルフ】
		/// /////////////////////
		else if(WalletName.equals("ZD")){
			Log.d(LOG_TAG,"zd");
			// Only ZD starts an extra SDK here; UC only logs.
			SingleSDKManager.init(this);
		}
		else {
			// An unknown name still falls through to initAdmob, which then builds the second unit
			// from whatever UNIT_ID2 already holds.
			Log.d(LOG_TAG, "init error no such wallet");
			}

		///////////////////////////////
		///　【Admob初始化】
		//////////////////////////////

		initAdmob();

	}

	/********************************
	// ユーマンティー統計
	 ********************************/

	/// /////////////////////
	/// 【ユーマンティー課金点击】
	/// /////////////////////
	private void UMPayClick(String item_id){
		Log.d(LOG_TAG,"onpayClick");

		// Records the purchase attempt with the device fields and the requested item before the
		// payment screen opens, so attempts can be compared with later PayComplete and PayFailed
		// events.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Country",DeviceCountry);
		map.put("ProductName",item_id);
		map.put("advertise_id",advertise_id);
		map.put("advertise_isLAT",advertise_isLAT);
		map.put("DeviceModel",DeviceModel);
		map.put("DeviceId",DeviceId);
		UMGameAgent.onEvent(mContext, "onpayClick", map);
	}

	/// /////////////////////
	/// 【ＣＹペイ】
	/// /////////////////////
	private void UMCYPayComplete(PaymentResult result){
		Log.d(LOG_TAG,"UMCYPayComplete");

		HashMap<String, String> map = new HashMap<String, String>();
		// Country, currency and amount come from the order inside the SDK result rather than from
		// the device fields, so they show what the payment side charged.
		map.put("Country",result.getOrder().getCountry());
		map.put("Currency",result.getOrder().getCurrency());
		map.put("Amount",Double.toString(result.getOrder().getAmount()));
		map.put("ProductName",result.getOrder().getProductName());
		map.put("Level",uLevel);
		map.put("advertise_id",advertise_id);
		map.put("advertise_isLAT",advertise_isLAT);
		map.put("DeviceModel",DeviceModel);
		map.put("DeviceId",DeviceId);
		UMGameAgent.onEvent(mContext, "PayComplete", map);
		// Also records a revenue entry through UMPaySuccess, keyed by the order's product name.
		UMPaySuccess(result.getOrder().getProductName());
	}

	private void UMBDPayComplete(PaymentResponse mResponse){
		Log.d(LOG_TAG,"UMBDPayComplete");
		HashMap<String, String> map = new HashMap<String, String>();
		// Country comes from the device fields, while currency, amount and product come from the
		// response; the amount is already a String here, so no conversion is needed.
		map.put("Country",DeviceCountry);
		map.put("Currency",mResponse.getPriceCurrency());
		map.put("Amount",mResponse.getPriceAmount());
		map.put("ProductName",mResponse.getProductName());
		map.put("Level",uLevel);
		map.put("advertise_id",advertise_id);
		map.put("advertise_isLAT",advertise_isLAT);
		map.put("DeviceModel",DeviceModel);
		map.put("DeviceId",DeviceId);

		UMGameAgent.onEvent(mContext, "PayComplete", map);
		UMPaySuccess(mResponse.getProductName());
	}

	/**
	 * Item-only variant: no currency or amount, just the item, level and device fields, followed
	 * by the same UMPaySuccess revenue entry.
	 */
	private void UMCMMBPayComplete(String item_id){
		Log.d(LOG_TAG,"UMBDPayComplete");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Country",DeviceCountry);
		map.put("ProductName",item_id);
		map.put("Level",uLevel);
		map.put("advertise_id",advertise_id);
		map.put("advertise_isLAT",advertise_isLAT);
		map.put("DeviceModel",DeviceModel);
		map.put("DeviceId",DeviceId);

		UMGameAgent.onEvent(mContext, "PayComplete", map);
		UMPaySuccess(item_id);
	}


	private void UMCYPayFailed(PaymentErrorCode errorCode){
		Log.d(LOG_TAG,"UMBDPayFailed");
		HashMap<String, String> map = new HashMap<String, String>();
		// Sends the SDK's error code text plus the device country, and nothing about the item.
		map.put("errorCode",errorCode.toString());
		map.put("Country",DeviceCountry);
		UMGameAgent.onEvent(mContext, "PayFailed", map);
	}

	private void UMBDPayFailed(){
		Log.d(LOG_TAG,"UMBDPayFailed");
		HashMap<String, String> map = new HashMap<String, String>();
		// The cancel path has no usable response, so a fixed "user cancel" reason stands in the
		// errorCode key.
		map.put("errorCode","user cancel");
		map.put("Country",DeviceCountry);
		UMGameAgent.onEvent(mContext, "PayFailed", map);
	}
	private void UMBDPayFailed(PaymentResponse mResponse){
		Log.d(LOG_TAG,"UMBDPayFailed");
		// A failed billing status does carry a response, so currency, amount and product are taken
		// from it, but no device model or id is sent.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Country",DeviceCountry);
		map.put("Currency",mResponse.getPriceCurrency());
		map.put("Amount",mResponse.getPriceAmount());
		map.put("ProductName",mResponse.getProductName());
		UMGameAgent.onEvent(mContext, "PayFailed", map);
	}
	
	public void UMCMMBPayFailed(HashMap<String, String> map){
		Log.d(LOG_TAG,"UMBDPayFailed");
		// Adds Country into the caller's own map and sends that same map, so the caller sees the
		// extra key afterwards.
		map.put("Country",DeviceCountry);
		UMGameAgent.onEvent(mContext, "PayFailed", map);
	}

	public void UMPaySuccess(String item_id){
		Log.d(LOG_TAG,DeviceCountry + " "+ DeviceCountryId +" ");
		// Amounts are the tier's USD prices from column 0 of prices whatever the device country;
		// for example, MAX_POWERUP is tier 2, so it records 0.99's neighbour 2.99. The last three
		// arguments are the same for every item, and an unknown item records nothing.
		if(item_id.equals("COINS_10K")){
			UMGameAgent.pay(0.99, item_id, 1, 50.0, 2);
		}
		else if(item_id.equals("FULL_LIFE")){
			UMGameAgent.pay(0.99, item_id, 1, 50.0, 2);
		}
		else if(item_id.equals("WIPE_BOMB")){
			UMGameAgent.pay(0.99, item_id, 1, 50.0, 2);
		}
		else if(item_id.equals("UNLOCK_WEAPONS")){
			UMGameAgent.pay(1.99, item_id, 1, 50.0, 2);
		}
		else if(item_id.equals("VALUE_PACK")){
			UMGameAgent.pay(1.99, item_id, 1, 50.0, 2);
		}
		else if(item_id.equals("MAX_POWERUP")){
			UMGameAgent.pay(2.99, item_id, 1, 50.0, 2);
		}
		else if(item_id.equals("MAX_3LIFE")){
			UMGameAgent.pay(1.99, item_id, 1, 50.0, 2);
		}
		else if(item_id.equals("COINS_150K")){
			UMGameAgent.pay(9.99, item_id, 1, 50.0, 2);
		}
	}
	/**
	 * startLevel, failLevel and finishLevel are pass-throughs for the game script; the level
	 * string reaches UMGameAgent unchanged.
	 */
	public void startLevel(String level){
		Log.d(LOG_TAG,"startLevel");
        UMGameAgent.startLevel(level);
	}
	public void failLevel(String level){
		Log.d(LOG_TAG,"failLevel");
		UMGameAgent.failLevel(level);
	}
	public void finishLevel(String level){
		Log.d(LOG_TAG,"finishLevel");
		UMGameAgent.finishLevel(level);
	}
	
	/// //////////////////////////
	/// 【端末情報】
	/// //////////////////////////
	public void sendDeviceInfo(){
		Log.d(LOG_TAG,"sendDeviceInfo");
		HashMap<String, String> map = new HashMap<String, String>();
		// Sends the raw country string, not its table index, so an unlisted country still shows
		// its own code here.
		map.put("DeviceCountry",DeviceCountry);
		map.put("DeviceModel",DeviceModel);
		map.put("DeviceId",DeviceId);
		UMGameAgent.onEvent(mContext, "deviceinfo", map);
		Log.d(LOG_TAG,map.toString());
	}

	/// //////////////////////////
	/// 【端末情報】
	/// //////////////////////////
	// 不明な国コードは DEFAULT (0)
	public int getCountryId(String CountryCode){
		// Linear, case-insensitive search, so a lowercase SIM code such as "br" matches "BR" and
		// gives 1; a code not in the table, such as "jp", gives 0, the DEFAULT column.
		for(int i = 0 ; i < countryCodes.length ; i ++){
			if(CountryCode.equalsIgnoreCase(countryCodes[i])){
				return i;
			}
		}
		return 0;
	}

	public String getPrice(String item_id){
		// Builds the sign, a space, then the double printed by String.valueOf, so amounts always
		// show a decimal part: with DeviceCountryId 4, COINS_10K gives "Rp 11000.0", and with 1,
		// MAX_POWERUP gives "R$ 9.99". The tier used for each item matches GetFMKeyType.
		Log.d(LOG_TAG,DeviceCountry + " "+ DeviceCountryId +" ");
		if(item_id.equals("COINS_10K")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[0][DeviceCountryId]);
		}
		else if(item_id.equals("FULL_LIFE")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[0][DeviceCountryId]);
		}
		else if(item_id.equals("WIPE_BOMB")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[0][DeviceCountryId]);
		}
		else if(item_id.equals("UNLOCK_WEAPONS")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[1][DeviceCountryId]);
		}
		else if(item_id.equals("VALUE_PACK")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[1][DeviceCountryId]);
		}
		else if(item_id.equals("MAX_POWERUP")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[2][DeviceCountryId]);
		}
		else if(item_id.equals("MAX_3LIFE")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[1][DeviceCountryId]);
		}
		else if(item_id.equals("COINS_150K")){
			return currencySign[DeviceCountryId] + " "
					   + String.valueOf(prices[3][DeviceCountryId]);
		}
		else{
			// Unknown items get the literal "999999" with no currency sign, the same as
			// getUCPrice.
			return "999999";
		}
		
	}

	/// //////////////////////
	///　【CYPay初始化】
	/// //////////////////////
	
	public void initCYPay()
	{
		Log.d(LOG_TAG,"init CYPay!");
		// Initialised with the application context rather than the activity.
		CYPay.init(getApplicationContext());
	}
	
	/// //////////////////////
	///　【CYPay支付】
	/// //////////////////////
	public void paybyCYPay(String itemId)
	{
        Log.d(LOG_TAG,"paybyCYPay itemId: " + itemId);
		UMPayClick(itemId);

		// The tier comes from GetFMKeyType, so this channel and Fortumo charge from the same row
		// of prices.
		int price_idx = GetFMKeyType(itemId);//画一価格設定

  	    // A random UUID with its hyphens removed gives a 32-character hex order id, new for every
  	    // attempt.
  	    String orderId = UUID.randomUUID().toString().replaceAll("-", ""); //订单id


		Order order = new Order();

		//同一商品对应多币种的价格
		for(int i = 0 ; i < prices[price_idx].length ; i ++){
			Log.d(LOG_TAG, "order: country: " + countryCodes[i]
				  + " currency" + currencyCodes[i]
				  + " price: " + prices[price_idx][i]);
			// One Price is added per column of the tier row, 14 in all, so the order carries an
			// amount for every listed country; for example, VALUE_PACK adds USD 1.99, BRL 5.72 and
			// so on.
			Price priceTmp = new Price();
			priceTmp.setProductName(itemId); 		  	  //产品名
			priceTmp.setCountry(countryCodes[i]);		  //国家
			priceTmp.setCurrency(currencyCodes[i]);		  //货币
			priceTmp.setAmount(prices[price_idx][i]);	  //产品金额
			order.addPrice(priceTmp);
		}


		order.setOrderID(orderId); //订单ID号 外部商户填入单号  cpOrderId
		order.setCpUserId(""); // 自定义参数 cpAppend
		order.setIsCpDeal(false);//是否有单独交易的钱给cp方 cpDeal
		// The app secret is read from string resources.
		order.setAppSecret(getResources().getString(R.string.cypaysdk_app_secret));//assign global app secret to order object
		Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
		String str = sdf.format(curDate);

		// The order time is the device's local time in the "yyyy-MM-dd HH:mm:ss" form that sdf
		// produces.
		order.setCpOrderTime(str);//订单提交时间cpOrderTime
		
		Log.d(LOG_TAG, "paybyCYPay order: " + order.toString());
		
		// onActivityResult sends request code 1000 to onPaymentResultByCY, which handles the
		// outcome.
		CYPay.payWithMobile((Activity) mContext, order);
	}
	
	
	private void onPaymentResultByCY(int resultCode, Intent data) {
        // 200 is treated as success and 201 as failure; any other code produces no callback, event
        // or toast.
        if (resultCode == 200) {
            // The result travels as the "result" serializable extra; payDone runs before the
            // analytics, so Unity gets the item id first.
            PaymentResult result = (PaymentResult) data.getSerializableExtra("result");
            Log.d(LOG_TAG, "CYPay payment successful!! order: " + result.getOrder().toString());
			payDone(result.getOrder().getProductName());
			UMCYPayComplete(result);
        } else if (resultCode == 201) {

            PaymentErrorCode errorCode = (PaymentErrorCode) data.getSerializableExtra("ec");
            Log.d(LOG_TAG, "CYPay payment failed!! errorCode: " + errorCode.toString());
			
			UMCYPayFailed(errorCode);

			 // A failure also shows a long toast with the error code; success shows none.
			 Toast.makeText(this, "Payment Failed :" + errorCode.toString(), Toast.LENGTH_LONG).show();
        }
    }

	/// //////////////////////
	///　【Fortomu支付】
	/// //////////////////////
	public void paybyFortumo(String itemId){
        Log.d(LOG_TAG,"paybyFortumo itemId: " + itemId);
		UMPayClick(itemId);

		int keytype = GetFMKeyType(itemId);

		// Only tiers 0 to 3 go on; an unknown item, tier -1, returns without a request, after
		// UMPayClick has already recorded the attempt.
		if( -1 < keytype && keytype < 4 ){
			final PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();
			builder.setDisplayString("coin");
			// The service pair follows the wallet; for any wallet other than BD or ZD, no
			// setService call is made.
			if(WalletName.equals("BD")){
				builder.setService(FORTUMO_SERVICE_ID[keytype], FORTUMO_APP_SECRET[keytype]);
			} else if(WalletName.equals("ZD")){
				builder.setService(FORTUMO_SERVICE_ID2[keytype], FORTUMO_APP_SECRET2[keytype]);
			}

			builder.setProductName(itemId);
			// Marked consumable so the same item can be bought again.
			builder.setConsumable(true);

			makePayment(builder.build());
		}
	}

	private void onPaymentResultByFM(int resultCode, Intent data){
        // Null data ends here with no log, event or Unity callback.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentResponse response = new PaymentResponse(data);

                // test billing status
                switch (response.getBillingStatus()) {
					case 1:
						// A pending status only logs; Unity is not told and no event is sent.
						Log.d(LOG_TAG, "fortumo payment pending!!");
						break;

					case 2:
						Log.d(LOG_TAG, "fortumo payment success!!");
						// Success notifies Unity first, then records PayComplete and the revenue
						// entry.
						payDone(response.getProductName());
						UMBDPayComplete(response);
						break;

					case 3:
						Log.d(LOG_TAG, "fortumo payment failed!!");
						UMBDPayFailed(response);
						break;
                }
            }else{
				// Any result other than RESULT_OK counts as a user cancel.
				Log.d(LOG_TAG, "fortumo payment cancel!!");
				UMBDPayFailed();
			}
        }
	}

	protected final void makePayment(PaymentRequest payment) {
		// The request code makes onActivityResult route this result to onPaymentResultByFM.
		startActivityForResult(payment.toIntent(mContext), FORTUMO_REQUEST_CODE);

    }

	 // 商品の価格段階 (0-3)、不明な商品は -1
	 private int GetFMKeyType(String item_id){
		 // Maps items to tiers: COINS_10K, FULL_LIFE and WIPE_BOMB to 0; UNLOCK_WEAPONS,
		 // VALUE_PACK and MAX_3LIFE to 1; MAX_POWERUP to 2; COINS_150K to 3. getPrice, getUCPrice
		 // and UMPaySuccess repeat this mapping, so adding an item means updating all four.
		 if(item_id.equals("COINS_10K")){
			 return 0;
		 }
		 else if(item_id.equals("FULL_LIFE")){
			 return 0;
		 }
		 else if(item_id.equals("WIPE_BOMB")){
			 return 0;
		 }
		 else if(item_id.equals("UNLOCK_WEAPONS")){
			 return 1;
		 }
		 else if(item_id.equals("VALUE_PACK")){
			 return 1;
		 }
		 else if(item_id.equals("MAX_POWERUP")){
			 return 2;
		 }
		 else if(item_id.equals("MAX_3LIFE")){
			 return 1;
		 }
		 else if(item_id.equals("COINS_150K")){
			 return 3;
		 }
		 else{
			 return -1;
		 }
	 }

	public String getUCPrice(String item_id){
		// Returns fixed INR labels by tier (10, 20, 30, 99) that ignore the device country and do
		// not come from the prices table.
		Log.d(LOG_TAG,DeviceCountry + " "+ DeviceCountryId +" ");
		if(item_id.equals("COINS_10K")){
			return "INR 10";
		}
		else if(item_id.equals("FULL_LIFE")){
			return "INR 10";
		}
		else if(item_id.equals("WIPE_BOMB")){
			return "INR 10";
		}
		else if(item_id.equals("UNLOCK_WEAPONS")){
			return "INR 20";
		}
		else if(item_id.equals("VALUE_PACK")){
			return "INR 20";
		}
		else if(item_id.equals("MAX_POWERUP")){
			return "INR 30";
		}
		else if(item_id.equals("MAX_3LIFE")){
			return "INR 20";
		}
		else if(item_id.equals("COINS_150K")){
			return "INR 99";
		}
		else{
			return "999999";
		}
	}

	// ADMOB
	public void initAdmob()
	{
	  Log.d(LOG_TAG,"initAdmob");
	  // The first unit always uses UNIT_ID, and the second uses UNIT_ID2 as chosen by
	  // initMGPlugin; both must exist before showAdmob dereferences them.
	  mAdMob = new AdMob((Activity) mContext, UNIT_ID,
				"MEDIUM_RECTANGLE", true, UNIT_ID,
				"", false);

	  mAdMob2 = new AdMob((Activity) mContext, UNIT_ID2,
						 "MEDIUM_RECTANGLE", true, UNIT_ID2 ,
						 "", false);
	}
	  
	// 二つの広告ユニットを交互に表示
	public void showAdmob()
	{
		Log.d(LOG_TAG,"showAdmob");
		// Alternates between units: the first call uses mAdMob, the second mAdMob2, the third
		// mAdMob again, and so on.
		if ( isMGAD )
		{
			  mAdMob.requestInterstitial();
			  isMGAD = false;
			  Log.d(LOG_TAG,"1");
		}
		else
		{
			  mAdMob2.requestInterstitial();
			  isMGAD = true;
			  Log.d(LOG_TAG,"2");
		}
	}
	
	/********************************
	//【MOBI】
	 ********************************/
	
	public void initHummermobi()
	{
		Log.d(LOG_TAG, "mb");

		m nxInstance = m.getInstance(getApplicationContext());
		com.ose.a.m oseInstance = com.ose.a.m.getInstance(getApplicationContext());
 
		// Debuggable builds take the test key and all others the production key, and the same key
		// is handed to both instances.
		String key = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? HUMMERMOBI_KEY_TEST : HUMMERMOBI_KEY;
		nxInstance.setKey(key);
		oseInstance.setKey(key);
	}
	
	/** 
	 *  unity間接継承メソッド化
	 * */
	
	/// /////////////
	/// ＣＹペイ
	/// ///////////////
	
	public void upaybyCY(String item_id,String _ugameobject,String _ucallback,String _Level){
		// The Unity target is stored before the payment starts, because payDone reads it later
		// from onActivityResult.
		uProductName =  item_id;
		uGameObject = _ugameobject;
		uCallBack = _ucallback ;
		uLevel = _Level;
		paybyCYPay(item_id);
	}
	
	/// /////////////
	/// Fortomu
	/// ///////////////
	
	public void upaybyBD(String item_id,String _ugameobject,String _ucallback,String _Level){
		uProductName =  item_id;
		uGameObject = _ugameobject;
		uCallBack = _ucallback ;
		uLevel = _Level;
		paybyFortumo(item_id);
	}
	
	/// /////////////
	/// ＵＣ
	/// ///////////////
	
	public void upaybyUC(String item_id,String _ugameobject,String _ucallback,String _Level){
		// Stores the same Unity state as the other channels but starts no payment request.
		uProductName = item_id;
		uGameObject = _ugameobject;
		uLevel = _Level;
		uCallBack = _ucallback;
	}
	
	/// /////////////
	/// ７Ｋ
	/// ///////////////
	
	public void uinit7K(){
		// Only logs.
		Log.d(LOG_TAG,"init7k");
	}

	public void upayby7K(String item_id,String _ugameobject,String _ucallback,String _Level){
		uProductName = item_id;
		uGameObject = _ugameobject;
		uLevel = _Level;
		uCallBack = _ucallback;
	}
	
	/// /////////////
	/// 枠分割線
	/// ///////////////

	public void upaybyCY(String item_id,String _ugameobject,String _ucallback){
		// The three-argument form leaves uLevel as the previous purchase set it.
		uProductName =  item_id;
		uGameObject = _ugameobject;
		uCallBack = _ucallback ;
		paybyCYPay(item_id);
	}
	
	/// /////////////
	/// Fortomu
	/// ///////////////
	
	public void upaybyBD(String item_id,String _ugameobject,String _ucallback){
		uProductName =  item_id;
		uGameObject = _ugameobject;
		uCallBack = _ucallback ;
		paybyFortumo(item_id);
	}
	
	/// /////////////
	/// ＵＣ
	/// ///////////////
	
	public void upaybyUC(String item_id,String _ugameobject,String _ucallback){
		uProductName = item_id;
		uGameObject = _ugameobject;
		uCallBack = _ucallback;
	}

	/// /////////////////////
	/// 命令　付完了
	/// /////////////////////////////
	private void payDone(String item_id){
		// Calls the Unity method named uCallBack on the object uGameObject with the item id; both
		// are empty strings until a upayby method has run.
		UnityPlayer.UnitySendMessage(uGameObject,uCallBack,item_id);
	}

	/// //////////////////////////
	/// 【端末情報】
	/// //////////////////////////
	private String DeviceCountry = "";
	private String DeviceModel  = "";
	private String DeviceId = "";
	private int DeviceCountryId = 0;

	private void getDeviceInfo()
	{
		// Brand and model are joined with one space.
		DeviceModel = Build.BRAND + " " + Build.MODEL;
		Log.d(LOG_TAG,"DeviceModel: " + DeviceModel);
		
		
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null) {
		// The SIM country is preferred; it comes back empty without a SIM, and stays empty when no
		// TelephonyManager exists, so the check below covers both cases.
		DeviceCountry = tm.getSimCountryIso();
		}
		if(DeviceCountry.equals("")) {
			// Falls back to the country of the configured locale.
			DeviceCountry = mContext.getResources().getConfiguration().locale.getCountry();
		}
		
		// The index is computed once, here; getPrice uses it for every later price label.
		DeviceCountryId = getCountryId(DeviceCountry);
		
		if (tm != null) {
			// Left empty when no TelephonyManager is available.
			DeviceId = tm.getDeviceId();
		}
		Log.e(LOG_TAG, "info: " + DeviceId);
	}
	
	//////广告id
	private String advertise_id = "";
	private String advertise_isLAT = "";

	/// //////////////////////////////////////
///　【結果通知】
/// //////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Code 1000 goes to the CYPay handler and FORTUMO_REQUEST_CODE to the Fortumo handler;
		// everything else goes to super, so the player activity's own results still arrive.
		if (requestCode == 1000) {

			onPaymentResultByCY(resultCode, data);

		}
		else if (requestCode == FORTUMO_REQUEST_CODE){

			onPaymentResultByFM( resultCode, data );

		}
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }

	}

	/// //////////////////////////////////////
	/// 【統計】
	/// //////////////////////////////////////
	@Override
	public void onPause() {
	    super.onPause();
	    // Pause and resume are forwarded so the analytics agent sees each background and
	    // foreground change.
	    UMGameAgent.onPause(mContext);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    UMGameAgent.onResume(mContext);
	}

	@Override
  protected void onDestroy() {
		super.onDestroy();
		// The analytics agent is told of the shutdown, and SDKCore.exitSDK runs on every destroy,
		// whatever the wallet.
		UMGameAgent.onKillProcess(mContext);
		SDKCore.exitSDK( this );
	}
}
