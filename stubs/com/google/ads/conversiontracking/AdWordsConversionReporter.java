// Stand-in for Google's conversion tracking reporter (AdWordsConversionReporter): it records
// nothing.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
    public static void reportWithConversionId(Context context, String conversion_id, String label, String value, boolean repeatable) {
    }
}
