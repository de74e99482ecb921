package com.evrira;

/**
 * Extra key for gotoDashboard(String): the dashboard opened from the home button or at the end of the tutorial.
 */
public class Dashboard {
	public static final String FIRST_TIME_DASHBOARD = "first_time_dashboard";
}
