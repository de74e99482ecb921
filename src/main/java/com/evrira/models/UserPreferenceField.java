/*
 * Privacy preferences stored as ints rather than booleans.
 */
package com.evrira.models;

public class UserPreferenceField {
	public int hide_fb_image;
	public int allow_facebook_id_request;
	public int allow_whatsapp_id_request;
	public int be_invisible;
}
