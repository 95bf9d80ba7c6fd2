/*
 * Holds only the Params value class and its Builder, and cannot be instantiated itself. A Builder
 * starts with a null query, type 0 and the title bar shown. build copies those fields into final
 * ones, so a built Params never changes.
 */
package com.didi.sdk.business.api;

/**
 * How a web page is opened: the query added to its url, its type and whether it shows a title bar.
 */
public final class WebPageConfig {

    private WebPageConfig() {
    }

    public static final class Params {
        public final String query;
        public final int type;
        public final boolean showTitleBar;

        /**
         * The constructor is package-private, so outside code can only make Params through
         * Builder.build.
         */
        Params(Builder builder) {
            this.query = builder.query;
            this.type = builder.type;
            this.showTitleBar = builder.showTitleBar;
        }

        public static final class Builder {
            private String query;
            private int type;
            private boolean showTitleBar = true;

            public Builder setQuery(String query) {
                this.query = query;
                return this;
            }

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setShowTitleBar(boolean showTitleBar) {
                this.showTitleBar = showTitleBar;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
