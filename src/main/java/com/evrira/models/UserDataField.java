/*
 * User profile fields for gender, city, college and country id, all strings.
 */
package com.evrira.models;

public class UserDataField {
	public String gender;
	public String city;
	public String college;
	public String country_id;
}
