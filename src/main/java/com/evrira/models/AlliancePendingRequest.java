/*
 * A pending request from a team, with its rating, team name, user name and user type.
 */
package com.evrira.models;

public class AlliancePendingRequest {
    public int pending_request_id;
    public int team_id;
    public int rating;
    public String team_name;
    public String user_name;
    public String user_type;
}
