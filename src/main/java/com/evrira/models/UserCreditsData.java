/*
 * A credits amount as a string with its date and expiry.
 */
package com.evrira.models;

public class UserCreditsData {
	public String credits;
	public String date;
	public String expires_at;
}
