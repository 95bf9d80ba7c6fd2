/*
 * Immutable-looking settings object for AlphaFace.init, holding a debug flag and a Context. Its
 * private constructor means instances come only from Builder, whose setters write straight into
 * the single instance the builder made.
 */
package com.didichuxing.sdk.alphaface;

import android.content.Context;

public class AlphaFaceOptions {

    private boolean debug;

    private Context context;

    private AlphaFaceOptions() {

    }
    /**
     * @apiNote 是否启用调试模式
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * @apiNote 上下文参数
     */
    public Context getContext() {
        return context;
    }

    public static class Builder {

        private AlphaFaceOptions options;

        public Builder() {
            options = new AlphaFaceOptions();
        }

        /**
         * @apiNote 设置是否启用调试模式
         */
        public Builder setDebug(boolean debug) {
            options.debug = debug;
            return this;
        }

        /**
         * @apiNote 设置上下文使用ApplicationContext
         */
        public Builder setContext(Context context) {
            // The caller's context is replaced by its application context; passing null throws a
            // NullPointerException here.
            options.context = context.getApplicationContext();
            return this;
        }

        public AlphaFaceOptions build() {
            // Returns the same instance every time, so calling a setter after build() also changes
            // options that were already built.
            return options;
        }

    }

}
