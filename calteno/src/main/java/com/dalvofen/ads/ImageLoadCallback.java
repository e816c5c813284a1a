/*
 * Callback pair that reports an image load's success, or its failure with a string code.
 */
package com.dalvofen.ads;

public interface ImageLoadCallback {
    void onSuccess();

    void onError(String code);
}
