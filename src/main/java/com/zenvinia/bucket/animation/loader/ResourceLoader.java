/*
 * Opens a raw resource by id for BytesLoader; an unknown id throws the unchecked
 * Resources.NotFoundException, which obtain passes through unchanged.
 */
package com.zenvinia.bucket.animation.loader;

import android.content.Context;

import java.io.InputStream;

/**
 * Loads an animation from a raw/drawable resource.
 */
public class ResourceLoader extends BytesLoader {
    private final Context context;
    private final int resId;

    public ResourceLoader(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    @Override
    protected InputStream open() {
        return context.getResources().openRawResource(resId);
    }
}
