// Stand-in for Picasso (second obfuscated copy, com.c.b.ak): hands on to picasso 2.5.2 through the com.d.b adapter.
package com.c.b;

import android.content.Context;
import com.d.b.RequestCreator;
import com.squareup.picasso.Picasso;

public class ak {
    private final Picasso picasso;

    private ak(Picasso picasso) {
        this.picasso = picasso;
    }

    // with(context)
    public static ak a(Context context) {
        return new ak(Picasso.with(context));
    }

    // load(url)
    public RequestCreator a(String url) {
        return new RequestCreator(picasso.load(url));
    }
}
