// Stand-in for the object-store SDK's plain key provider: an access key id and secret.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    private final String accessKeyId;
    private final String accessKeySecret;

    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    @Override
    public String accessKeyId() {
        return accessKeyId;
    }

    @Override
    public String accessKeySecret() {
        return accessKeySecret;
    }

    @Override
    public String securityToken() {
        return null;
    }
}
