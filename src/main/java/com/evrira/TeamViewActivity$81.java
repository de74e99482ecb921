/*
 * On click, opens GameManualCategoryActivity and passes a fixed category id and a fixed question
 * id as integer extras for that screen to read.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class TeamViewActivity$81 implements View.OnClickListener {

    TeamViewActivity$81(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, GameManualCategoryActivity.class);
        intent.putExtra("game_manual_category_id", 27);
        intent.putExtra("question_id", 187);
        activity.startActivity(intent);
    }

    final TeamViewActivity activity;
}
