package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Match;

import java.util.List;

/**
 * Created only so getType() can give the element type for parsing future_matches.
 */
class AllianceViewActivity$65$3 extends a_2<List<Match>> {
    final AllianceViewActivity$65 parent;
    
    AllianceViewActivity$65$3(final AllianceViewActivity$65 parent) {
        this.parent = parent;
    }
}
