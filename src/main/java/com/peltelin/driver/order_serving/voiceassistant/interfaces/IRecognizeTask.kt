/*
 * Lifecycle contract for a recognize task; init returns the task, so setup can be chained.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {
    fun cancelRecognizeTask(needCallback: Boolean)
    fun init() : IRecognizeTask
    fun release()
}
