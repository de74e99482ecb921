/*
 * Holds a player's batting and bowling figures from one match. Its helper renders a power value as
 * a star rating text with a colored last character.
 */
package com.evrira.models;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class MatchPerformance {
    public int balls_faced;
    public int bat_power;
    public int runs_scored;
    public int runs_conceded;
    public int ball_power;
    public String mode_of_dismissal;
    public int balls_bowled;
    public String overs_bowled;
    public int wickets;
    public int out;
    public Match match;

    public Spannable starsString(int power, String constantStars, String constantDashes)
    {
        // Power is divided by 20. A whole result prints without a decimal, so 60 gives '3', and
        // any other result prints as a float, so 70 gives '3.5'.
        float rawValue = power / 20f;
        float roundedValue = rawValue;
        float floatedValue = (float)((int)rawValue);
        
        String stringValue = ((floatedValue - rawValue) == 0) ? Integer.toString((int)roundedValue) : Float.toString(roundedValue);
        
        Spannable text = new SpannableString(constantDashes + stringValue + constantStars);
        // Only the final character of the text, which is the end of constantStars, gets the
        // highlight color.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9933")), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
