/*
 * Builds the two status requests with the network builder and hands them to the network manager.
 * setOnlineStatus adds the fixed form fields, then the location as read at call time, then any
 * extra entries. It wraps the caller's callback: a success is followed by the local broadcast, and
 * a failure is logged and, when asked, stripped of its message. fetchStatus passes its callback
 * straight through. No state is kept between calls.
 */
package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.LocationStore;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.GetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.tools.BroadcastUtil;

import java.util.Map;

/**
 * The driver's online-status requests to the driver host (AppConfig driver host, through the
 * network layer and so the host setting):
 * <ul>
 * <li>dSetOnlineStatus (POST form): operation 1 start listening / 0 stop, auto_endoff, force_endoff
 * (0/1), category, scene, city_id, lat, lng and the extra entries. When the answer's errno is 0 the
 * callback is told first (it sets the state), then the local broadcast
 * {@link CarStatusManager#ACTION_START_OFF_SUCCESS} (started) or
 * {@link CarStatusManager#ACTION_CAR_STATUS_OFF} (stopped) is sent.</li>
 * <li>dGetOnlineStatus (GET): city_id; the answer says whether the server has the driver online.</li>
 * </ul>
 * Callbacks run on the main thread.
 */
public class OnlineStatusBiz {

    /**
     * Path of the set request under the driver host.
     */
    public static final String API_SET_ONLINE_STATUS = "dSetOnlineStatus";

    /**
     * Path of the get request under the driver host.
     */
    public static final String API_GET_ONLINE_STATUS = "dGetOnlineStatus";

    private static final String TAG = "OnlineStatusBiz";

    /**
     * @param ignoreErrorToast the caller shows no error toast: a failed request is logged here and
     *                         reaches the callback without its message
     */
    public void setOnlineStatus(final int operation, int autoEndOff, boolean forceEndOff, int category, int scene,
                                final boolean ignoreErrorToast, Map<String, String> extra,
                                final NetRequestCallback<SetOnlineStatusResponse> callback) {
        // City, latitude and longitude are read from the location store when the request is built,
        // not when the answer comes.
        NetParam.Builder builder = new NetParam.Builder()
                .setBaseUrl(AppConfig.getInstance().getDriverHost())
                .setPath(API_SET_ONLINE_STATUS)
                .setRequestType(NetRequestType.POST)
                .addParam("operation", operation)
                .addParam("auto_endoff", autoEndOff)
                .addParam("force_endoff", forceEndOff ? 1 : 0)
                .addParam("category", category)
                .addParam("scene", scene)
                .addParam("city_id", LocationStore.getInstance().getCityId())
                .addParam("lat", LocationStore.getInstance().getLatitude())
                .addParam("lng", LocationStore.getInstance().getLongitude());
        // Extra entries are added after the fixed fields; a null map adds nothing.
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                builder.addParam(e.getKey(), e.getValue());
            }
        }
        NetRequestManager.getInstance().request(builder.build(), new NetRequestCallback<SetOnlineStatusResponse>() {
            @Override
            public void onReceiveResponse(String id, SetOnlineStatusResponse value) {
                // The caller hears the answer before the broadcast goes out; a null callback still
                // gets the broadcast.
                if (callback != null) {
                    callback.onReceiveResponse(id, value);
                }
                // A non-zero errno (a refusal carrying intercept data) still reaches
                // onReceiveResponse but sends no broadcast; any operation other than
                // OPERATION_START sends the off broadcast.
                if (value != null && value.errno == 0) {
                    BroadcastUtil.sendLocalBroadcast(operation == CarStatusManager.OperationType.OPERATION_START
                            ? CarStatusManager.ACTION_START_OFF_SUCCESS : CarStatusManager.ACTION_CAR_STATUS_OFF);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                // Logged whether or not the message is later dropped; a null error logs as "null".
                ErrorReporter.getInstance().log(TAG, "setOnlineStatus(" + operation + ") failed: "
                        + (error != null ? error.errno + " " + error.errmsg : null));
                if (callback != null) {
                    // With ignoreErrorToast the callback gets a new response with the same errno
                    // and no message; a null error is passed on as null either way.
                    callback.onReceiveError(id, ignoreErrorToast && error != null
                            ? new BaseNetResponse(error.errno, null) : error);
                }
            }
        });
    }

    public void fetchStatus(NetRequestCallback<GetOnlineStatusResponse> callback) {
        // Only city_id is sent; the callback goes to the network manager unchanged, so it sees the
        // raw answer and errors.
        NetParam param = new NetParam.Builder()
                .setBaseUrl(AppConfig.getInstance().getDriverHost())
                .setPath(API_GET_ONLINE_STATUS)
                .addParam("city_id", LocationStore.getInstance().getCityId())
                .build();
        NetRequestManager.getInstance().request(param, callback);
    }
}
