/*
 * A member's alliance record wrapping a User, with rating score, shield time, challenge
 * eligibility, rating outcomes and minimum payout.
 */
package com.evrira.models;

public class AllianceUser {
    public int id;
    public int alliance_rating_score = 0;
    public String user_type;
    public User user;
    public int shield_time_left = 0;
    public boolean can_be_challenged_in_series = false;
    /**
     * win_rating and lose_rating default to -1.
     */
    public int win_rating = -1;
    public int lose_rating = -1;
    public int minimum_payout = 0;

    @Override
    public String toString() {
        // user must be non-null here, or this throws NullPointerException.
        return this.user.toString();
    }
}
