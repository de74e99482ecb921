/*
 * Gson type token for List<Match>, used by AllianceViewActivity$65 to parse the future_matches
 * array.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Match;

import java.util.List;

class AllianceViewActivity$65$3 extends TypeToken<List<Match>> {
    final AllianceViewActivity$65 parent;
    
    AllianceViewActivity$65$3(final AllianceViewActivity$65 parent) {
        this.parent = parent;
    }
}
