/*
 * A mutable carrier that LoginFragmentManager.switchState passes from the current page to the host
 * activity. The pages of a flow share one object. Each setter returns this, so values can be
 * chained, as in new FragmentMessenger().setPhone(p).setCountryCode(c). The fields are public as
 * well, so they can be read or written without the accessors.
 */
package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.country.CountryManager;

/**
 * What the pages of one login flow hand on to each other: the scene, the phone and its country
 * calling code, the code typed, the verification session and the server's prompt.
 */
public class FragmentMessenger {

    /**
     * The only field with a default: a new messenger counts as a login flow until setScene changes
     * it. The other fields start as null, 0 or false.
     */
    public LoginScene scene = LoginScene.SCENE_LOGIN;
    public String phone;
    public String countryCode;
    public String sessionId;
    public String secureToken;
    public String code;
    public int codeType;
    public String prompt;
    public boolean voiceSupport;

    public LoginScene getScene() {
        return scene;
    }

    public FragmentMessenger setScene(LoginScene scene) {
        // Accepts null, which then replaces the default scene.
        this.scene = scene;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public FragmentMessenger setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /** The calling code set for this flow, else the one of the current country. */
    public String getCountryCode() {
        // The fallback is looked up on every read and never stored. While the field is null,
        // changing the current country changes the answer. Reading the public field directly skips
        // the fallback.
        return countryCode != null ? countryCode : CountryManager.getInstance().getCountryCode();
    }

    public FragmentMessenger setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public FragmentMessenger setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getSecureToken() {
        return secureToken;
    }

    public FragmentMessenger setSecureToken(String secureToken) {
        this.secureToken = secureToken;
        return this;
    }

    public String getCode() {
        return code;
    }

    public FragmentMessenger setCode(String code) {
        this.code = code;
        return this;
    }

    public int getCodeType() {
        return codeType;
    }

    public FragmentMessenger setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public String getPrompt() {
        return prompt;
    }

    public FragmentMessenger setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public boolean isVoiceSupport() {
        return voiceSupport;
    }

    public FragmentMessenger setVoiceSupport(boolean voiceSupport) {
        this.voiceSupport = voiceSupport;
        return this;
    }
}
