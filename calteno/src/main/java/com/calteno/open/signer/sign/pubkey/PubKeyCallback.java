/*
 * Receives the outcome of a public key update request.
 */
package com.calteno.open.signer.sign.pubkey;

import unnamed.PubKeyUpdateResult;

public interface PubKeyCallback {
    void onResult(PubKeyUpdateResult result);
}
