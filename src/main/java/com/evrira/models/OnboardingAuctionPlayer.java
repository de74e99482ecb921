/*
 * A player offered at auction during onboarding, along with bid and transfer state. bid_created_at
 * and seconds_left stay -1 until they are set.
 */
package com.evrira.models;

public class OnboardingAuctionPlayer {
    public Player player;

    public int bid_created_at = -1;
    public int fake_bid_amount;
    public String fake_bid_team_name;

    public Boolean has_transfer_completed;
    public int asking_price;
    public int seconds_left = -1;
    public int bid_amount;
    public int user_id;
    public int id;
}
