package com.evrira.models;

/**
 * A bounty option whose label is its text form and whose value is its amount.
 */
public class ChallengeBountyChoice {
    public String label;
    public int value;

    @Override
    public String toString() {
        return label;
    }
}
