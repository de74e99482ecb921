/*
 * Describes a pending seat construction or removal. It builds an HTML sentence with the seat count
 * in bold and the completion time taken from end_time seconds in the device's zone.
 */
package com.evrira.models;

import com.evrira.helpers.ApplicationHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ConstructionRequest {
    public int seats_to_add;
    public int end_time;
    public int seats_to_remove;

    public String getDescription() {
        String desc = "";

        // Adding takes priority, so when both counts are positive only the addition is described;
        // when neither is positive, the sentence starts directly with " is scheduled".
        if (seats_to_add > 0) {
            // Only the added count goes through ApplicationHelper.formatNumber; the removed count
            // is printed as is.
            desc = "The construction of <strong>" + ApplicationHelper.formatNumber(this.seats_to_add) + " seats</strong>";
        } else if (seats_to_remove > 0) {
            desc = "The removal of <strong>" + seats_to_remove + " seats</strong>";
        }

        desc += " is scheduled to be completed by " + this.getEndTimeString();
        return desc;
    }

    public String getEndTimeString() {
        Date dateNow = new Date(end_time * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm E dd-MM-yyyy");
        dateFormat.setTimeZone(TimeZone.getDefault());
        // Example: end_time 0 with UTC as the default zone gives "00:00 Thu 01-01-1970 (as per
        // your phone's time)" in an English locale.
        return dateFormat.format(dateNow) + " (as per your phone's time)";

    }
}
