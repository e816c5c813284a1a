// Stand-in for the object-store SDK's session-token provider: a temporary key with its security token.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider extends OSSPlainTextAKSKCredentialProvider {
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        super(accessKeyId, accessKeySecret);
        this.securityToken = securityToken;
    }

    @Override
    public String securityToken() {
        return securityToken;
    }
}
