package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Business scene of a microphone permission check: 0 default, 1 before going online, 2 listening
 * for orders (no order served), 3 serving an order, 4 trip ended, 5 called from H5.
 */
@IntDef({0, 1, 2, 3, 4, 5})
@Retention(RetentionPolicy.SOURCE)
public @interface MicPermissionCheckScene {
}
