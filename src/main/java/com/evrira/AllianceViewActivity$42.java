/*
 * TextWatcher for one member's amount field in the bank distribution form. On every edit it turns
 * the text into an amount and stores it in the shared map under the key
 * alliance_money_distribution[id]. When that amount is not negative, it also shows minimum_payout
 * plus the amount in the row's total_amount view.
 */
package com.evrira;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.evrira.models.AllianceUser;

import java.util.Map;

class AllianceViewActivity$42 implements TextWatcher {
    final AllianceViewActivity activity;
    final Map alliance_bank_money_distribution;
    final AllianceUser member;
    final View alliance_series_reward_distribution_row;

    AllianceViewActivity$42(AllianceViewActivity activity, Map map, AllianceUser allianceUser, View view) {
        this.activity = activity;
        this.alliance_bank_money_distribution = map;
        this.member = allianceUser;
        this.alliance_series_reward_distribution_row = view;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int amount_entered = 0;
        try {
            // Text that parses to zero or below, such as "-5", fails this test and leaves the
            // amount at 0. A value past int range, such as "99999999999", throws and becomes -1.
            if (Integer.parseInt(s.toString()) > 0) {
                amount_entered = Integer.parseInt(s.toString());
            }
        } catch (NumberFormatException e) {
            // Empty input counts as zero, anything else unparsable is marked invalid
            if (s.toString().equalsIgnoreCase("")) {
                amount_entered = 0;
            } else {
                amount_entered = -1;
            }
        }
        // The map is written on every edit, so the key holds the latest value. The -1 marker is
        // stored as well, so a later check of the map can see the bad input.
        this.alliance_bank_money_distribution.put("alliance_money_distribution[" + this.member.id + "]", amount_entered);
        // Example: minimum_payout 100 with text "25" shows 125. For -1, the previous total stays
        // on screen.
        if (amount_entered >= 0) {
            ((TextView) this.alliance_series_reward_distribution_row.findViewById(R.id.total_amount)).setText("" + (this.member.minimum_payout + amount_entered));
        }
    }
}
