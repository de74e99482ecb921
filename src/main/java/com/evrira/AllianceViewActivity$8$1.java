package com.evrira;

import android.content.DialogInterface;

import java.util.List;

/**
 * Handles a choice in the kick member dialog built by AllianceViewActivity$8. It keeps the two
 * lists of names and ids that the dialog was built from.
 */
class AllianceViewActivity$8$1 implements DialogInterface.OnClickListener {
    final AllianceViewActivity$8 parent;
    final List fireableMemberIds;
    final List fireableMemberNames;

    AllianceViewActivity$8$1(final AllianceViewActivity$8 parent, final List fireableMemberNames, final List fireableMemberIds) {
        this.parent = parent;
        this.fireableMemberNames = fireableMemberNames;
        this.fireableMemberIds = fireableMemberIds;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // which indexes both lists. They were filled side by side, so the name and the id at the
        // same index belong to the same member.
        this.parent.activity.confirmAndFireMember((String) this.fireableMemberNames.get(which), (Integer) this.fireableMemberIds.get(which));
    }
}
