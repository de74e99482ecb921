/*
 * A pending donation request from a user's team, carrying the message and the user's manager
 * level.
 */
package com.evrira.models;

public class AllianceDonationPendingRequest {
    public int user_id;
    public int id;
    public int team_id;
    public String team_name;
    public String message;
    public String user_name;
    public int user_manager_level;
}
