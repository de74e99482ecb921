/*
 * Holds one bowler's figures for an innings and updates them per delivery. MatchInning sends each
 * wide or ball event to the record whose player_id equals the event's bowler_id.
 */
package com.evrira.models;

public class MatchBowlingRecord {
    public int player_id;
    public String player_name;
    public String bowler_type;
    public String bowling_style_name;
    public String bowling_style_full_name;
    public int bowling_position;
    public int experience_level;
    public int fitness_level;
    public int form_level;
    public int balls_bowled;
    public int runs_conceded;
    public int wickets;
    public int wides;
    public int ball_power;
    public Boolean currently_bowling;

    public void setCurrentlyBowling(Boolean boolVal)
    {
        this.currently_bowling = boolVal;
    }

    /**
     * A wide adds to runs_conceded and wides but not to balls_bowled, so it never counts as a
     * legal ball.
     */
    public void handleWideBallEvent(MatchEvent matchEvent)
    {
        runs_conceded += matchEvent.wides;
        this.ball_power = matchEvent.ball_power;
        this.wides += matchEvent.wides;
    }

    public void handleBallEvent(MatchEvent matchEvent)
    {
        balls_bowled += 1;
        // A MatchEvent keeps runs at -1 unless it is set, and runs of -1 or -99 are skipped here.
        // Byes other than -99 are subtracted, so 5 runs with 4 byes charges the bowler 1.
        if (matchEvent.runs != -1 && matchEvent.runs != -99) {
            if(matchEvent.byes == -99)
            {
                runs_conceded += matchEvent.runs;    
            }
            else
            {
                runs_conceded += (matchEvent.runs - matchEvent.byes);
            }
        }
        this.ball_power = matchEvent.ball_power;
        // Every 'out' event credits the bowler with a wicket, whatever the mode_of_dismissal.
        if(matchEvent.event_type.equals("out"))
        {
            wickets += 1;
        }
    }
}
