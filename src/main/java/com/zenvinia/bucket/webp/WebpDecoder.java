/*
 * Adapts the generic FrameAnimation to WebP by supplying a WebpFrameSeqDecoder as its frame
 * decoder. The static factories wrap an asset name, file path or resource id in the matching
 * Loader and pass it to the constructor.
 */
package com.zenvinia.bucket.webp;

import android.content.Context;

import com.zenvinia.bucket.animation.FrameAnimation;
import com.zenvinia.bucket.animation.decode.FrameSeqDecoder;
import com.zenvinia.bucket.animation.loader.AssetLoader;
import com.zenvinia.bucket.animation.loader.FileLoader;
import com.zenvinia.bucket.animation.loader.Loader;
import com.zenvinia.bucket.animation.loader.ResourceLoader;
import com.zenvinia.bucket.webp.decode.WebpFrameSeqDecoder;

public class WebpDecoder extends FrameAnimation {

    public WebpDecoder(Loader loader) {
        super(loader);
    }

    @Override
    protected FrameSeqDecoder createDecoder(Loader loader, FrameSeqDecoder.RenderListener listener) {
        return new WebpFrameSeqDecoder(loader, listener);
    }

    public static WebpDecoder fromAsset(Context context, String file) {
        return new WebpDecoder(new AssetLoader(context, file));
    }

    public static WebpDecoder fromFile(String file) {
        return new WebpDecoder(new FileLoader(file));
    }

    public static WebpDecoder fromResource(Context context, int resId) {
        return new WebpDecoder(new ResourceLoader(context, resId));
    }

}
