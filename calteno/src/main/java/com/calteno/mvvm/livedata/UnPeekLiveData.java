/*
 * Public form of the version-filtered LiveData: it re-exposes postValue and setValue. Its Builder
 * creates an instance with the null-delivery setting chosen up front.
 */
package com.calteno.mvvm.livedata;

import androidx.annotation.MainThread;

/**
 * 真正使用的数据
 *
 */
public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {
    /**
     * 允许在任意线程（子线程或主线程）中setValue值
     *
     * @param value 值
     */
    @Override
    public void postValue(T value) {
        // LiveData delivers a posted value by calling setValue on the main thread, so the version
        // counter moves there, not at this call.
        super.postValue(value);
    }

    /**
     * 只能在主线程中setValue值
     *
     * @param value 值
     */
    @MainThread
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder<T> {

        public boolean allowNullValue;

        public Builder() {

        }

        /**
         * 设置是否允许通知空数据
         *
         * @param isAllowNullValue 是否允许
         * @return 当前Builder
         */
        public Builder<T> setAllowNullValue(boolean isAllowNullValue) {
            allowNullValue = isAllowNullValue;
            return this;
        }

        /**
         * 最后构建UnPeekLiveData
         *
         * @return 新的UnPeekLiveData
         */
        public UnPeekLiveData<T> build() {
            UnPeekLiveData<T> unProtectedUnPeekLiveData = new UnPeekLiveData<>();
            // Copies the flag into the public field each observer wrapper reads on every change.
            // It defaults to false, so nulls are dropped unless setAllowNullValue(true) was
            // called.
            unProtectedUnPeekLiveData.isAllowNullValue = allowNullValue;
            return unProtectedUnPeekLiveData;
        }
    }
}
