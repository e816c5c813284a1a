/*
 * Caches, for the whole process, the TableInfo built by TableInfo.toTableInfo for each table
 * class. The single instance lives in a holder class.
 */
package com.alibaba.bee.impl;

import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.bee.impl.table.TableInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Table config class pool
 *
 */
public class TableClassPool {

    private ConcurrentHashMap<Class<?>, TableInfo<?>> classCache = new ConcurrentHashMap<Class<?>, TableInfo<?>>();

    private TableClassPool() {
    }

    public static TableClassPool getInstance() {
        return InstanceHolder.sInstance;
    }

    public void clear() {
        classCache.clear();
    }

    public TableInfo<?> get(Class<? extends TableEntry> tableClass) {
        // Only reads the cache and returns null when the class has not been built yet.
        return classCache.get(tableClass);
    }

    /**
     * Locks on the Class object, so concurrent first calls for the same class build its TableInfo
     * only once. A null class returns null, and a null TableInfo is not cached, so the next call
     * tries to build it again.
     */
    public TableInfo<?> getAndSet(Class<? extends TableEntry> tableClass) {
        TableInfo<?> tableInfo = null;
        if (tableClass != null) {
            synchronized (tableClass) {
                tableInfo = classCache.get(tableClass);
                if (tableInfo == null) {
                    tableInfo = TableInfo.toTableInfo(tableClass);
                    if (tableInfo != null) {
                        put(tableClass, tableInfo);
                    }
                }
            }
        }
        return tableInfo;
    }

    public void put(Class<? extends TableEntry> tableClass, TableInfo<? extends TableEntry> config) {
        classCache.put(tableClass, config);
    }

    public void remove(Class<? extends TableEntry> tableClass) {
        classCache.remove(tableClass);
    }

    public static class InstanceHolder {
        private InstanceHolder() {
        }

        /**
         * Created when the holder class is first initialized, for example through getInstance.
         */
        public static TableClassPool sInstance = new TableClassPool();
    }
}
