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

    public static class Url {
        public final ApolloMap params;

        public Url(ApolloMap params) {
            this.params = params;
        }
    }
}
