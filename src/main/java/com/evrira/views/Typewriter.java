package com.evrira.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that types its text one character at a time, character_delay ms apart. Changing the
 * delay takes effect at the next character (0 shows the rest at once). The listener hears when
 * the whole text is shown.
 */
public class Typewriter extends TextView {

    public interface AnimationListener {
        void onAnimationEnd();
    }

    private CharSequence text_to_type = "";
    private int index;
    private long character_delay = 150;
    private boolean is_typing = false;
    private AnimationListener animation_listener;
    private final Handler handler = new Handler();

    private final Runnable character_adder = new Runnable() {
        @Override
        public void run() {
            if (character_delay <= 0)
                index = text_to_type.length();
            else
                index = Math.min(index + 1, text_to_type.length());
            setText(text_to_type.subSequence(0, index));
            if (index < text_to_type.length()) {
                handler.postDelayed(character_adder, character_delay);
            } else {
                is_typing = false;
                if (animation_listener != null)
                    animation_listener.onAnimationEnd();
            }
        }
    };

    public Typewriter(Context context) {
        super(context);
    }

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        text_to_type = text;
        index = 0;
        is_typing = true;
        setText("");
        handler.removeCallbacks(character_adder);
        handler.postDelayed(character_adder, character_delay);
    }

    public void setCharacterDelay(int millis) {
        character_delay = millis;
    }

    /** A listener set after the text is already fully shown hears the end at once. */
    public void setAnimationListener(AnimationListener listener) {
        animation_listener = listener;
        if (listener != null && !is_typing && text_to_type.length() > 0)
            listener.onAnimationEnd();
    }
}
