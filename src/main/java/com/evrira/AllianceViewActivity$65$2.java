package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Match;

import java.util.List;

/**
 * Created only so getType() can give the element type for parsing current_matches.
 */
class AllianceViewActivity$65$2 extends a_2<List<Match>> {
    final AllianceViewActivity$65 parent;
    
    AllianceViewActivity$65$2(final AllianceViewActivity$65 parent) {
        this.parent = parent;
    }
}
