package com.evrira.models;

/**
 * A host option whose label is its text form, tied to the host team's id.
 */
public class ChallengeHostChoice {
    public String label;
    public int team_id;

    @Override
    public String toString() {
        return label;
    }
}
