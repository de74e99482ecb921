package com.evrira;

import android.app.AlertDialog;
import android.view.View;

import com.evrira.models.AllianceUser;

import java.util.ArrayList;

/**
 * Click listener that lets the founder pick a member to remove. It collects every member other
 * than the founder, then shows their user names as a list dialog whose selection is handled by
 * AllianceViewActivity$8$1.
 */
class AllianceViewActivity$8 implements View.OnClickListener {
    final AllianceViewActivity activity;
    
    AllianceViewActivity$8(final AllianceViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        final ArrayList list = new ArrayList();
        final ArrayList list2 = new ArrayList();
        for (final AllianceUser allianceUser : this.activity.alliance.members) {
            // Members are compared with the founder by user id, so only the founder's own entry is
            // left out.
            if (this.activity.alliance.founder_user.id != allianceUser.user.id) {
                list.add(allianceUser.user.user_name);
                // This stores the AllianceUser's own id, not the user id, so confirmAndFireMember
                // receives the membership id.
                list2.add(allianceUser.id);
            }
        }
        // If the founder is the only member, no dialog opens and the click does nothing.
        if (list.size() > 0) {
            final CharSequence[] array = (CharSequence[])list.toArray(new CharSequence[list.size()]);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle("Select Member to Kick!").setIcon(R.drawable.player_fire);
            // The names list is passed first and the ids list second, which matches the order of
            // AllianceViewActivity$8$1's constructor parameters.
            builder.setItems(array, new AllianceViewActivity$8$1(this, list, list2));
            builder.show();
        }
    }
}
