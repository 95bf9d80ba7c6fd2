/*
 * Contract types for runtime permissions. Permission describes one request and RequestCallback
 * receives its outcome. The four scene interfaces each return a Permission for a named use, such
 * as the camera for scanning a code or the calendar's default.
 */
package com.didi.sdk.business.api;

/**
 * The runtime permissions the app asks for, each with the scenes it is asked in.
 */
public interface PermissionServiceProvider {

    /**
     * One permission request: the Android permissions, who checks them, the text that names them,
     * its request code and scene.
     */
    interface Permission {
        /**
         * Despite its name, this returns an array holding all the Android permissions of the
         * request; PermissionTracker joins them with commas.
         */
        String[] getString();

        Class<?> getCheckerClz();

        String getDesc();

        int getRequestCode();

        int getScene();

        /** Whether the permission is checked when a page starts. */
        boolean checkOnPageStarted();

        /** Whether the feature can't go on without the permission. */
        boolean isCompulsive();
    }

    interface RequestCallback {
        void onPermissionGranted(Permission permission);

        void onPermissionDenied(Permission permission);
    }

    interface CameraPermission {
        Permission getOnH5TakePic();

        Permission getOnScanCode();

        Permission getOnFaceVerify();
    }

    interface CalendarPermission {
        Permission getDefault();
    }

    interface SdCardPermission {
        Permission getOnH5TakePic();

        Permission getOnScanQrCode();
    }

    interface PhoneInfoPermission {
        Permission getOnH5Take();
    }
}
