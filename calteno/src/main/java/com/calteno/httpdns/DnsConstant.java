/*
 * Shares numeric codes and message strings across the DNS code: three client-side failure codes,
 * the response statuses in DnsResponseCode, and the messages HookHttpDnsHelper passes to hookFail.
 */
package com.calteno.httpdns;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DnsConstant {
    public static int NETWORK_ERROR_CODE = -101;
    public static int TIMEOUT_ERROR_CODE = -102;
    public static int UNKNOWN_ERROR_CODE = -103;


    /**
     * Source retention drops the annotation after compilation; its members still work as plain int
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DnsResponseCode {
        int SUCCESS = 200;
        int DEGRADE_ERROR = 401;
        int INVALID_ERROR = 400;
        int BAD_HOST_ERROR = 402;
        int UN_SUPPORT_HOST_ERROR = 403;
        int IP_NULL_ERROR = 404;
        int ENABLE_CLOSE = 405;
        int UNKNOWN_DEFAULT = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HookErrorMsg {
        String HOOK_OS_ERROR = "HOOK_OS_ERROR";
        String HOOK_AI_FLAGS_ERROR = "HOOK_AI_FLAGS_ERROR";
    }

}
