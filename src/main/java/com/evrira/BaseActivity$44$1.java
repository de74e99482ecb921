/*
 * Gson TypeToken that captures the generic type List of Match, so that JSON can be parsed into a
 * typed list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Match;

import java.util.List;

class BaseActivity$44$1 extends TypeToken<List<Match>> {
    final BaseActivity$44 parent;
    
    BaseActivity$44$1(final BaseActivity$44 parent) {
        this.parent = parent;
    }
}
