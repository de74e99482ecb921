/*
 * Click listener for one tracked-match row. It opens that match through gotoMatch with its id,
 * both team names, its type and its pitch type. It then closes the right-hand drawer of
 * root_layout.
 */
package com.evrira;

import android.view.Gravity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.evrira.models.Match;

class BaseActivity$44$2 implements View.OnClickListener {
    final BaseActivity$44 parent;
    final Match match;
    
    BaseActivity$44$2(final BaseActivity$44 parent, final Match match) {
        this.parent = parent;
        this.match = match;
    }
    
    public void onClick(final View view) {
        this.parent.activity.gotoMatch(this.match.id, this.match.home_team_name, this.match.away_team_name, this.match.type, this.match.pitch_type);
        ((DrawerLayout)this.parent.activity.findViewById(R.id.root_layout)).closeDrawer(Gravity.RIGHT);
    }
}
