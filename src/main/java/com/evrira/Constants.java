package com.evrira;

/**
 * Shared constants.
 */
public class Constants {
    /** Index of the profile entry of the header's notification counters. */
    public static final int profile_tab = 0;
}
