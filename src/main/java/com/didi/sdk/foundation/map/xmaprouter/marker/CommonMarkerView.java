/*
 * Renders a supplied Android View into a bitmap and places it on a DidiMap as a non-draggable
 * marker at a chosen position, z-order and anchor. The nested Builder gathers those settings plus
 * a tap listener, build() wraps it, and addMarker() reads it to create the marker and wire its
 * click handling. Builder fields are public and read when addMarker runs, so changes made to the
 * builder after build() still affect later addMarker calls.
 */
package com.didi.sdk.foundation.map.xmaprouter.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.AS_GIF;
import com.didi.map.outer.model.preloadWidth;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.sdk.foundation.map.xmaprouter.util.ViewBitmapUtils;

public class CommonMarkerView {

    private static final String TAG = "CommonMarkerView";

    /**
     * Held by reference rather than copied; every setting is read from it at addMarker time.
     */
    private final Builder builder;

    public CommonMarkerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns null without touching the map when the builder, its context or its map is missing;
     * position and view are not checked here. Each call adds a new marker, so two calls put two
     * markers on the map.
     */
    public preloadWidth addMarker() {
        preloadWidth marker = null;
        if (builder != null && builder.context != null && builder.map != null) {
            Bitmap bitmap = ViewBitmapUtils.viewToBitmap(builder.view);
            // A null bitmap only produces a log line with the view's current size; the marker is
            // still created from it.
            if (bitmap == null) {
                NavLog.log(TAG, "addMarker，icon is null ," +
                        "view width：" + builder.view.getWidth() + " ，height：" + builder.view.getHeight());
            }

            MarkerOptions options
                    = new MarkerOptions(builder.position).visible(true)
                    .icon(AS_GIF.fromBitmap(bitmap))
                    .zIndex(builder.zIndex)
                    .draggable(false)
                    .anchor(builder.anchorX, builder.anchorY);
            marker = builder.map.addMarker(options);
            // Taps on this marker are routed through handleMarkerClick, which casts the DMarker
            // back to preloadWidth for the Builder's listener.
            marker.setOnMarkerClickListener(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(DMarker dMarker) {
                    return handleMarkerClick((preloadWidth) dMarker);
                }

                @Override
                public boolean handleMarkerClick(preloadWidth marker) {
                    // Without a listener the tap is simply not forwarded; false is returned either
                    // way.
                    if (builder.clickListener != null) {
                        builder.clickListener.onMarkerTapped(marker);
                    }
                    // Let the map continue its default click handling.
                    return false;
                }
            });
            // Runs right after creation, so no info window is shown with the rendered view.
            marker.hideInfoWindow();
        }
        return marker;
    }

    public static class Builder {
        public Context context;
        public DidiMap map;
        public LatLng position;
        public View view;
        /**
         * Primitive fields default to 0, so an unset z-index or anchor is 0.
         */
        public int zIndex;
        public float anchorX;
        public float anchorY;
        public OnMarkerTappedListener clickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMap(DidiMap map) {
            this.map = map;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Builder setAnchor(float anchorX, float anchorY) {
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setClickListener(OnMarkerTappedListener listener) {
            this.clickListener = listener;
            return this;
        }

        public CommonMarkerView build() {
            return new CommonMarkerView(this);
        }
    }

    /**
     * Called from the marker's click handling with the tapped marker.
     */
    public interface OnMarkerTappedListener {
        void onMarkerTapped(preloadWidth marker);
    }
}
