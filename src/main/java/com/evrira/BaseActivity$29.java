package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$29 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$29(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Both branches set show_league_talk; only the target differs: qualifier league view while
        // qualification is pending, regular league view otherwise.
        if (!this.this$0.isUserLeagueQualificationPending()) {
            final Intent intent = new Intent(this.this$0, LeagueViewActivity.class);
            intent.putExtra("show_league_talk", true);
            this.this$0.startActivity(intent);
            return;
        }
        final Intent intent2 = new Intent(this.this$0, QualifierLeagueViewActivity.class);
        intent2.putExtra("show_league_talk", true);
        this.this$0.startActivity(intent2);
    }
}
