/*
 * Describes an active transfer with its player, bidding team and current bid, and renders its
 * deadline in seconds as a local time string.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ActiveTransfer {
    public int deadline;
    public Player player;
    public int current_bid;
    public Team team;

    public String getDeadlineString() {
        Date dateNow = new Date(deadline * 1000L);
        // E adds the weekday name in the default locale, giving a form like "14:05 Mon 03-06".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm E dd-MM");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(dateNow);

    }
}
