/*
 * A plain holder: the host fills the public fields, and LoginFacadeImpl.init copies only the
 * non-null ones into BaseListenerContainer, RsaEncryptUtil and LoginPreferredConfig.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.log.LogListener;
import com.didi.unifylogin.base.net.LoginNetModeListener;
import com.didi.unifylogin.base.net.LoginNetParamListener;

/**
 * What the host app starts the login module with: its app id, the environment, the log output, the
 * request parameters and the passport server's RSA public key (Base64 X.509). Each may stay null.
 */
public class LoginInitParam {
    public String appId;
    public LoginNetModeListener netModeListener;
    public LogListener logListener;
    public LoginNetParamListener netParamListener;
    public String rsaPublicKey;
}
