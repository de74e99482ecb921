package com.evrira.models;

/**
 * A bookmark to an action, given by id and type, with a time and a reminder flag, plus fields for
 * a transfer's details, team, end time and current bid, the bid held as strings.
 */
public class Bookmark {
    public int id;
    public int action_id;
    public String bookmark_action_type;
    public String name;
    public int time;
    public boolean reminder;
    public String transfer_details;
    public boolean show_auction_reminder;
    public int team_id;
    public String team_name;
    public int transfer_ends_at;
    public String current_bid;
    public String current_bid_value;
}
