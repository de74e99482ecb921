/*
 * Holds a highlight's text and its publish time in seconds.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Highlight {

    public String content;
    public int published_at;

    public String getPublishedAtString(){
        // Formatted as 24-hour time then day-month, in the device's default zone and locale.
        Date date = new Date(published_at * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd-MM");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

}
