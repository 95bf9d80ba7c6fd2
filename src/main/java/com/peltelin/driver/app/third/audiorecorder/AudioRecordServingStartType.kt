/*
 * Holds string constants in the companion of a source-only annotation, each naming a kind of
 * event, such as a cache init, a flag or duration change, an order status change or a finished
 * countdown.
 */
package com.peltelin.driver.app.third.audiorecorder

/**
 * SOURCE retention drops the annotation at compile time, and const vals are inlined, so only the
 * string values reach runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AudioRecordServingStartType {
    companion object {
        const val TYPE_RECORD_CACHE_INIT = "type_record_cache_init"
        const val TYPE_RECORD_FLAG_CHANGE = "type_record_flag_change"
        const val TYPE_RECORD_DURATION_CHANGE = "type_record_duration_change"
        const val TYPE_EXTEND_RECORD_DURATION_CHANGE = "type_extend_record_duration_change"
        const val TYPE_ORDER_STATUS_CHANGE = "type_order_status_change"
        const val TYPE_COUNT_DOWN_FINISH = "type_count_down_finish"
    }
}
