package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Match;

import java.util.List;

/**
 * Empty subclass whose only content is its List<Match> type argument.
 */
class BaseActivity$44$1 extends a_2<List<Match>> {
    final BaseActivity$44 this$1;
    
    BaseActivity$44$1(final BaseActivity$44 this$1) {
        this.this$1 = this$1;
    }
}
