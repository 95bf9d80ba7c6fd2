package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Scene of a recording request; same values as {@link MicPermissionCheckScene}.
 */
@IntDef({0, 1, 2, 3, 4, 5})
@Retention(RetentionPolicy.SOURCE)
public @interface AudioRecordScene {
}
