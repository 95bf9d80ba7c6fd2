/*
 * Declares the view for the arrive-at-stopover-point card: it receives its presenter, refreshes
 * with an address, toggles visibility and reports whether it is showing.
 */
package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view

import com.didi.sdk.business.view.base.IView
import com.peltelin.driver.order_serving.serving.component.stopoverpoint.ArriveStopoverPointPresenter

interface IArriveStopoverPointView : IView {
    fun setPresenter(presenter: ArriveStopoverPointPresenter)

    fun refreshCardView(address: String?)

    fun showView(show: Boolean)

    fun isShowing(): Boolean
}
