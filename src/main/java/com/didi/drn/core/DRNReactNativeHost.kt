/*
 * A ReactNativeHost subclass whose developer support follows DRN.isDevSupport and whose packages
 * come from DRNReactPackages, the same as on the ReactHost path.
 */
package com.didi.drn.core

import android.app.Application
import com.didi.drn.DRN
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

/** The React Native host of headless JS tasks, with the DRN packages. */
class DRNReactNativeHost(application: Application) : ReactNativeHost(application) {
    override fun getUseDeveloperSupport(): Boolean = DRN.isDevSupport()

    /**
     * Builds a fresh list, including a new DRNCorePackage, on every call.
     */
    override fun getPackages(): List<ReactPackage> = DRNReactPackages.packages()
}
