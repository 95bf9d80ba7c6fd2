/*
 * Callbacks for a sign-guide popup, adding item clicks (which may start signing or close the
 * popup) and payment-method selection to payment-method click handling.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener: OnPayMethodClickListener{
    /**
     * 引导签约弹窗Item监听接口，唤起签约、关掉弹窗等
     */
    fun onGuideItemClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)

    /**
     * 选择了某种支付方式监听
     *
     * @param signGuideModel 支付方式实体
     */
    fun onSignGuideSelected(@Nullable signGuideModel: SignGuideModel)
}
