package com.peltelin.driver.other.recoverreport

/**
 * The killed-while-serving report's settings, from the Apollo toggle
 * hhdriver_serving_recover_order_report_switch (see [ServingRecoverControlApollo]).
 */
object RecoverReportConfig {

    /** Whether the report is on. */
    @JvmStatic
    fun getServingRecoverControl(): Boolean = ServingRecoverControlApollo.servingRecoverControl

    /** The poll interval of the last-alive time, in seconds. */
    @JvmStatic
    fun getDuration(): Int = ServingRecoverControlApollo.servingRecoverDuration
}
