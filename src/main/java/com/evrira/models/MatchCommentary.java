/*
 * Turns one commentary line into the text and color strings a view shows, working from its event
 * type, runs and fielding class. getTextColor calls getBackgroundColor, so both depend on the same
 * default string. The methods call equals on event_type or fielding_class, so these must be
 * non-null before rendering, or a NullPointerException follows.
 */
package com.evrira.models;

public class MatchCommentary {
    public int runs;
    public String event_type;
    public String over_ball;
    public String commentary;
    public String fielding_class;

    //Commentary
    public String getCommentaryText()
    {
        //In the case of post_over, the text is being sent in HTML tags
        String commentaryText = "";
        // Post-over text arrives as a one-table HTML block. The table wrapper is stripped, row
        // breaks become <br /> and cell breaks become spaces, so '<table cellspacing="0"
        // border="0"><tr><td>A</td><td>B</td></tr></table>' becomes 'A B'.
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

    public String getBallTextColor()
    {
        // Any fielding class other than the four listed gives an empty string. Byes and misfield
        // share one color.
        String color = "";
            if(fielding_class.equals("runs_saved"))
            {
                color = "#0099FF";
            }
            else
            if(fielding_class.equals("misfield"))
            {
                color = "#FF99CC";
            }
            else
            if(fielding_class.equals("dropped_catch"))
            {
                color = "#FF3399";
            }
            else
            if(fielding_class.equals("byes"))
            {
                color = "#FF99CC";
            }

        return color;
    }

    public String getTextColor()
    {
        // Text is dimmed only when the background is the default string, which 'out', fours, sixes
        // and any unlisted event type all get.
        String textColor = "#eeeeee";
        String backgroundColor = getBackgroundColor();
        if (backgroundColor.equals("#8c000000"))
        {
            textColor = "#aaaaaa";
        }
        return textColor;
    }

    public String getBackgroundColor()
    {
        // The checks run in order, so an 'out' or a boundary wins over every later type. A
        // 'new_batsman' event with runs 4 gets the boundary color, not the highlight color.
        String color = "#8c000000";
        if(event_type.equals("out"))
        {
            color = "#8c000000";
        }
        else
        if(runs == 6 || runs == 4)
        {
            color = "#8c000000";
        }
        else
        if(event_type.equals("pre_over"))
        {
            color = "#2effffff";
        }
        else
        if(event_type.equals("post_over"))
        {
            color = "#2effffff";
        }
        else
        if(event_type.equals("fifty") || event_type.equals("century") || event_type.equals("partnership") || event_type.equals("wicket_haul") || event_type.equals("special_event") || event_type.equals("new_batsman")) {
            color = "#73008c23";   
        }
        else
        if(event_type.equals("powerplay_start") || event_type.equals("powerplay_end"))
        {
            color = "#33ff0000";
        }
        else
        if(event_type.equals("active_manager") || event_type.equals("toss"))
        {
            color = "#73008c23";
        }
        else
        if(event_type.equals("pre_innings") || event_type.equals("post_innings"))
        {
            color = "#2effffff";
        }
        else
        if(event_type.equals("inning_break") || event_type.equals("post_match") || event_type.equals("all_out"))
        {
            color = "#73008c23";
        }
        return color;   
    }
}
