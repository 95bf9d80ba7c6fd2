/*
 * Builds a new VdrSensorListener on each call, as a Function0.
 */
package com.didi.flp.v3

internal object VdrSensorListenerFactory : Function0<VdrSensorListener> {
    override fun invoke(): VdrSensorListener {
        return VdrSensorListener()
    }
}
