/*
 * Wraps an experiment's parameter map for ApolloLog; the reference is held as given, without a
 * copy.
 */
package com.didichuxing.apollo.sdk;

import java.util.Map;

/**
 * The parameters of an experiment, as they go into an experiment log.
 */
public class ApolloMap {

    public final Map<String, Object> mParamMap;

    public ApolloMap(Map<String, Object> paramMap) {
        this.mParamMap = paramMap;
    }
}
