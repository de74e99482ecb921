/*
 * Holds one active financial statement entry and formats its end time, a count of seconds, as
 * hour, minute, day and month in the device's default time zone.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ActiveFinancialStatement {
    public int amount;
    public String prefix;
    public int ends_at;
    public int player_id;
    public String player_name;

    public String getDate() {
        // ends_at is in seconds; multiplying by 1000L widens it to long before scaling, so large
        // values do not overflow int.
        Date dateNow = new Date(ends_at * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm, dd-MM");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(dateNow);

    }
}
