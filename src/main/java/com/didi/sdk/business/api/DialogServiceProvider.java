/*
 * Declares the plain data classes for a dialog and its buttons, their fluent builders, and the
 * listener and callback types used on a click. DialogInfo and DialogButtonInfo have public mutable
 * fields, so they can be filled directly or through the builders. DialogService reads title,
 * content, cancelable and the button list, and from each button its text, highlight, dismiss flag,
 * type, scheme type and url.
 */
package com.didi.sdk.business.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog model the business modules hand to {@link DialogService}, and its listeners. A dialog
 * is a title, a content text and buttons; the server sends dialogs in the same shape.
 */
public interface DialogServiceProvider {

    /**
     * Told which button was clicked: its type, its scheme type and its url.
     */
    interface ButtonClickListener {
        void onButtonClick(int buttonType, int schemeType, String url);
    }

    /**
     * dialogId and key carry whatever the caller passes; DialogServiceManager passes the button
     * type as the id and the button url as the key.
     */
    interface Callback<T> {
        void onConfirm(String dialogId, T response, String key);

        void onCancel(String dialogId, T response, String key);
    }

    /**
     * A callback that does nothing unless the method is overridden.
     */
    abstract class DialogCallback<T> implements Callback<T> {
        @Override
        public void onConfirm(String dialogId, T response, String key) {
        }

        @Override
        public void onCancel(String dialogId, T response, String key) {
        }

        /**
         * Not part of Callback, so only holders of a DialogCallback hear of every click;
         * DialogServiceManager calls it before onConfirm or onCancel.
         */
        public void onAction(String actionId, T response, String key) {
        }
    }

    class DialogInfo {
        public String title;
        public String content;
        /** A second, smaller line under the content. */
        public String subMessage;
        public int type;
        public int style;
        public int iconRes;
        public boolean cancelable;
        /**
         * Starts as an empty list, so addButton needs no null check; if null is assigned here,
         * DialogService treats it as no buttons.
         */
        public List<DialogButtonInfo> button = new ArrayList<>();
        /** How the dialog window is styled; the car-status intercepts show theirs with style 1. */
        public int windowStyle;

        public static class DialogButtonInfo {
            public String text;
            public int type;
            public boolean is_highlight;
            /**
             * True by default, so a button closes the dialog after its click unless set false.
             */
            public boolean dismissOnClick = true;
            public int style;
            public int schemeType;
            public String url;
            public String clickEvent;

            public static class Builder {
                /**
                 * Each Builder owns one DialogButtonInfo and build returns that same object, so
                 * setter calls after build change the button already handed out. Use a new Builder
                 * for each button. There is no setter for schemeType, url or clickEvent; assign
                 * those fields directly.
                 */
                private final DialogButtonInfo info = new DialogButtonInfo();

                public Builder setText(String text) {
                    info.text = text;
                    return this;
                }

                public Builder setType(int type) {
                    info.type = type;
                    return this;
                }

                public Builder setHighlighted(boolean highlighted) {
                    info.is_highlight = highlighted;
                    return this;
                }

                public Builder setDismissOnClick(boolean dismissOnClick) {
                    info.dismissOnClick = dismissOnClick;
                    return this;
                }

                public Builder setStyle(int style) {
                    info.style = style;
                    return this;
                }

                public DialogButtonInfo build() {
                    return info;
                }
            }
        }

        public static class Builder {
            /**
             * As with the button builder, build returns the one DialogInfo this Builder fills, so
             * one Builder must not serve two dialogs.
             */
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            public Builder setSubMessage(String subMessage) {
                info.subMessage = subMessage;
                return this;
            }

            public Builder setType(int type) {
                info.type = type;
                return this;
            }

            public Builder setStyle(int style) {
                info.style = style;
                return this;
            }

            public Builder setIconRes(int iconRes) {
                info.iconRes = iconRes;
                return this;
            }

            public Builder setCancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                info.button.add(button);
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }
    }
}
