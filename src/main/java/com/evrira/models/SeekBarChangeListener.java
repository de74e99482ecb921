package com.evrira.models;

import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrira.R;
import com.evrira.helpers.ApplicationHelper;

/**
 * Shows a seek bar filter's level by name in its value label while it moves: experience by the
 * progress itself, form and fitness by the level one above it (as the filter form shows them).
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final AuctionCenterFilter filter;
    private final TextView value_text;

    public SeekBarChangeListener(AuctionCenterFilter filter, TextView value_text) {
        this.filter = filter;
        this.value_text = value_text;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (filter.resource_id == R.id.experience_seek_bar) {
            value_text.setText(ApplicationHelper.getPrimarySkillName(progress));
            value_text.setTextColor(Color.parseColor(ApplicationHelper.getPrimarySkillColor(ApplicationHelper.getPrimarySkillName(progress))));
        } else {
            value_text.setText(ApplicationHelper.getSecondarySkillsName(progress + 1));
            value_text.setTextColor(Color.parseColor(Player.getSecondarySkillColor(ApplicationHelper.getSecondarySkillsName(progress + 1))));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
