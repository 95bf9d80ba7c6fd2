/*
 * Reloads the order list through the presenter whenever an invite reports an error.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.api.invite.OnInviteResultListener

class InviteErrorListener(private val fragment: MatchOrderListFragment) : OnInviteResultListener {
    override fun onInviteError() {
        fragment.presenter.refresh()
    }
}
