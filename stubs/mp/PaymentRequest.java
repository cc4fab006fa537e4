// Stand-in for the Fortumo billing SDK's PaymentRequest: no payment is made; toIntent gives the intent of
// the SDK's payment screen, carrying the request, and only a test answers it.
package mp;

import android.content.Context;
import android.content.Intent;

public class PaymentRequest {
	private String displayString;
	private String serviceId;
	private String appSecret;
	private String productName;
	private boolean consumable;

	public Intent toIntent(Context context) {
		return new Intent("mp.PAY")
				.putExtra("display_string", displayString)
				.putExtra("service_id", serviceId)
				.putExtra("app_secret", appSecret)
				.putExtra("product_name", productName)
				.putExtra("consumable", consumable);
	}

	public static class PaymentRequestBuilder {
		private final PaymentRequest request = new PaymentRequest();

		public void setDisplayString(String displayString) { request.displayString = displayString; }

		public void setService(String serviceId, String appSecret) {
			request.serviceId = serviceId;
			request.appSecret = appSecret;
		}

		public void setProductName(String productName) { request.productName = productName; }
		public void setConsumable(boolean consumable) { request.consumable = consumable; }
		public PaymentRequest build() { return request; }
	}
}
