package com.didi.sdk.business.core.broadorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ApiHost;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

/**
 * 抢单模块网络请求相关api
 */
public class BroadOrderBiz {

    /**
     * Shared location source; the request builders below call CityManager.getInstance() directly
     * instead of reading this field.
     */
    public static CityManager locationInfo = CityManager.getInstance();

    /**
     * 拉单请求
     * @param orderId 抢单的订单信息
     */
    public static Object pullOrder(@NonNull BroadOrderI orderId, @NonNull NetRequestCallback<BroadOrderPullResponse> callback) {
        // Sends the driver's current lat, lng and city_id with the order keys; unlike striveOrder,
        // no tag is set, so cancelRequest cannot target this call by order id.
        NetParam param = new NetParam.Builder()
                .setBaseUrl(ApiHost.getApiConfig().getBaseUrl())
                .setPath("dPullOrder/index")
                .addParam("pull_type", orderId.getPullType())
                .addParam("oid", orderId.getOid()) //订单id
                .addParam("push_token", orderId.getPushToken())
                .addParam("is_assign", orderId.getDistanceLevel())
                .addParam("base_product_id", orderId.getBaseProductId())
                .addParam("lat", CityManager.getInstance().getLatitude())
                .addParam("lng", CityManager.getInstance().getLongitude())
                .addParam("city_id", CityManager.getInstance().getCityId())
                .setThreadType(ThreadType.MAIN)
                .build();
        // The returned object is the handle to pass to cancelRequest.
        return NetRequestManager.getInstance().sendNewRequest(param, callback);
    }

    /**
     * 抢单
     * @param orderId 抢单的订单信息
     * @param callback 抢单回调
     */
    public static Object striveOrder(@NonNull BroadOrderI orderId, @Nullable BroadOrderCheatModel favUpInfo, @NonNull NetRequestCallback<String> callback) {
        // Defaults to the main API host; serial orders switch both host and path below, so the two
        // must change together.
        String baseUrl = ApiHost.getApiConfig().getBaseUrl();
        String path = "dStriveOrder/index";
        // Serial orders go to the invite host's dCreateInvite path instead of dStriveOrder/index,
        // with the same parameters.
        if (orderId.isSerialOrder()) { // 系列单抢单API
            baseUrl = ApiHost.getApiConfig().getInviteBaseUrl();
            path = "dCreateInvite";

        }
        // Tagged with the order id so a pending strive for that order can be cancelled by passing
        // the oid to cancelRequest. favUpInfo is not sent.
        NetParam.Builder paramBuilder = new NetParam.Builder()
                .setBaseUrl(baseUrl)
                .setPath(path)
                .setTag(orderId.getOid())
                .addParam("pull_type", orderId.getPullType())
                .addParam("oid", orderId.getOid())
                .addParam("push_token", orderId.getPushToken())
                .addParam("is_assign", orderId.getDistanceLevel())
                .addParam("base_product_id", orderId.getBaseProductId())
                .addParam("lat", CityManager.getInstance().getLatitude())
                .addParam("lng", CityManager.getInstance().getLongitude())
                .addParam("city_id", CityManager.getInstance().getCityId())
                .setThreadType(ThreadType.MAIN);

        NetParam param = paramBuilder.build();
        return NetRequestManager.getInstance().sendNewRequest(param, callback);
    }

    /**
     * 推送不响应api
     * @param isOfflineJudge 是否为不响应
     * @param info 推送抢单所需信息封装的类
     * @param callback 推送不响应网络请求回调
     */
    public static Object pushDispatch(@NonNull BroadOrderI info, boolean isOfflineJudge, @Nullable NetRequestCallback<BroadOrderRefuseResponse> callback) {

        // Always assigned by one of the two branches below before use.
        int rejectType;

        // 拒绝单判断
        if (!info.isPriceVisible()) {
            rejectType = RejectType.UNABLE; // 拒绝单子
        } else {
            // With a visible price, true reports PARTIAL (no response) and false reports NONE
            // (accepted).
            rejectType = isOfflineJudge ? RejectType.PARTIAL : RejectType.NONE; // isOfflineJudge为true是不响应
        }
        NetParam param = new NetParam.Builder()
                .setBaseUrl(ApiHost.getApiConfig().getBaseUrl())
                .setPath("dPushDispatch/index")
                .addParam("oid", info.getOid())
                .addParam("push_token", info.getPushToken())
                .addParam("pull_type", info.getPullType())
                .addParam("is_assign", info.getDistanceLevel())
                .addParam("reject_type", rejectType)
                .addParam("base_product_id", info.getBaseProductId())
                .addParam("lat", CityManager.getInstance().getLatitude())
                .addParam("lng", CityManager.getInstance().getLongitude())
                .addParam("city_id", CityManager.getInstance().getCityId())
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().sendNewRequest(param, callback);
    }

    /**
     * 获取是否可以抢单信息
     * @param info 抢单所需要的信息
     * @param callback 查询状态回调
     */
    public static Object queryStriveStatus(@NonNull BroadOrderI info, @NonNull NetRequestCallback<String> callback) {
        // The only request here that sets POST explicitly, and the only one that sends no location
        // or city; the others use the builder's default request type.
        NetParam param = new NetParam.Builder()
                .setRequestType(NetRequestType.POST)
                .setBaseUrl(ApiHost.getApiConfig().getBaseUrl())
                .setPath("dQueryStriveStatus/index")
                .setTag(info.getOid())
                .addParam("pull_type", info.getPullType())
                .addParam("oid", info.getOid())
                .addParam("push_token", info.getPushToken())
                .addParam("is_assign", info.getDistanceLevel())
                .addParam("base_product_id", info.getBaseProductId())
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().sendNewRequest(param, callback);
    }

    /**
     * 获取订单卡片详情请求接口
     *
     * @param oid       订单id(必传)
     * @param pullType  拉单类型(必传)
     * @param pushToken 抢单所需
     * @param callback  订单卡片详情网络请求回调
     */
    public static Object getOrderCard(@NonNull String oid, int pullType, @NonNull String pushToken, NetRequestCallback<NOrderCardResponse> callback) {
        // is_assign is always sent as true here, while the other requests send the order's
        // distance level.
        NetParam param = new NetParam.Builder()
                .setBaseUrl(ApiHost.getApiConfig().getBaseUrl())
                .setPath("dOrderCard/index")
                .addParam("oid", oid)
                .addParam("push_token", pushToken)
                .addParam("is_assign", true)
                .addParam("pull_type", pullType)
                .addParam("lat", CityManager.getInstance().getLatitude())
                .addParam("lng", CityManager.getInstance().getLongitude())
                .addParam("city_id", CityManager.getInstance().getCityId()) //城市ID
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().sendNewRequest(param, callback);
    }

    /**
     * A null tag is ignored, so passing the result of a request that returned null does nothing.
     */
    public static void cancelRequest(Object tag) {
        if (tag != null ) {
            NetRequestManager.getInstance().cancelRequest(tag);
        }
    }

    /**
     * Values sent as reject_type by pushDispatch; the server side depends on these exact numbers,
     * so they must not be renumbered.
     */
    public interface RejectType {
        int NONE = 0;//接受单
        int PARTIAL = 1;//不响应
        int     UNABLE = 2;//拒绝单
    }
}
