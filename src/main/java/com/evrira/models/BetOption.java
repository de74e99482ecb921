package com.evrira.models;

/**
 * A bet choice whose label is its text form, with its credit value.
 */
public class BetOption {
    public String label;
    public int credits;

    @Override
    public String toString() {
        return label;
    }
}
