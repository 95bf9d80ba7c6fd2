/*
 * Two-step callback: onSuccess carries no data, onFinished carries one boolean.
 */
package com.didi.map.sug.business.rpc;

/**
 * Sug业务回调接口定义
 */
public interface SugCallback {

    void onSuccess();

    void onFinished(boolean open);
}
