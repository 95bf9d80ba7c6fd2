/*
 * Declares the setters a host uses to configure login: URLs, colors, display and behavior
 * switches, the laws shown on the authorization page, a phone string list, extra params and two
 * delegates. The nested Law class bundles a title, color and URL for setLaws. Its create factory
 * returns null instead of a Law when the title or URL is empty, so its results need a null check
 * before they go into the list.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

public interface ILoginConfigApi {

    void setUrlWithColor(String url, int color);

    void setAppleUrl(String appleUrl);

    void setLoginLawUrl(String loginLawUrl);

    @Deprecated
    void setThemeColor(int color);

    void setTextColor(int color);

    void setAccentColor(int color);

    void setLawUrl(String loginLawUrl);

    void setServerUrl(String serverUrl);

    void setDruLawUrl(String loginDRULawUrl);

    void setPhoneMatch(boolean phoneMatch);

    void setRetryMode(boolean retryMode);

    void setRemoveBar(boolean removeBar);

    void setH5Style(boolean h5Style);

    void setCheckServe(boolean checkServe);

    void setDisplayFacebookLogin(boolean displayFacebookLogin);

    void setDisplayTwitterLogin(boolean displayTwitterLogin);

    void setDisplayLineLogin(boolean displayLineLogin);

    void setDisplayVerizonMediaLogin(boolean displayVerizonMediaLogin);

    void setForceInternational(boolean forceInternational);

    void setForceUpdatePwd(boolean forceUpdatePwd);

    void setForceVerifyPwdNotPageId5(boolean forceVerifyPwdNotPageId5);

    void setDisplayWhatsAppLoginButton(boolean displayWhatsAppLoginButton);

    // 设置授权页，协议部分
    void setLaws(List<Law> laws);

    void setStringList(List<String> phoneList);

    void setExtraParams(Map<String, Object> params);

    void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate);

    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate);


    /**
     * A single agreement link, with a title, its display color and a target URL.
     */
    class Law {

        /**
         * @param title
         * @param colorInt
         * @param url
         */
        public Law(@NonNull String title, @ColorInt int colorInt, @NonNull String url) {
            // Unlike create, the constructor does no emptiness check, and @NonNull is only an
            // annotation, so it stores null or empty values unchanged.
            this.title = title;
            this.color = colorInt;
            this.url = url;
        }

        @Nullable
        public static Law create(String title, @ColorInt int color, String url) {
            // TextUtils.isEmpty treats null and "" alike, e.g. create("", color, url) and
            // create(title, color, null) both return null.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
                return null;
            } else {
                return new Law(title, color, url);
            }
        }

        @ColorInt
        public int getColor() {
            return color;
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @NonNull


        public String title;
        @ColorInt
        public int color;
        @NonNull
        public String url;

    }


}
