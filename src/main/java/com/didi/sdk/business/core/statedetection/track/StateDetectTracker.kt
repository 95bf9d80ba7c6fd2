/*
 * Sends four fixed events through the app's tracker. Card show and click carry card_type and type,
 * and click adds button_text. The order card's show and click carry no parameters. trackExposure
 * and trackButtonClick only forward, so each pair emits identical events.
 */
package com.didi.sdk.business.core.statedetection.track

import com.didi.sdk.business.api.OmegaTracker

/**
 * Show and click events of the listening-check cards. cardType tells the block (1 = strong card),
 * type the kind of card inside it; a button click also carries the button's text.
 */
object StateDetectTracker {

    private const val EVENT_CARD_SHOW = "hh_dri_listen_check_card_sw"
    private const val EVENT_CARD_CLICK = "hh_dri_listen_check_card_ck"
    private const val EVENT_ORDER_CARD_SHOW = "hh_dri_listen_check_order_card_sw"
    private const val EVENT_ORDER_CARD_CLICK = "hh_dri_listen_check_order_card_ck"

    @JvmStatic
    fun trackShow(cardType: Int, type: Int) {
        // The map's keys are the reported parameter names, so renaming them changes what is
        // reported.
        OmegaTracker.getInstance().trackEvent(EVENT_CARD_SHOW, mapOf("card_type" to cardType, "type" to type))
    }

    /** The same event as trackShow. */
    @JvmStatic
    fun trackExposure(cardType: Int, type: Int) = trackShow(cardType, type)

    @JvmStatic
    fun trackClick(cardType: Int, type: Int, buttonText: String) {
        OmegaTracker.getInstance().trackEvent(
            EVENT_CARD_CLICK,
            mapOf("card_type" to cardType, "type" to type, "button_text" to buttonText)
        )
    }

    /** The same event as trackClick. */
    @JvmStatic
    fun trackButtonClick(cardType: Int, type: Int, buttonText: String) = trackClick(cardType, type, buttonText)

    @JvmStatic
    fun trackCardShow() {
        // No parameters, so every order-card show counts the same.
        OmegaTracker.getInstance().trackEvent(EVENT_ORDER_CARD_SHOW)
    }

    @JvmStatic
    fun trackCardClick() {
        OmegaTracker.getInstance().trackEvent(EVENT_ORDER_CARD_CLICK)
    }
}
