/*
 * The contract between the recording service and the host app: the app implements it and hands it
 * to AudioRecordService.init. The service reads the context and the top page directly. It gets
 * each business capability through getBizManagers(). Each nested manager offers its current state
 * plus register and unregister pairs for change listeners. Many default methods are only second
 * names that forward to a required method, so an app implements just the required getters and both
 * spellings work.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.Map;

/**
 * What the recording service needs from the app: the application context, the debug flag, the page
 * on top (for permission prompts and dialogs) and the business managers (login, online state,
 * orders, TTS, views, logging, tracking and upload). Passed to AudioRecordService.init.
 */
public interface AudioRecordServiceConfig {

    @NonNull
    Context getAppContext();

    boolean isDebuggable();

    /**
     * May be null when no page is in front, so prompts and dialogs must handle a missing page.
     */
    @Nullable
    FragmentActivity getTopActivity();

    /**
     * Non-null: an app without some managers still returns an object whose getters give null for
     * those.
     */
    @NonNull
    AudioRecordBizManagers getBizManagers();

    /** Same as {@link #getAppContext()}. */
    default Context getContext() {
        return getAppContext();
    }

    /** The page permission prompts and tips dialogs are shown on; same as {@link #getTopActivity()}. */
    @Nullable
    default FragmentActivity getCurPage() {
        return getTopActivity();
    }

    /**
     * A third name for getTopActivity(); all three return the same page.
     */
    @Nullable
    default FragmentActivity activity() {
        return getTopActivity();
    }

    /**
     * An unannotated alias of getBizManagers() that returns whatever that method returns.
     */
    default AudioRecordBizManagers bizManagers() {
        return getBizManagers();
    }

    /**
     * The business managers the recording service reads and listens to. A getter may return null
     * when the app has no such manager; the service then skips what depends on it.
     */
    interface AudioRecordBizManagers {

        @Nullable
        BizLogger getLogger();

        @Nullable
        BizEventTracker getEventTracker();

        @Nullable
        BizPassportManager getPassportManager();

        @Nullable
        BizOnlineStateManager getOnlineStateManager();

        @Nullable
        BizOrderServingManager getOrderServingManager();

        @Nullable
        BizViewService getViewService();

        @Nullable
        TtsService getTtsService();

        @Nullable
        BizAudioUploader getAudioUploader();

        /**
         * The short names below forward to the matching get method, so overriding only the getter
         * changes both names.
         */
        default BizPassportManager passportManager() {
            return getPassportManager();
        }

        default BizOnlineStateManager onlineStateManager() {
            return getOnlineStateManager();
        }

        default BizOrderServingManager orderServingManager() {
            return getOrderServingManager();
        }

        default TtsService ttsService() {
            return getTtsService();
        }

        /** Log output of the recording service. */
        interface BizLogger {
            void info(String msg);

            /**
             * throwable may be null when an error has no exception attached.
             */
            void error(String msg, @Nullable Throwable throwable);
        }

        /** Event tracking of the recording service; each method defaults to tracking nothing. */
        interface BizEventTracker {
            default void attachContext(Context context) {
            }

            default void setRecordConfig(AudioRecordConfig recordConfig) {
            }

            default void onMicPermissionGranted(boolean isGranted) {
            }

            default void onUploadSuccess(AudioRecordUploadListener.SimpleRecord record) {
            }

            /**
             * errNo carries the failure code, and throwable is null when the failure came without
             * an exception.
             */
            default void onUploadFail(AudioRecordUploadListener.SimpleRecord record, int errNo, @Nullable Throwable throwable) {
            }

            default void onLoginStateChanged(boolean isLogin) {
            }

            default void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline) {
            }
        }

        /**
         * Login state and user data. Every user field is nullable, so callers check each one
         * before using it.
         */
        interface BizPassportManager {
            boolean isLogin();

            @Nullable
            String getUserId();

            @Nullable
            String getUserPhone();

            @Nullable
            String getUserToken();

            @Nullable
            String getUserBusinessId();

            /**
             * Optional: the default returns null, so an app without user names need not implement
             * it.
             */
            @Nullable
            default String getUserName() {
                return null;
            }

            /**
             * Listeners are added and removed in pairs; the same instance passed here must be
             * passed to unregister to stop events.
             */
            void registerLoginStateChangedListener(LoginStateChangedListener listener);

            void unregisterLoginStateChangedListener(LoginStateChangedListener listener);

            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean isLogin);
            }
        }

        /**
         * The driver's online state, read with isOnline() or followed through the listener pair.
         */
        interface BizOnlineStateManager {
            boolean isOnline();

            /** Whether a trip record is still cached (kept on after going offline, e.g. delayed record end). */
            boolean hasCachedRecord();

            /** Called before the listening-scene tips dialog is shown. */
            default void prepareListening() {
            }

            void registerOnlineStateChangedListener(OnlineStateChangedListener listener);

            void unregisterOnlineStateChangedListener(OnlineStateChangedListener listener);

            interface OnlineStateChangedListener {
                /**
                 * The second flag tells whether the change came from a set-online call, as opposed
                 * to any other cause.
                 */
                void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline);
            }
        }

        /**
         * Order serving state, with two separate listener pairs: one for trip begin and end, and
         * one for any change of an order or its state.
         */
        interface BizOrderServingManager {
            boolean isOrderServing();

            @Nullable
            BizOrder getServingOrder();

            /**
             * By default the same as isOrderServing(); an app overrides it only when holding an
             * order and serving differ.
             */
            default boolean hasServingOrder() {
                return isOrderServing();
            }

            /**
             * By default the served order; overriding it lets the current order differ from the
             * one being served.
             */
            @Nullable
            default BizOrder getCurrentOrder() {
                return getServingOrder();
            }

            void registerTravelServingStateChangedListener(TravelServingStateChangedListener listener);

            void unregisterTravelServingStateChangedListener(TravelServingStateChangedListener listener);

            void registerOrderOrStateChangeListener(OrderOrStateChangedListener listener);

            void unregisterOrderOrStateChangeListener(OrderOrStateChangedListener listener);

            interface BizOrder {
                String getOrderId();

                String getBusinessId();

                int getBaseProductId();

                boolean isRecordAllowed();

                long getTargetRecordDuration();

                boolean isCarpool();

                boolean isOrderFinished();

                boolean isTripFinished();

                /**
                 * The defaults report the order's end, not the trip's; isTripFinished() stays a
                 * separate check.
                 */
                default boolean isFinished() {
                    return isOrderFinished();
                }

                default boolean canRecord() {
                    return isRecordAllowed();
                }
            }

            /** An order, or its state, changed. */
            interface OrderOrStateChangedListener {
                /**
                 * The combined callback forwards to onOrderStateChanged by default, so a listener
                 * may override just one of the two. If a listener overrides only this method,
                 * onOrderStateChanged is no longer reached through it.
                 */
                default void onOrderOrStateChanged(BizOrder order) {
                    onOrderStateChanged(order);
                }

                /**
                 * Empty by default, so a listener that overrides neither method ignores every
                 * change.
                 */
                default void onOrderStateChanged(BizOrder order) {
                }
            }

            interface TravelServingStateChangedListener {
                void onTravelBegin();

                /**
                 * The order may be null, so handlers of the trip end must not assume one.
                 */
                void onTravelEnd(@Nullable BizOrder order);
            }
        }

        /** TTS playback; its PCM chunks feed the recorder (echo cancellation input). */
        interface TtsService {
            void registerTtsListener(TtsListener listener);

            void unregisterTtsListener(TtsListener listener);

            interface TtsListener {
                /**
                 * ttsData may be null, and len gives how many of its bytes to use; taskId
                 * identifies the playback task.
                 */
                void onTtsStart(int taskId, @Nullable byte[] ttsData, int len);

                void onTtsStop(int taskId);
            }
        }

        /** Views of the app: tips dialogs, toasts and the permission tips card. */
        interface BizViewService {
            /**
             * Returns null when the app has no card; callers check for null before using it.
             */
            @Nullable
            BizPermissionFloatCardView createPermissionCard(Context context);

            void showToast(String msg);

            /**
             * May return null when no dialog could be built; either click handler may be null.
             */
            @Nullable
            BizDialog createDialog(FragmentActivity page, String title, String content,
                                   String positiveText, @Nullable Runnable positiveClick,
                                   String negativeText, @Nullable Runnable negativeClick);

            /**
             * A handle the caller keeps so it can close the dialog later.
             */
            interface BizDialog {
                void dismiss();
            }

            /**
             * The setters return the card itself, so they chain. getView() may be null, so removal
             * code checks it first.
             */
            interface BizPermissionFloatCardView {
                BizPermissionFloatCardView setTitle(@Nullable String title);

                BizPermissionFloatCardView setContent(@Nullable String content);

                @Nullable
                View getView();
            }
        }

        /** Uploads a finished record file with its parameters. */
        interface BizAudioUploader {
            /**
             * Reports through the callback: onSuccess with the server response, or onError with no
             * detail.
             */
            void upload(String path, Map<String, Object> params, UploadCallback callback);

            /**
             * The two upload-prefixed defaults forward to onSuccess and onError, so implementers
             * need only those two.
             */
            interface UploadCallback {
                void onSuccess(UploadResponse response);

                void onError();

                default void onUploadSuccess(UploadResponse response) {
                    onSuccess(response);
                }

                default void onUploadFailed() {
                    onError();
                }
            }

            /**
             * An alternative callback with onFailure in place of onError; BizAudioUploaderDelegate
             * adapts it into an UploadCallback.
             */
            interface AudioUploadCallback {
                void onSuccess(@NonNull UploadResponse response);

                void onFailure();
            }

            /** The server's answer to an upload; retry asks the recorder to upload again later. */
            class UploadResponse extends BaseNetResponse {
                /**
                 * A public field next to errno and errmsg, which are inherited from
                 * BaseNetResponse; the getters below only return these fields.
                 */
                public int retry;

                public int getErrno() {
                    return errno;
                }

                public String getErrmsg() {
                    return errmsg;
                }

                public int getRetry() {
                    return retry;
                }
            }
        }
    }
}
