/*
 * Holds RPC settings (domains, app credentials, version, channel, environment, logging and SSL
 * flags) that are read through getters. Callers fill a Builder with chained setters and call
 * build, which copies the fields into a fresh Builder. Later setter calls on the original
 * therefore do not change the built config, which reads straight from its private copy.
 */
package com.calteno.open.uninet.api.rpc;

import androidx.annotation.NonNull;

public final class RpcConfig {
    private Builder mBuilder;

    public RpcConfig() {
    }

    /**
     * Keeps the builder itself, not a copy, so later setter calls on that builder change this config.
     */
    public RpcConfig(Builder builder) {
        mBuilder = builder;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each getter reads the stored Builder directly.
     */
    public String getApiDomain() {
        return mBuilder.apiDomain;
    }

    public String getAppKey() {
        return mBuilder.appKey;
    }

    public String getAppSecret() {
        return mBuilder.appSecret;
    }

    public String getAppVersion() {
        return mBuilder.appVersion;
    }

    public String getChannelId() {
        return mBuilder.channelId;
    }

    public String getDomain() {
        return mBuilder.domain;
    }

    public EnvMode getEnvMode() {
        return mBuilder.envMode;
    }

    public boolean isLogEnabled() {
        return mBuilder.logEnabled;
    }

    public boolean isSslEnabled() {
        return mBuilder.sslEnabled;
    }

    /**
     * Fields are public and also set through chained setters. Defaults are the ONLINE environment,
     * SSL on and logging off.
     */
    public static class Builder {
        public String apiDomain;
        public String appKey;
        /**
         * Used only inside the wrapped channel id; the config has no getter for it.
         */
        public String appName;
        public String appSecret;
        public String appVersion;
        public String channelId;
        public String domain;
        public EnvMode envMode = EnvMode.ONLINE;
        public boolean logEnabled;
        public boolean sslEnabled = true;

        public Builder() {
        }

        @NonNull
        private static String wrapChannelId(@NonNull Builder builder) {
            return builder.channelId + "@" + builder.appName + "_Android_" + builder.appVersion;
        }

        public RpcConfig build() {
            // Copying into a fresh Builder detaches the config from this builder, so build can be
            // called repeatedly.
            Builder copy = new Builder();
            copy.apiDomain = apiDomain;
            copy.appKey = appKey;
            copy.appName = appName;
            copy.appSecret = appSecret;
            copy.appVersion = appVersion;
            copy.domain = domain;
            copy.envMode = envMode;
            copy.logEnabled = logEnabled;
            copy.sslEnabled = sslEnabled;
            // channelId is the only field transformed. The copy gets the wrapped form while this
            // builder keeps the raw value, so calling build twice does not wrap it twice.
            copy.channelId = wrapChannelId(this);
            return new RpcConfig(copy);
        }

        public Builder setApiDomain(String apiDomain) {
            this.apiDomain = apiDomain;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setEnvMode(EnvMode envMode) {
            this.envMode = envMode;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setSslEnabled(boolean sslEnabled) {
            this.sslEnabled = sslEnabled;
            return this;
        }
    }
}
