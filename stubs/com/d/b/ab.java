// Stand-in for Picasso (com.squareup.picasso.Picasso) under its obfuscated name: hands on to picasso 2.5.2.
package com.d.b;

import android.content.Context;
import com.squareup.picasso.Picasso;

public class ab {
    // Picasso.LoadedFrom
    public enum d { MEMORY, DISK, NETWORK }

    // Picasso.Builder
    public static class a_2 {
        private final Picasso.Builder builder;

        public a_2(Context context) {
            builder = new Picasso.Builder(context);
        }

        // downloader(Downloader)
        public a_2 a(aa downloader) {
            builder.downloader(downloader.downloader);
            return this;
        }

        // build()
        public ab a() {
            return new ab(builder.build());
        }
    }

    final Picasso picasso;

    ab(Picasso picasso) {
        this.picasso = picasso;
    }

    // with(context)
    public static ab a(Context context) {
        return new ab(Picasso.with(context));
    }

    // setSingletonInstance(picasso): a second call in the same process keeps the first instance.
    public static void a(ab instance) {
        try {
            Picasso.setSingletonInstance(instance.picasso);
        } catch (IllegalStateException already_set) {
            instance.picasso.shutdown();
        }
    }

    // load(url)
    public RequestCreator a(String url) {
        return new RequestCreator(picasso.load(url));
    }
}
