package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.AllianceRatingLog;

import java.util.List;

/**
 * Created only so getType() can give the element type for rating_logs.
 */
class AllianceViewActivity$74$1 extends a_2<List<AllianceRatingLog>> {
    final AllianceViewActivity$74 parent;
    
    AllianceViewActivity$74$1(final AllianceViewActivity$74 parent) {
        this.parent = parent;
    }
}
