/*
 * Registers the token and info providers into their static holders. The token provider is stored
 * as a wrapper, so after registration a null provider yields an empty token and the token is
 * always part of the extra parameters.
 */
package com.kf.universal.base.provider;

import android.content.Context;

import com.kf.universal.base.holder.InfoProviderHolder;
import com.kf.universal.base.holder.TokenProviderHolder;
import com.kf.universal.base.registry.ObjectRegistry;

import java.util.HashMap;

public class ProviderRegistry {

    private ProviderRegistry() {
    }

    public static ProviderRegistry getInstance() {
        // Delegates to ObjectRegistry keyed by this class; the private constructor blocks direct
        // construction elsewhere.
        return ObjectRegistry.get(ProviderRegistry.class);
    }


    /**
     * Each call replaces the held provider with a new wrapper around the given one; null is
     * accepted.
     */
    public void registerTokenProvider(final ParamsContract.TokenProvider tokenProvider) {
        TokenProviderHolder.setProvider(new ParamsContract.TokenProvider() {

            @Override
            public HashMap<String, Object> getExtraParams(Context context) {
                final HashMap<String, Object> params = new HashMap<>();
                // The token goes in first, so an extra parameter also named token overrides it in
                // putAll.
                params.put("token", getToken(context));
                final HashMap<String, Object> extraParams = tokenProvider == null ? null :
                        tokenProvider.getExtraParams(context);
                if (extraParams != null) {
                    params.putAll(extraParams);
                }
                return params;
            }


            @Override
            public String getToken(Context context) {
                return tokenProvider == null ? "" : tokenProvider.getToken(context);
            }

        });
    }

    public void registerInfoProvider(final ParamsContract.InfoProvider infoProvider) {
        // Stored as given, with no wrapping, so null clears the holder.
        InfoProviderHolder.setInfoProvider(infoProvider);
    }


}
