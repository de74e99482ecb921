/*
 * Orders Player objects by one key fixed at construction: the two text styles compare
 * alphabetically, age sorts ascending, and the numeric ratings and the id fallback sort
 * descending. Each case starts from a default of -1 (or 1 for age) and overrides it only when the
 * comparison falls on the other side or ties.
 */
package com.evrira;

import com.evrira.models.Player;

import java.util.Comparator;

/**
 * Comparator for the sort spinner, chosen by sort_by. Every branch returns -1, 0 or 1.
 */
class MatchSetOrderActivity$19 implements Comparator<Player> {
    final MatchSetOrderActivity activity;
    final String sort_by;

    MatchSetOrderActivity$19(MatchSetOrderActivity activity, String str) {
        this.activity = activity;
        this.sort_by = str;
    }

    public int compare(Player lhs, Player rhs) {
        int i = -1;
        int i2 = 1;
        // This is a String switch, so a null sort_by throws NullPointerException.
        switch (this.sort_by) {
            case "BATTING_TYPE":
                // Uses String.compareTo order, smallest first: "A" against "B" stays -1, so "A"
                // sorts first. A null style on either player throws.
                if (lhs.batting_style.compareTo(rhs.batting_style) >= 0) {
                    i = lhs.batting_style.compareTo(rhs.batting_style) == 0 ? 0 : 1;
                }
                return i;
            case "BOWLING_TYPE":
                // Same ascending text rule, applied to bowling_style.
                if (lhs.bowling_style.compareTo(rhs.bowling_style) >= 0) {
                    i = lhs.bowling_style.compareTo(rhs.bowling_style) == 0 ? 0 : 1;
                }
                return i;
            case "AGE":
                // Age sorts ascending, unlike the other keys
                if (lhs.age <= rhs.age) {
                    // 20 against 25 gives -1, so the younger player sorts first; 25 against 20
                    // keeps the default of 1.
                    i2 = lhs.age == rhs.age ? 0 : -1;
                }
                return i2;
            case "EXPERIENCE":
                // Numeric keys sort highest first: a value less than rhs returns 1, an equal value 0.
                // For example, experience 5 against 7 returns 1, so the 7 comes first.
                if (lhs.getExperienceValue() <= rhs.getExperienceValue()) {
                    i = lhs.getExperienceValue() == rhs.getExperienceValue() ? 0 : 1;
                }
                return i;
            case "FITNESS":
                // Same highest-first rule as experience, using the fitness value.
                if (lhs.getFitnessValue() <= rhs.getFitnessValue()) {
                    i = lhs.getFitnessValue() == rhs.getFitnessValue() ? 0 : 1;
                }
                return i;
            case "FORM":
                // Highest form value first, with ties returning 0.
                if (lhs.getFormValue() <= rhs.getFormValue()) {
                    i = lhs.getFormValue() == rhs.getFormValue() ? 0 : 1;
                }
                return i;
            case "FIELDING":
                // Skill keys read player_skills on both players, so each player needs a non-null
                // player_skills; these keys order highest first.
                if (lhs.player_skills.getFieldingValue() <= rhs.player_skills.getFieldingValue()) {
                    i = lhs.player_skills.getFieldingValue() == rhs.player_skills.getFieldingValue() ? 0 : 1;
                }
                return i;
            case "WICKET_KEEPING":
                if (lhs.player_skills.getWicketKeepingValue() <= rhs.player_skills.getWicketKeepingValue()) {
                    i = lhs.player_skills.getWicketKeepingValue() == rhs.player_skills.getWicketKeepingValue() ? 0 : 1;
                }
                return i;
            case "BOWLING_VARIATION":
                if (lhs.player_skills.getBowlingVariationValue() <= rhs.player_skills.getBowlingVariationValue()) {
                    i = lhs.player_skills.getBowlingVariationValue() == rhs.player_skills.getBowlingVariationValue() ? 0 : 1;
                }
                return i;
            case "BOWLING_MAIN":
                if (lhs.player_skills.getBowlingMainValue() <= rhs.player_skills.getBowlingMainValue()) {
                    i = lhs.player_skills.getBowlingMainValue() == rhs.player_skills.getBowlingMainValue() ? 0 : 1;
                }
                return i;
            case "BATTING_SPIN":
                if (lhs.player_skills.getBattingSpinValue() <= rhs.player_skills.getBattingSpinValue()) {
                    i = lhs.player_skills.getBattingSpinValue() == rhs.player_skills.getBattingSpinValue() ? 0 : 1;
                }
                return i;
            case "BATTING_SEAM":
                // Last skill key; as with the others, a larger batting seam value places the
                // player earlier.
                if (lhs.player_skills.getBattingSeamValue() <= rhs.player_skills.getBattingSeamValue()) {
                    i = lhs.player_skills.getBattingSeamValue() == rhs.player_skills.getBattingSeamValue() ? 0 : 1;
                }
                return i;
            default:
                // Any unlisted key, including an unknown one, falls back to id, highest first: id
                // 3 against 9 returns 1, so 9 comes first.
                if (lhs.id <= rhs.id) {
                    i = lhs.id == rhs.id ? 0 : 1;
                }
                return i;
        }
    }
}
