/*
 * Holds only carrier types: a builder that pairs an intercept model with the click callback set on
 * it beforehand, and the immutable dialog value it produces. Nothing here draws a view.
 */
package com.didi.sdk.business.core.carstatus.api.model;

/**
 * Builds the intercept dialog of an {@link InterceptModel} (its dialog info), whose button clicks
 * reach the callback; {@code CarStatusManager.show} shows it.
 */
public final class InterceptDialogFactory {

    /**
     * Private constructor: the factory only groups its nested types.
     */
    private InterceptDialogFactory() {
    }

    /**
     * A button of the intercept dialog was clicked.
     */
    public interface Callback {
        /**
         * @param type the model's intercept type
         * @param code the button's scheme type
         * @param data the button's url, may be null
         */
        void onCallback(int type, int code, String data);
    }

    /** An intercept dialog ready to show. */
    public static final class InterceptDialog {
        public final InterceptModel model;
        public final Callback callback;

        InterceptDialog(InterceptModel model, Callback callback) {
            this.model = model;
            this.callback = callback;
        }
    }

    public static class DialogBuilder {
        private Callback callback;

        public DialogBuilder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * setCallback must come before build, because build reads the callback at that moment; a
         * later setCallback doesn't change dialogs already built.
         */
        public InterceptDialog build(InterceptModel model) {
            return new InterceptDialog(model, callback);
        }
    }
}
