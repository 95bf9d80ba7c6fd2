/*
 * Launches a payment screen on the current top activity and reports the outcome through a
 * caller-supplied callback, while also keeping a registry of state listeners. performPay takes the
 * top activity, builds the request through buildPayParams (which uses mapTheme and the
 * paramProvider set earlier), and hands both to UniversalPayAPI. Every failure path, whether an
 * unusable activity or an exception while building or starting, ends in the callback's onCancel,
 * so callers see only success or cancel.
 */
package com.didi.sdk.foundation.pay;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfoProvider;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.business.api.PayService;
import com.didi.sdk.business.api.PayTracker;
import com.didi.sdk.business.api.TopActivityProvider;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.PayCallback;
import com.kf.universal.open.param.UniversalPayParams;
import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceRegistration(value = PayService.class)
public class PayServiceProviderImpl implements PayService {

    public static final String TAG = "PayService -> ";

    /**
     * Backed by a ConcurrentHashMap, so listeners can be added and removed from different threads;
     * adding the same listener twice keeps one entry.
     */
    public static final Set<StateListener> callbacks
            = Collections.newSetFromMap(new ConcurrentHashMap<StateListener, Boolean>());

    /**
     * Refers to the same set as callbacks, so changes made through either name show in both.
     */
    public static final Set<StateListener> listeners = callbacks;

    /**
     * When this is null, buildPayParams leaves the app id, terminal, host and theme at the
     * parameter object's defaults.
     */
    public ParamProvider paramProvider;

    @Override
    public void addListener(StateListener callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeListener(StateListener callback) {
        callbacks.remove(callback);
    }

    @Override
    public void setParamProvider(ParamProvider provider) {
        paramProvider = provider;
    }

    @Override
    public void performPay(String outTradeId, int source, @Nullable final String trackingId,
                           final ResultCallback callback) {
        FragmentActivity activity = TopActivityProvider.getInstance().getTopActivity();
        // With no usable activity there is nothing to start the payment screen on, so the request
        // ends as a cancel.
        if (ActivityUtils.isActivityInvalid(activity)) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }

        // Exceptions from building the parameters, such as a non-numeric access key id, are caught
        // below, reported and turned into a cancel.
        try {
            UniversalPayParams payParams = buildPayParams(outTradeId, source);
            UniversalPayAPI.startPayActivity(activity, payParams, new PayCallback() {
                @Override
                public void onSuccess() {
                    // The success is tracked before the caller is notified, and a null trackingId
                    // is passed on as is.
                    PayTracker.getInstance().onPaySuccess(trackingId);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.getInstance().reportError(TAG, "Failed to performPay. ", e);
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    public final UniversalPayParams buildPayParams(String outTradeId, int source) {
        UniversalPayParams params = new UniversalPayParams();

        params.outTradeId = outTradeId;
        params.source = source;
        // Throws NumberFormatException if the access key id is not a decimal integer; performPay
        // catches it.
        params.accessKeyId = Integer.parseInt(AppInfoProvider.getInstance().getAccessKeyId());
        params.outToken = CommonParams.getInstance().getTicket();
        if (paramProvider != null) {
            params.wxAppId = paramProvider.getWxAppId();
            params.tcTerminal = paramProvider.getTcTerminal();
            params.host = HostProvider.getInstance().getHost(paramProvider.getHostKey());

            int theme = paramProvider.getTheme();
            params.theme = mapTheme(theme);
        }

        return params;
    }

    @UniversalPayParams.Theme
    public final int mapTheme(int theme) {
        // Only a theme of 1 is kept; every other value, for example 0 or 3, becomes 2.
        if (theme == 1) {
            return 1;
        } else {
            return 2;
        }
    }
}
