/*
 * Contract for a serial-order view: it receives its SerialOrderPresenter, shows or refreshes a
 * BroadOrder, hides itself, and takes onCreate, onResume and onDestroy lifecycle calls.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view

import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter

interface ISerialOrderView : IBaseView {

    fun setPresenter(presenter: SerialOrderPresenter)

    fun showOrder(broadOrder: BroadOrder)

    fun refreshOrder(broadOrder: BroadOrder)

    fun hideView()

    fun onResume()

    fun onCreate()

    fun onDestroy()
}
