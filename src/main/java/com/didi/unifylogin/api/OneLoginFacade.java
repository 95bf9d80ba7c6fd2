/*
 * Gives a single entry point to the login module's five service interfaces, which are looked up
 * through ServiceLoader when the class loads and held in static fields. startLogin initializes
 * through the loaded facade, while init first replaces all five fields with caller-supplied
 * implementations and then initializes through the supplied one. Both set the volatile initialized
 * flag only after facade.init returns, so a throwing init leaves it false.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didichuxing.foundation.spi.ServiceLoader;

public class OneLoginFacade {

    public static final String TAG = "OneLoginFacade";

    /**
     * Resolved during class loading, before INSTANCE is created. Any of these can be null when
     * getService finds no registration, and isLoggedIn and isBizAuthorized guard against that for
     * storeApi.
     */
    public static ILoginActionApi actionApi = getService(ILoginActionApi.class);
    public static ILoginStoreApi storeApi = getService(ILoginStoreApi.class);
    public static ILoginFunctionApi functionApi = getService(ILoginFunctionApi.class);
    public static ILoginConfigApi configApi = getService(ILoginConfigApi.class);
    public static ILoginFacade facade = getService(ILoginFacade.class);

    public static final OneLoginFacade INSTANCE = new OneLoginFacade();

    /** True once startLogin or init has started the facade. */
    public static volatile boolean initialized;

    public static OneLoginFacade getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        return storeApi != null && storeApi.isLoggedIn();
    }

    public boolean isBizAuthorized(int bizId) {
        return storeApi != null && storeApi.isBizAuthorized(bizId);
    }

    public static ILoginActionApi getAction() {
        return actionApi;
    }

    public static ILoginConfigApi getConfigApi() {
        return configApi;
    }

    public static ILoginFunctionApi getFunctionApi() {
        return functionApi;
    }

    /**
     * Returns the same field as getAction.
     */
    public static ILoginActionApi getActionApi() {
        return actionApi;
    }

    public static ILoginStoreApi getStoreApi() {
        return storeApi;
    }

    /**
     * Requires facade to be non-null; if the lookup gave null, this call throws before initialized
     * is set.
     */
    public static void startLogin(@NonNull Context context, @NonNull LoginInitParam initParam) {
        facade.init(context, initParam);
        initialized = true;
    }

    public static void init(@NonNull Context context, @NonNull LoginInitParam initParam,
                            ILoginActionApi actionApi,
                            ILoginStoreApi storeApi,
                            ILoginFunctionApi functionApi,
                            ILoginConfigApi configApi,
                            ILoginFacade facade) {

        OneLoginFacade.actionApi = actionApi;
        OneLoginFacade.storeApi = storeApi;
        OneLoginFacade.functionApi = functionApi;
        OneLoginFacade.configApi = configApi;
        OneLoginFacade.facade = facade;
        facade.init(context, initParam);
        initialized = true;

    }

    /**
     * Returns null when ServiceLoader.load gives null, and otherwise the result of get(), cast to
     * S without a check.
     */
    public static <S> S getService(Class<S> clazz) {
        ServiceLoader<S> registration = ServiceLoader.load(clazz);
        if (registration == null) {
            return null;
        }
        return (S) registration.get();
    }

}
