package com.evrira;

/**
 * Extra key that opens the social page on the dashboard (UserDashboardActivity reads it with value 1).
 */
public class Communities {
	public static final String COMMUNITIES = "show_hw_social";
}
