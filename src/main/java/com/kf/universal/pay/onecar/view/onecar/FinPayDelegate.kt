/*
 * Contract for registering a listener that hears loading, failure, or success with nullable prepay
 * info, plus scene type and selected-detail access.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.fin.pay.pay.model.FinPayPrepayInfo

interface FinPayDelegate {

    fun addFinPayListener(listener: FinPayListener)

    fun addSceneType(type: Int)

    fun getSelectedDetail(): String

    interface FinPayListener {
        fun onFail()
        fun onSuccess(finPayPrepayInfo: FinPayPrepayInfo?)
        fun onLoading()
    }
}
