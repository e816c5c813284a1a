/*
 * Holds the SDK's startup switches (debug, monkey, page auto-tracking, monitoring, page-id check),
 * a config JSON string and the upload Request mode. Values are set through the nested Builder,
 * whose setters write straight into one SeerConfig, or taken as field defaults from getDefault.
 * The class itself offers only getters, so only the Builder that made an instance can change it.
 */
package com.calteno.open.seer.port;

import com.calteno.open.seer.upload.service.Request;

public class SeerConfig {
    private boolean debug = false;
    private String configItemJson;
    private boolean monkey = false;
    private boolean autoTrackPage = true;
    private boolean monitorEnable = true;
    private boolean verifyPageUniqueId = true;//校验PageUniqueId
    private Request request = Request.INJECT;

    public Request getRequest() {
        return request;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMonkey() {
        return monkey;
    }

    public boolean isAutoTrackPage() {
        return autoTrackPage;
    }

    public boolean getMonitorEnable() {
        return monitorEnable;
    }

    public String getConfigItemJson() {
        return configItemJson;
    }

    public boolean isVerifyPageUniqueId() {
        return verifyPageUniqueId;
    }

    /**
     * Works on a single instance: build returns that same object, so setter calls made on this
     * Builder after build still change the config already returned.
     */
    public static class Builder {

        private SeerConfig config = new SeerConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setMonkey(boolean monkey) {
            config.monkey = monkey;
            return this;
        }

        public Builder setAutoTrackPage(boolean autoTrackPage) {
            config.autoTrackPage = autoTrackPage;
            return this;
        }

        public Builder setMonitorEnable(boolean enable) {
            config.monitorEnable = enable;
            return this;
        }

        public Builder setConfigItemJson(String json){
            config.configItemJson = json;
            return this;
        }

        public Builder setVerifyPageUniqueId(boolean verify) {
            config.verifyPageUniqueId = verify;
            return this;
        }

        public Builder setRequest(Request request){
            config.request = request;
            return this;
        }

        public SeerConfig build() {
            return config;
        }
    }

    /**
     * A fresh instance with the field defaults: debug and monkey off, auto page tracking,
     * monitoring and page-id check on, Request.INJECT, and a null config JSON.
     */
    public static SeerConfig getDefault() {
        return new SeerConfig();
    }
}
