/*
 * Holds the remote toggle set for the app. init restores the last answer from preferences, fetches
 * on a single worker thread refresh it from the server, and lookups read the in-memory map without
 * blocking. Each accepted answer replaces the map and is kept as raw text in rawToggles. That text
 * is also written to preferences, so flush can rewrite the same text later. Request parameters are
 * gathered from the volatile settings at fetch time, so setters called before load or start take
 * effect on that fetch. Experiment reads and fetch failures go to the log delegate when one is
 * set.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.dataprovider.IDataProvider;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.log.LogUtils;
import com.didichuxing.apollo.sdk.net.HttpRequest;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the toggles over HTTP ({@link HttpRequest}, GET {@value #TOGGLE_PATH}), keeps the last
 * answer in the SharedPreferences file {@value #CACHE_PREFS} and serves the toggles from memory.
 * <p>
 * The answer: {"code": 0, "toggles": [{"name": "...", "allow": 1, "experiment": {"test_key": "...",
 * "variant": "...", "params": {...}}}]}. A name that is not in it is off, with an empty experiment.
 * Fetches run one at a time on a worker thread; state listeners are told on the main thread.
 */
public class ApolloImpl implements IApollo {

    public static final String TOGGLE_PATH = "apollo/v1/toggles";
    static final String CACHE_PREFS = "apollo_toggle_cache";
    private static final String CACHE_KEY = "toggles";

    /**
     * Maps each name to its toggle; it is concurrent so main-thread lookups can run while the
     * worker applies an answer. Only apply and reset change it, and init changes it only through
     * apply.
     */
    private final Map<String, Toggle> toggles = new ConcurrentHashMap<>();
    private final List<OnToggleStateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<OnCacheLoadedListener> cacheListeners = new CopyOnWriteArrayList<>();
    /**
     * A single thread, so fetches queued by load and start, and getToggleAsync callbacks, run in
     * submission order and never overlap. It is a daemon so the thread does not keep the process
     * from exiting.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "apollo-fetch");
        t.setDaemon(true);
        return t;
    });

    private volatile Context context;
    private volatile String userId;
    private volatile IUserInfoDelegate userInfoDelegate;
    private volatile IAppInfoDelegate appInfoDelegate;
    private volatile IDataProvider dataProvider;
    private volatile ILogDelegate logDelegate;
    private volatile RequestHandler requestHandler;
    /**
     * Text of the last answer taken, from the cache or the server; null before any answer and
     * after reset. flush writes exactly this text.
     */
    private volatile String rawToggles;

    /**
     * Keeps the application context and reads the toggles kept by the last fetch.
     */
    public void init(Context context) {
        // Some contexts return null from getApplicationContext, so the given context is kept as a
        // fallback; otherwise the application context is kept instead of whatever context was
        // passed.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A missing key yields null and leaves the map empty, so every lookup gives a default
        // toggle until a fetch succeeds.
        String cached = prefs().getString(CACHE_KEY, null);
        if (cached != null) {
            try {
                // Parsing happens before rawToggles is set, so corrupt text is only logged and
                // never becomes what flush writes back.
                apply(new JSONObject(cached));
                rawToggles = cached;
            } catch (JSONException e) {
                LogUtils.error("bad apollo cache: " + e.getMessage());
            }
        }
        // Cache listeners are told on the calling thread every time init runs, even when nothing
        // was cached or the cache was unreadable.
        for (OnCacheLoadedListener listener : cacheListeners) {
            listener.onCacheLoaded();
        }
    }

    /**
     * Requires init to have set context; callers that can run earlier check context first.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the toggle set with the one in the answer: names the answer lacks are removed and
     * the rest are overwritten. An answer without a toggles array, or with an empty one, clears
     * every toggle. Items that are not objects or have an empty name are skipped, and with a
     * duplicate name the later item wins.
     */
    private void apply(JSONObject answer) {
        JSONArray list = answer.optJSONArray("toggles");
        Map<String, Toggle> fresh = new HashMap<>();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null && !TextUtils.isEmpty(item.optString("name"))) {
                    Toggle toggle = Toggle.fromJson(item);
                    fresh.put(toggle.getName(), toggle);
                }
            }
        }
        // Removing first and adding second keeps a name that is in both maps present throughout,
        // so a concurrent lookup of it never finds it missing.
        toggles.keySet().retainAll(fresh.keySet());
        toggles.putAll(fresh);
    }

    /**
     * Builds the query in insertion order. Keys written later replace those the request handler
     * supplied, so ns and os_type always hold these values, and uid and the app fields override
     * the handler's when set.
     */
    private Map<String, Object> requestParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        // Each volatile setting is read once into a local, so a setter on another thread cannot
        // change it between the null check and the use.
        RequestHandler handler = requestHandler;
        if (handler != null) {
            params.putAll(handler.getParams().getParams());
        }
        params.put("ns", getNamespace());
        params.put("os_type", "android");
        String uid = userId;
        IUserInfoDelegate user = userInfoDelegate;
        // An id set through setUserId wins; the delegate is asked only when that id is null or
        // empty, and an empty result leaves uid out of the query.
        if (TextUtils.isEmpty(uid) && user != null) {
            uid = user.getUid();
        }
        if (!TextUtils.isEmpty(uid)) {
            params.put("uid", uid);
        }
        IAppInfoDelegate app = appInfoDelegate;
        if (app != null) {
            // Null name or version values are kept here but skipped by HttpRequest when it builds
            // the query.
            params.put("app_name", app.getAppName());
            params.put("app_version", app.getAppVersion());
        }
        return params;
    }

    /**
     * One fetch on the calling thread; true when new toggles were taken.
     */
    boolean fetch(boolean notify) {
        try {
            JSONObject answer = HttpRequest.get(TOGGLE_PATH, requestParams());
            // A missing code counts as success because the default is 0. Any other code goes
            // through the same failure path as a network error, so the toggles and the cache stay
            // as they were.
            if (answer.optInt("code", 0) != 0) {
                throw new java.io.IOException("apollo code " + answer.optInt("code"));
            }
            apply(answer);
            // Set only after apply, so rawToggles and the map describe the same answer.
            rawToggles = answer.toString();
            if (context != null) {
                // apply() writes to disk asynchronously, unlike the commit in flush and reset, so
                // the worker is not held up. The write is skipped before init, when there is no
                // context yet.
                prefs().edit().putString(CACHE_KEY, rawToggles).apply();
            }
            if (notify) {
                // Listeners are posted to the main looper as one task after the map was replaced,
                // so each one sees the new toggles.
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (OnToggleStateChangeListener listener : stateListeners) {
                        listener.onStateChanged();
                    }
                });
            }
            return true;
        } catch (Exception e) {
            LogUtils.error("apollo fetch failed: " + e.getMessage());
            ILogDelegate delegate = logDelegate;
            if (delegate != null) {
                // String.valueOf turns a null message into the text null, so the error log always
                // has a value.
                delegate.saveErrorLog(new ApolloErrorLog(String.valueOf(e.getMessage())));
            }
            return false;
        }
    }

    @Override
    public void load() {
        // Queued behind any fetch already on the worker; state listeners are told only when it
        // succeeds.
        worker.execute(() -> fetch(true));
    }

    @Override
    public void start(boolean silentMode, IStartupCallback cb) {
        worker.execute(() -> {
            // Silent mode only suppresses the state listeners; the toggles and cache are still
            // updated. The callback always runs, on the worker thread, with the fetch result.
            boolean ok = fetch(!silentMode);
            if (cb != null) {
                cb.onFinish(ok);
            }
        });
    }

    @Override
    public void startLooper(boolean enabled, long periodMillis) {
        // The period is set before starting or stopping, so it is passed on both paths.
        ApolloLooper looper = ApolloLooper.getInstance(this);
        looper.setPeriod(periodMillis);
        if (enabled) {
            looper.startExecutor();
        } else {
            looper.stopExecutor();
        }
    }

    @Override
    public void shutdown() {
        // Only the looper is stopped; the worker thread still accepts load, start and
        // getToggleAsync tasks.
        ApolloLooper.getInstance(this).stopExecutor();
    }

    /**
     * Writes the toggles in memory to the kept copy.
     */
    @Override
    public void flush() {
        // Read once, so a reset on another thread cannot null it between the check and the write.
        // commit writes synchronously, so the caller blocks until the file is saved.
        String raw = rawToggles;
        if (context != null && raw != null) {
            prefs().edit().putString(CACHE_KEY, raw).commit();
        }
    }

    @Override
    public void sync() {
        flush();
    }

    @Override
    public String getNamespace() {
        // Empty before init. This value goes out as ns in every request, so a fetch before init
        // sends an empty namespace.
        return context == null ? "" : context.getPackageName();
    }

    @Override
    public IToggle getToggle(String toggleName) {
        return getToggle(toggleName, false);
    }

    @Override
    public IToggle getToggle(String toggleName, boolean boolDefault) {
        // An unknown name gives a fresh toggle on each call, off unless boolDefault is true, with
        // an empty experiment; it is never stored.
        Toggle toggle = toggles.get(toggleName);
        if (toggle == null) {
            return new Toggle(toggleName, boolDefault, null);
        }
        IExperiment experiment = toggle.getExperiment();
        ILogDelegate delegate = logDelegate;
        // Every read of an allowed toggle whose experiment has a test key writes an experiment
        // log, so reading the same toggle repeatedly logs repeatedly. Toggles that are off or
        // carry an empty experiment log nothing.
        if (delegate != null && toggle.allow() && experiment instanceof Experiment
                && !TextUtils.isEmpty(experiment.getTestKey())) {
            delegate.saveLog(new ApolloLog(toggleName, experiment.getTestKey(),
                    new ApolloMap(((Experiment) experiment).getParams())));
        }
        return toggle;
    }

    /**
     * The toggle the server sent, or an off toggle whose experiment holds the given defaults.
     */
    @Override
    public IToggle getToggleWithDefaults(String toggleName, HashMap<String, String> params, int productId, int cityId) {
        // For a known name the given params, productId and cityId play no part: the server's
        // toggle is returned, with the usual experiment log.
        if (toggles.containsKey(toggleName)) {
            return getToggle(toggleName);
        }
        // The defaults are copied into a new map, so later changes to the caller's map do not
        // reach the experiment. The test key and variant are empty and getToggle is not called, so
        // this path never writes an experiment log.
        return new Toggle(toggleName, false,
                new Experiment("", "", params == null ? null : new HashMap<String, Object>(params)));
    }

    @Override
    public void getToggleAsync(String toggleName, HashMap<String, String> params, int productId, int cityId,
                               IAsyncToggleCallback callback) {
        // Runs on the worker, so the callback waits behind any queued fetch and, if that fetch
        // succeeds, sees its toggles.
        worker.execute(() -> callback.onResult(getToggleWithDefaults(toggleName, params, productId, cityId)));
    }

    @Override
    public IToggle getToggleWithParams(String toggleName, HashMap<String, String> params) {
        return getToggleWithDefaults(toggleName, params, 0, 0);
    }

    /**
     * True once init has run.
     */
    @Override
    public boolean isEnabled() {
        return context != null;
    }

    /**
     * The named toggle as JSON text.
     */
    @Override
    public String getString(String key) {
        // Goes through getToggle, so an unknown key still yields the JSON of an off toggle, and a
        // known allowed one may write an experiment log.
        return getToggle(key).toJson().toString();
    }

    @Override
    public void setUserId(String userId) {
        // Read at each fetch; it takes precedence over the user delegate's id.
        this.userId = userId;
    }

    @Override
    public void setUserInfoDelegate(IUserInfoDelegate userInfoDelegate) {
        this.userInfoDelegate = userInfoDelegate;
    }

    @Override
    public void setAppInfoDelegate(IAppInfoDelegate appInfoDelegate) {
        this.appInfoDelegate = appInfoDelegate;
    }

    @Override
    public void setDataProvider(IDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public void setStateChangeListener(OnToggleStateChangeListener listener) {
        // Replaces every state listener, including those added with addStateChangeListener; null
        // just clears them.
        stateListeners.clear();
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void addStateChangeListener(OnToggleStateChangeListener listener) {
        // Duplicates are detected with equals, so adding the same instance twice registers it
        // once.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void setLogDelegate(ILogDelegate logDelegate) {
        this.logDelegate = logDelegate;
    }

    @Override
    public void removeStateChangeListener(OnToggleStateChangeListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void setCacheLoadedListener(OnCacheLoadedListener listener) {
        // Replaces every cache listener. Only listeners registered before init are told, since
        // init is the only place they are called.
        cacheListeners.clear();
        if (listener != null) {
            cacheListeners.add(listener);
        }
    }

    @Override
    public void addCacheListener(OnCacheLoadedListener listener) {
        if (listener != null && !cacheListeners.contains(listener)) {
            cacheListeners.add(listener);
        }
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        // Switches the debug lines of LogUtils for the whole process, not just for this instance.
        LogUtils.debugEnabled = debugMode;
    }

    @Override
    public void setRequestHandler(RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    /**
     * Forgets the toggles, in memory and kept.
     */
    @Override
    public void reset() {
        // Clears memory and the kept copy but tells no listeners, so until the next fetch every
        // lookup gives a default toggle. commit removes the key synchronously, and the removal is
        // skipped before init.
        toggles.clear();
        rawToggles = null;
        if (context != null) {
            prefs().edit().remove(CACHE_KEY).commit();
        }
    }
}
