/*
 * Keeps process-wide, static registrations of the callbacks the login flow reaches out to, so
 * callers use it without any instance. Most kinds have a single slot: a setter overwrites whatever
 * was there, and the getter returns the current value, or null if nothing was set. Kinds that can
 * have several subscribers at once live in ConcurrentLinkedQueue collections. Callers add to and
 * remove from these queues, and the getters hand them out for iteration. All fields are public, so
 * code can also read or replace them directly and skip the accessors; the class itself never calls
 * any listener.
 */
package com.didi.unifylogin.listener;

import com.didi.unifylogin.listener.LoginListeners.BizLoginListener;
import com.didi.unifylogin.listener.LoginListeners.CancelAccFinishListener;
import com.didi.unifylogin.listener.LoginListeners.CustomStateFragment;
import com.didi.unifylogin.listener.LoginListeners.ExtraInfoListener;
import com.didi.unifylogin.listener.LoginListeners.FaceListener;
import com.didi.unifylogin.listener.LoginListeners.GetParamsListener;
import com.didi.unifylogin.listener.LoginListeners.GlobalizationListener;
import com.didi.unifylogin.listener.LoginListeners.GuidePermissionsDelegate;
import com.didi.unifylogin.listener.LoginListeners.LoadingViewListener;
import com.didi.unifylogin.listener.LoginListeners.LocationListener;
import com.didi.unifylogin.listener.LoginListeners.LoginBaseActivityDelegate;
import com.didi.unifylogin.listener.LoginListeners.LoginInterceptor;
import com.didi.unifylogin.listener.LoginListeners.LoginJumpListener;
import com.didi.unifylogin.listener.LoginListeners.LoginListener;
import com.didi.unifylogin.listener.LoginListeners.LoginOutListener;
import com.didi.unifylogin.listener.LoginListeners.ModifyEmailListener;
import com.didi.unifylogin.listener.LoginListeners.ModifyPasswordListener;
import com.didi.unifylogin.listener.LoginListeners.MultiFactorListener;
import com.didi.unifylogin.listener.LoginListeners.PrivacyListener;
import com.didi.unifylogin.listener.LoginListeners.SetCellListener;
import com.didi.unifylogin.listener.LoginListeners.TokenListener;
import com.didi.unifylogin.listener.LoginListeners.VerifyCodeListener;
import com.didi.unifylogin.listener.LoginListeners.WebViewListener;
import com.didi.unifylogin.listener.LoginListeners.WhatsAppListener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>Listener Manager, 管理所有Listener </p>
 *
 * @See {@link LoginListeners}
 */
public class ListenerManager {

    /**
     * Single-slot registration: it is null until setFaceListener runs, and each later call
     * replaces the previous listener, so the last registration wins. The other non-queue fields
     * below follow the same rule.
     */
    public static FaceListener faceListener;

    public static LoginInterceptor loginInterceptor;

    public static LocationListener locationListener;

    public static GlobalizationListener globalizationListener;

    public static ExtraInfoListener extraInfoListener;

    public static ModifyPasswordListener modifyPasswordListener;

    public static CancelAccFinishListener cancelAccFinishListener;

    public static VerifyCodeListener verifyCodeListener;

    /**换绑邮箱*/
    public static ModifyEmailListener modifyEmailListener;

    public static SetCellListener setCellListener;

    public static WebViewListener webViewListener;

    public static LoadingViewListener loadingViewListener;

    public static PrivacyListener privacyListener;

    /**
     * Multi-subscriber registry. ConcurrentLinkedQueue lets one thread add or remove listeners
     * while another iterates, without locking. Its iterators are weakly consistent, so a listener
     * added during a notification pass may or may not receive that pass. Duplicates are not
     * rejected, so the same listener added twice fires twice.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();

    /**
     * Same queue rules as loginListeners; managed through addBizLoginListener and
     * removeBizLoginListener.
     */
    public static ConcurrentLinkedQueue<BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    public static CustomStateFragment customStateFragment;

    public static GetParamsListener getParamsListener;

    public static GuidePermissionsDelegate guidePermissionsDelegate;

    public static WhatsAppListener whatsAppListener;

    /**
     * 注册WebView监听器
     *
     * @param webViewListener
     */
    public static void setWebViewListener(WebViewListener webViewListener) {
        // The parameter shadows the static field, hence the class-qualified target; passing null
        // clears the slot.
        ListenerManager.webViewListener = webViewListener;
    }

    public static void setWhatsAppListener(WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

    /**
     * 注册业务方登陆监听器
     *
     * @param listener
     */
    public static void addBizLoginListener(BizLoginListener listener) {
        // Appends to the tail, so iteration follows registration order; a null listener makes
        // ConcurrentLinkedQueue throw NullPointerException.
        bizLoginListeners.add(listener);
    }

    /**
     * 移除注册的业务方登陆监听器
     *
     * @param listener
     */
    public static void removeBizLoginListener(BizLoginListener listener) {
        // Removes one element equal to listener by equals, so if the same listener was added
        // twice, one copy stays. A listener that was never added, or null, leaves the queue
        // unchanged.
        bizLoginListeners.remove(listener);
    }

    /**
     * 获取WebView监听器
     *
     * @return
     */
    public static WebViewListener getWebViewListener() {
        return webViewListener;
    }

    /**
     * 注册SetCellListener
     *
     * @param listener
     */
    public static void setCellListener(SetCellListener listener) {
        // The method shares its name with the field, which Java allows because methods and fields
        // live in separate namespaces; the bare name here is the field. This slot is separate from
        // the cellListeners queue, so setting it does not add the listener there.
        setCellListener = listener;
    }

    /**
     * 注销Token监听器
     *
     * @param listener
     */
    public static void removeTokenListener(TokenListener listener) {
        // No-op when the listener is not registered. The queue also allows removal from inside a
        // loop over tokenListeners without a ConcurrentModificationException.
        tokenListeners.remove(listener);
    }

    /**
     * 获取SetCellListener
     *
     * @return
     */
    public static SetCellListener getCellListener() {
        // Reads only the single slot set by setCellListener, not anything added through
        // addCellListener.
        return setCellListener;
    }

    /**
     * 注册modifyPasswordListener
     *
     * @param listener
     */
    public static void setModifyPasswordListener(ModifyPasswordListener listener) {
        modifyPasswordListener = listener;
    }

    /**
     * 获取modifyPasswordListener
     *
     * @return
     */
    public static ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    /**
     * 注册verifyCodeListener
     *
     * @param listener
     */
    public static void setVerifyCodeListener(VerifyCodeListener listener) {
        verifyCodeListener = listener;
    }

    /**
     * 获取verifyCodeListener
     *
     * @return
     */
    public static VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    /**
     *  注册换绑邮箱监听器
     * @param listener
     */
    public static void setModifyEmailListener(ModifyEmailListener listener) {
        modifyEmailListener = listener;
    }

    /**
     * 换绑邮箱监听器
     * @return
     */
    public static ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    /**
     * 注册cancelAccFinishListener
     *
     * @param listener
     */
    public static void setCancelAccFinishListener(CancelAccFinishListener listener) {
        cancelAccFinishListener = listener;
    }

    /**
     * 获取cancelAccFinishListener
     *
     * @return
     */
    public static CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    /**
     * 注册LoadingViewListener
     *
     * @param listener
     */
    public static void setLoadingViewListener(LoadingViewListener listener) {
        loadingViewListener = listener;
    }

    /**
     * 获取loadingViewListener
     *
     * @return
     */
    public static LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static void setPrivacyListener(PrivacyListener listener) {
        // Replaces any earlier privacy listener; null clears it.
        privacyListener = listener;
    }

    /**
     * 获取privacyListener
     *
     * @return
     */
    public static PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    /**
     * 注册流程监听器
     *
     * @param listener
     */
    public static void setCustomStateFragment(CustomStateFragment listener) {
        customStateFragment = listener;
    }

    /**
     * 获取流程监听器
     *
     * @return
     */
    public static CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    public static FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setFaceListener(FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static void setLoginInterceptor(LoginInterceptor loginInterceptor) {
        ListenerManager.loginInterceptor = loginInterceptor;
    }

    public static LocationListener getLocationListener() {
        return locationListener;
    }

    public static void setLocationListener(LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setGlobalizationListener(GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static void setMultiFactorListener(MultiFactorListener multiFactorListener) {
        // multiFactorListener is declared further down; methods may refer to a static field
        // declared after them.
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static MultiFactorListener multiFactorListener;

    public static LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setLoginBaseActivityDelegate(LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }

    public static LoginBaseActivityDelegate loginBaseActivityDelegate;

    public static ConcurrentLinkedQueue<LoginListener> getLoginListeners() {
        // Returns the shared queue itself, so callers iterate the live registrations, and anything
        // they add or remove through it affects every other caller.
        return loginListeners;
    }

    public static ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setExtraInfoListener(ExtraInfoListener extraInfoListener) {
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static void addLoginListener(LoginListener loginListener) {
        // No null check here; the queue itself rejects null with NullPointerException.
        loginListeners.add(loginListener);
    }

    public static ConcurrentLinkedQueue<LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static void addLoginJumpListener(LoginJumpListener listener) {
        // Appends to the tail, so iteration follows registration order.
        loginJumpListeners.add(listener);
    }

    public static void removeLoginJumpListener(LoginJumpListener listener) {
        // Like the other remove methods, drops at most one equal occurrence and ignores unknown
        // listeners.
        loginJumpListeners.remove(listener);
    }

    public static void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    public static ConcurrentLinkedQueue<LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static void addLoginOutListener(LoginOutListener LoginOutlistener) {
        // Appends in registration order and keeps duplicates, so the same listener added twice is
        // notified twice by any loop over the queue.
        loginOutListeners.add(LoginOutlistener);
    }

    public static void removeLoginOutListener(LoginOutListener listener) {
        loginOutListeners.remove(listener);
    }

    public static ConcurrentLinkedQueue<BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    public static ConcurrentLinkedQueue<TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    public static void addTokenListener(TokenListener listener) {
        // Adds at the tail; one removeTokenListener call undoes one addition.
        tokenListeners.add(listener);
    }

    /**
     * Despite the get prefix, the field holds the listener itself. This accessor returns it, or
     * null when setParamsListener has not run.
     */
    public static GetParamsListener getParamsListener() {
        return getParamsListener;
    }

    public static void setParamsListener(GetParamsListener getParamsListener) {
        ListenerManager.getParamsListener = getParamsListener;
    }

    public static GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setGuidePermissionsDelegate(GuidePermissionsDelegate delegate) {
        guidePermissionsDelegate = delegate;
    }

    public static WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    /**
     * Multi-subscriber counterpart of the single setCellListener slot. The two are independent,
     * and neither accessor touches the other.
     */
    public static ConcurrentLinkedQueue<SetCellListener> cellListeners = new ConcurrentLinkedQueue<>();

    public static void addCellListener(SetCellListener listener) {
        cellListeners.add(listener);
    }

    public static ConcurrentLinkedQueue<SetCellListener> getCellListeners() {
        // Returns the live queue, with the same weakly consistent iteration as the other queues.
        return cellListeners;
    }

    public static LoginListeners.LanguageListener languageListener;

    public static LoginListeners.LanguageListener getLanguageListener() {
        return languageListener;
    }

    /**
     * Replaces the language listener, since only one can be registered at a time.
     */
    public static void setLanguageListener(LoginListeners.LanguageListener listener) {
        languageListener = listener;
    }


}
