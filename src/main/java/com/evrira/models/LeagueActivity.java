/*
 * Holds one league activity entry as creation time text and content.
 */
package com.evrira.models;

public class LeagueActivity {
    public String created_at;
    public String content;
}
