/*
 * Click handler that opens the game manual category screen, passing 16 in the
 * "game_manual_category_id" extra.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class AllianceViewActivity$6 implements View.OnClickListener {
	
	final AllianceViewActivity activity;

    AllianceViewActivity$6(AllianceViewActivity alliance_view_activity) {
        activity = alliance_view_activity;
    }

    public void onClick(View view) {
		Intent intent = new Intent(activity, GameManualCategoryActivity.class);
		intent.putExtra("game_manual_category_id", 16);
		activity.startActivity(intent);
    }
}
