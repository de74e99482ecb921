/*
 * Click listener that starts AllianceCreateActivity with an explicit Intent built on the
 * application context. It does not finish the current activity.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class AllianceViewActivity$4 implements View.OnClickListener {
    final AllianceViewActivity activity;

    AllianceViewActivity$4(AllianceViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AllianceCreateActivity.class));
    }
}
