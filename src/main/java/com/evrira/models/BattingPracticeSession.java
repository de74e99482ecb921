/*
 * Builds a batting practice session's commentary. The commentaries and commentary_classes lists
 * are read at index balls_completed, each line gets a bold "bowler to batsman" header, and
 * #batsman, #bowler_style and #bowler are replaced from the current players. No method here
 * changes balls_completed. Once it passes the end of the lists, the next-commentary and color
 * methods return empty strings. bowler and current_batsman must be set before any commentary
 * method runs.
 */
package com.evrira.models;

import java.util.List;

public class BattingPracticeSession {
    public Player bowler;
    public Player current_batsman;
    public List<Player> batsmen;
    public List<String> commentaries;
    public List<String> commentary_classes;
    public List<String> special_commentaries;
    public PracticeSessionMessages messages;
    public int balls_completed = 0;

    public String getCommentaryPrefix() {
        return "<strong>" + this.bowler.name + " to " + this.current_batsman.name + "</strong>";
    }

    public String getNextCommentary() {
        String commentary = "";
        try {
            // Only IndexOutOfBoundsException is caught, so a null commentaries list still throws.
            commentary = this.replaceTagsFromCommentary(this.getCommentaryPrefix() + ", " + commentaries.get(balls_completed));
        } catch (IndexOutOfBoundsException ignored) {

        }

        return commentary;
    }

    public String getNextCommentaryColor() {
        String color = "";
        try {
            // Classes are matched by substring, and "out" is tested first, so a class containing
            // both "out" and "boundary" gets the out color.
            String commentary = commentary_classes.get(balls_completed);
            if (commentary.contains("out")) {
                color = "#fde7d2";
            } else if (commentary.contains("boundary")) {
                color = "#DDFFDD";
            } else {
                color = "#f3f3f3";
            }
        } catch (IndexOutOfBoundsException ignored) {

        }

        return color;
    }

    public String getPreOverCommentary() {
        // special_commentaries index 0 holds the pre-over line and index 1 the new-batsman line;
        // these calls are not guarded, so a shorter list throws.
        return this.replaceTagsFromCommentary(this.special_commentaries.get(0));
    }

    public String getNewBatsmanCommentary() {
        return this.replaceTagsFromCommentary(this.special_commentaries.get(1));
    }

    public String replaceTagsFromCommentary(String commentary) {
        // #bowler_style is replaced before #bowler, because the reverse order would turn
        // "#bowler_style" into the bowler's name followed by "_style".
        return commentary.replace("#batsman", this.current_batsman.name)
                .replace("#bowler_style", this.bowler.bowling_style)
                .replace("#bowler", this.bowler.name);
    }
}
