/*
 * Click listener for a trending forum post that opens the post by its id. Where the platform
 * supports it, the post opens with a scale-up transition from the clicked view.
 */
package com.evrira;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.ForumPost;

    class UserDashboardActivity$109 implements View.OnClickListener {

        final UserDashboardActivity activity;
        final ForumPost post;

        @SuppressLint("NewApi")
        public void onClick(View view) {
            Bundle bundle;
            // ActivityOptions.makeScaleUpAnimation needs API 16, so older versions pass a null
            // bundle and open the post without animation. The scale starts at the view's own 0,0
            // corner and covers its full width and height.
            if (ApplicationHelper.getCurentApiVersion() >= 16)
                bundle = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
            else
                bundle = null;
            activity.gotoForumPost(post.id, bundle);
        }

        UserDashboardActivity$109(UserDashboardActivity activity1, ForumPost forumpost) {
            super();
            activity = activity1;
            post = forumpost;
        }
    }
