/*
 * TextWatcher for one member's field in a second distribution form. Each edit stores the parsed
 * number in the shared map under alliance_mrp_distribution[id]. Unlike the bank watcher, it
 * updates no total view.
 */
package com.evrira;

import android.text.Editable;
import android.text.TextWatcher;

import com.evrira.models.AllianceUser;

import java.util.Map;

class AllianceViewActivity$45 implements TextWatcher {
    final AllianceViewActivity activity;
    final Map alliance_mrp_distribution;
    final AllianceUser member;

    AllianceViewActivity$45(AllianceViewActivity activity, Map map, AllianceUser allianceUser) {
        this.activity = activity;
        this.alliance_mrp_distribution = map;
        this.member = allianceUser;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int amount_entered = 0;
        try {
            // Negative numbers are kept as typed: "-3" stores -3. Any unparsable text, including
            // "" and "x", stores 0.
            amount_entered = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            amount_entered = 0;
        }
        this.alliance_mrp_distribution.put("alliance_mrp_distribution[" + this.member.id + "]", amount_entered);
    }
}
