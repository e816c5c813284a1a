package com.alibaba.bee.impl;

import android.os.Build;

import com.alibaba.bee.CipherGenerator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Used when encryption is enabled without a generator: the key is the SHA-256 of the device's build names, the same
 * on every start of the app on this device, so its databases open again.
 */
public class DefaultCipherGenerator implements CipherGenerator {

    @Override
    public String generate() {
        String seed = Build.BRAND + "/" + Build.DEVICE + "/" + Build.MODEL + "/" + Build.BOARD;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
