/*
 * Keeps one shared user-participation locator, created lazily; callers take it from instance() and
 * then pass a Context to getUserParticipationServiceLocator.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

abstract class UserParticipationServiceLocator {

    companion object {
        private var instance: UserParticipationServiceLocator? = null
        /**
         * The first call creates a DefaultServiceLocator and stores it, and later calls return
         * that stored object.
         */
        fun instance(): UserParticipationServiceLocator =
            instance ?: DefaultServiceLocator().also { instance = it }
    }

    abstract fun getUserParticipationServiceLocator(context: Context): UserEXPRepository

}
