package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.IdValuePair;

import java.util.List;

/**
 * Gson type token for List<IdValuePair>, used to parse the cofounder_options array in
 * AllianceViewActivity$7.
 */
class AllianceViewActivity$7$2 extends TypeToken<List<IdValuePair>> {
    final AllianceViewActivity$7 parent;
    
    AllianceViewActivity$7$2(final AllianceViewActivity$7 parent) {
        this.parent = parent;
    }
}
