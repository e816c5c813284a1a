/*
 * A plain holder for the outcome of a third-party login. Its fields are public and filled by
 * whoever builds it, and the two-argument constructor sets only openId and accessToken.
 */
package com.calteno.open.authshareframework.auth.data;

/**
 * 第三认证结果信息实体
 */

public class AuthResultInfo {

    public String openId;//用户唯一标识
    public String code;//微信登录Code
    public String accessToken;//认证token
    public String nickname;//用户呢称
    public String avatarUrl;//用户头像地址

    public AuthResultInfo() {

    }

    public AuthResultInfo(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // The code field is not part of this text, while accessToken is printed in full.
        return "AuthResultInfo{" +
                "openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
}
