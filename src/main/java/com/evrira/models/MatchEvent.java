/*
 * One ball-by-ball or narrative event of a match, carrying the score, player ids, fielding extras
 * and ball and bat power. It also supplies helpers that turn the event into commentary text,
 * colors and a short scoreboard symbol. MatchInning and MatchBowlingRecord read its runs, byes,
 * wides and ids to update scorecards, so those field meanings are shared with them. An instance is
 * built with the no-argument constructor, the field constructor or setAttributes, which returns
 * the same object so calls can be chained.
 */
package com.evrira.models;

public class MatchEvent {
    public int id;
    public String event_type;
    public double over_ball;
    public String commentary;
    public String mode_of_dismissal;
    public int inning;
    public int total;
    public int wickets;
    public int onb_batsman_index;
    /**
     * over, ball and runs start at -1, so an event that never sets them keeps -1.
     * MatchBowlingRecord skips runs of -1 when charging the bowler.
     */
    public int over = -1;
    public int ball = -1;
    public int runs = -1;
    public int wides = 0;
    public int runs_saved = 0;
    public int misfield_runs = 0;
    public int byes = 0;
    public int dropped_catch = 0;
    public int run_out_fielder_id = 0;
    public int runout_batsman_id = 0;
    public int bowler_id;
    public String runs_string = "";
    public int batsman_id;
    public String bowler_name = "";
    public String batsman_name = "";

    //Ball
    public int bat_power;
    public int ball_power;

    public MatchEvent(){}

    /**
     * Fills the commentary and extras fields only. over and ball keep -1, and batsman_id,
     * bowler_id, total and wickets keep 0, so an event built this way carries no score or player
     * ids.
     */
    public MatchEvent(int id, String event_type, double over_ball, String commentary, String mode_of_dismissal,
     int onb_batsman_index, int runs, int inning, int runs_saved, int misfield_runs, int byes, int wides)
    {
      this.id = id;
      this.event_type = event_type;
      this.inning = inning;
      this.over_ball = over_ball;
      this.commentary = commentary;
      this.runs = runs;
      this.onb_batsman_index = onb_batsman_index;
      this.runs_saved = runs_saved;
      this.commentary = commentary;
      this.mode_of_dismissal = mode_of_dismissal;
      this.misfield_runs = misfield_runs;
      this.byes = byes;
      this.wides = wides;
    }

    //Commentary
    public String getCommentaryText()
    {
        //In the case of post_over, the text is being sent in HTML tags
        String commentaryText = "";
        // Same flattening as in MatchCommentary: the table wrapper is removed, row breaks become
        // <br /> and cell breaks become spaces.
        if (event_type.equals("post_over"))
        {
            commentaryText = commentary.replace("<table cellspacing=\"0\" border=\"0\"><tr><td>", "");
            commentaryText = commentaryText.replace("</td></tr></table>", "");
            commentaryText = commentaryText.replace("</tr><tr>", "<br />");
            commentaryText = commentaryText.replace("</td><td>", " ");
        }
        else
        {
            commentaryText = commentary;
        }
        return commentaryText;
    }

    //Ball
    public String getBallTextColor()
    {
        String color = "";
            // Unlike MatchCommentary, the color comes from the extras counts, checked in order:
            // runs_saved wins over misfield, wides or byes, and those win over a dropped catch.
            // runs_saved 1 with byes 2 gives the runs-saved color. All counts at zero give an
            // empty string.
            if(this.runs_saved > 0)
            {
                color = "#0099FF";
            }
            else
            if(this.misfield_runs > 0 || this.wides > 0 || this.byes > 0)
            {
                color = "#FF99CC";
            }
            else
            if(this.dropped_catch > 0)
            {
                color = "#FF3399";
            }

        return color;
    }

    public String getTextColor()
    {
        String textColor = "#eeeeee";
        String backgroundColor = this.getBackgroundColor();
        // Text is dimmed when the background is the default string, which outs, run-outs, fours,
        // sixes and unlisted types get.
        if (backgroundColor.equals("#8c000000"))
        {
            textColor = "#aaaaaa";
        }
        return textColor;
    }

    //Commentary or Ball
    public String getBackgroundColor()
    {
        // The named colors only label the branches. Several share a value, so the result is one of
        // four strings. A nonzero runout_batsman_id counts as a wicket even when event_type is not
        // 'out'.
        String color = "#8c000000";
        String wicketBackgroundColor = "#8c000000";
        String sixOrFourBackgroundColor = "#8c000000";
        String preOrPostOverBackgroundColor = "#2effffff";
        String prePostInningsBackgroundColor = "#2effffff";
        String importantEventBackgroundColor = "#73008c23";
        String redBackgroundColor = "#33ff0000";
        String betweenInningsBackgroundColor = "#73008c23";
        if(event_type.equals("out") || runout_batsman_id != 0)
        {
            color = wicketBackgroundColor;
        }
        else
        if(runs == 6 || runs == 4)
        {
            color = sixOrFourBackgroundColor;
        }
        else
        if(event_type.equals("pre_over"))
        {
            color = preOrPostOverBackgroundColor;
        }
        else
        if(event_type.equals("post_over"))
        {
            color = preOrPostOverBackgroundColor;
        }
        else
        if(event_type.equals("fifty") || event_type.equals("century") || event_type.equals("partnership") || event_type.equals("wicket_haul") || event_type.equals("special_event") || event_type.equals("new_batsman")) {
            color = importantEventBackgroundColor;
        }
        else
        if(event_type.equals("powerplay_start") || event_type.equals("powerplay_end"))
        {
            color = redBackgroundColor;
        }
        else
        if(event_type.equals("active_manager") || event_type.equals("toss"))
        {
            color = betweenInningsBackgroundColor;
        }
        else
        if(event_type.equals("pre_innings") || event_type.equals("post_innings"))
        {
            color = prePostInningsBackgroundColor;
        }
        else
        if(event_type.equals("inning_break") || event_type.equals("post_match") || event_type.equals("all_out"))
        {
            color = betweenInningsBackgroundColor;
        }
        return color;   
    }

    //Commentary or Ball
    public String getSummaryRepresentation()
    {
        String summaryRepresentation = null;
        // Any type not listed returns null, so callers must handle a missing symbol. A 'runs'
        // event shows its run count, with 0 and -99 both shown as '0', so runs 4 gives '4'.
        if (event_type.equals("inning_break")) {
            summaryRepresentation = "xxx";
        } else if (event_type.equals("post_over")) {
            summaryRepresentation = "#";
        } else if (event_type.equals("out")) {
            summaryRepresentation = "W";
        } else if (event_type.equals("wide")) {
            summaryRepresentation = "wd";
        } else if (event_type.equals("runs")) {
            if (runs != 0 && runs != -99) {
                summaryRepresentation = runs+"";
            } else {
                summaryRepresentation = "0";
            }
        }

        return summaryRepresentation;
    }

    /**
     * Sets the score fields and returns this, so it can follow the no-argument constructor in one
     * expression. Extras and powers keep their earlier values.
     */
    public MatchEvent setAttributes(int id, String event_type, int inning, int over, int ball, 
      int runs, int batsman_id, int bowler_id, String commentary, String mode_of_dismissal,
      int total, int wickets)
    {
      this.id = id;
      this.event_type = event_type;
      this.inning = inning;
      this.over = over;
      this.ball = ball;
      this.runs = runs;
      this.batsman_id = batsman_id;
      this.bowler_id = bowler_id;
      this.commentary = commentary;
      this.mode_of_dismissal = mode_of_dismissal;
      this.total = total;
      this.wickets = wickets;

      return this;
    }
}
