// Stand-in for Picasso's RequestCreator (unnamed in the callers, who only chain it): hands on to picasso 2.5.2.
package com.d.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import java.util.IdentityHashMap;
import java.util.Map;

public class RequestCreator {
    // Picasso holds targets weakly; a target stays here until its load ends.
    private static final Map<ap, Target> pending_targets = new IdentityHashMap<>();

    private final com.squareup.picasso.RequestCreator request;

    public RequestCreator(com.squareup.picasso.RequestCreator request) {
        this.request = request;
    }

    // placeholder(resId)
    public RequestCreator a(int placeholder_res_id) {
        request.placeholder(placeholder_res_id);
        return this;
    }

    // transform(Transformation), into(ImageView) or into(Target): one method, because a generic findViewById argument
    // would make separate overloads ambiguous.
    public RequestCreator a(Object arg) {
        if (arg instanceof Transformation) request.transform((Transformation) arg);
        else if (arg instanceof ImageView) request.into((ImageView) arg);
        else if (arg instanceof ap) request.into(bridge((ap) arg));
        else throw new IllegalArgumentException("Not a transformation, ImageView or target: " + arg);
        return this;
    }

    private static Target bridge(final ap target) {
        Target existing = pending_targets.get(target);
        if (existing != null) return existing;
        Target bridge = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                pending_targets.remove(target);
                target.onBitmapLoaded(bitmap, ab.d.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable error_drawable) {
                pending_targets.remove(target);
                target.onBitmapFailed(error_drawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeholder_drawable) {
                target.onPrepareLoad(placeholder_drawable);
            }
        };
        pending_targets.put(target, bridge);
        return bridge;
    }
}
