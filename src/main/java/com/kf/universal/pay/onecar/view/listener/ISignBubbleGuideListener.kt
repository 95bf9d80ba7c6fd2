/*
 * Contract for showing a sign-guide bubble from a nullable model, and for hiding it.
 */
package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface ISignBubbleGuideListener {
    fun checkShowGuideBubble(model: SignGuideModel?)

    fun hideGuideBubble()
}
