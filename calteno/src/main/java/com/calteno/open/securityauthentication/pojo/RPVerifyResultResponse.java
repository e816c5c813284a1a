/*
 * Holds the verification outcome read from the server (name, ID number, status) and maps it onto
 * an RPVerifyResult, where a status equal to AUDIT_PASS's code gives code 0 and any other status
 * gives 1.
 */
package com.calteno.open.securityauthentication.pojo;

import androidx.annotation.Keep;

import com.alibaba.security.realidentity.RPResult;
import com.calteno.open.service.module.services.verify.RPVerifyResult;

@Keep
public class RPVerifyResultResponse {

    public String idCardName;
    public String idCardNumber;
    public int verifyStatus;

    public static RPVerifyResult convertToRPVerifyResult(RPVerifyResultResponse rpVerifyResultResponse) {
        RPVerifyResult rpVerifyResult = new RPVerifyResult();
        // A null response returns a bare RPVerifyResult with no fields set here.
        if (rpVerifyResultResponse != null) {
            // The status is stored as decimal text, so status 1 becomes "1"; originalMessage is
            // never set here.
            rpVerifyResult.originalCode = String.valueOf(rpVerifyResultResponse.verifyStatus);
            rpVerifyResult.idCardName = rpVerifyResultResponse.idCardName;
            rpVerifyResult.idCardNum = rpVerifyResultResponse.idCardNumber;
            if (rpVerifyResultResponse.verifyStatus == RPResult.AUDIT_PASS.code) {
                rpVerifyResult.code = 0;
            } else {
                rpVerifyResult.code = 1;
            }
        }
        return rpVerifyResult;
    }
}
