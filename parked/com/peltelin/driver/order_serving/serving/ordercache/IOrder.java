/*
 * Combines the two service interfaces' order-info and scan-config contracts into one order type
 * and adds a status getter.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.ScanService;

public interface IOrder extends IMServiceProvider.IMOrderInfo, ScanService.ScanConfig {

    int getStatus();
}
