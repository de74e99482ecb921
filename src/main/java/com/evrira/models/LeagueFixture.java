/*
 * Groups a fixture's name and start time text with its matches.
 */
package com.evrira.models;

import java.util.List;

public class LeagueFixture {
    public String start_time;
    public String name;
    public List<Match> matches;
}
