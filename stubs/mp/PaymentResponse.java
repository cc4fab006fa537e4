// Stand-in for the Fortumo billing SDK's PaymentResponse: reads the answer's extras, which only a test puts there.
// Billing status: 1 pending, 2 billed, 3 failed.
package mp;

import android.content.Intent;

public class PaymentResponse {
	private final Intent data;

	public PaymentResponse(Intent data) {
		this.data = data;
	}

	public int getBillingStatus() { return data.getIntExtra("billing_status", 0); }
	public String getProductName() { return data.getStringExtra("product_name"); }
	public String getPriceAmount() { return data.getStringExtra("price_amount"); }
	public String getPriceCurrency() { return data.getStringExtra("price_currency"); }
}
