// Stand-in for the CYPay billing SDK's PaymentResult: only a test makes one, from the order handed on
// and the country it was charged in.
package com.cypay.paysdk;

import java.io.Serializable;

public class PaymentResult implements Serializable {
	private final Order order;

	public PaymentResult(Order order, String country) {
		this.order = order;
		order.country = country;
	}

	public Order getOrder() { return order; }
}
