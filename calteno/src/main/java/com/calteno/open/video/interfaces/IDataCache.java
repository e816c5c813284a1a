package com.calteno.open.video.interfaces;

/**
 * 数据缓存接口
 */
public interface IDataCache {
    /**
     * 保存int类型的数据
     * @param key 数据唯一标识
     * @param value 需要保存的数据
     */
    void saveIntData(String key, int value);

    /**
     * 获取int类型的数据
     * @param key 数据唯一标识
     * @param callback 数据获取回调
     */
    void queryIntData(String key, DataCacheCallback<Integer> callback);

    /**
     * 移除该数据
     * @param key 数据唯一标识
     */
    void removeData(String key);

    /**
     * The key is passed back with the result, so one callback can serve several queries.
     */
    interface DataCacheCallback<T> {
        /**
         * 获取数据的回调
         * @param key 数据唯一标识
         * @param result 查询结果数据
         */
        void onDataReceived(String key, T result);
    }
}
