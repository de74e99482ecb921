package com.evrira.models;

/**
 * Holds two text values for one club history entry.
 */
public class ClubHistory {
    public String first_data;
    public String second_data;

}
