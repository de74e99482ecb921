package com.evrira.models;

/**
 * One credits log entry, with the credits, date and content held as strings.
 */
public class CreditsLog {
    public String credits;
    public String date;
    public String content;
}
