// Stand-in for the GreedyGame ad SDK's old CachedAd: the MIME type of a cached ad file, from its
// extension.
package com.greedygame.android.ads_head;

import android.webkit.MimeTypeMap;

public final class CachedAd {
    public static String getType(String file) {
        if (file == null)
            return null;
        int dot = file.lastIndexOf('.');
        if (dot < 0)
            return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.substring(dot + 1).toLowerCase());
    }
}
