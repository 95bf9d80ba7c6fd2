/*
 * Keeps one shared car-circle locator, created lazily; callers take it from instance() and then
 * pass a Context to getCarCircleServiceLocator.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

abstract class UserExpCarCircleServiceLocator {

    companion object {
        private var instance: UserExpCarCircleServiceLocator? = null
        /**
         * The first call creates a CarCircleServiceLocator and stores it, and later calls return
         * that stored object.
         */
        fun instance(): UserExpCarCircleServiceLocator =
            instance ?: CarCircleServiceLocator().also { instance = it }
    }

    abstract fun getCarCircleServiceLocator(context: Context): UserExpCarCircleRepository

}
