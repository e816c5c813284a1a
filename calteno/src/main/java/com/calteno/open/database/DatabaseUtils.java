/*
 * Helpers for building database keys and file names: toBytes turns a passphrase into key bytes for
 * SQLCipher, and the two name methods give the per-user and common database names.
 */
package com.calteno.open.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import unnamed.Md5Util;
import unnamed.Base642;
import unnamed.StringUtils;

public class DatabaseUtils {
    private DatabaseUtils() {

    }

    // Derives the key bytes; falls back to the raw passphrase if derivation yields nothing.
    public static byte[] toBytes(@NonNull String passphrase) {
        String result = null;
        try {
            // The no-argument getBytes uses the platform default charset, both here and at the
            // return. Any exception leaves result null, so the raw passphrase is used.
            result = Base642.encode(passphrase.getBytes());
            if (TextUtils.isEmpty(result)) {
                result = Md5Util.md5String(passphrase);
            }
        } catch (Exception e) {

        }
        if (StringUtils.isEmpty(result)) {
            result = passphrase;
        }
        return result.getBytes();
    }

    @NonNull
    public static String getUserDbName() {
        IAccountService service = ServiceManager.instance.getService(IAccountService.class);
        // The name follows the account id, so id 42 gives "c_user_42". Without an account service,
        // every caller shares "c_user_0".
        return service != null ? "c_user_" + service.getAccountId() : "c_user_0";
    }

    @NonNull
    public static String getCommonDbName() {
        return "c_common";
    }
}
