package com.evrira.models;

import android.graphics.Color;
import android.widget.TextView;
import android.view.View;

import com.edmodo.rangebar.RangeBar;
import com.evrira.R;
import com.evrira.helpers.ApplicationHelper;

/**
 * Keeps the two labels of a filter's range bar (associated_resource_ids: minimum, maximum) in step
 * with its thumbs: prices for the price bar, coloured skill names for the skill bars. The chosen
 * indices themselves are read back from the bar when the form is saved.
 */
public class RangeBarChangeListener implements RangeBar.OnRangeBarChangeListener {
    private final AuctionCenterFilter filter;
    private final View view;

    public RangeBarChangeListener(AuctionCenterFilter filter, View view) {
        this.filter = filter;
        this.view = view;
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int left_index, int right_index) {
        setLabel((TextView) view.findViewById(filter.associated_resource_ids[0]), left_index);
        setLabel((TextView) view.findViewById(filter.associated_resource_ids[1]), right_index);
    }

    private void setLabel(TextView label, int index) {
        if (filter.resource_id == R.id.range_price) {
            label.setText(new AuctionCenterFiltersList().getPriceValue(index));
        } else {
            label.setText(ApplicationHelper.getPrimarySkillName(index));
            label.setTextColor(Color.parseColor(ApplicationHelper.getPrimarySkillColor(ApplicationHelper.getPrimarySkillName(index))));
        }
    }
}
