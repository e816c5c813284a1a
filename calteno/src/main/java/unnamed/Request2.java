/*
 * Describes one call to a named service method: a generic params payload, a timeout in
 * milliseconds, a caller-origin code, a container key, a main-thread callback flag and timing
 * fields. The nested Builder creates the request up front, and each with* call writes through the
 * matching setter.
 */
package unnamed;

import java.util.UUID;

public class Request2<T> {
    /**
     * Each instance gets its own random UUID at construction; the field is public and can be
     * reassigned.
     */
    public String uuid = UUID.randomUUID().toString();
    public String service;//服务名称
    public String method;//请求方法名称
    public long timeout = 15000;//请求超时时间
    public int from;//来自那里
    public boolean callbackInMain = true;//回调是否在主线程
    public String containerKey;//容器key
    public T params;//请求参数对象
    public long startTime;//记录请求开始时间
    public long useTime;//记录请求耗时时间

    public String getContainerKey() {
        return containerKey;
    }

    public String getUuid() {
        return uuid;
    }

    public int getFrom() {
        return from;
    }

    public String getMethod() {
        return method;
    }

    public T getParams() {
        return params;
    }

    public String getService() {
        return service;
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isCallbackInMain() {
        return callbackInMain;
    }

    public void setContainerKey(String containerKey) {

        this.containerKey = containerKey;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setTimeout(long timeout) {
        // A non-positive value is logged through RequestLog and ignored, so the previous timeout,
        // 15000 by default, stays.
        if (timeout <= 0) {
            RequestLog.log("can not set timeout <= 0");
            return;
        }
        this.timeout = timeout;
    }

    //记录请求的时间点
    public void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    // 使用时长
    public void recordUseTime() {
        // Measured from startTime, so recordStartTime must run first; otherwise startTime is still
        // 0 and the result is the whole current epoch time.
        useTime = System.currentTimeMillis() - startTime;
    }

    @Override
    public String toString() {
        return "Request{" +
                "uuid='" + uuid + '\'' +
                ", mService='" + service + '\'' +
                ", mMethod='" + method + '\'' +
                ", mTimeout=" + timeout +
                ", mFrom=" + from +
                ", mCallbackInMain=" + callbackInMain +
                ", mContainerKey='" + containerKey + '\'' +
                ", mParams=" + params +
                ", mStarTime=" + startTime +
                ", mUseTime=" + useTime +
                '}';
    }

    /**
     * getRequest returns the same instance the with* calls modify, so it reflects every call made
     * so far.
     */
    public static class Builder<T> {
        public Request2<T> request;

        public Builder() {
            request = new Request2<>();
        }

        public Request2<T> getRequest() {
            return request;
        }


        /**
         * 容器key
         */
        public Builder<T> withContainerKey(String containerKey) {
            request.setContainerKey(containerKey);
            return this;
        }

        /**
         * 来源
         */
        public Builder<T> withFrom(int from) {
            request.setFrom(from);
            return this;
        }

        /**
         * 接口名字
         */
        public Builder<T> withMethod(String method) {
            request.setMethod(method);
            return this;
        }

        /**
         * 请求参数
         */
        public Builder<T> withParams(T params) {
            request.setParams(params);
            return this;

        }

        /**
         * 接口的服务名称
         */
        public Builder<T> withService(String service) {
            request.setService(service);
            return this;

        }

        /**
         * 超时时间
         */
        public Builder<T> withTimeout(long timeout) {
            // An invalid timeout is dropped by setTimeout, yet the builder is still returned and
            // chaining continues.
            request.setTimeout(timeout);
            return this;
        }


    }
}
