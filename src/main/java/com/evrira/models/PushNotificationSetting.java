/*
 * Maps push notification types to the keys of the settings that record whether that kind of
 * notification is muted.
 */
package com.evrira.models;

public class PushNotificationSetting{
	public String type;
	/**
	 * Boxed flags, so each one is null when the data leaves it out.
	 */
	public Boolean is_stopped;
	public Boolean is_muted;
	
	public String getAMSettingType(){
		return getAMSettingType(this.type);
	}
	
	public static String getAMSettingType(String inputType){
		// Example: "OUTBID" becomes "SETTINGS_IS_OUTBID_NOTIFICATION_MUTED".
		String amSettingType = "SETTINGS_IS_" + inputType + "_NOTIFICATION_MUTED";
		return amSettingType;
	}
	
	public static String getAMSettingTypeFromPushNotificationType(String pushNotificationType){
		String amSettingType = "";
		// Several push types share one setting, so "TYPE_MATCH_STARTED" uses the MATCH key and
		// "GROUPED_FORUM_LIKE" uses the FORUM key. An unmapped type leaves the middle part of the
		// key empty.
		if(pushNotificationType.equals("MATCH") || pushNotificationType.equals("TYPE_MATCH_STARTED")){
			amSettingType = "MATCH";
		}
		else if (pushNotificationType.equals("GROUPED_FORUM") || pushNotificationType.equals("GROUPED_FORUM_LIKE")) {
			amSettingType = "FORUM";
		}
		else if (pushNotificationType.equals("OUTBID")) {	
			amSettingType = "OUTBID";
		}
		else if (pushNotificationType.equals("GROUPED_BID_TO_SELLER")) {
			amSettingType = "BID_TO_SELLER";
		}
		else if (pushNotificationType.equals("BOOKMARKED_PLAYER_DEADLINE")) {
			amSettingType = "BOOKMARKED_PLAYER_DEADLINE";
		}
		amSettingType = getAMSettingType(amSettingType);
		return amSettingType;
	}
	
}
