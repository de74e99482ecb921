/*
 * Holds the titles, messages, button labels and image link of two rating popups, plus a cool-down
 * end date, and nests the reply that carries them.
 */
package com.evrira.models;

public class RatingDialogData{
	public String j1_cool_down_end_date_string;
	public String popup_1_title, popup_1_message;
	public String popup_1_positive_button_label, popup_1_negative_button_label;
	
	public String popup_2_title, popup_2_message, popup_2_image_url;
	public String popup_2_positive_button_label, popup_2_negative_button_label;

	/** Reply of the rating popup request, filled by Retrofit's Gson converter. */
	public static class RatingDialogResponse {
		public boolean success;
		/**
		 * A boxed Long, so it is null when the reply has no cool-down value.
		 */
		public Long cool_down_time;
		public String error;
		public RatingDialogData rating_dialog1_data;
	}
}
