/*
 * Tracks one batter's innings line and updates it from match events. handleBallEvent adds runs,
 * boundaries and balls from a ball event, while setAsPlaying and the two handlers switch
 * currently_batting on and off.
 */
package com.evrira.models;

public class MatchBattingRecord {
    public int player_id;
    public String player_name;
    public String mode_of_dismissal;
    public int runs_scored;
    public int balls_faced;
    public int fours;
    public int sixes;
    public int bat_power;
    public int fitness_level;
    public int form_level;
    public int experience_level;
    public String batting_style_name;
    public String batting_style_full_name;
    public int batting_position;
    public int stars = 0;
    public Boolean yet_to_bat;
    public Boolean currently_batting = false;

    /**
     * Tags are appended in order, so a player who is both gets "Name (c) (wk)".
     */
    public String displayName(int captain_id, int wicket_keeper_id){
        String newName = this.player_name;
        if(this.player_id == captain_id) newName = newName + " (c)";
        if(this.player_id == wicket_keeper_id) newName = newName + " (wk)";
        return newName;
    }

    public void setAsPlaying(){
        this.yet_to_bat = false;
        this.currently_batting = true;
    }

    public void handleBallEvent(MatchEvent me){
        // Dismissal mode is copied only when run_out_fielder_id is 0.
        if(me.run_out_fielder_id == 0) this.mode_of_dismissal = me.mode_of_dismissal;
        if(me.runs != -1 && me.runs != -99){
            int run_to_modify = me.runs;
            // Byes of -99 leave runs whole, otherwise they are removed: runs 5 with byes 1 credits
            // 4 and counts a four. Runs of -1 or -99 add nothing.
            if(me.byes != -99) run_to_modify = me.runs - me.byes;
            this.runs_scored = this.runs_scored + run_to_modify;
            if(run_to_modify == 4) this.fours ++;
            if(run_to_modify == 6) this.sixes ++;
        }
        // A ball is counted even when no runs are credited.
        this.balls_faced = this.balls_faced + 1;
        this.bat_power = me.bat_power;
        if(me.event_type.equals("out")) this.currently_batting = false;
    }

    public void handleRunoutEvent(MatchEvent me){
        // Unlike handleBallEvent, this counts no ball and leaves runs unchanged.
        this.mode_of_dismissal = me.mode_of_dismissal;
        this.currently_batting = false;
    }

}
