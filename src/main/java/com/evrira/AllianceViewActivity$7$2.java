package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.IdValuePair;

import java.util.List;

/**
 * Created only so getType() can give the element type for cofounder_options.
 */
class AllianceViewActivity$7$2 extends a_2<List<IdValuePair>> {
    final AllianceViewActivity$7 parent;
    
    AllianceViewActivity$7$2(final AllianceViewActivity$7 parent) {
        this.parent = parent;
    }
}
