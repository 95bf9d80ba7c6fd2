/*
 * Runs the app's one-time SDK setup through a process-wide singleton. init() calls each helper in
 * a fixed order, starting with NetRequestManager so that later helpers' requests find the network
 * client ready. The initialized flag and the synchronized method make the sequence run at most
 * once per process.
 */
package com.peltelin.driver.other.extra;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.compat.Android14ExitAppUtil;
import com.peltelin.driver.app.third.apollo.ApolloInitHelper;
import com.peltelin.driver.app.third.hybrid.HybridInitHelper;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.app.third.map.MapInitHelper;
import com.peltelin.driver.app.third.pay.PayInitHelper;
import com.peltelin.driver.app.third.toast.ToastInitHelper;
import com.peltelin.driver.app.third.twohundredfortyninehmogalbmr.PrismInitHelper;
import com.peltelin.driver.app.third.twohundredfortynineqjnahadl.LocationInitHelper;

/**
 * The first part of the app's start (DriverApplicationDelegate runs it before everything else): the
 * network layer, so that every request goes through the configured client, then the push layer (its
 * registered receivers; it connects on login), the self-exit check, logging, remote toggles, toasts,
 * location, map, pay, Prism and the web pages' services.
 */
public final class ExtraInitHelper {

    private static final String TAG = "ExtraInitHelper";

    private static final ExtraInitHelper INSTANCE = new ExtraInitHelper();

    private boolean initialized;

    private ExtraInitHelper() {
    }

    public static ExtraInitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so concurrent callers wait and then see initialized set.
     */
    public synchronized void init() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        // With no application yet, it returns without setting the flag, so a later call can retry.
        if (initialized || app == null) {
            return;
        }
        // Set before the helpers run. If one of them throws, a later call will not run the
        // sequence again.
        initialized = true;
        NetRequestManager.getInstance().init(new DriverNetInitCallBack(app));
        DiPushCenter.INSTANCE.init(app);
        Android14ExitAppUtil.init(app);
        LogInitHelper.init(app);
        ApolloInitHelper.init(app);
        ToastInitHelper.init(app);
        LocationInitHelper.init(app);
        MapInitHelper.init(app);
        PayInitHelper.init(app);
        PrismInitHelper.init(app);
        HybridInitHelper.init(app);
        // Logged only after every helper has returned.
        AppLogger.getInstance().info(TAG, "extra init done");
    }
}
