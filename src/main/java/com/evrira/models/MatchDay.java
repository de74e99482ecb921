/*
 * Groups the matches of one day with that day's start time, given in epoch seconds.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MatchDay {
    public List<Match> matches;
    public int start_time;

    public String getStartTime()
    {
        // The cast to long comes before the multiply by 1000, so the millisecond value cannot
        // overflow int. The result is formatted like 'Mon 05 Mar' in the default locale and time
        // zone.
        Date date = new Date((long) start_time*1000);
        SimpleDateFormat sdf = new SimpleDateFormat("E dd MMM");
        // Give it to me in local time.
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }
}
