package com.didi.onehybrid.offline.bridgemodule

import androidx.annotation.Keep

/**
 * The offline-package bridge module, registered with the engine under "FKInternalModule" by
 * OfflineBundleInit and so exported to each page.
 */
@Keep
class FKInternalModule
