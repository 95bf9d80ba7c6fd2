/*
 * Closed set of intents, so a when over UniversalMainPayIntent can be exhaustive without an else.
 * Each case is a data class, so two intents with equal fields compare equal.
 */
package com.kf.universal.pay.onecar.manager.impl

import com.kf.universal.pay.onecar.manager.IManagerIntent

/** What the cashier's rows ask the pay manager to do. */
sealed class UniversalMainPayIntent : IManagerIntent {
    /** Use the times (save) card of this deduction id; "" for none. */
    data class TimesCardID(val cardId: String?) : UniversalMainPayIntent()

    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()

    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()

    /** Open the deduction page at this link. */
    data class DeductionClick(val link: String) : UniversalMainPayIntent()

    data class CheckBoxClick(val channelId: Int, val selected: Boolean) : UniversalMainPayIntent()
}
