/*
 * Records one experiment exposure: the toggle name, the test key and the parameters wrapped in
 * Url. getExtras flattens those parameters to text for reporting.
 */
package com.didichuxing.apollo.sdk.log;

import com.didichuxing.apollo.sdk.ApolloMap;

/**
 * An experiment log: written when an allowed toggle with an experiment is read. Its url carries the
 * experiment's parameters.
 */
public class ApolloLog {

    public final String name;
    public final String testKey;
    public final Url url;

    public ApolloLog(String name, String testKey, ApolloMap params) {
        this.name = name;
        this.testKey = testKey;
        this.url = new Url(params);
    }

    /** The experiment's parameters as text, for trackers. */
    public java.util.Set<java.util.Map.Entry<String, String>> getExtras() {
        // A new LinkedHashMap keeps the parameter order, and String.valueOf turns each value to
        // text, so a JSON null parameter reads as null. A missing map gives an empty set.
        java.util.Map<String, String> extras = new java.util.LinkedHashMap<>();
        if (url.params != null && url.params.mParamMap != null) {
            for (java.util.Map.Entry<String, Object> e : url.params.mParamMap.entrySet()) {
                extras.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return extras.entrySet();
    }

    public static class Url {
        public final ApolloMap params;

        public Url(ApolloMap params) {
            this.params = params;
        }
    }
}
