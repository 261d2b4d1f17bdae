package com.app.utils;

import com.app.controller.AppController;
import com.app.model.RuntimeData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Opens a link or a server page through the app's router, and signs what the app sends.
 */
public class Navigator {

    public static void openUrl(String url) {
        AppController.getRouter().openUrl(url);
    }

    /**
     * The signature of a packet the app sends: the MD5 (hex) of its text and the app's code.
     */
    public static String sign(String content) {
        // The app code is appended after the text, and the whole is hashed as UTF-8 bytes.
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (content + RuntimeData.getInstance().getAppConfig().xCode).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, so the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
