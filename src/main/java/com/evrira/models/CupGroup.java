package com.evrira.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A cup group with its two top teams, standings rows and cup id, plus chat state whose messages
 * page from a starting message id.
 */
public class CupGroup {
    public int id;
    public String name;
    public int top_team_1_id;
    public String top_team_1_name;
    public int top_team_2_id;
    public String top_team_2_name;
    public ArrayList<CupGroupStatus> group_statuses;
    public int cup_id;
    public int chat_box_id;
    public List<LeagueMessage> messages;
    public int starting_message_id;
    /**
     * has_more_messages starts false; is_youth_cup has no default and may be null.
     */
    public Boolean has_more_messages = false;
    public Boolean is_youth_cup;
}
