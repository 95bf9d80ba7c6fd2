/*
 * Declares the login operations offered to code outside the login screens: fetching business
 * status and nav ids, wander, password verification, ticket validation and refresh, OTT fetching
 * and raw calls to the passport server. Results come back through LoginListeners callbacks, not
 * return values.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

public interface IExternalFunction {

    void requestBizStatus(Context context);

    void requestWander(Context context, LoginListeners.WanderListener wanderListener);

    void verifyPassword(Context context, String strPassword, LoginListeners.PasswordVerifyListener verifyListener);

    void validateTicket(Context context, LoginListeners.ValidateTicketListener validateTicketListener);

    void refreshTicket(Context context);

    void fetchOtt(Context context, LoginListeners.OttListener<String> listener);

    void callPassportServer(Context context, Map<String, Object> params, LoginListeners.PassportServerCallback callback);
}
