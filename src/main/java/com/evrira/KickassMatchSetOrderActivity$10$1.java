/*
 * Animation start callback that makes the post-tutorial help message in the player-selection
 * layout visible as its slide-in begins, undoing the INVISIBLE state the owning runnable set just
 * before playing it.
 */
package com.evrira;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class KickassMatchSetOrderActivity$10$1 implements YoYo.AnimatorCallback {
    final KickassMatchSetOrderActivity$10 owner;

    KickassMatchSetOrderActivity$10$1(final KickassMatchSetOrderActivity$10 runnable) {
        this.owner = runnable;
    }

    @Override
    public void call(final Animator animator) {
        this.owner.activity.select_players_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.VISIBLE);
    }
}
