/*
 * Declares key-center operations: an init call, lookup of a key by name, two WSG values, and
 * decoding of a cipher key into a non-null string.
 */
package com.calteno.open.service.module.services.safe;

import androidx.annotation.NonNull;

public interface IKeyCenterService {
    void init();

    @NonNull
    String getKey(@NonNull String keyName);

    @NonNull
    String getWsgKey();

    @NonNull
    String getWsgAuthCode();

    @NonNull
    String decodeCipher(@NonNull String cipherKey);
}
