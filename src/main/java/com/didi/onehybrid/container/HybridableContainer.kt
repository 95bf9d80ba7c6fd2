package com.didi.onehybrid.container

import android.app.Activity

/** A screen that hosts a Fusion page, as the bridge modules built with it see it. */
interface HybridableContainer {
    /** The hosting activity (null once it is gone). */
    val activity: Activity?
}
