/*
 * Adapts an RPC response callback to a typed PayServiceCallback. A successful transport result is
 * cast to BaseResponse, and its data JSON is parsed into the requested class and handed on.
 * Transport errors, nonzero errno values, null parse results and thrown exceptions are all
 * reported through onFail. The callback may be null, in which case responses are only logged.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.twohundredfortynineuqoreqvqi;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class PayHttpCallback<T> implements twohundredfortynineuqoreqvqi.twohundredfortyninekuukbowz_2 {

    private static final String TAG = "HttpCallback";
    private final Context context;
    private final Class<T> clazz;
    private final PayServiceCallback<T> callback;
    private String requestInfo = "";

    public PayHttpCallback(Context context, Class<T> clazz, PayServiceCallback<T> callback) {
        this.clazz = clazz;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((BaseResponse) o);
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + requestInfo + "] : " + e.getMessage());
        if (callback != null) {
            // Transport failures carry code -1 and the localized network-failure message, the same
            // Error that parse failures and exceptions produce below.
            callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }

    public void handleResponse(BaseResponse response) {
        try {
            if (response.errno == 0) {
                JsonElement data = response.data;
                // Null data falls back to an empty JSON object, so a response with errno 0 and no
                // data is still parsed as "{}" instead of failing.
                String str = "{}";
                if(data != null){
                    str = "" + data.toString();
                }
                LogUtil.d(TAG, "success [" + requestInfo + "] : " + str);
                if (callback != null) {
					T t = JsonUtil.objectFromJson(str, clazz);
					// A null parse result is treated as a failure, so onSuccess is never handed
					// null.
					if(t != null){
						callback.onSuccess(t);
					}else {
						callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
					}
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestInfo + "] : " + response.errno + " - " + response.errmsg);
                if (callback != null) {
                    // Server-side errors pass the server's own errno and errmsg through unchanged.
                    callback.onFail(new Error(response.errno, response.errmsg));
                }
            }
        } catch (Exception e) {
            // Any exception in this method, including one from a null response, is reported as a
            // -1 network failure.
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }
}
