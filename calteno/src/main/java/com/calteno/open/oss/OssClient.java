/*
 * Holds the settings for reaching Alibaba Cloud OSS and hands out request tasks and OSS SDK
 * clients built from those settings. A Builder gathers endpoint, credentials, timeouts, retry and
 * concurrency limits, interceptors, dispatcher and event listener factory; build checks the
 * required ones, and the constructor copies them, sizes the dispatcher and creates an OssCreator
 * from the same builder. Requests become tasks through newTask, while ossObservable yields an SDK
 * client built in the background. Both presign methods use the client OssCreator stored last, so a
 * build must have delivered one through ossObservable before they are called.
 */
package com.calteno.open.oss;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;
public class OssClient implements Task.Factory {
    public Context context;
    public OSSCredentialProvider credentialProvider;
    public List<OssInterceptor> interceptors;
    public Dispatcher dispatcher;
    public int connectionTimeout;
    public int socketTimeout;
    public int maxConcurrentRequest;
    public int maxErrorRetry;
    public Persistence persistence;
    public String endpoint;
    public EventListener.Factory eventListenerFactory;
    /**
     * Builds SDK clients from the builder passed to the constructor, not from these fields, so
     * changes made to that builder later reach clients built afterwards.
     */
    public OssCreator ossCreator;

    public OssClient(Context context) {
        this(new Builder(context));
    }

    public OssClient(Builder builder) {
        this.context = builder.context;
        this.credentialProvider = builder.ossTokenProvider;
        this.interceptors = builder.interceptors;
        this.dispatcher = builder.dispatcher;
        this.connectionTimeout = builder.connectionTimeout;
        this.socketTimeout = builder.socketTimeout;
        this.maxConcurrentRequest = builder.maxConcurrentRequest;
        this.maxErrorRetry = builder.maxErrorRetry;
        this.persistence = builder.persistence;
        this.endpoint = builder.endpoint;
        this.eventListenerFactory = builder.eventListenerFactory;

        // The dispatcher object is the builder's own, so its request limit changes for every
        // holder of it, including builders made by newBuilder.
        dispatcher.setMaxRequests(maxConcurrentRequest);
        // The builder's setter rejects null, but its public field can still be set to null
        // directly; this fallback makes the client start with a non-null value.
        if (persistence == null) {
            this.persistence = Persistence.NONE;
        }

        ossCreator = new OssCreator(builder);
    }

    /**
     * Each value comes from the creator's replay subject, which keeps only the latest client, so a
     * late subscriber gets the OSS client built last before it subscribed.
     */
    public Observable<OSS> ossObservable() {
        return ossCreator.observable();
    }

    public int connectionTimeout() {
        return connectionTimeout;
    }

    public Dispatcher dispatcher() {
        return dispatcher;
    }

    public String endpoint() {
        return endpoint;
    }

    public EventListener.Factory eventListenerFactory() {
        return eventListenerFactory;
    }

    public List<OssInterceptor> interceptors() {
        return interceptors;
    }

    public int maxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    public int maxErrorRetry() {
        return maxErrorRetry;
    }

    public Builder newBuilder() {
        // The interceptor list and dispatcher are the same objects, not copies, so adding an
        // interceptor through the new builder also adds it to this client's list.
        return new Builder(this);
    }

    @NonNull
    @Override
    public Task newTask(OssRequest request) {
        // Each call makes a fresh task for the request.
        return RealTask.create(this, request);
    }

    public OSSCredentialProvider ossTokenProvider() {
        return credentialProvider;
    }

    public Persistence persistence() {
        return persistence;
    }

    /**
     * Returns a signed URL valid for expiredTimeInSeconds, or null when the SDK throws
     * ClientException, which is logged as a warning and not rethrown; getOss returns null until a
     * build has delivered a client.
     */
    public String presignConstrainedObjectURL(OssRequest request, long expiredTimeInSeconds) {
        String objectUrl = null;
        try {
            objectUrl = ossCreator.getOss().presignConstrainedObjectURL(request.bucketName(),
                    request.objectKey(), expiredTimeInSeconds);
        } catch (ClientException e) {
            Log.w("OssClient", "presignConstrainedObjectURL failed", e);

        }
        return objectUrl;
    }

    public String presignPublicObjectURL(OssRequest request) {
        // Like the constrained variant, this needs a client already stored by OssCreator, since
        // getOss returns null before any build.
        return ossCreator.getOss().presignPublicObjectURL(request.bucketName(),
                request.objectKey());
    }

    public int socketTimeout() {
        return socketTimeout;
    }

    /**
     * Starts from defaults in OssAguaConfig; the instance given to build stays referenced by the
     * client's OssCreator, which reads it again on each build.
     */
    public static final class Builder {
        public Context context;
        public OSSCredentialProvider ossTokenProvider;
        public OssKeyProvider ossKeyProvider;
        public List<OssInterceptor> interceptors = new ArrayList<>();
        public Dispatcher dispatcher; //调度器
        public int connectionTimeout;
        public int socketTimeout;
        public int maxConcurrentRequest;
        public int maxErrorRetry;
        public Persistence persistence;
        public EventListener.Factory eventListenerFactory;
        public String endpoint;

        public Builder(Context context) {
            // Fails at once with a NullPointerException carrying this message when context is
            // null.
            Objects.requireNonNull(context, "Context is NULL");
            this.context = context;
            dispatcher = new Dispatcher();
            // Endpoint and credentials get no default here, so build throws until both are set.
            connectionTimeout = OssAguaConfig.getConnectionTimeout();
            socketTimeout = OssAguaConfig.getSocketTimeout();
            maxConcurrentRequest = OssAguaConfig.getMaxConcurrentRequestCount();
            maxErrorRetry = OssAguaConfig.getMaxRetryCount();
            persistence = Persistence.NONE;
            eventListenerFactory = EventListener.createFactory(EventListener.NO_OP);
        }

        public Builder(OssClient ossClient) {
            this.context = ossClient.context;
            // The token provider comes from the client's credentialProvider field; OssClient keeps
            // no key provider, so that field stays null here.
            this.ossTokenProvider = ossClient.credentialProvider;
            this.interceptors = ossClient.interceptors;
            this.dispatcher = ossClient.dispatcher;
            this.connectionTimeout = ossClient.connectionTimeout;
            this.socketTimeout = ossClient.socketTimeout;
            this.maxConcurrentRequest = ossClient.maxConcurrentRequest;
            this.maxErrorRetry = ossClient.maxErrorRetry;
            this.persistence = ossClient.persistence;
            this.endpoint = ossClient.endpoint;
            this.eventListenerFactory = ossClient.eventListenerFactory;
        }

        public Builder addInterceptor(OssInterceptor interceptor) {
            Objects.requireNonNull(interceptor, "OssInterceptor is NULL");
            // Interceptors are appended in call order and duplicates are kept.
            interceptors.add(interceptor);
            return this;
        }

        public OssClient build() {
            // Endpoint is checked first, so with both endpoint and credentials missing the
            // endpoint message is the one thrown.
            if (endpoint == null) {
                throw new IllegalStateException("endpoint is null ");
            }
            // Either provider is enough; when both are set OssCreator.credentialProvider uses the
            // token provider.
            if (ossTokenProvider == null && ossKeyProvider == null) {
                throw new IllegalStateException("ossTokenProvider or ossKeyProvider is null ");
            }
            return new OssClient(this);
        }

        /**
         * 建立HTTP连接超时时间
         */
        public Builder connectionTimeout(int timeoutMilli) {
            // No range check; the value goes unchanged into the SDK's ClientConfiguration.
            this.connectionTimeout = timeoutMilli;
            return this;
        }

        /**
         * 调度器
         */
        public Builder dispatcher(Dispatcher dispatcher) {
            Objects.requireNonNull(dispatcher, "Dispatcher is NULL");
            this.dispatcher = dispatcher;
            return this;
        }

        /**
         * OSS访问域名
         */
        public Builder endpoint(String endpoint) {
            Objects.requireNonNull(endpoint, "endpoint is NULL");
            this.endpoint = endpoint;
            return this;
        }

        /**
         * 事件监听器
         */
        public Builder eventListener(EventListener eventListener) {
            Objects.requireNonNull(eventListener, "EventListener is NULL");
            // Wraps a single listener in a factory, replacing any factory set before; whichever of
            // the two listener setters runs last wins.
            this.eventListenerFactory = EventListener.createFactory(eventListener);
            return this;
        }

        /**
         * 事件监听器工厂
         */
        public Builder eventListenerFactory(EventListener.Factory factory) {
            Objects.requireNonNull(factory, "EventListenerFactory is NULL");
            this.eventListenerFactory = factory;
            return this;
        }

        /**
         * 同时进行的最大请求数
         */
        public Builder maxConcurrentRequest(int maxConcurrentRequest) {
            // Also becomes the dispatcher's request limit in the OssClient constructor, besides
            // the SDK's concurrent request setting.
            this.maxConcurrentRequest = maxConcurrentRequest;
            return this;
        }

        /**
         * 最大重试次数
         */
        public Builder maxErrorRetry(int maxErrorRetry) {
            // No range check; passed unchanged to the SDK's retry setting on each build.
            this.maxErrorRetry = maxErrorRetry;
            return this;
        }

        /**
         * OSS账号信息提供者
         */
        public Builder ossKeyProvider(OssKeyProvider ossKeyProvider) {
            Objects.requireNonNull(ossKeyProvider, "ossKeyProvider is NULL");
            this.ossKeyProvider = ossKeyProvider;
            return this;
        }

        /**
         * OSS账号信息提供者
         */
        public Builder ossTokenProvider(OSSCredentialProvider ossTokenProvider) {
            Objects.requireNonNull(ossTokenProvider, "OssTokenProvider is NULL");
            this.ossTokenProvider = ossTokenProvider;
            return this;
        }

        /**
         * 持久化类型
         */
        public Builder persistence(Persistence persistence) {
            Objects.requireNonNull(persistence, "Persistence is NULL");
            this.persistence = persistence;
            return this;
        }

        /**
         * SOCKET通讯读取数据超时时间
         */
        public Builder socketTimeout(int timeoutMilli) {
            this.socketTimeout = timeoutMilli;
            return this;
        }
    }

}
