// Stand-in for the CYPay billing SDK's Order: the prices per country and the order's details;
// once charged, the charged country's price (DEFAULT where it isn't listed) answers for the order.
package com.cypay.paysdk;

import com.cypay.bean.Price;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable {
	private final List<Price> prices = new ArrayList<Price>();
	private String orderID;
	private String cpUserId;
	private boolean isCpDeal;
	private String appSecret;
	private String cpOrderTime;
	String country = "DEFAULT";

	public void addPrice(Price price) { prices.add(price); }
	public void setOrderID(String orderID) { this.orderID = orderID; }
	public void setCpUserId(String cpUserId) { this.cpUserId = cpUserId; }
	public void setIsCpDeal(boolean isCpDeal) { this.isCpDeal = isCpDeal; }
	public void setAppSecret(String appSecret) { this.appSecret = appSecret; }
	public void setCpOrderTime(String cpOrderTime) { this.cpOrderTime = cpOrderTime; }

	private Price charged() {
		Price fallback = null;
		for (Price price : prices) {
			if (price.getCountry().equalsIgnoreCase(country)) {
				return price;
			}
			if (price.getCountry().equals("DEFAULT")) {
				fallback = price;
			}
		}
		return fallback;
	}

	public String getCountry() { return country; }
	public String getCurrency() { return charged().getCurrency(); }
	public double getAmount() { return charged().getAmount(); }
	public String getProductName() { return charged().getProductName(); }

	@Override
	public String toString() {
		return "Order{orderID=" + orderID + ", cpUserId=" + cpUserId + ", isCpDeal=" + isCpDeal
				+ ", appSecret=" + appSecret + ", cpOrderTime=" + cpOrderTime + ", country=" + country
				+ ", prices=" + prices + "}";
	}
}
