/*
 * Updates a row's agent fee text when the duration dropdown changes: the 72-hour message for a
 * value of 72, and the 48-hour message otherwise.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

class PlayerViewActivity$49 implements AdapterView.OnItemSelectedListener {
    final PlayerViewActivity activity;
    final Spinner duration_dropdown;
    final View rowView;
    
    PlayerViewActivity$49(final PlayerViewActivity activity, final Spinner duration_dropdown, final View rowView) {
        this.activity = activity;
        this.duration_dropdown = duration_dropdown;
        this.rowView = rowView;
    }
    
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Finds the value for the shown name through matching positions in two parallel lists.
        // With names ["2 days","3 days"] and values ["48","72"], picking "3 days" gives index 1
        // and value "72"; any other value falls through to the 48-hour message.
        if (this.activity.duration_hrs_values.get(this.activity.duration_hrs_names.indexOf(this.duration_dropdown.getSelectedItem().toString())).equals("72")) {
            ((TextView)this.rowView.findViewById(R.id.agent_fee)).setText((CharSequence)this.activity.agent_fee_msg_72);
            return;
        }
        ((TextView)this.rowView.findViewById(R.id.agent_fee)).setText((CharSequence)this.activity.agent_fee_msg_48);
    }
    
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
