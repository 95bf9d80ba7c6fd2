/*
 * A stateless singleton that checks whether RECORD_AUDIO is granted, using ContextCompat and the
 * application context from AppContextProvider.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextProvider;

/**
 * Whether the app holds the microphone permission (RECORD_AUDIO), without asking.
 */
public final class CheckMicPermission {
    private static final CheckMicPermission INSTANCE = new CheckMicPermission();

    private CheckMicPermission() {
    }

    public static CheckMicPermission getInstance() {
        return INSTANCE;
    }

    public boolean hasMicPermission() {
        Context context = AppContextProvider.getInstance().getAppContext();
        // A missing application context gives false instead of an exception, so "no context" is
        // read as "not granted". The context is checked before ContextCompat is called.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
