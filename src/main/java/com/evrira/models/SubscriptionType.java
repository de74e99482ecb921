/*
 * One subscription option with its label, discount, store SKU and availability flag.
 */
package com.evrira.models;

public class SubscriptionType {
	public String type;
	public String label;
	public int discount;
	public Boolean is_allowed;
	public String last_sold_string = "";
	public String google_sku;
}
