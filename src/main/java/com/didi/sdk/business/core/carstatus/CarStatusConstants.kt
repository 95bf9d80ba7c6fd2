/*
 * Integer constants for car status handling: response codes nested in RespCode, and a start-off
 * face verification biz code on the outer companion.
 */
package com.didi.sdk.business.core.carstatus

class CarStatusConstants {
    class RespCode {
        /**
         * Companion const vals are compile-time constants, read from Kotlin as
         * CarStatusConstants.RespCode.NAME.
         */
        companion object {
            /**
             * The codes mix positive values such as 13004, 118100 and 2188 with negatives from
             * -1000 to -1010, where -1004 is not defined.
             */
            const val RESPONSE_START_OFF_OCCUPY_ERROR: Int = 13004

            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR = -1001

            // 司机账号被封禁
            const val RESPONSE_ACCOUNT_BANNED = -1000

            const val RESPONSE_NEED_VERIFY_ID_CARD = -1002

            const val RESPONSE_DRIVER_PREPARATION: Int = -1003

            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL = -1005

            const val RESPONSE_START_OFF_INTERVENE: Int = -1006

            const val RESPONSE_END_OFF_INTERVENE: Int = -1007

            // 人脸验证
            const val RESPONSE_FACE_VERIFY: Int = -1008

            /** 抢单数为0  */
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = -1009

            /** 订单波爆提醒  */
            const val RESPONSE_OFFLINE_ORDER_BOOM_ERROR = -1010

            /** 录音权限没有开启 */
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS: Int = 118100

            /**
             * 版本太低
             */
            const val RESPONSE_VERSION_LOW: Int = 118101

            /**
             * 接单失败
             */
            const val RESPONSE_START_OFF_ERROR: Int = 2188
        }
    }

    /**
     * Kept outside RespCode, so it reads as CarStatusConstants.START_OFF_FACE_VERITY_BIZ_CODE.
     */
    companion object {
        const val START_OFF_FACE_VERITY_BIZ_CODE: Int = 80000
    }
}
