/*
 * Holds the parameters of one RPC call. A mutable Builder collects them through chained setters,
 * and build() wraps that builder in an RpcRequest whose getters read the builder's fields on every
 * call, so a request is a live view of its builder rather than a copy. Building applies Uninet's
 * api name prefix to the builder itself, and getApiDomain falls back to Uninet's RpcConfig when no
 * domain was set. newBuilderFromThis starts a fresh builder carrying over most settings. Every
 * public method first offers the call to the IpChange in its class's static $ipChange field, and
 * its own body runs only when AndroidInstantRuntime reports no support for that method's key.
 */
package com.calteno.open.uninet.api.rpc;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.Uninet;

import java.util.HashMap;
import java.util.Map;

/**
 * RPC请求对象
 */

public class RpcRequest {
    // 热修复运行时通过名称查找此字段
    private static transient IpChange $ipChange;

    /**
     * 请求来源：native 侧
     */
    public static final int REQUEST_FROM_NATIVE = 1;
    /**
     * 请求来源：H5 侧
     */
    public static final int REQUEST_FROM_H5 = 2;
    /**
     * The request shares this builder and does not copy it, so setter calls made on the builder
     * after build() also change what this request returns.
     */
    private final Builder builder;

    /**
     * Each build() runs this, so one builder can back several requests, and all of them see the
     * same state.
     */
    private RpcRequest(Builder builder) {
        this.builder = builder;
        String apiNamePrefix = Uninet.getApiNamePrefix();
        // A null or empty prefix leaves the name untouched.
        if (!TextUtils.isEmpty(apiNamePrefix)) {
            // The prefix is written back into the shared builder's apiName, and only the prefix is
            // trimmed. With prefix " x." and name "a.b" the result is "x.a.b". A name that already
            // starts with the trimmed prefix is left as is, so building again does not add it
            // twice. A null name becomes "x.null".
            if (getApiName() == null || !getApiName().startsWith(apiNamePrefix.trim())) {
                builder.apiName = apiNamePrefix.trim() + getApiName();
            }
        }
    }

    /**
     * Builder，RpcRequest 构建工具类
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        // When the static $ipChange is set and the runtime supports this method's key, the call
        // goes through ipc$dispatch and its result is cast to the return type. Instance methods
        // below pass this and their arguments in the Object array.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19202")) {
            return (Builder) ipChange.ipc$dispatch("19202", new Object[0]);
        }
        // A new builder starts with empty header and query maps, and with null data params, name,
        // domain and version.
        return new Builder();
    }

    /**
     * 获得api域名，如果未设置，则获取动态配置
     *
     * @return api域名，如：h5api.m.taobao.com
     */
    public String getApiDomain() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18732")) {
            return (String) ipChange.ipc$dispatch("18732", new Object[]{this});
        }
        // A builder domain wins only if it is non-empty, so setApiDomain("") falls through to the
        // configured domain, just as null does.
        if (!TextUtils.isEmpty(builder.apiDomain)) {
            return builder.apiDomain;
        }

        // Without a config the method returns the empty string. With a config it returns whatever
        // the config reports.
        RpcConfig rpcConfig = Uninet.getRpcConfig();
        if (rpcConfig != null) {
            return rpcConfig.getApiDomain();
        }
        return "";
    }

    /**
     * 获取 api name，如：mtop.aliexpress.emptysite.getallitems
     *
     * @return api name
     */
    public String getApiName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18768")) {
            return (String) ipChange.ipc$dispatch("18768", new Object[]{this});
        }
        // Returns the name as rewritten at build time, so with prefix "x." a builder set to "a.b"
        // reads back as "x.a.b".
        return builder.apiName;
    }

    /**
     * 获取post上传内容类型
     *
     * @return ContentType
     */
    public ContentType getContentType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18772")) {
            return (ContentType) ipChange.ipc$dispatch("18772", new Object[]{this});
        }
        return builder.contentType;
    }

    /**
     * 获取接口请求的参数
     *
     * @return data
     */
    public String getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18778")) {
            return (String) ipChange.ipc$dispatch("18778", new Object[]{this});
        }
        return builder.data;
    }

    /**
     * 获取接口请求的参数
     *
     * @return 返回参数Map
     */
    public Map<String, String> getDataParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18808")) {
            return (Map) ipChange.ipc$dispatch("18808", new Object[]{this});
        }
        // Returns the builder's own map object, which stays null until setDataParams is called.
        // Edits to it reach the builder and every request built from it.
        return this.builder.dataParams;
    }

    /**
     * 获取http请求的header
     *
     * @return header
     */
    public Map<String, String> getHttpHeaders() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18856")) {
            return (Map) ipChange.ipc$dispatch("18856", new Object[]{this});
        }
        // Returns the builder's live header map, which includes the C-Encrypt-Type entry after
        // setNeedEncryptPostData(true).
        return builder.httpHeaders;
    }

    /**
     * 获取http的查询参数
     *
     * @return http query parameter
     */
    public Map<String, String> getHttpQueryParameter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18910")) {
            return (Map) ipChange.ipc$dispatch("18910", new Object[]{this});
        }
        return builder.httpQueryParameter;
    }

    /**
     * 获得请求方式 GET 或者 POST
     *
     * @return GET 或者 POST
     */
    public Method getMethod() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18918")) {
            return (Method) ipChange.ipc$dispatch("18918", new Object[]{this});
        }
        return builder.method;
    }

    /**
     * 获取上下文,一般为 Activity
     *
     * @return 上下文
     */
    public Object getReqContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18932")) {
            return ipChange.ipc$dispatch("18932", new Object[]{this});
        }
        return builder.reqContext;
    }

    /**
     * 获取请求来源
     *
     * @return 请求来源
     */
    public int getRequestFrom() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18950")) {
            return (Integer) ipChange.ipc$dispatch("18950", new Object[]{this});
        }
        // REQUEST_FROM_NATIVE unless setRequestFrom was called.
        return builder.requestFrom;
    }

    /**
     * 获取请求重试次数
     *
     * @return integer
     */
    public int getRetryCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18957")) {
            return (Integer) ipChange.ipc$dispatch("18957", new Object[]{this});
        }
        // Returns -1 unless setRetryCount was called; this class gives the value no meaning of its
        // own.
        return builder.retryCount;
    }

    /**
     * 获得请求的版本号，如：1.1.2
     *
     * @return 版本号
     */
    public String getVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18961")) {
            return (String) ipChange.ipc$dispatch("18961", new Object[]{this});
        }
        return builder.version;
    }

    /**
     * 是否模拟请求
     *
     * @return boolean
     */
    public boolean isMock() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19006")) {
            return (Boolean) ipChange.ipc$dispatch("19006", new Object[]{this});
        }
        return builder.isMock;
    }

    /**
     * 是否需要加密
     *
     * @return boolean
     */
    public boolean isNeedEncode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19078")) {
            return (Boolean) ipChange.ipc$dispatch("19078", new Object[]{this});
        }
        return builder.needEncode;
    }

    /**
     * 是否需要登录
     *
     * @return boolean
     */
    public boolean isNeedSession() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19119")) {
            return (Boolean) ipChange.ipc$dispatch("19119", new Object[]{this});
        }
        return builder.needSession;
    }

    /**
     * Returns the builder's useSecure flag, which is true unless setUseSecure(false) was called.
     */
    public boolean isUseSecure() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19164")) {
            return (Boolean) ipChange.ipc$dispatch("19164", new Object[]{this});
        }
        return builder.useSecure;
    }

    @NonNull
    public Builder newBuilderFromThis() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19208")) {
            return (Builder) ipChange.ipc$dispatch("19208", new Object[]{this});
        }
        // The copy leaves out reqContext, requestFrom and retryCount, so the new builder gets
        // null, REQUEST_FROM_NATIVE and -1. The api name already carries the prefix, so building
        // the copy does not add it again. getApiDomain may return the configured fallback, which
        // then becomes an explicit domain on the copy. Headers and query parameters are put into
        // the new builder's own maps, but the data params map is shared by reference.
        return newBuilder()
                .setApiName(getApiName())
                .setVersion(getVersion())
                .setData(getData())
                .setApiDomain(getApiDomain())
                .setNeedEncode(isNeedEncode())
                .setNeedSession(isNeedSession())
                .setMethod(getMethod())
                .setContentType(getContentType())
                .setDataParams(getDataParams())
                .addHttpHeaders(getHttpHeaders())
                .addHttpQueryParameter(getHttpQueryParameter())
                .setUseSecure(isUseSecure())
                .setMock(isMock());
    }

    /**
     * The annotation declares no members. setRequestFrom stores whatever int it receives;
     * REQUEST_FROM_NATIVE and REQUEST_FROM_H5 are the two named values.
     */
    public @interface RequestFrom {
    }

    /**
     * RpcRequest 的 Builder 构建工具类
     */

    public static class Builder {
        // 热修复运行时通过名称查找此字段
        private static transient IpChange $ipChange;

        /**
         * Unlike the header and query maps, this starts null and is only ever assigned a caller's
         * map by reference.
         */
        public Map<String, String> dataParams;
        public boolean needEncode;
        public boolean needSession;
        public ContentType contentType;
        public Method method;
        public String data;
        public String apiName;
        public String apiDomain;
        public String version;
        /**
         * The shown methods never replace this map; they only add, overwrite or remove entries, so
         * a later value for a key replaces an earlier one.
         */
        public Map<String, String> httpHeaders = new HashMap<String, String>();
        public Map<String, String> httpQueryParameter = new HashMap<String, String>();
        public Object reqContext;
        /**
         * useSecure starts true and isMock starts false; these defaults and the ones below hold
         * until a setter changes them.
         */
        public boolean useSecure = true;
        public boolean isMock = false;
        /**
         * -1 means no retry count was set; newBuilderFromThis does not carry this value over.
         */
        public int retryCount = -1;
        /**
         * 请求来源 native 或者 H5
         */
        @RequestFrom
        public int requestFrom = REQUEST_FROM_NATIVE;

        /**
         * 添加requestHeader
         *
         * @param otherHeaders 要添加的header
         * @return Builder
         */
        public Builder addHttpHeaders(Map<String, String> otherHeaders) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18149")) {
                return (Builder) ipChange.ipc$dispatch("18149", new Object[]{this, otherHeaders});
            }
            // Merges into the existing headers, so a key that is already present takes the new
            // value. A null map makes putAll throw NullPointerException.
            httpHeaders.putAll(otherHeaders);
            return this;
        }

        /**
         * 添加QueryParameter
         *
         * @param otherParameters 要添加的查询参数
         * @return Builder
         */
        public Builder addHttpQueryParameter(Map<String, String> otherParameters) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18198")) {
                return (Builder) ipChange.ipc$dispatch("18198", new Object[]{this, otherParameters});
            }
            // Same merge rule as addHttpHeaders(Map): existing keys are overwritten, and a null
            // map throws.
            httpQueryParameter.putAll(otherParameters);
            return this;
        }


        /**
         * 添加requestHeader
         *
         * @param name  key
         * @param value 值
         * @return Builder
         */
        public Builder addHttpHeaders(String name, String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18191")) {
                return (Builder) ipChange.ipc$dispatch("18191", new Object[]{this, name, value});
            }
            // HashMap accepts a null name or value, so neither is rejected here.
            httpHeaders.put(name, value);
            return this;
        }

        /**
         * 添加QueryParameter
         *
         * @param name  key
         * @param value 值
         * @return Builder
         */
        public Builder addHttpQueryParameter(String name, String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18216")) {
                return (Builder) ipChange.ipc$dispatch("18216", new Object[]{this, name, value});
            }
            httpQueryParameter.put(name, value);
            return this;
        }

        /**
         * 构建出 RpcRequest 对象
         *
         * @return RpcRequest
         */
        public RpcRequest build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18252")) {
                return (RpcRequest) ipChange.ipc$dispatch("18252", new Object[]{this});
            }
            // Every call creates a new request around this same builder and applies the api name
            // prefix unless the name already carries it.
            return new RpcRequest(this);
        }

        /**
         * 设置 apiDomain，如：h5api.m.taobao.com
         *
         * @param apiDomain
         * @return Builder
         */
        public Builder setApiDomain(String apiDomain) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18259")) {
                return (Builder) ipChange.ipc$dispatch("18259", new Object[]{this, apiDomain});
            }
            // getApiDomain treats an empty string here as unset.
            this.apiDomain = apiDomain;
            return this;
        }

        /**
         * 设置请求的 api名称，如：mtop.aliexpress.emptysite.getallitems
         *
         * @param apiName 如：mtop.aliexpress.emptysite.getallitems
         * @return Builder
         */
        public Builder setApiName(String apiName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18289")) {
                return (Builder) ipChange.ipc$dispatch("18289", new Object[]{this, apiName});
            }
            // Setting a name after build() changes existing requests at once, but without the
            // prefix. The prefix is added only when build() runs again.
            this.apiName = apiName;
            return this;
        }

        /**
         * 设置要post的文本类型
         *
         * @param contentType post的文本类型
         * @return Builder
         */
        public Builder setContentType(ContentType contentType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18313")) {
                return (Builder) ipChange.ipc$dispatch("18313", new Object[]{this, contentType});
            }
            this.contentType = contentType;
            return this;
        }

        /**
         * 设置请求参数
         *
         * @param data json格式数据字符串
         * @return Builder
         */
        public Builder setData(String data) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18345")) {
                return (Builder) ipChange.ipc$dispatch("18345", new Object[]{this, data});
            }
            this.data = data;
            return this;
        }

        /**
         * 设置请求参数
         *
         * @param data 传参
         * @return Builder
         */
        public Builder setDataParams(Map<String, String> data) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18352")) {
                return (Builder) ipChange.ipc$dispatch("18352", new Object[]{this, data});
            }
            // Keeps the caller's map itself, so later changes the caller makes show through
            // getDataParams.
            this.dataParams = data;
            return this;
        }

        /**
         * 设置请求方式
         *
         * @param method POST 或者 GET
         * @return Builder
         */
        public Builder setMethod(Method method) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18393")) {
                return (Builder) ipChange.ipc$dispatch("18393", new Object[]{this, method});
            }
            this.method = method;
            return this;
        }

        /**
         * 标示 该请求是否为 mock 接口，true 代表 mock 接口
         *
         * @param useMock mock 接口标示
         * @return Builder
         */
        public Builder setMock(boolean useMock) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18404")) {
                return (Builder) ipChange.ipc$dispatch("18404", new Object[]{this, useMock});
            }
            this.isMock = useMock;
            return this;
        }

        /**
         * 是否需要数据加密
         *
         * @param needEncode 是否加密
         * @return Builder
         */
        public Builder setNeedEncode(boolean needEncode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18410")) {
                return (Builder) ipChange.ipc$dispatch("18410", new Object[]{this, needEncode});
            }
            // Only stores the flag; setNeedEncryptPostData works through a header instead and
            // never touches this field.
            this.needEncode = needEncode;
            return this;
        }

        /**
         * 设置是否加密请求body
         *
         * @param isNeedEncrypt 是否加密
         * @return Builder
         */
        public Builder setNeedEncryptPostData(boolean isNeedEncrypt) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18420")) {
                return (Builder) ipChange.ipc$dispatch("18420", new Object[]{this, isNeedEncrypt});
            }
            // true puts C-Encrypt-Type=1 into the headers, replacing any earlier value for that
            // key. false removes the key, which does nothing if it is absent. Because this edits
            // the live header map, the change also reaches requests already built.
            if (isNeedEncrypt) {
                httpHeaders.put("C-Encrypt-Type", "1");
            } else {
                httpHeaders.remove("C-Encrypt-Type");
            }
            return this;
        }

        /**
         * 设置是否需要登录才能请求
         *
         * @param needSession 是否需要登录
         * @return Builder
         */
        public Builder setNeedSession(boolean needSession) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18435")) {
                return (Builder) ipChange.ipc$dispatch("18435", new Object[]{this, needSession});
            }
            this.needSession = needSession;
            return this;
        }

        /**
         * 设置 当前上下文对象，一般传递 Activity
         *
         * @param reqContext 当前上下文对象
         * @return Builder
         */
        public Builder setReqContext(Object reqContext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18465")) {
                return (Builder) ipChange.ipc$dispatch("18465", new Object[]{this, reqContext});
            }
            this.reqContext = reqContext;
            return this;
        }

        /**
         * 设置请求来源
         *
         * @param requestFrom RequestFrom
         * @return Builder
         */
        public Builder setRequestFrom(@RequestFrom int requestFrom) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18532")) {
                return (Builder) ipChange.ipc$dispatch("18532", new Object[]{this, requestFrom});
            }
            // Any int is kept as given, not only REQUEST_FROM_NATIVE (1) or REQUEST_FROM_H5 (2).
            this.requestFrom = requestFrom;
            return this;
        }

        /**
         * 设置重试次数
         *
         * @param retryCount retry count
         * @return Builder
         */
        public Builder setRetryCount(int retryCount) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18554")) {
                return (Builder) ipChange.ipc$dispatch("18554", new Object[]{this, retryCount});
            }
            // Stored with no range check, so zero or a negative count passes straight through to
            // getRetryCount.
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Sets useSecure, which starts true; newBuilderFromThis copies it.
         */
        public Builder setUseSecure(boolean useSecure) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18643")) {
                return (Builder) ipChange.ipc$dispatch("18643", new Object[]{this, useSecure});
            }
            this.useSecure = useSecure;
            return this;
        }

        /**
         * 设置请求版本
         *
         * @param version 请求版本号
         * @return Builder
         */
        public Builder setVersion(String version) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18682")) {
                return (Builder) ipChange.ipc$dispatch("18682", new Object[]{this, version});
            }
            this.version = version;
            return this;
        }
    }
}
