/*
 * Mutable request description: a URL plus callbacks for in-memory bytes, errors, the task id and
 * progress. The callback type defaults to Memory, and subclasses such as DownloadRequest override
 * it. The generic Builder lazily creates one request, fills its public fields, and build() returns
 * that same instance rather than a copy.
 */
package com.alibaba.android.agua.export.base.adapter;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.IErrorCallback;

@Deprecated
public class NetworkRequest {
    public enum CallbackDataType {
        Memory, File
    }

    public String mUrl;
    public IErrorCallback<String> mErrorCallback;
    public IDataCallback<byte[]> mMemoryDataCallback;
    public IDataCallback<Object> mRequestTaskIDCallback;
    public IDataCallback<Integer> mProgressCallback;

    public String getUrl() {
        return mUrl;
    }

    /**
     * Tells the executor which data callback applies. Memory pairs with mMemoryDataCallback, and
     * subclasses return File.
     */
    public CallbackDataType getCallbackDataType() {
        return CallbackDataType.Memory;
    }

    public IErrorCallback<String> getErrorCallback() {
        return mErrorCallback;
    }

    public void setErrorCallback(IErrorCallback<String> errorCallback) {
        this.mErrorCallback = errorCallback;
    }

    public IDataCallback<byte[]> getMemoryDataCallback() {
        return mMemoryDataCallback;
    }

    public void setMemoryDataCallback(IDataCallback<byte[]> memoryDataCallback) {
        this.mMemoryDataCallback = memoryDataCallback;
    }

    public IDataCallback<Object> getRequestTaskIDCallback() {
        return mRequestTaskIDCallback;
    }

    public IDataCallback<Integer> getProgressCallback() {
        return mProgressCallback;
    }

    @Override
    public String toString() {
        // Debug builds print identity hash, callback type and URL. Otherwise the default Object
        // form is used.
        if (AguaEnv.getInstance().isDebug()) {
            return "[@" + hashCode() + ", " + getCallbackDataType() + ", " + getUrl() + "]";
        }
        return super.toString();
    }

    /**
     * Self-typed builder: T is the concrete subclass so that setters return it for chaining. The
     * unchecked (T) casts hold only when a subclass declares itself as T, as
     * DownloadRequest.Builder does.
     */
    public static class Builder<T extends Builder<T>> {
        public NetworkRequest mNetworkRequest;

        /**
         * Repeated calls return the same object, and further setter calls keep mutating it.
         */
        public NetworkRequest build() {
            return getNetworkRequest();
        }

        /**
         * Subclass builders override this to create their own request type. Each setter goes
         * through here, so the first setter call creates the instance.
         */
        public NetworkRequest getNetworkRequest() {
            if (mNetworkRequest == null) {
                mNetworkRequest = new NetworkRequest();
            }
            return mNetworkRequest;
        }

        public T setUrl(String url) {
            getNetworkRequest().mUrl = url;
            return (T) this;
        }

        public T setErrorCallback(IErrorCallback<String> errorCallback) {
            getNetworkRequest().mErrorCallback = errorCallback;
            return (T) this;
        }

        public T setMemoryDataCallback(IDataCallback<byte[]> memoryDataCallback) {
            getNetworkRequest().mMemoryDataCallback = memoryDataCallback;
            return (T) this;
        }

        public T setRequestTaskIDCallback(IDataCallback<Object> requestTaskIDCallback) {
            getNetworkRequest().mRequestTaskIDCallback = requestTaskIDCallback;
            return (T) this;
        }

        public T setProgressCallback(IDataCallback<Integer> callback) {
            getNetworkRequest().mProgressCallback = callback;
            return (T) this;
        }
    }
}
