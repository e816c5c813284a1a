/* Stand-in for the AliRTC SDK's channel credentials (com.alivc.rtc, served by no registry): the values a join carries. */
package com.alivc.rtc;

public class AliRtcAuthInfo {
    private String channelId;
    private String appId;
    private String nonce;
    private long timestamp;
    private String userId;
    private String[] gslb;
    private String token;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
