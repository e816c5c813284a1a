/*
 * Holds the settings a network layer reads through INetworkConfig: endpoints, credentials,
 * timeouts, DNS options, headers, socket and hostname hooks, and thread count. Values are set on a
 * Builder, and build() passes that builder to the only constructor, which copies them into a new
 * NetworkConfig. Fields on both classes are public, so they can also be read or changed directly
 * after building.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import com.calteno.open.feeds.model.api.network.api.INetworkConfig;

import java.util.Properties;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

/**
 * 配置信息
 */
public final class NetworkConfig implements INetworkConfig {

    /**
     * The constructor overwrites these field initializers, so the effective defaults are the ones
     * on Builder.
     */
    public String host;

    public String appKey;

    public String accountId;

    public String dnsServer;

    public String cacheDir;

    /**
     * Not copied from the builder, which has no such field; it stays null unless assigned
     * directly.
     */
    public String serverUrl;

    public int connectTimeout = 60;

    public int writeTimeout = 10;

    public int readTimeout = 30;

    public Properties headers;

    public SocketFactory socketFactory;

    public boolean enableDns = true;

    public int retryCount = 0;

    public boolean logEnabled = false;

    public boolean followRedirects = true;

    public MqttMessage interceptor;

    public HostnameVerifier hostnameVerifier;

    public String proxyHost;

    public int bufferSize;

    public Properties dnsOptions;

    public int threadCount = 1;

    public ModelCallback modelCallback;

    @Override
    public ModelCallback getModelCallback() {
        return modelCallback;
    }

    public String getDnsServer() {
        return dnsServer;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getHost() {
        return host;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Properties getDnsOptions() {
        return dnsOptions;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public Properties getHeaders() {
        return headers;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public MqttMessage getInterceptor() {
        return interceptor;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isEnableDns() {
        return enableDns;
    }

    /**
     * Copies 21 builder fields. Object fields such as headers and dnsOptions end up as the same
     * instances, so mutating them through the builder later also affects this config, while
     * reassigning a builder field does not.
     */
    public NetworkConfig(Builder builder) {
        this.retryCount = builder.retryCount;
        this.host = builder.host;
        this.appKey = builder.appKey;
        this.dnsServer = builder.dnsServer;
        this.accountId = builder.accountId;
        this.connectTimeout = builder.connectTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.cacheDir = builder.cacheDir;
        this.interceptor = builder.interceptor;
        this.socketFactory = builder.socketFactory;
        this.headers = builder.headers;
        this.enableDns = builder.enableDns;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.followRedirects = builder.followRedirects;
        this.readTimeout = builder.readTimeout;
        this.proxyHost = builder.proxyHost;
        this.logEnabled = builder.logEnabled;
        this.bufferSize = builder.bufferSize;
        this.dnsOptions = builder.dnsOptions;
        this.threadCount = builder.threadCount;
        this.modelCallback = builder.modelCallback;
    }

    /**
     * Chainable setters exist for only some fields; the rest, such as headers, socketFactory or
     * enableDns, are set through the public fields before build().
     */
    public static class Builder {
        public int retryCount = 0;

        /**
         * The string fields default to empty rather than null, so a config built without setting
         * them carries "" for host, appKey, dnsServer and accountId.
         */
        public String host = "";

        public String appKey = "";

        public String dnsServer = "";

        public String accountId = "";

        public int connectTimeout = 60;

        public int writeTimeout = 10;

        public int readTimeout = 30;

        /**
         * Unlike the strings above, cacheDir, proxyHost and the object fields default to null and
         * reach the config as null when left unset.
         */
        public String cacheDir = null;

        public Properties headers = null;

        public boolean enableDns = true;

        public boolean followRedirects = true;

        public MqttMessage interceptor = null;

        public HostnameVerifier hostnameVerifier = null;

        public SocketFactory socketFactory;

        public String proxyHost;

        public boolean logEnabled = false;

        /**
         * 128 * 1000 = 128000, a decimal product rather than 128 * 1024.
         */
        public int bufferSize = 128 * 1000;

        public Properties dnsOptions;

        /**
         * Has no setter; assign the field directly to use more than one thread.
         */
        public int threadCount = 1;

        public ModelCallback modelCallback;

        /**
         * Stores the callback that getModelCallback later returns from the built config.
         */
        public Builder setInfoFlowModelCallback(ModelCallback modelCallback) {
            this.modelCallback = modelCallback;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setProxyHost(String proxyHost){
            this.proxyHost = proxyHost;
            return this;
        }

        /**
         * Each call creates a new NetworkConfig from the builder's current values, so one builder
         * can produce several configs.
         */
        public NetworkConfig build() {
            return new NetworkConfig(this);
        }

        public Builder setDnsServer(String dnsServer) {
            this.dnsServer = dnsServer;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setFollowRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

    }
}
