/*
 * Builds Glide request options per image type and preloads urls with them into Glide's caches
 * through the app context. Later loads of the same url can then be served from cache.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Images of the business modules, loaded through Glide: preloading an image before a page shows
 * it, with the loading options of its image type.
 */
public final class ImageApi {

    /** A plain image. */
    public static final int TYPE_DEFAULT = 0;
    /** An animated (gif) image. */
    public static final int TYPE_GIF = 1;

    private static final ImageApi INSTANCE = new ImageApi();

    private ImageApi() {
    }

    public static ImageApi getInstance() {
        return INSTANCE;
    }

    public RequestOptions getImageOption(int imageType) {
        // ALL caches both the downloaded data and the transformed result on disk, and a fresh
        // options object is built on each call. Example: TYPE_GIF adds dontTransform so no
        // transformation is applied. Any other value, such as 5, gives the plain options.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        return imageType == TYPE_GIF ? options.dontTransform() : options;
    }

    /** Loads the image into the cache; nothing without a url or an app context. */
    public void preload(String url, RequestOptions options) {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).apply(options != null ? options : getImageOption(TYPE_DEFAULT)).preload();
    }
}
