/*
 * Links an alliance member to a donated player and records whether they already donated.
 */
package com.evrira.models;

public class AllianceAcePlayerDonation {
    public boolean already_donated;
    public AllianceUser member;
    public Player player;
}
