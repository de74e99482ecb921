/*
 * TypeToken capturing List<TagSuggestion>, used when LeagueViewActivity$21$1 parses the
 * tag_suggestions array of a taggable-users response.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.TagSuggestion;

import java.util.List;

class LeagueViewActivity$21$1$1 extends TypeToken<List<TagSuggestion>>
{

    final LeagueViewActivity$21$1 parent;

    LeagueViewActivity$21$1$1(LeagueViewActivity$21$1 callback)
    {
        super();
        parent = callback;
    }
}
