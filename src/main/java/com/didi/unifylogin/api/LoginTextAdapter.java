/*
 * Supplies login values to callers. Each provide method can be overridden and by default returns
 * the matching LoginThirdApi static, or null for the ticket and the dialog. The final phone
 * helpers read from the FragmentMessenger set through setMessenger, which
 * LoginPreferredConfig.getTextAdapter calls before handing the adapter out.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.phone.PhoneUtils;

public class LoginTextAdapter {

    public FragmentMessenger messenger;

    /**
     * The default gives no ticket, and no default here reads the Context.
     */
    public String provideTicket(Context context) {
        return null;
    }

    public String provideChannel(Context context) {
        return LoginThirdApi.getThirdPartyIdentifier();
    }

    public DialogText provideDialog(Context context) {
        return null;
    }

    public String provideToken(Context context) {
        return LoginThirdApi.getThirdPartyToken();
    }

    /**
     * Needs messenger to be set first; with a null messenger this method and getMessengerPhone
     * throw NullPointerException.
     */
    public final String getFormattedPhone() {
        return PhoneUtils.formatPhone(messenger.getPhone());
    }

    public String provideAppId(Context context) {
        return LoginThirdApi.getThirdPartyAppId();
    }

    public String provideUserId(Context context) {
        return LoginThirdApi.getThirdPartyUserId();
    }

    public final String getMessengerPhone() {
        return messenger.getPhone();
    }

    public String provideScheme(Context context) {
        return LoginThirdApi.getThirdPartyScheme();
    }

    public final void setMessenger(FragmentMessenger messenger) {
        this.messenger = messenger;
    }

    public String provideAppSecret(Context context) {
        return LoginThirdApi.getThirdPartyAppSecret();
    }

    /**
     * Plain holder for the four dialog strings, stored as given.
     */
    public static class DialogText {
        public String title;
        public String message;
        public String confirmText;
        public String cancelText;
        public DialogText(String title, String message, String confirmText,
                String cancelText) {
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
        }
    }
}
