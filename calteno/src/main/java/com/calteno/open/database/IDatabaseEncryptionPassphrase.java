package com.calteno.open.database;

import androidx.annotation.NonNull;

/**
 * Looked up through ServiceLocator. The passphrase becomes the SQLCipher key for UserDatabase.
 */
public interface IDatabaseEncryptionPassphrase {

    @NonNull
    String getPassphrase();
}
