/*
 * Adapts a list of share options into list rows built from the share options item layout. Each
 * row's label text and icon drawable come from the option at that position, in the same way as the
 * player actions adapter but with a different layout.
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

public class ShareOptionsListAdapter extends ArrayAdapter<ShareOption>{

	public final Activity context;
	public final List<ShareOption> share_options;

	public ShareOptionsListAdapter(Activity context, List<ShareOption> options) {
		super(context, R.layout.share_options_list_item, options);
		this.context = context;
		this.share_options = options;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh row is inflated on every call, and the passed-in view is not reused.
		View rowView = context.getLayoutInflater().inflate(R.layout.share_options_list_item, null, true);
		
		TextView label = (TextView) rowView.findViewById(R.id.option_label);
		ImageView icon = (ImageView) rowView.findViewById(R.id.option_icon);
		
		label.setText(share_options.get(position).label);
		icon.setImageDrawable(share_options.get(position).icon);

		return rowView;
	};

}
