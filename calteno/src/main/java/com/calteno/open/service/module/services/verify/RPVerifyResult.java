/*
 * Holds the outcome of a face verification: a code of SUCCESS, FAILURE or CANCEL, the raw code and
 * message, and the ID card details.
 */
package com.calteno.open.service.module.services.verify;

import androidx.annotation.Keep;

@Keep
public class RPVerifyResult {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int CANCEL  = -1;

    public int    code;
    public String originalCode;
    public String originalMessage;
    public String idCardName;
    public String idCardNum;
}
