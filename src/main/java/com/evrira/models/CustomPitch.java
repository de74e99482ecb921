package com.evrira.models;

/**
 * Three pitch settings for batting, seam and spin, each defaulting to 0.
 */
public class CustomPitch {
    public int batting = 0;
    public int seam = 0;
    public int spin = 0;
}
