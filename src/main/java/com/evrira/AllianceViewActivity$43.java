/*
 * Submit listener for the bank distribution form. It checks every amount in the shared map against
 * remainder_amount and the 50 percent cap. If all checks pass, it sends the whole map through
 * sendAllianceMoneyData with a $43$1 callback; otherwise it shows a toast.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import java.util.Map;

class AllianceViewActivity$43 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final Map alliance_bank_money_distribution;
    final int remainder_amount;

    AllianceViewActivity$43(AllianceViewActivity activity, Map map, int remainderAmount) {
        this.activity = activity;
        this.alliance_bank_money_distribution = map;
        this.remainder_amount = remainderAmount;
    }

    public void onClick(View view) {
        // Reset on each tap so an error from an earlier tap cannot block this one.
        this.activity.error_message = "";
        // A current_finance of 0 or 1 stops here with nothing sent.
        if (this.activity.alliance.current_finance <= 1) {
            Toast.makeText(this.activity.getApplicationContext(), "No rewards to distribute.", Toast.LENGTH_LONG).show();
            return;
        }
        int totalAmountDistributed = 0;
        // Each member's error overwrites the previous one, so the message shown comes from the
        // last failing value in the map's iteration order. Negative values lower the total.
        for (Object value : this.alliance_bank_money_distribution.values()) {
            Integer amount = (Integer) value;
            totalAmountDistributed += amount.intValue();
            if (amount.intValue() < 0) {
                this.activity.error_message = "Invalid input";
            }
            // Skipped when remainder_amount is 0, which avoids dividing by zero. With a remainder
            // of 200, an amount of 100 gives 50.0 and passes, while 101 gives 50.5 and fails.
            if (!(this.remainder_amount == 0 || ((float) (amount.intValue() * 100)) / ((float) this.remainder_amount) <= 50.0f)) {
                this.activity.error_message = "You cannot give more than 50 percent of remaining amount(Alliance Bank Amount - Minimum Payout Total) to a single member";
            }
        }
        // This check wins over per-member errors. With a remainder of 200, amounts 120 and 90
        // total 210, so the bank toast shows even though 120 also breaks the 50 percent rule.
        if (totalAmountDistributed > this.remainder_amount) {
            Toast.makeText(this.activity.getApplicationContext(), "You cannot distribute amount greater than the total Bank Balance", Toast.LENGTH_LONG).show();
        } else if (this.activity.error_message.equalsIgnoreCase("")) {
            this.activity.showLoadingDialog("Submitting..");
            this.activity.application.getApiService().sendAllianceMoneyData(this.alliance_bank_money_distribution, new AllianceViewActivity$43$1(this));
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.error_message, Toast.LENGTH_LONG).show();
        }
    }
}
