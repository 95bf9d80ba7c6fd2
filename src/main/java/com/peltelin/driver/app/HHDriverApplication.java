/*
 * attachBaseContext records the instance and wraps the base context in the chosen language.
 * onCreate starts the manifest initializers, the locale receiver and the shared app context, then
 * hands one AppLifecycle to every registered listener's onCreate. onTerminate and a shutdown hook
 * reuse that same lifecycle object. While the wrap runs, getResources and getSharedPreferences are
 * answered by the raw base context, because the ContextWrapper has no base of its own yet and
 * would fail.
 */
package com.peltelin.driver.app;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppLifecycle;
import com.didi.sdk.business.api.Registrar;
import com.didi.sdk.tools.utils.ktx.AppContextKtKt;
import com.peltelin.driver.other.lang.LanguageManager;

/**
 * The driver application: holds the process-wide instance and runs the registered lifecycle listeners.
 */
public class HHDriverApplication extends Application {

    /**
     * Set before any other step in attachBaseContext, so code called during the attach, such as
     * BrandUtil.getBrand, finds the application.
     */
    private static HHDriverApplication sInstance;

    private AppLifecycle mLifecycle;

    /**
     * The context the system attaches, while the language-wrapped one is being made from it: the
     * language manager reads its settings and resources through this application before the base
     * context is set.
     */
    private Context mPendingBase;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    public boolean isDebuggable() {
        // A bit test on the flags: true only when the app is marked debuggable.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Attaches the base context wrapped in the app's language (the saved one, else the system's,
     * matched to the supported list).
     */
    @Override
    protected void attachBaseContext(Context base) {
        sInstance = this;
        // From here until the finally block, getResources and getSharedPreferences are routed to
        // base.
        mPendingBase = base;
        Context wrapped;
        try {
            wrapped = LanguageManager.getInstance().wrapContext(base);
        } catch (RuntimeException e) {
            android.util.Log.e("HHDriverApplication", "language wrap failed, system language kept", e);
            wrapped = base;
        } finally {
            // Cleared in finally, so later calls use the attached context through super, even
            // after a failed wrap.
            mPendingBase = null;
        }
        // A null result from the wrap also falls back to base.
        super.attachBaseContext(wrapped != null ? wrapped : base);
    }

    @Override
    public Resources getResources() {
        Context pending = mPendingBase;
        // The field is read once into a local, so the check and the use see the same value.
        return pending != null ? pending.getResources() : super.getResources();
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        Context pending = mPendingBase;
        return pending != null ? pending.getSharedPreferences(name, mode) : super.getSharedPreferences(name, mode);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set again here; it is the same object that was stored during attach.
        sInstance = this;
        startManifestInitializers();
        LanguageManager.getInstance().registerLocaleReceiver();
        AppContextProvider.getInstance();
        AppContextKtKt.setupAppContext(this);
        mLifecycle = new AppLifecycle(this);
        // Listeners get onCreate in Registrar order, and all of them share mLifecycle.
        for (AbstractApplicationLifecycleListener listener : Registrar.getApplicationLifecycleListeners()) {
            listener.onCreate(mLifecycle);
        }
        // The hook runs on its own thread at JVM shutdown and calls onProcessExit with the same
        // lifecycle object.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            for (AbstractApplicationLifecycleListener listener : Registrar.getApplicationLifecycleListeners()) {
                listener.onProcessExit(mLifecycle);
            }
        }));
    }

    /**
     * The manifest's androidx.startup provider (process lifecycle, WorkManager) has run by now where
     * the system installs providers before onCreate; a host that installs them only on first use
     * (Robolectric) creates it here.
     */
    private void startManifestInitializers() {
        // Acquiring a client makes the system create the provider if it does not exist yet. The
        // client is closed at once because only the creation matters. null means no provider with
        // that authority is declared.
        ContentProviderClient startup = getContentResolver().acquireContentProviderClient(getPackageName() + ".androidx-startup");
        if (startup != null) {
            startup.close();
        }
    }

    @Override
    public void onTerminate() {
        for (AbstractApplicationLifecycleListener listener : Registrar.getApplicationLifecycleListeners()) {
            listener.onTerminate(mLifecycle);
        }
        super.onTerminate();
    }
}
