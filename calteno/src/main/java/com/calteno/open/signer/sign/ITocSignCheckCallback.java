/*
 * Receives the asynchronous verification result passed to ITocSignCheck's three-argument check.
 */
package com.calteno.open.signer.sign;

import com.calteno.open.signer.utils.Keep;

import unnamed.DecryptResult;

@Keep
public interface ITocSignCheckCallback {

    void onCheckResult(DecryptResult result);

}
