/*
 * Callback contract with no default bodies, so every implementer must handle all three events.
 */
package com.sdk.address.address.confirm.departure

/**
 * Hears the departure count-down: started (with the text for the reset button), stopped, run out.
 */
interface CountDownTimerListener {
    fun onStart(resetButtonText: String)

    fun onStop()

    fun onFinish()
}
