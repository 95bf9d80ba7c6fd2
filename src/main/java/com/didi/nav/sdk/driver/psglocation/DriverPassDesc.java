/*
 * Namespace interface grouping the DriverPassDescView contract, which declares no methods.
 */
package com.didi.nav.sdk.driver.psglocation;

/**
 * Pass-description contracts.
 */
public interface DriverPassDesc {

    interface DriverPassDescView {
    }
}
