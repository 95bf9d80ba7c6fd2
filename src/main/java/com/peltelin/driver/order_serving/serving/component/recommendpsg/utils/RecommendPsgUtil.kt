/*
 * Reads the remote toggle: a missing toggle and a toggle that does not allow both give false, so
 * the card is off unless the toggle allows it.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.utils

import com.didi.sdk.business.api.ApolloServiceProvider

/**
 * Whether the serving screen asks the server for a recommend-passenger card (remote toggle).
 */
object RecommendPsgUtil {

    const val TOGGLE_RECOMMEND_PSG = "hh_serving_recommend_psg_card"

    @JvmStatic
    fun isRecommendEnabled(): Boolean =
        ApolloServiceProvider.getInstance().getToggle(TOGGLE_RECOMMEND_PSG)?.allow() == true
}
