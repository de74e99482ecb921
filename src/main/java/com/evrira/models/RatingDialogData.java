package com.evrira.models;

/**
 * Texts for two popups; every field is null until set.
 */
public class RatingDialogData{
	public String popup_1_title, popup_1_message;
	public String popup_1_positive_button_label, popup_1_negative_button_label;
	
	public String popup_2_title, popup_2_message, popup_2_image_url;
	public String popup_2_positive_button_label, popup_2_negative_button_label;
}
