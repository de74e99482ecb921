// Stand-in for Picasso's OkHttpDownloader under its obfuscated name: hands on to picasso 2.5.2 (okhttp 2).
package com.d.b;

import android.content.Context;
import com.squareup.picasso.OkHttpDownloader;

public class aa {
    final OkHttpDownloader downloader;

    public aa(Context context, long max_size) {
        downloader = new OkHttpDownloader(context, max_size);
    }
}
