package com.calteno.open.feedsimpl.service;

/**
 * Called with the key whose data changed and that key's new data.
 */
public interface IDataObserver<K, T> {

    /**
     * 数据更新
     *
     * @param key K
     * @param data T
     */
    void onDataChanged(K key, T data);
}
