/*
 * Holds one innings' state (totals, both scorecards, fall of wickets and fielding extras) and
 * applies match events to it one at a time. A pre-innings event marks positions 1 and 2 as
 * playing, and a pre-over event flags the previous and current bowler. A wide is forwarded to the
 * bowling record, and a ball event to both the batting and bowling records, before team totals are
 * updated. total_runs and total_wickets are copied from each event, while total_balls and the
 * extras are summed, so each ball event must be applied exactly once. The scorecards,
 * fall_of_wickets and currently_bowling_players must be non-null lists before any handler runs.
 */
package com.evrira.models;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatchInning {
    public int captain_id;
    public int wicket_keeper_id;
    public Boolean is_home_team;
    public int batting_team_id;
    public String batting_team_name;
    public int total_runs;
    public int total_wickets;
    public int total_balls;
    public int number;
    public Boolean started;
    public String powerplay_string;
    public List<MatchBattingRecord> batting_score_card;
    public List<MatchBowlingRecord> bowling_score_card;
    public List<String> fall_of_wickets;
    public int aft = 0;
    public int wides = 0;
    public int runs_saved = 0;
    public int byes = 0;
    public int misfield_runs = 0;
    public int dropped_catches = 0;
    public int fielding_ability = -1;
    public int keeper_ability = -1;
    public Boolean can_user_challenge_for_instant_match = false;

    //Lineup
    public String powerplay_over_start;
    public boolean powerplay_start = false;

    //Rules
    public List<Integer> currently_bowling_players;

    /**
     * Sorts both scorecards in place, in ascending batting and bowling position.
     */
    public void orderRecords(){
        Collections.sort(batting_score_card, new Comparator<MatchBattingRecord>() {
            public int compare(MatchBattingRecord p1, MatchBattingRecord p2) {
                return p1.batting_position > p2.batting_position ? 1 : -1;
            }
        });

        Collections.sort(bowling_score_card, new Comparator<MatchBowlingRecord>() {
            public int compare(MatchBowlingRecord p1, MatchBowlingRecord p2) {
                return p1.bowling_position > p2.bowling_position ? 1 : -1;
            }
        });
    }

    public void handlePreInningsEvent(MatchEvent matchEvent)
    {
        for (MatchBattingRecord record: batting_score_card) {
            // Every record at position 1 or 2 is marked playing. started is then set, so the
            // innings is known to have begun.
            if (record.batting_position == 1 || record.batting_position == 2) {
                record.setAsPlaying();
            }
        }
        started = true;
    }

    public void handlePreOverEvent(MatchEvent matchEvent)
    {
        int currentBowlerId = -1;
        // The last id in currently_bowling_players is the previous over's bowler. That bowler and
        // the new over's bowler are both flagged, and all others are cleared. For example, a list
        // of [7, 9] with an event bowler of 7 flags players 9 and 7, then appends 7 to the list.
        if(currently_bowling_players.size() > 0)
        {
            currentBowlerId = currently_bowling_players.get(currently_bowling_players.size() - 1);
        }      
        for (MatchBowlingRecord bowlingRecord: bowling_score_card) {
            bowlingRecord.setCurrentlyBowling(bowlingRecord.player_id == currentBowlerId || bowlingRecord.player_id == matchEvent.bowler_id);
        }
        currently_bowling_players.add(matchEvent.bowler_id);
    }

    public void handleNewBatsmanEvent(MatchEvent matchEvent)
    {
        for (MatchBattingRecord record: batting_score_card) {
            if (record.player_id == matchEvent.batsman_id) {
                record.setAsPlaying();
            }
        }
    }

    public void handleWideBallEvent(MatchEvent matchEvent)
    {
        // A wide takes the running total from the event and adds its wides to the innings tally.
        // It does not count a ball or touch the batting card.
        total_runs = matchEvent.total;
        this.wides += matchEvent.wides;
        for (MatchBowlingRecord bowler: bowling_score_card) {
            if (bowler.player_id == matchEvent.bowler_id) {
                bowler.handleWideBallEvent(matchEvent);    
            }
        }
    }

    public void handleBallEvent(MatchEvent matchEvent)
    {
        for (MatchBattingRecord record: batting_score_card) {
            if (record.player_id == matchEvent.batsman_id) {
                record.handleBallEvent(matchEvent);
            }
        }
        for (MatchBowlingRecord bowler: bowling_score_card) {
            if (bowler.player_id == matchEvent.bowler_id) {
                bowler.handleBallEvent(matchEvent);
            }
        }

        // The dismissed player is looked up by runout_batsman_id, so a run-out can be applied to a
        // batsman other than the striker. This step runs only when a fielder id is set.
        if(matchEvent.run_out_fielder_id != 0)
        {
            for (MatchBattingRecord record: batting_score_card) {
                if (record.player_id == matchEvent.runout_batsman_id) {
                    record.handleRunoutEvent(matchEvent);
                }
            }
        }

        // The totals come from the event rather than being summed, while total_balls goes up once
        // for each ball event.
        total_runs = matchEvent.total;
        total_wickets = matchEvent.wickets;
        total_balls += 1;

        if(matchEvent.event_type.equals("out"))
        {
            // Each entry reads 'wickets-total (name over.ball ov)'. The third wicket falling at 45
            // on ball 7.2 gives '3-45 (Name 7.2 ov)'.
            fall_of_wickets.add(matchEvent.wickets + "-" + matchEvent.total + " (" + getPlayerName(matchEvent.batsman_id) + " " + matchEvent.over + "." + matchEvent.ball + " ov)");
        }

        if (matchEvent.run_out_fielder_id != 0)
        {
            fall_of_wickets.add(matchEvent.wickets + "-" + matchEvent.total + " (" + getPlayerName(matchEvent.runout_batsman_id) + " " + matchEvent.over + "." + matchEvent.ball + " ov)");
        }

        // Extras are tallied only for 'runs' events. A dropped catch counts only when its flag is
        // exactly 1.
        if(matchEvent.event_type.equals("runs"))
            {
                if(matchEvent.runs_saved > 0)
                {
                    this.runs_saved += matchEvent.runs_saved;
                }
                if(matchEvent.byes > 0)
                {
                    this.byes += matchEvent.byes;
                }
                if(matchEvent.misfield_runs > 0)
                {
                    this.misfield_runs += matchEvent.misfield_runs;
                }
                if(matchEvent.dropped_catch == 1)
                {
                    this.dropped_catches += 1;
                }
            }
    }

    public String getPlayerName(int playerId)
    {
        // Searches the batting card only, so an id not on it yields an empty string. The first
        // match wins.
        String playerName = "";
        for (MatchBattingRecord record: batting_score_card) {
            if (record.player_id == playerId) {
                playerName = record.player_name;
                break;
            }
        }
        return playerName;
    }

    public float roundFloat(float number)
    {
        // Rounds to two decimals by adding half before the int cast truncates. For example,
        // 3.14159 becomes 314.659, then 314, then 3.14.
        return (int)(number*100 + 0.50f)/(float)100;
    }
}
