/*
 * Text for a newspaper-style report: title, result and two reviews.
 */
package com.evrira.models;

public class TutorialNewspaperData {
	
	public String report_title;
	public String result_message;
	public String left_review;
	public String right_review;
	
}
