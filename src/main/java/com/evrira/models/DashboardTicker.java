package com.evrira.models;

/**
 * A dashboard ticker item with content, type, link, subscription-offer and eligibility flags, and
 * a referral string that defaults to empty.
 */
public class DashboardTicker {
    public String content;
    public String type;
    public boolean is_subscription_offer;
    public boolean is_eligible;
    public String link;
    public String referral = "";
}
