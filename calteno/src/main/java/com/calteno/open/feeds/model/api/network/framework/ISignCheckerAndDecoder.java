package com.calteno.open.feeds.model.api.network.framework;

import androidx.annotation.NonNull;

/**
 * This class defines decoder and signature checker interface
 * against http response data
 */
public interface ISignCheckerAndDecoder {

    /**
     * Declares no fields here, yet doSignCheckAndDecode must still return an instance of it under
     * its NonNull contract.
     */
    class SignCheckResult {
    }

    /**
     * obtain check result and decoded response data from response
     * data and signature meta.
     *
     * @param signature response signature
     * @param response response data
     * @return check result and decoded response data
     */
    @NonNull
    SignCheckResult doSignCheckAndDecode(@NonNull String response, String signature);
}
