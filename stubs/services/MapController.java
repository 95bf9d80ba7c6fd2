/*
 * Stand-in for the order-serving services the broad-order flow asks (one-word package services),
 * not available here: imService holds the serving order (its status as chatType, its order id as
 * currentUid, and the serial orders recorded against it), isLoggedIn is the login state, and
 * pushDispatcher hands a grabbed order to the serving page as a local broadcast
 * (ACTION_PUSH_DISPATCH with the oid under "params_oid" and the caller's extras). The serving side
 * sets its order through setServingOrder.
 */
package services;

import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.serving.order.OrderConstants;
import com.didi.sdk.foundation.tools.BroadcastUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MapController {

    public static final String ACTION_PUSH_DISPATCH = "action_order_push_dispatch";

    private static final MapController INSTANCE = new MapController();

    private final ImService imService = new ImService();
    private final PushDispatcher pushDispatcher = new PushDispatcher();

    private MapController() {
    }

    public static MapController getInstance() {
        return INSTANCE;
    }

    public ImService getImService() {
        return imService;
    }

    public boolean isLoggedIn() {
        return LoginApi.getInstance().isLogin();
    }

    public PushDispatcher getPushDispatcher() {
        return pushDispatcher;
    }

    /** The order being served: its id and status. */
    public static final class ServingOrder {
        private final String orderId;
        private final int chatType;

        public ServingOrder(String orderId, int status) {
            this.orderId = orderId;
            this.chatType = status;
        }

        public String getOrderId() {
            return orderId;
        }

        /** The serving order's status. */
        public int getChatType() {
            return chatType;
        }
    }

    public static final class ImService {
        private volatile ServingOrder servingOrder;
        private final Map<String, String> serialOids = new ConcurrentHashMap<>();

        /** The serving order, null when none. */
        public ServingOrder getImService() {
            return servingOrder;
        }

        public void setServingOrder(ServingOrder order) {
            servingOrder = order;
        }

        /** The serving order's id, null when none. */
        public String getCurrentUid() {
            ServingOrder order = servingOrder;
            return order != null ? order.getOrderId() : null;
        }

        public void putSerialOid(String orderId, String serialOid) {
            if (orderId != null && serialOid != null) {
                serialOids.put(orderId, serialOid);
            }
        }

        public String getSerialOid(String orderId) {
            return orderId != null ? serialOids.get(orderId) : null;
        }
    }

    /** Told that an order went to the serving page. */
    public interface DispatchCallback {
        void onDispatched(String oid);
    }

    public static final class PushDispatcher {
        public void pushDispatch(String oid, boolean isOfflineJudge, Bundle extras, DispatchCallback callback) {
            BroadcastUtil.sendLocalBroadcast(ACTION_PUSH_DISPATCH, intent -> {
                intent.putExtra(OrderConstants.Keys.OrderKeys.OID_KEY, oid);
                intent.putExtra("is_offline_judge", isOfflineJudge);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                return intent;
            });
            if (callback != null) {
                callback.onDispatched(oid);
            }
        }
    }
}
