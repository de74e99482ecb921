/*
 * Animation start callback that makes the post-tutorial help message in the batting-order layout
 * visible as its slide-in starts, reversing the INVISIBLE state the owning runnable set just
 * before.
 */
package com.evrira;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class KickassMatchSetOrderActivity$27$1 implements YoYo.AnimatorCallback {
    final KickassMatchSetOrderActivity$27 owner;

    KickassMatchSetOrderActivity$27$1(final KickassMatchSetOrderActivity$27 runnable) {
        this.owner = runnable;
    }

    @Override
    public void call(final Animator animator) {
        this.owner.activity.set_batting_order_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.VISIBLE);
    }
}
