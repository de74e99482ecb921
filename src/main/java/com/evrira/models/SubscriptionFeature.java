/*
 * A subscription feature as a title and description.
 */
package com.evrira.models;

public class SubscriptionFeature {
	public String title;
	public String description;
}
