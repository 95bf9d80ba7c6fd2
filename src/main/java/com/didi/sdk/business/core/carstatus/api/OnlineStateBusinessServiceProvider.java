/*
 * The car-status module's contract, with the value types that travel through it. EndOffParams is
 * the request a caller builds with its factories and chained setters; the service keeps the last
 * one, and toRequest or forceEndOff copy it for a repeat. The two response classes are parsed from
 * server answers with Gson names that accept both snake_case and camelCase keys. State maps the
 * message centre's event codes. OnlineStateListenerAdapter2 lets a listener override just the
 * callbacks it needs, plus the order-boom callback the service front calls.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * The car-status (online / offline) module's contract: going online ("start off"), going offline
 * ("end off"), the state, the listeners of changes, and the server's answers to the status
 * requests. {@link OnlineStateBusinessService} finds the implementation through the service loader.
 */
public interface OnlineStateBusinessServiceProvider {

    /**
     * True while the driver is listening for orders.
     */
    boolean isOnline();

    /** Starts listening for orders (checks, then asks the server). */
    void startOff();

    /** Stops listening for orders with these parameters. */
    void endOff(EndOffParams params);

    /**
     * The server has already ended listening (a pull answer said so): the state goes offline here
     * without a request.
     */
    void notifyEndOff(EndOffParams params);

    /** The parameters of the last end-off request sent through this service, or null before the first. */
    @Nullable
    EndOffParams getEndOffParams();

    /** Sends an end-off request with these parameters (made with {@link EndOffParams#toRequest}). */
    void sendEndOffParams(EndOffParams request);

    /**
     * A listener hears every later change until it is removed; the module's implementation ignores
     * a second registration of the same listener.
     */
    void registerListener(OnlineStateListener2 listener);

    /**
     * In the module's implementation, removing a listener that was never registered does nothing.
     */
    void unregisterListener(OnlineStateListener2 listener);

    /**
     * Who ended listening: 1 the driver, 3 the system or server. Sent as the request's category.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EndOffCategory {
        int DRIVER = 1;
        int SYSTEM = 3;
    }

    /**
     * The scene of an end-off, sent as the request's scene: 0 none; 99 the server asked for it
     * (get-status answer needOffline); a pull answer gives its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EndOffScene {
        int NONE = 0;
        int SERVER_NEED_OFFLINE = 99;
    }

    /**
     * Told of the outcome of going online and offline. triggeredBySetOnline: the change came from a
     * status request of this app.
     */
    interface OnlineStateListener2 {
        /**
         * Extras may be null; the module's adapter always passes null.
         */
        void onStartOff(boolean triggeredBySetOnline, @Nullable Bundle extras);

        void onStartOffFailed(boolean triggeredBySetOnline);

        void onEndOff(boolean triggeredBySetOnline, @Nullable Bundle extras);

        void onEndOffFailed(boolean triggeredBySetOnline);
    }

    /**
     * The parameters of an end-off request.
     */
    class EndOffParams {
        /**
         * A new instance, which is what build() returns, has autoEndOff false, category DRIVER,
         * scene NONE, forceEndOff false, showToast true, ignoreErrorToast false, extra null and
         * checkBoom true.
         */
        public boolean autoEndOff;
        @EndOffCategory
        public int category = EndOffCategory.DRIVER;
        @EndOffScene
        public int scene = EndOffScene.NONE;
        public boolean forceEndOff;
        /** Show the "stopped taking orders" toast on success. */
        public boolean showToast = true;
        /**
         * When true, a failed request reaches its callback without the server's message, so there
         * is no error text to show.
         */
        public boolean ignoreErrorToast;
        /**
         * Sent as extra form fields after the fixed ones; null sends none, and the map is created
         * by the first source or reason call.
         */
        public Map<String, String> extra;

        /** The driver ends listening himself. */
        public static EndOffParams build() {
            // Example: category 1, scene 0, toast on, boom check on, no extras.
            return new EndOffParams();
        }

        /** The server ended listening in this scene. */
        public static EndOffParams create(int scene) {
            // Example: create(99) gives category 3, scene 99 and no toast, while checkBoom stays
            // true.
            EndOffParams params = new EndOffParams();
            params.category = EndOffCategory.SYSTEM;
            params.scene = scene;
            params.showToast = false;
            return params;
        }

        /**
         * Same result as create.
         */
        public static EndOffParams of(int scene) {
            return create(scene);
        }

        /** A new request with the values of stored parameters (null gives the driver's own end-off). */
        public static EndOffParams toRequest(@Nullable EndOffParams params) {
            // Fields are copied one by one; extra goes into a new map, so adding a source or
            // reason to the copy leaves the stored map alone, while the strings inside are shared.
            EndOffParams request = new EndOffParams();
            if (params != null) {
                request.autoEndOff = params.autoEndOff;
                request.category = params.category;
                request.scene = params.scene;
                request.forceEndOff = params.forceEndOff;
                request.showToast = params.showToast;
                request.ignoreErrorToast = params.ignoreErrorToast;
                request.checkBoom = params.checkBoom;
                request.extra = params.extra != null ? new HashMap<>(params.extra) : null;
            }
            return request;
        }

        /** Whether an order-boom interception may hold up this end-off (false: end off at once). */
        public boolean checkBoom = true;

        /** Sources and reasons of end-offs on the trip-end page (sent in extra "source" / "reason"). */
        public static final int SOURCE_TRIP_END = 1;
        /**
         * Reason codes are sent as decimal strings, so 20 becomes "20".
         */
        public static final int REASON_DISCARD_ORDER = 20;
        public static final int REASON_FACE_VERIFY_FAIL = 21;
        public static final int REASON_VOICE_VERIFY_FAIL = 22;

        /**
         * Setters change this object and return it, so a chain builds one instance, not copies.
         */
        public EndOffParams showToast(boolean showToast) {
            this.showToast = showToast;
            return this;
        }

        public EndOffParams checkBoom(boolean checkBoom) {
            this.checkBoom = checkBoom;
            return this;
        }

        /**
         * Calling source or reason twice keeps the last value, because the map key is reused.
         */
        public EndOffParams source(int source) {
            return putExtra("source", String.valueOf(source));
        }

        public EndOffParams reason(int reason) {
            return putExtra("reason", String.valueOf(reason));
        }

        private EndOffParams putExtra(String key, String value) {
            // The map is created on first use; a map already set from outside is written into
            // directly.
            if (extra == null) {
                extra = new HashMap<>();
            }
            extra.put(key, value);
            return this;
        }

        /** The driver chose to stop taking orders on the trip-end page. */
        public static EndOffParams discardOrder() {
            // Example: category 1, toast on, boom check on, extra {source=1, reason=20}.
            return build().source(SOURCE_TRIP_END).reason(REASON_DISCARD_ORDER);
        }

        /** The face check of the trip end failed: the system ends listening. */
        public static EndOffParams faceVerifyFail() {
            // Example: toast off, boom check off, extra {source=1, reason=21}, then category 3.
            EndOffParams params = build().showToast(false).checkBoom(false)
                    .source(SOURCE_TRIP_END).reason(REASON_FACE_VERIFY_FAIL);
            // Category has no chained setter, so it is set after the chain.
            params.category = EndOffCategory.SYSTEM;
            return params;
        }

        /** The voice check of the trip end failed: the system ends listening. */
        public static EndOffParams voiceVerifyFail() {
            // As faceVerifyFail, but with reason 22.
            EndOffParams params = build().showToast(false).checkBoom(false)
                    .source(SOURCE_TRIP_END).reason(REASON_VOICE_VERIFY_FAIL);
            params.category = EndOffCategory.SYSTEM;
            return params;
        }

        /** The same end-off again, forced and without interception check. */
        public static EndOffParams forceEndOff(@Nullable EndOffParams params) {
            // Example: forceEndOff(discardOrder()) gives a new request with force_endoff sent as
            // 1, no boom check, category 1 and a copied extra {source=1, reason=20}; null gives
            // the default end-off, forced.
            EndOffParams request = toRequest(params);
            request.forceEndOff = true;
            request.checkBoom = false;
            return request;
        }
    }

    /**
     * The answer of the get-status request: isOnline 1 online; needOffline 1 the server wants the
     * driver offline; isRecordPermission the recording-protocol flag.
     */
    class GetOnlineStatusResponse extends BaseNetResponse {
        /**
         * Null when the answer has no data.
         */
        public Data data;

        public static class Data {
            /**
             * Gson reads either key name and writes is_online; a missing key leaves the default 0.
             */
            @SerializedName(value = "is_online", alternate = {"isOnline"})
            public int isOnline;
            @SerializedName(value = "need_offline", alternate = {"needOffline"})
            public int needOffline;
            @SerializedName(value = "is_record_permission", alternate = {"isRecordPermission"})
            public int isRecordPermission;
        }
    }

    /**
     * The answer of the set-status request. errno 0: done; any other errno: refused, with
     * interceptData telling what to show (a dialog, a page, face verification ...).
     */
    class SetOnlineStatusResponse extends BaseNetResponse {
        /**
         * Null when the answer carries no interception.
         */
        @SerializedName(value = "intercept_data", alternate = {"interceptData"})
        public InterceptData interceptData;

        public SetOnlineStatusData data;

        /** What the server wants shown; type 0 nothing. hookInfo: the order-boom dialog of errno -1010. */
        public static class InterceptData extends InterceptModel {
            @SerializedName(value = "hook_info", alternate = {"hookInfo"})
            public com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom hookInfo;
        }

        /** The pages of the older intercept dialog's two buttons. */
        public static class SetOnlineStatusData {
            /**
             * Field names match the JSON keys as they stand, so they need no serialized name.
             */
            public String left_url;
            public String right_url;
        }
    }

    /**
     * The driver's online state as the message centre's online events name it by code (event_type):
     * 1 online, 2 offline; any other code (0 when the event has none) is unknown.
     */
    enum State {
        /**
         * Codes must stay unique, since fromCode returns the first match.
         */
        UNKNOWN(0), ONLINE(1), OFFLINE(2);

        public final int code;

        State(int code) {
            this.code = code;
        }

        public static State fromCode(int code) {
            // Example: 1 gives ONLINE, while 0 and 7 give UNKNOWN.
            for (State state : values()) {
                if (state.code == code) {
                    return state;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * An {@link OnlineStateListener2} whose methods do nothing; also told when an order-boom
     * interception holds up an end-off.
     */
    class OnlineStateListenerAdapter2 implements OnlineStateListener2 {
        /**
         * Every method is empty, so a subclass overrides only the callbacks it needs.
         */
        @Override
        public void onStartOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
        }

        @Override
        public void onStartOffFailed(boolean triggeredBySetOnline) {
        }

        @Override
        public void onEndOff(boolean triggeredBySetOnline, @Nullable Bundle extras) {
        }

        @Override
        public void onEndOffFailed(boolean triggeredBySetOnline) {
        }

        /** isIntercept: the end-off waits for the driver's answer to the interception dialog. */
        public void onOrderBoomIntercept(boolean isIntercept) {
        }
    }
}
