/*
 * Represents one balance change with its amount, resulting balance and timestamp, plus helpers
 * that classify it and format its time.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FinanceLog {

    public int type; // Either 0 (credit) or 1 (debit)
    public int created_at;
    public int amount;
    public int current_balance;
    public String display_info;
    public int event_id;
    public boolean received_auction_less_value;

    public Boolean isDebit() {
        // Only type 0 is a credit; any other value, not just 1, counts as a debit here.
        if(type == 0)
            return false;
        else
            return true;
    }

    public Boolean isCredit() {
        if(type == 0)
            return true;
        else
            return false;
    }

    public String getDate() {
        // created_at is in seconds; the 1000L makes the product long, since a current timestamp
        // times 1000 overflows int.
        Date date = new Date(created_at*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("E dd MMM");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

}
