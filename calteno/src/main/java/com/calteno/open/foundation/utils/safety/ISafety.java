package com.calteno.open.foundation.utils.safety;

/** The component that EncryptUtils hands text to (StaticDataCrypto). */
public interface ISafety {

    String encrypt(String content);

    String decrypt(String content);
}
