/*
 * A selectable challenge start time whose text form is either a fixed start-on-accept message or
 * the timestamp, in seconds, formatted as local time.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ChallengeTimeSlot {
    public String time_slot;
    public int timestamp;

    /**
     * Leaves time_slot null and timestamp 0.
     */
    public ChallengeTimeSlot() {

    }

    public ChallengeTimeSlot(String value, int timestamp) {
        this.time_slot = value;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // -1 marks the start-on-accept choice; 0 has no special meaning and formats as the epoch.
        if (this.timestamp == -1) return "Start match when opponent accepts";
        Date dateNow = new Date(timestamp * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm E dd-MM");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(dateNow);
    }
}
