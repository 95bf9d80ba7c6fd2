/*
 * Stateless rules that the trip-end presenter can consult: which scene to use after the server
 * answers, whether the page may close, and which description the bottom bar shows. Only scenes 1
 * to 3 count as supported.
 */
package com.peltelin.driver.order_serving.tripend;

import android.content.Context;
import android.text.TextUtils;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

/**
 * The rules of the trip-end page's scenes: 1 the plain trip end (closable), 2 with the countdown
 * to the next order, 3 with the countdown and the identity checks.
 */
public class TripEndController {

    public static final int SCENE_NORMAL = 1;
    public static final int SCENE_COUNTDOWN = 2;
    public static final int SCENE_COUNTDOWN_SOTER = 3;

    /** The server's scene when it names a supported one, else the current. */
    public int resolveScene(int scene, TripEndDetail detail) {
        // Example: a current scene of 2 with detail.scene 3 gives 3, while detail.scene 0 or a
        // null detail keeps 2.
        if (detail != null && isSceneSupported(detail.scene)) {
            return detail.scene;
        }
        return scene;
    }

    public boolean isSceneSupported(int scene) {
        return scene == SCENE_NORMAL || scene == SCENE_COUNTDOWN || scene == SCENE_COUNTDOWN_SOTER;
    }

    /** Only the plain trip end can be closed without a choice. */
    public boolean canClose(int scene) {
        return scene == SCENE_NORMAL;
    }

    /** The bottom bar's text: the server's, or the page's default for a done or cancelled trip. */
    public String buildTripDesc(Context context, TripEndDetail detail, int scene) {
        if (detail != null && !TextUtils.isEmpty(detail.tripDesc)) {
            return detail.tripDesc;
        }
        // Without a context no resource can be loaded, so an empty text is returned.
        if (context == null) {
            return "";
        }
        // A null detail also takes the plain trip-end text.
        return context.getString(detail != null && detail.isCancelled()
                ? R.string.hh_main_trip_end_cancel_desc : R.string.hh_main_trip_end_desc);
    }
}
