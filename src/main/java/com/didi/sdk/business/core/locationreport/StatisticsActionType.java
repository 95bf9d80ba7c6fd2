/*
 * Source-only constants for the actionType values that getBizStatus returns, from 1 (offline)
 * through 5 (online, serving while paying).
 */
package com.didi.sdk.business.core.locationreport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*actionType 值定义
	1-司机离线
	2-司机在线-无单
	3-司机在线-未开始接驾（抢单后无起终点覆盖时）
	4-司机在线-服务中
	5-司机在线-服务中（支付中）
*/
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticsActionType {
    int ACTION_TYPE_1 = 1;
    int ACTION_TYPE_2 = 2;
    int ACTION_TYPE_3 = 3;
    int ACTION_TYPE_4 = 4;
    int ACTION_TYPE_5 = 5;
}
