package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Click listener for a credits log row. It lets the row's content text wrap onto several lines by
 * turning off single-line mode. Nothing here turns single-line mode back on, so the row stays
 * expanded.
 */
class AllianceViewActivity$73 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final LinearLayout creditsLogTableRow;

    AllianceViewActivity$73(final AllianceViewActivity activity, final LinearLayout creditsLogTableRow) {
        this.activity = activity;
        this.creditsLogTableRow = creditsLogTableRow;
    }

    @Override
    public void onClick(final View view) {
        ((TextView) this.creditsLogTableRow.findViewById(R.id.credits_log_table_row_content)).setSingleLine(false);
    }
}
