package com.didi.sdk.business.core.broadorder.view.util

/**
 * The cancel card and the failed-grab card share the "tts", "title" and "subtitle" parameter
 * names. Each key is only meaningful together with its own config name,
 * hhdriver_passenger_cancel_card_text or hhdriver_strived_card_text.
 */
class BroadOrderViewApollos {
    companion object {
        /** C 端取消单卡片 TTS，放在 hhdriver_passenger_cancel_card_text 中 */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TTS = "tts"

        /** C 端取消单卡片首标题，放在 hhdriver_passenger_cancel_card_text 中 */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TITLE = "title"

        /** C 端取消单卡片副标题，放在 hhdriver_passenger_cancel_card_text 中 */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_SUBTITLE = "subtitle"

        /** C 端取消单卡片配置 */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD = "hhdriver_passenger_cancel_card_text"

        /** 抢单失败卡片 TTS，放在 hhdriver_strived_card_text 中 */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TTS = "tts"

        /** 抢单失败卡片首标题 */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TITLE = "title"

        /** 抢单失败卡片副标题 */
        const val HHDRIVER_STRIVED_BOARD_PARAM_SUBTITLE = "subtitle"

        /** 抢单失败卡片配置 */
        const val HHDRIVER_STRIVED_BOARD = "hhdriver_strived_card_text"
    }
}
