/*
 * Holds one prefetched HTTP resource keyed by its uri: the body bytes, the response headers, a
 * cache type that defaults to DISK, fetch and expire times, a boot-refresh flag and a
 * thread-visible pending flag. Equality and hashing look only at uri, so two entities with the
 * same uri count as one in maps and sets whatever their payload. clearData empties the payload but
 * keeps the uri and flags, so the same object can be refilled later. Every method first offers its
 * call to the $ipChange dispatch hook and runs its own body only when that hook does not take the
 * call.
 */
package com.calteno.open.prefetcher;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Describe: 预拉取的资源定义，
 * 主要字段为：uri、response、responseHeaders
 */
public class HttpCacheEntity {
    /**
     * Each method passes this field and a per-method key to AndroidInstantRuntime.support; when
     * that returns true, the arguments go to ipc$dispatch, its result is cast and returned, and
     * the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * SOURCE retention means the annotation is gone after compiling, so cacheType is a plain int
     * with no runtime check and can hold values other than 0 or 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheType {
        /**
         * 磁盘缓存，下次启动还有
         */
        int DISK = 1;

        /**
         * 内存缓存，下次打开没有
         */
        int MEMORY = 0;
    }

    /**
     * 资源地址，作为唯一标示
     */
    public final String uri;

    /**
     * 预拉取的资源内容
     */
    public byte[] response;

    /**
     * 预拉取的资源HTTP响应头字段
     */
    public Map<String, String> responseHeaders;

    /**
     * 缓存类型
     *
     * @see CacheType
     */
    public int cacheType = CacheType.DISK;

    public long expireTime;

    public long fetchTime;

    /**
     * 启动刷新
     */
    public boolean bootRefresh;

    /**
     * Final and created in the constructor, so it starts false; AtomicBoolean makes a set on one
     * thread visible to get on another.
     */
    public final AtomicBoolean pending;

    /**
     * uri is not checked and may be null; equals and hashCode both handle a null uri.
     */
    public HttpCacheEntity(String uri) {
        this.uri = uri;
        this.pending = new AtomicBoolean();
    }

    /**
     * 是否有可以使用的预拉取
     *
     * @param entity 预拉取实体
     * @return true 有可用的预拉取缓存
     */
    public static boolean hasResponseData(HttpCacheEntity entity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2700")) {
            return (Boolean) ipChange.ipc$dispatch("2700", new Object[]{entity});
        }
        // A null entity, a null body and a zero-length body all count as no data; headers are not
        // checked, so a body with no headers still returns true.
        if (entity == null || entity.response == null || entity.response.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 清除预拉取到的数据资源
     */
    public void clearData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "381")) {
            ipChange.ipc$dispatch("381", new Object[]{this});
            return;
        }
        // Only the payload is dropped; uri, cacheType, times, bootRefresh and pending stay, and
        // hasResponseData returns false until a new body is set.
        response = null;
        responseHeaders = null;
    }

    public void markPending() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "438")) {
            ipChange.ipc$dispatch("438", new Object[]{this});
            return;
        }
        // A plain set rather than compareAndSet, so two callers marking at once both succeed and
        // neither learns the other already did.
        pending.set(true);
    }

    public void clearPending() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2592")) {
            ipChange.ipc$dispatch("2592", new Object[]{this});
            return;
        }
        pending.set(false);
    }

    public boolean isPending() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1784")) {
            return (Boolean) ipChange.ipc$dispatch("1784", new Object[]{this});
        }
        return pending.get();
    }

    /**
     * 是否是内存缓存
     *
     * @return true 内存中的资源
     */
    public boolean isMemoryCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1703")) {
            return (Boolean) ipChange.ipc$dispatch("1703", new Object[]{this});
        }
        // Only the exact value 0 counts as memory; DISK and any other stored int return false.
        return cacheType == CacheType.MEMORY;
    }

    /**
     * 获取缓存的类型
     *
     * @return 缓存类型
     */
    public int getCacheType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "741")) {
            return (Integer) ipChange.ipc$dispatch("741", new Object[]{this});
        }
        return cacheType;
    }

    /**
     * 获取缓存的过期时间
     *
     * @return 过期时间
     */
    public long getExpireTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "817")) {
            return (Long) ipChange.ipc$dispatch("817", new Object[]{this});
        }
        return expireTime;
    }

    /**
     * 获取预拉取的资源内容
     *
     * @return 资源内容
     */
    public byte[] getResponse() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1103")) {
            return (byte[]) ipChange.ipc$dispatch("1103", new Object[]{this});
        }
        // Returns the field itself, so a caller that writes into the array changes the body held
        // by this entity.
        return response;
    }

    /**
     * 获取预拉取的资源响应头
     *
     * @return 资源响应头
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getResponseHeaders() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1163")) {
            return (Map<String, String>) ipChange.ipc$dispatch("1163", new Object[]{this});
        }
        return responseHeaders;
    }

    /**
     * 获取预拉取的下载时间
     *
     * @return 下载时间
     */
    public long getFetchTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1190")) {
            return (Long) ipChange.ipc$dispatch("1190", new Object[]{this});
        }
        return fetchTime;
    }

    /**
     * 预拉取的资源地址
     *
     * @return 资源地址
     */
    public String getUri() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1345")) {
            return (String) ipChange.ipc$dispatch("1345", new Object[]{this});
        }
        return uri;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2443")) {
            return (String) ipChange.ipc$dispatch("2443", new Object[]{this});
        }
        // Prints sizes, not contents: a 2048-byte body and three headers show as mResponse=2048
        // and mResponseHeaders=3; times and pending are left out.
        return "HttpCacheEntity{" +
                "mUri='" + uri + '\'' +
                ", mResponse=" + (response == null ? "null" : response.length) +
                ", mResponseHeaders=" + (responseHeaders == null ? "null" : responseHeaders.size()) +
                ", mCacheType=" + cacheType +
                ", mBootRefresh=" + bootRefresh +
                '}';
    }

    /**
     * 是否是启动刷新的请求
     *
     * @return true启动刷新的请求
     */
    public boolean isBootRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1562")) {
            return (Boolean) ipChange.ipc$dispatch("1562", new Object[]{this});
        }
        return bootRefresh;
    }

    /**
     * 设置启动刷新的标识
     *
     * @param bootRefresh 是否是启动刷新
     */
    public void setBootRefresh(boolean bootRefresh) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1942")) {
            ipChange.ipc$dispatch("1942", new Object[]{this, bootRefresh});
            return;
        }
        this.bootRefresh = bootRefresh;
    }

    /**
     * 设置预拉取的缓存类型
     *
     * @param cacheType 缓存位置
     */
    public void setCacheType(int cacheType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1973")) {
            ipChange.ipc$dispatch("1973", new Object[]{this, cacheType});
            return;
        }
        this.cacheType = cacheType;
    }

    /**
     * 设置预拉取的资源内容
     *
     * @param response 资源内容
     */
    public void setResponse(byte[] response) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2161")) {
            ipChange.ipc$dispatch("2161", new Object[]{this, response});
            return;
        }
        this.response = response;
    }

    /**
     * 设置预拉取的资源响应头
     *
     * @param responseHeaders 资源响应头
     */
    public void setResponseHeaders(Map<String, String> responseHeaders) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2268")) {
            ipChange.ipc$dispatch("2268", new Object[]{this, responseHeaders});
            return;
        }
        this.responseHeaders = responseHeaders;
    }

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "540")) {
            return (Boolean) ipChange.ipc$dispatch("540", new Object[]{this, o});
        }
        if (this == o) {
            return true;
        }
        // Comparing exact classes keeps subclasses unequal to this class, so equals stays
        // symmetric.
        if (o == null || HttpCacheEntity.class != o.getClass()) {
            return false;
        }
        HttpCacheEntity that = (HttpCacheEntity) o;
        // TextUtils.equals also treats two null uris as equal, matching hashCode giving 0 for
        // both.
        return TextUtils.equals(uri, that.uri);
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1504")) {
            return (Integer) ipChange.ipc$dispatch("1504", new Object[]{this});
        }
        // Same hash as the uri string, so lookup by entity behaves like lookup by uri.
        return uri == null ? 0 : uri.hashCode();
    }

    /**
     * 获取预拉取返回的响应头
     *
     * @param key 响应头字段
     * @return 响应头字段值
     */
    public String getHeader(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1113")) {
            return (String) ipChange.ipc$dispatch("1113", new Object[]{this, key});
        }
        String header = null;
        if (responseHeaders != null) {
            // The key is lowercased before lookup, so headers are only found if stored under
            // lowercase names; getHeader("Content-Type") looks up "content-type". A null key
            // throws here when headers exist.
            header = responseHeaders.get(key.toLowerCase());
        }
        // A missing map and a missing key both give "", never null, so callers cannot tell an
        // absent header from an empty one.
        if (header == null) {
            header = "";
        }
        return header;
    }
}
