/*
 * Each call asks the producer for an owner and returns its ViewModelStore, so no owner is cached.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * getter 函数
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
