/*
 * Shared constants for the broadcast-order flow: delays in milliseconds, retry and query limits, a
 * cache lifetime in seconds, a cap on new order cards, grab-scene codes, base product ids kept as
 * strings, and the server errno values that BroadOrderPuller switches on.
 */
package com.didi.sdk.business.core.broadorder;

public interface BroadOrderConstants {

    //普通订单抢单延时
    long striveDelayMillis = 15000;
    //重试延时
    long retryDelayMillis = 3000;
    //抢单查询最大重试次数
    int maxRetries = 3;
    //统一管理抢单探针查询的时间限制
    long queryLimit = 3;
    //统一管理BroadOrder缓存的时间限制
    long cacheTtlSeconds = 8;
    //最大新增接单卡片数量
    int maxPendingOrders = 6;

    interface GrabScene {

        // 通过广播抢到
        int sceneBroad = 1;
        // 通过点击通知栏抢单
        int sceneStrive = 0;
        // 探针查询到单
        int sceneQuery = 3;

        // 查询到有单，抢单回调，做兜底
        int sceneFallback = 1;
    }

    interface BaseProductId {
        // 专快
        String primaryProductId = "15";
        // 快车
        String secondaryProductId = "3";
        // 特快
        String tertiaryProductId = "11";
    }


    /**
     * These are compared with the errno parsed from pull and strive-status responses;
     * BroadOrderPuller gives its own branch only to codeSuccess, codeRetry, codeIntercept and
     * codeEndOff.
     */
    interface HttpResponseCode {
        //抢单成功
        int codeSuccess = 0;
        //抢单失败
        int codeNotFound = 15002;
        //订单已失效
        int codeOrderGone = 15004;
        //今日没信誉分了
        int codeCancelled = 15005;
        //暂时不匹配
        int codeRetry = 15011;
        //暂时不匹配(这个errno与codeRetry冲突了)
        int codeBusy = 15011;
        //系统错误
        int codeNetworkFail = -10003;

        // 行程中拦截
        int codeIntercept = 15100;

        // 安全拦截
        int codeEndOff = 15101;

    }
}
