/*
 * Adapts the RPC callback so subclasses implement handleSuccess and handleFailure. onSuccess and
 * onFailure forward their argument to them unchanged.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class ResultCallback<T> implements RpcService.Callback<T> {


    @Override
    public void onSuccess(T data) {
        handleSuccess(data);
    }

    @Override
    public void onFailure(IOException e) {
        handleFailure(e);
    }


    public abstract void handleSuccess(T data);


    public abstract void handleFailure(IOException e);
}
