/*
 * Resolves a ViewModelStore lazily: each call asks the producer for its owner and returns that
 * owner's store.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer()
            // 通过 ViewModelStoreOwner 获取 viewModelStore
            .viewModelStore
    }
}
