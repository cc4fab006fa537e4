// Stand-in for the CYPay billing SDK's Price: one country's price of a product.
package com.cypay.bean;

import java.io.Serializable;

public class Price implements Serializable {
	private String productName;
	private String country;
	private String currency;
	private double amount;

	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }
	public double getAmount() { return amount; }
	public void setAmount(double amount) { this.amount = amount; }

	@Override
	public String toString() {
		return country + " " + currency + " " + amount + " " + productName;
	}
}
