/*
 * TextView that sets the "league_gothic.ttf" typeface during construction. All three constructors,
 * the one for code and the two used by XML inflation, call the private setTypeface helper after
 * the superclass constructor runs.
 */
package com.evrira.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LeagueGothicTextView extends TextView {
    public LeagueGothicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    public LeagueGothicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public LeagueGothicTextView(Context context) {
        super(context);
        setTypeface(context);
    }

    /**
     * Overloads TextView.setTypeface by parameter type and passes the font's asset file name to
     * Typefaces.get.
     */
    private void setTypeface(Context context) {
        setTypeface(Typefaces.get(context, "league_gothic.ttf"));
    }
}
