/*
 * One distribution record: which team and user received what amount, and when.
 */
package com.evrira.models;

public class AllianceDistributionHistoryData {
    public int team_id = -1;
    public String username = "";
    public int amount = 0;
    public int created_at = 0;
}
