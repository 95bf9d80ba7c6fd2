/*
 * Sets up offline package support. It first initializes the OfflinePkgMgr singleton, then
 * registers FKInternalModule with FusionEngine under the name "FKInternalModule".
 */
package com.didi.onehybrid.offline

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.offline.bridgemodule.FKInternalModule
import com.didi.onehybrid.util.log.Logger2
import com.didichuxing.pkg.download.OfflinePkgMgr
import kotlin.jvm.JvmStatic

object OfflineBundleInit {
    @JvmStatic
    fun init() {
        Logger2.log("OfflineBundleInit", "OfflinePkgMgr Init ...")
        OfflinePkgMgr.getInstance().init()

        FusionEngine.register("FKInternalModule", FKInternalModule::class.java)
    }
}
