/*
 * Wraps the list of match days, each carrying its own matches.
 */
package com.evrira.models;

import java.util.List;

public class MatchDayList {
    public List<MatchDay> match_days;
}
