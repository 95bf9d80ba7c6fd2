/*
 * Looks up a creator by order tab type and asks it for the view model stored in a given owner;
 * only HH_SELECTOR is mapped, so other types return null.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

/**
 * 描述：创建订单选单界面关联的viewModel
 *
 */
class OrderSelectorViewModelFactory {
    /**
     * Built lazily on first lookup; the map is read-only.
     */
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to
                    object : ViewModelCreator {
                        override fun createViewModel(owner: ViewModelStoreOwner): InstantOrderListViewModel {
                            // ViewModelProvider keeps the view model in the owner's store, so
                            // repeated calls with the same owner return the same
                            // InstantOrderListViewModel instead of a new one.
                            val viewModelProvider = ViewModelProvider(owner)
                            return viewModelProvider.get(InstantOrderListViewModel::class.java)
                        }
                    }
        )
    }

    fun createViewModel(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        return factories[tabType]?.createViewModel(owner)
    }

    interface ViewModelCreator {
        fun createViewModel(owner: ViewModelStoreOwner): OrderSelectorActivity.TabViewModel?
    }
}
