/*
 * Account fields: names, email, and mail and ads preference strings.
 */
package com.evrira.models;

public class UserField {
	public String firstname;
	public String lastname;
	public String email;
	public String mail_subscription;
	public String unsubscribe_ads_preference;
}
