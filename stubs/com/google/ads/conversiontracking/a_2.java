// Stand-in for Google's conversion tracking reporter (AdWordsConversionReporter): it records
// nothing.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class a_2 {
    /** reportWithConversionId */
    public static void a(Context context, String conversion_id, String label, String value, boolean repeatable) {
    }
}
