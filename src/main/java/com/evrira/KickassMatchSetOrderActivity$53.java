/*
 * Comparator that sorts players by the attribute named in sort_by. Skills, form, fitness and
 * experience sort highest first. Age sorts youngest first, and batting and bowling style sort in
 * ascending String.compareTo order. Any other key sorts by id, highest first. Every branch returns
 * 0 on equal values.
 */
package com.evrira;

import com.evrira.models.Player;

import java.util.Comparator;

class KickassMatchSetOrderActivity$53
    implements Comparator<Player>
{
    final KickassMatchSetOrderActivity activity;
    final String sort_by;

    KickassMatchSetOrderActivity$53(KickassMatchSetOrderActivity kickassmatchsetorderactivity, String sort_order)
    {
        activity = kickassmatchsetorderactivity;
        sort_by = sort_order;
    }

    public int compare(Player player1, Player player2)
    {
        // -1 means player1 sorts first; a branch changes it to 1 when player1 should go after
        // player2.
        int order = -1;
        int result;
        if (sort_by.equals("BATTING_SEAM"))
        {
            // Seam 40 against 55: 40 <= 55 sets order to 1 and the values differ, so player1 goes
            // after and the higher seam comes first.
            if (player1.player_skills.getBattingSeamValue() <= player2.player_skills.getBattingSeamValue())
            {
                order = 1;
            }
            result = player1.player_skills.getBattingSeamValue() == player2.player_skills.getBattingSeamValue() ? 0 : order;
        } else
        if (sort_by.equals("BATTING_SPIN"))
        {
            if (player1.player_skills.getBattingSpinValue() <= player2.player_skills.getBattingSpinValue())
            {
                order = 1;
            }
            result = player1.player_skills.getBattingSpinValue() == player2.player_skills.getBattingSpinValue() ? 0 : order;
        } else
        if (sort_by.equals("BOWLING_MAIN"))
        {
            if (player1.player_skills.getBowlingMainValue() <= player2.player_skills.getBowlingMainValue())
            {
                order = 1;
            }
            result = player1.player_skills.getBowlingMainValue() == player2.player_skills.getBowlingMainValue() ? 0 : order;
        } else
        if (sort_by.equals("BOWLING_VARIATION"))
        {
            if (player1.player_skills.getBowlingVariationValue() <= player2.player_skills.getBowlingVariationValue())
            {
                order = 1;
            }
            result = player1.player_skills.getBowlingVariationValue() == player2.player_skills.getBowlingVariationValue() ? 0 : order;
        } else
        if (sort_by.equals("WICKET_KEEPING"))
        {
            if (player1.player_skills.getWicketKeepingValue() <= player2.player_skills.getWicketKeepingValue())
            {
                order = 1;
            }
            result = player1.player_skills.getWicketKeepingValue() == player2.player_skills.getWicketKeepingValue() ? 0 : order;
        } else
        if (sort_by.equals("FIELDING"))
        {
            if (player1.player_skills.getFieldingValue() <= player2.player_skills.getFieldingValue())
            {
                order = 1;
            }
            result = player1.player_skills.getFieldingValue() == player2.player_skills.getFieldingValue() ? 0 : order;
        } else
        if (sort_by.equals("FORM"))
        {
            // Form, fitness and experience are read from Player itself rather than player_skills,
            // but follow the same highest-first rule.
            if (player1.getFormValue() <= player2.getFormValue())
            {
                order = 1;
            }
            result = player1.getFormValue() == player2.getFormValue() ? 0 : order;
        } else
        if (sort_by.equals("FITNESS"))
        {
            if (player1.getFitnessValue() <= player2.getFitnessValue())
            {
                order = 1;
            }
            result = player1.getFitnessValue() == player2.getFitnessValue() ? 0 : order;
        } else
        if (sort_by.equals("EXPERIENCE"))
        {
            if (player1.getExperienceValue() <= player2.getExperienceValue())
            {
                order = 1;
            }
            result = player1.getExperienceValue() == player2.getExperienceValue() ? 0 : order;
        } else
        if (sort_by.equals("AGE"))
        {
            // Age runs the other way: equal gives 0, otherwise -1 unless player1 is older; 22
            // against 30 returns -1, so younger players come first.
            result = player1.age == player2.age ? 0 : order;
            if (player1.age > player2.age)
            {
                result = 1;
            }
        } else
        if (sort_by.equals("BATTING_TYPE"))
        {
            // Styles compare as strings; compareTo >= 0 sets order to 1, so "A" against "B"
            // returns -1 and the ascending order follows.
            if (player1.batting_style.compareTo(player2.batting_style) >= 0)
            {
                order = 1;
            }
            result = player1.batting_style.compareTo(player2.batting_style) == 0 ? 0 : order;
        } else
        if (sort_by.equals("BOWLING_TYPE"))
        {
            if (player1.bowling_style.compareTo(player2.bowling_style) >= 0)
            {
                order = 1;
            }
            result = player1.bowling_style.compareTo(player2.bowling_style) == 0 ? 0 : order;
        } else
        {
            // Fallback for any other sort_by: equal ids give 0, and a smaller player1 id returns
            // 1, so ids 7 and 3 return -1 and larger ids come first.
            result = player1.id == player2.id ? 0 : order;
            if (player1.id < player2.id)
            {
                result = 1;
            }
        }
        return result;
    }
}
