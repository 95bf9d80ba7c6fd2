/*
 * Declares what a container supplies, its module name, and the callbacks that receive a load's
 * success or error result.
 */
package com.didi.sdk.foundation.drn.container

import com.didi.drn.business.delegate.LoadResult

interface IRNContainer {
    fun getModuleName(): String

    fun onLoadSuccess(result: LoadResult?)

    fun onLoadError(result: LoadResult?)
}
