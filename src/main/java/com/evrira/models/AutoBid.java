package com.evrira.models;

/**
 * An auto-bid's amount, with two nullable option flags for not outbidding the seller and for a
 * delayed start.
 */
public class AutoBid {
    public int id;
    public int amount;
    public Boolean dont_out_bid_seller;
    public Boolean delayed_start;

}
