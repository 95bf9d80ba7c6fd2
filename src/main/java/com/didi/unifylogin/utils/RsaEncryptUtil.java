/*
 * Parses the stored Base64 X.509 key on every call, encrypts the UTF-8 bytes of the text with it
 * and returns the cipher text as single-line Base64. setPublicKey must run before encrypt; until
 * it does, every call returns null.
 */
package com.didi.unifylogin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of secrets sent to the passport server (passwords, secure tokens) with the server's
 * public key, which the host app sets (LoginInitParam.rsaPublicKey, Base64 X.509). The result is the
 * Base64 of the cipher text; without a key, or when the text is empty, nothing is encrypted and
 * null is returned, so the secret is never sent in the clear.
 */
public class RsaEncryptUtil {

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Volatile, so a key set on one thread is seen by encrypt running on another.
     */
    public static volatile String publicKey;

    public static void setPublicKey(String base64Key) {
        publicKey = base64Key;
    }

    public static String encrypt(Context context, String text) {
        // Read once into a local, so the emptiness check and the key parsing use the same value
        // even if setPublicKey runs in between.
        String key = publicKey;
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            PublicKey rsaKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
            // NO_WRAP keeps the Base64 on one line, with no newline characters.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LoginLog.log("rsa encrypt failed: " + e);
            return null;
        }
    }
}
