/*
 * Holds a league with its standings, chat messages and all-star team.
 */
package com.evrira.models;

import java.util.List;

public class League {
    public int id;
    public String name;
    public int division_id;
    public int starting_league_message_id;
    public int chat_box_id;

    // Team Rankings
    public List<LeagueStatus> league_statuses;

    // Chat messages
    public List<LeagueMessage> league_messages;
    public Boolean has_more_messages = false;

    // Super Stars
    public AllStarTeam all_star_team ;

    public String displayName(){
        // Id 1 always shows as "Premier", whatever name holds; any other id returns name, possibly
        // null.
        if(id == 1)  return "Premier";
        return name;
    }

}
