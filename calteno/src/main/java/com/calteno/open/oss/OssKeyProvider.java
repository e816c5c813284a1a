/*
 * Supplies an access key id and secret, which OssCreator turns into a plain-text credential
 * provider when no token provider is set.
 */
package com.calteno.open.oss;

import androidx.annotation.NonNull;

public interface OssKeyProvider {
    @NonNull
    OssKey getOssKey();

    class OssKey {
        public String accessKeyId;
        public String accessKeySecret;

        public OssKey(String accessKeyId, String accessKeySecret) {
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
        }
    }
}
