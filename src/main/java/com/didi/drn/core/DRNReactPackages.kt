/*
 * Builds a new package list on every call: DRNCorePackage first, then each ServiceLoader provider
 * in the order found.
 */
package com.didi.drn.core

import com.didi.drn.exception.DRNCorePackage
import com.facebook.react.ReactPackage
import java.util.ServiceLoader

/**
 * The native-module packages of every React instance: the DRN core package (the exceptions
 * manager) and the packages the app registers as com.facebook.react.ReactPackage services.
 */
object DRNReactPackages {
    @JvmStatic
    fun packages(): List<ReactPackage> {
        val list = mutableListOf<ReactPackage>(DRNCorePackage())
        // Uses this class's class loader; a provider that fails to load makes the iteration throw
        // ServiceConfigurationError.
        ServiceLoader.load(ReactPackage::class.java, DRNReactPackages::class.java.classLoader).forEach { list.add(it) }
        return list
    }
}
