/*
 * Submits the co-founder chosen in a spinner. The selected position indexes the activity's
 * cofounder_options list, and that entry's id is sent through the API service with a
 * CofounderSubmitCallback, which later updates root_view.
 */
package com.evrira;

import android.view.View;
import android.widget.Spinner;

class CofounderSubmitListener implements View.OnClickListener {
    AllianceViewActivity activity;
    Spinner select_cofounder_spinner;
    View root_view;
    CofounderSubmitListener(AllianceViewActivity activity_param, Spinner select_cofounder_spinner_param, View root_view_param) {
        this.activity = activity_param;
        this.select_cofounder_spinner = select_cofounder_spinner_param;
        this.root_view = root_view_param;
    }
    @Override
    public void onClick(View view) {
        // Position -1 means nothing is selected, so the click does nothing and no loading dialog
        // appears.
        if (select_cofounder_spinner.getSelectedItemPosition() != -1) {
            activity.showLoadingDialog("Submitting");
            int cofounder_id = activity.cofounder_options.get(select_cofounder_spinner.getSelectedItemPosition()).id;
            activity.application.getApiService().setCoFounder(cofounder_id, new CofounderSubmitCallback(CofounderSubmitListener.this));
        }
    }
}
