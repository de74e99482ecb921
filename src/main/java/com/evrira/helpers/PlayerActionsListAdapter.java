/*
 * Adapts a list of share options into list rows built from the player actions item layout. Each
 * row's label text and icon drawable come from the option at that position.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrira.R;
import com.evrira.models.ShareOption;

import java.util.List;

public class PlayerActionsListAdapter extends ArrayAdapter<ShareOption>{

    public final Activity context;
    public final List<ShareOption> share_options;

    public PlayerActionsListAdapter(Activity context, List<ShareOption> options) {
        super(context, R.layout.player_actions_list_item, options);
        this.context = context;
        this.share_options = options;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each call inflates a new row, and the passed-in view is not reused. The label and icon
        // are read from the same list that was handed to the superclass.
        View rowView = context.getLayoutInflater().inflate(R.layout.player_actions_list_item, null, true);

        TextView label = (TextView) rowView.findViewById(R.id.option_label);
        ImageView icon = (ImageView) rowView.findViewById(R.id.option_icon);

        label.setText(share_options.get(position).label);
        icon.setImageDrawable(share_options.get(position).icon);

        return rowView;
    }

}
