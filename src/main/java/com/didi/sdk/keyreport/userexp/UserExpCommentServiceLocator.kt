/*
 * Keeps one shared comment locator, created lazily; callers take it from instance() and then pass
 * a Context to getCommentServiceLocator.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

abstract class UserExpCommentServiceLocator {

    companion object {
        private var instance: UserExpCommentServiceLocator? = null
        /**
         * The first call creates a CommentServiceLocator and stores it, and later calls return
         * that stored object.
         */
        fun instance(): UserExpCommentServiceLocator =
            instance ?: CommentServiceLocator().also { instance = it }
    }

    abstract fun getCommentServiceLocator(context: Context): UserExpCommentRepository

}
