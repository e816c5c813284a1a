// Stand-in for the object-store SDK's credential provider: the key (and session token) that OSSClient signs with.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    String accessKeyId();

    String accessKeySecret();

    /** Null for a plain key. */
    String securityToken();
}
