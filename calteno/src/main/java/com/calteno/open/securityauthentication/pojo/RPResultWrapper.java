/*
 * Wraps a result from the real-identity SDK with a raw code and message, and turns it into an
 * RPVerifyResult with code 0 for a pass, -1 for a user cancel and 1 for anything else, keeping the
 * raw code and message as originalCode and originalMessage.
 */
package com.calteno.open.securityauthentication.pojo;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.security.realidentity.RPResult;
import com.calteno.open.service.module.services.verify.RPVerifyResult;

@Keep
public class RPResultWrapper {

    /**
     * The raw code that marks a cancel, compared with code in isCancel.
     */
    public static final String CANCEL = "-1";
    public String code;
    public String msg;
    public RPResult rpResult;

    public RPResultWrapper(RPResult result, String code, String msg) {
        this.rpResult = result;
        this.code = code;
        this.msg = msg;
    }

    public boolean isCancel() {
        if (rpResult == null) {
            return false;
        }
        // Both must hold: the SDK reports AUDIT_NOT and the raw code is "-1"; AUDIT_NOT with any
        // other raw code counts as a failure, not a cancel.
        return rpResult.code == RPResult.AUDIT_NOT.code && TextUtils.equals(code, CANCEL);
    }

    /**
     * A null wrapper yields a new RPVerifyResult with no fields set here.
     */
    public static RPVerifyResult convertToRPVerifyResult(RPResultWrapper rpResultWrapper) {
        RPVerifyResult rpVerifyResult = new RPVerifyResult();
        if (rpResultWrapper == null) {
            return rpVerifyResult;
        }
        // Pass is checked before cancel, so an AUDIT_PASS result gets code 0 whatever the raw code
        // is.
        if (rpResultWrapper.rpResult != null && rpResultWrapper.rpResult.code == RPResult.AUDIT_PASS.code) {
            rpVerifyResult.code = 0;
        } else if (rpResultWrapper.isCancel()) {
            rpVerifyResult.code = -1;
        } else {
            rpVerifyResult.code = 1;
        }
        rpVerifyResult.originalCode = rpResultWrapper.code;
        rpVerifyResult.originalMessage = rpResultWrapper.msg;
        return rpVerifyResult;
    }

}
