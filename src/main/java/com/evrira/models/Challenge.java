/*
 * Holds a match challenge between a challenger and a challenged team, with mode flags, bounty, bet
 * credits, venue and pitch. It formats the scheduled start, a count of seconds, as a full local
 * date that includes the year.
 */
package com.evrira.models;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Challenge {
    public int id;
    public boolean is_captain_mode = false;
    public boolean is_blitz_mode = false;
    public String message;
    public String match_type;
    public String bounty_string;
    public int bet_credits;
    public String venue_string;
    public Team challenged_team;
    /**
     * challenged_team_id defaults to -1, bounty to 0, and pitch_type and credits_message to empty
     * strings.
     */
    public int challenged_team_id = -1;
    public String challenged_team_name;
    public String credits_message = "";
    public int match_scheduled_at;
    public Team challenger_team;
    /**
     * enough_shot_balance and can_see_withdraw_button are Boolean and may be null, and unboxing a
     * null one throws.
     */
    public Boolean enough_shot_balance;
    public int bounty = 0;
    public String pitch_type = "";
    public Boolean can_see_withdraw_button;
    public boolean take_loan_player = false;
    public boolean can_get_achievement;
    public boolean show_asap;

    public String getMatchScheduleDate() {
        Date dateNow = new Date(match_scheduled_at * 1000L);
        // Example: 0 seconds gives "00:00 Thu 01-01-1970" in an English locale with UTC as the
        // default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm E dd-MM-yyyy");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(dateNow);
    }
}
