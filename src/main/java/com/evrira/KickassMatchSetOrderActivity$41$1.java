/*
 * Start callback for the post-tutorial help slide-in. It makes the message visible only as the
 * animation begins, so the view does not appear in place before it slides.
 */
package com.evrira;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class KickassMatchSetOrderActivity$41$1 implements YoYo.AnimatorCallback
{
    final KickassMatchSetOrderActivity$41 outer;

    KickassMatchSetOrderActivity$41$1(KickassMatchSetOrderActivity$41 help_runnable)
    {
        outer = help_runnable;
    }

    public void call(Animator animator)
    {
        outer.activity.set_tactics_layout.findViewById(R.id.help_message_post_tutorial).setVisibility(View.VISIBLE);
    }
}
