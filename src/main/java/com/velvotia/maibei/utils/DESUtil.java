/*
 * Encrypts a text with the scheme noted on KEY and returns the result as a single-line Base64
 * string.
 */
package com.velvotia.maibei.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密后再发给服务器
 */
public class DESUtil {

    // DES/ECB/PKCS5Padding, key = ASCII bytes of KEY, input UTF-8, output android.util.Base64 NO_WRAP (server decrypts alike)
    private static final String KEY = "mbVelv16";

    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "DES"));
            // A null text throws NullPointerException here, which the catch below does not handle.
            byte[] encrypted = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Algorithm and key failures are rethrown unchecked, so callers never see a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
