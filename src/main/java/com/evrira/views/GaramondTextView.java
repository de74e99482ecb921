/*
 * A TextView whose three constructors all apply the EBGaramond.ttf typeface obtained from
 * Typefaces.get, so the font is set however the view is created.
 */
package com.evrira.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrira.helpers.Typefaces;

public class GaramondTextView extends TextView {
    public GaramondTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public GaramondTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    public GaramondTextView(Context context) {
        super(context);
        setTypeface(context);
    }

    /**
     * Overload taking a Context; it calls TextView's setTypeface(Typeface) with the loaded font.
     */
    private void setTypeface(Context context) {
        setTypeface(Typefaces.get(context, "EBGaramond.ttf"));
    }
}
