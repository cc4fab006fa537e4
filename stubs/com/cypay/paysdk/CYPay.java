// Stand-in for the CYPay billing SDK: no payment is made; payWithMobile starts the SDK's payment screen
// for result on request code 1000 with the order in the intent, and only a test answers it.
package com.cypay.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CYPay {
	public static final int REQUEST_CODE = 1000;

	public static void init(Context context) {
		Log.d("CYPay", "init");
	}

	public static void payWithMobile(Activity activity, Order order) {
		activity.startActivityForResult(new Intent("com.cypay.paysdk.PAY").putExtra("order", order), REQUEST_CODE);
	}
}
