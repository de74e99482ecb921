/*
 * Shows a locked-feature page that tells the user which manager level unlocks the feature and
 * offers a link to a game manual category. The page header and level text come from optional
 * "heading" and "manager_level_name" intent extras.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Display the features which are locked for a new bie user.
 */
public class NewBieRestrictionMessageActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headerTooltip("This feature is locked for you");
		// Both lookups on activity_layout below rely on it being assigned here first.
		activity_layout = getActivityInflater(R.layout.page_locked);

		String heading_text = getIntent().getStringExtra("heading");
		String manager_level_name = getIntent().getStringExtra("manager_level_name");

		if(heading_text != null)
			renderNewPageHeader(heading_text);
		else
			renderNewPageHeader("features locked");

		// Without this extra the two text views keep their layout defaults, but the click handler
		// is still attached.
		if(manager_level_name != null) {
			((TextView) activity_layout.findViewById(R.id.allowed_on_level_message)).setText(manager_level_name+" Manager");
			((TextView) activity_layout.findViewById(R.id.how_to_mrp)).setText("How to become a "+manager_level_name+" manager");
		}

		activity_layout.findViewById(R.id.how_to_mrp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewBieRestrictionMessageActivity.this, GameManualCategoryActivity.class);
				// The manual category id is fixed at 11 whatever level was passed in.
				intent.putExtra("game_manual_category_id", 11);
				startActivity(intent);
			}
		});

		showContentLayout();
	}
}
