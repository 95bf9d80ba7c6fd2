/*
 * Supplies BytesLoader with an asset stream opened by name, on the first obtain or again after a
 * failed one.
 */
package com.zenvinia.bucket.animation.loader;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an animation from the app's assets.
 */
public class AssetLoader extends BytesLoader {
    private final Context context;
    private final String name;

    public AssetLoader(Context context, String name) {
        // Keeps the application context rather than an activity.
        this.context = context.getApplicationContext();
        this.name = name;
    }

    @Override
    protected InputStream open() throws IOException {
        return context.getAssets().open(name);
    }
}
