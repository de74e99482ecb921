package com.evrira;

import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.evrira.models.Match;

class BaseActivity$44$2 implements View.OnClickListener {
    final BaseActivity$44 this$1;
    final Match val$match;
    
    BaseActivity$44$2(final BaseActivity$44 this$1, final Match val$match) {
        this.this$1 = this$1;
        this.val$match = val$match;
    }
    
    /**
     * Opens the tapped match with its id, team names, type and pitch type, then calls f(5) on the
     * root DrawerLayout.
     */
    public void onClick(final View view) {
        this.this$1.activity.gotoMatch(this.val$match.id, this.val$match.home_team_name, this.val$match.away_team_name, this.val$match.type, this.val$match.pitch_type);
        ((DrawerLayout)this.this$1.activity.findViewById(R.id.root_layout)).closeDrawer(Gravity.RIGHT);
    }
}
