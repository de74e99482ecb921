package com.evrira;

import android.view.View;

/**
 * Small view utilities.
 */
public class Utility {
    /**
     * Shows a page's loader while its content is fetched again; rendering the new content removes
     * or hides it. A page whose loader was already removed shows none.
     */
    public static void displayTemporaryLoader(View loader) {
        if (loader != null)
            loader.setVisibility(View.VISIBLE);
    }
}
