/*
 * Holds only the nested RecoveryStrategy enum; the outer class has no fields or methods.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

/**
 * How the location service recovers from a failure: RESTART builds the service again, DEGRADE
 * builds it again in the degraded mode.
 */
public class LocRecoveryManager {

    public enum RecoveryStrategy {
        RESTART,
        DEGRADE
    }
}
