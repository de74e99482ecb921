/*
 * Holds one notification record as plain public fields and turns part of it into an Android
 * Bundle. Only getBundle has logic: it copies type and intent_type as strings and writes action_id
 * and intent_id as decimal text, so a receiver must read all four with getString and parse the ids
 * itself. Several fields start with defaults, while boxed fields without one, such as read, stay
 * null until assigned.
 */
package com.evrira.models;

import android.os.Bundle;

public class EvriraNotification {

    public int id;
    public String type;
    public String relation;
    public int credits;
    public String fan_id_id;
    public int action_id;
    public int amount;
    public int bounty;
    public int created_at;
    public int updated_at;
    public String message;
    public int donation_points;
    public String asking_team_name;
    public String asking_user_name;
    public int intent_id;
    public String intent_type;
    public String suggested_time;
    public String player_name;
    public String league_name;
    public String team_name;
    public int bowling_level;
    public int batting_level;
    public String match_type;
    public String pitch_type;
    public String photo_url;
    public String image_link;
    public String challenger_team_name;
    public String bounty_type;
    public String manager_level_name;
    public String creation_time_string;
    public String item_type = "Notification";
    public String ucm_title = "";
    public Boolean expired = false;

    public Boolean read;
    public String heading;
    public String training_type;
    public int training_count;
    public int max_trainable_players_count = 0;
    public Boolean has_won = false;
    public String main_button_label = "";
    public String new_main_button_label = "";
    public String user_achievement_title = "";
    public String user_achievement_image_link = "";

    public Bundle getBundle(){
        Bundle startBundle = new Bundle();
        startBundle.putString("type", this.type);
        // Ints go in as decimal text, so an unset id arrives as "0" rather than as a missing key.
        startBundle.putString("action_id", Integer.toString(this.action_id));
        startBundle.putString("intent_id", Integer.toString(this.intent_id));
        startBundle.putString("intent_type", this.intent_type);
        return startBundle;
    }

}
