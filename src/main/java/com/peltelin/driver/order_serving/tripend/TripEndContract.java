/*
 * Groups the trip-end page's roles as nested interfaces. The main presenter holds the order and
 * its scene and requests the trip detail. The detail presenter reaches the main presenter through
 * getParent and drives the countdown, the dialogs and the exit. SubView only exposes a view's
 * activity.
 */
package com.peltelin.driver.order_serving.tripend;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;

/**
 * The trip-end page: its main presenter (the order's detail from the server, the scene, the bottom
 * bar), the presenter of the detail or cancel view (countdown, dialogs, checks, going on or
 * offline) and the views those drive.
 */
public interface TripEndContract {

    interface TripEndPresenter {
        int getScene();

        void onCreate();

        void onDestroy();

        /** Asks the server for the trip's detail in the given scene. */
        void requestTripEnd(int scene);

        String getTripDesc();

        @NonNull
        TripEndInfo getTripEndInfo();

        boolean isSupportedScene();

        void initTrip(@NonNull String orderId, int supportedScene, String travelID);

        boolean setSupportScene(int scene);

        int getSupportScene();

        /** Where the page was opened from (its supported scene). */
        default int getSource() {
            // Defaults to the supported scene, so implementations need not override it.
            return getSupportScene();
        }
    }

    interface DetailPresenter {
        TripEndPresenter getParent();

        void onCreate();

        void onDestroy();

        void scheduleAutoJump();

        void showDoneDialog();

        /**
         * startCountDown begins the countdown. pauseCountDown and resumeCountDown let it stop
         * while something covers the page and continue afterwards.
         */
        void startCountDown();

        void pauseCountDown();

        void resumeCountDown();

        /** The driver goes offline instead of taking the next order. */
        void onDiscardOrder();

        void closeTripEnd();

        void endOffAndExit();

        /** The driver finishes with this trip and goes on (after the required checks). */
        void handleFinishOrContinue();
    }

    /** A view of the page's content. */
    interface SubView {
        Activity getActivity();
    }
}
