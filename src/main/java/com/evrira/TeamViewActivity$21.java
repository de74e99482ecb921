/*
 * Handles a tap in the team options dialog by option index. Index 0 opens the forum list for the
 * team's user, 1 calls handleIgnoreUserClick, 2 shares the team, and 3 toggles a bookmark.
 * Bookmark calls run through the API behind a loading dialog, with TeamViewActivity$21$1 or
 * TeamViewActivity$21$2 as the callback. Any other index does nothing.
 */
package com.evrira;

import android.content.DialogInterface;

class TeamViewActivity$21 implements DialogInterface.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$21(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int clicked_option_id) {

        if (clicked_option_id == 0) {
            this.activity.goToForumListActivity(this.activity.team.user.id,this.activity.team.user.user_name);
        } else if (clicked_option_id == 1) {
            this.activity.handleIgnoreUserClick();
        } else if (clicked_option_id == 2) {
            this.activity.shareTeam();
        } else if (clicked_option_id == 3) {

            // The purchase dialog appears only for a known user who is not a musketeer. If
            // authUtil or its current_user_data is null, the bookmark toggle still runs.
            if (this.activity.authUtil != null && this.activity.authUtil.current_user_data != null && !this.activity.authUtil.current_user_data.is_musketeer) {
                this.activity.showBookmarkBuyMusketeerDialog(this.activity,"TEAM_BOOKMARK");
            } else {
                // A bookmark_id of -1 means no bookmark exists, so one is created; any other value
                // is taken as the id to remove.
                if (this.activity.bookmark_id == -1) {
                    this.activity.showLoadingDialog("Bookmarking...");
                    this.activity.application.getApiService().createBookmark("Team",this.activity.team.id, new TeamViewActivity$21$1(this));
                } else {
                    this.activity.showLoadingDialog("Removing bookmark...");
                    this.activity.application.getApiService().removeBookmark(this.activity.bookmark_id, new TeamViewActivity$21$2(this));
                }
            }

        }
    }
}
