/*
 * Keeps pop-layer records in memory, keyed by bizType and bizId, and backs them with a database
 * DAO taken from ServiceLocator. init runs on a worker thread: it fetches the dao, deletes rows
 * more than a day old by server time, and then loads the rest into the map. saveRecord updates the
 * map at once and inserts the row on the Rx IO scheduler. A lookup can therefore see a record
 * before its insert has finished. The single instance comes from a holder class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.calteno.open.database.dao.PopLayerRecordDao;
import com.calteno.open.database.table.PopLayerRecordTable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 运营弹层记录缓存
 */
public final class PopLayerRecordCache {
    public static final String TAG = "kx0";

    /**
     * 历史记录集合，value = {@link PopLayerRecordTable}
     */
    @NonNull
    public final Map<String, PopLayerRecordTable> historyRecords = new ConcurrentHashMap<>();

    /**
     * Null until init runs; while it is null, load and clear do nothing and saved records stay
     * only in memory.
     */
    @Nullable
    public PopLayerRecordDao dao;

    private PopLayerRecordCache() {
    }

    @NonNull
    public static PopLayerRecordCache getInstance() {
        // The JVM initializes the holder class once, on the first call here, which creates the
        // instance.
        return InstanceHolder.getInstance();
    }

    @WorkerThread
    public void init() {
        dao = ServiceLocator.getService(PopLayerRecordDao.class);
        // Expired rows are deleted before loading so they never reach the map.
        clearExpiredRecords();
        loadHistoryRecords();
        PopLayerLog2.logDebug(TAG, "init: dao=" + dao + " historyRecords=" + historyRecords);
    }

    @Nullable
    public PopLayerRecordTable getRecord(@NonNull String key) {
        return historyRecords.get(key);
    }

    public boolean hasRecord(@NonNull String key) {
        return historyRecords.get(key) != null;
    }

    public void saveRecord(@NonNull PopLayerRecordTable record) {
        // The map is updated first, so hasRecord is true straight away, even if the later insert
        // fails.
        historyRecords.put(buildRecordKey(record), record);
        Observable.just(true).subscribeOn(RxSchedulers.getIo())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Throwable {
                        // The dao is read when the IO task runs, so a record saved before init is
                        // never written to the database.
                        if (getDao(PopLayerRecordCache.this) != null) {
                            long id = getDao(PopLayerRecordCache.this).insert(record);
                            // An id of 0 or less leaves record.id unchanged, and the success line
                            // is still logged.
                            if (id > 0) {
                                record.id = id;
                            }
                            PopLayerLog2.logDebug(TAG, "insertRecordIntoDatabase: success type=" + record.bizType + " id=" + record.id);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Failures are only logged; the in-memory entry stays.
                        PopLayerLog2.logDebug(TAG, "insertRecordIntoDatabase: fail type=" + record.bizType + " id=" + record.id);
                    }
                });
    }

    public final void loadHistoryRecords() {
        try {
            if (dao != null) {
                List<PopLayerRecordTable> list = dao.getAllRecords();
                if (!CollectionUtils.isCollectionEmpty(list)) {
                    for (PopLayerRecordTable record : list) {
                        if (record != null) {
                            String key = buildRecordKey(record);
                            historyRecords.put(key, record);
                        }
                    }
                }
            }
        } catch (Exception e) {
            PopLayerLog2.logDebug(TAG, "loadHistoryRecordFromDatabase: exception=" + e.toString());
        }
    }

    public final void clearExpiredRecords() {
        try {
            if (dao != null) {
                long serverTime = TimeUtils2.getServerTimeMillis();
                // A server time of 0 or less skips deletion. For example, at 100000000 the cutoff
                // is 100000000 - 86400000 = 13600000.
                if (serverTime > 0) {
                    // 删除一天之前的记录
                    dao.deleteExpiredRecord(serverTime - 86400000L);
                }
            }
        } catch (Exception e) {
            PopLayerLog2.logDebug(TAG, "clearExpiredHistoryRecordInDatabase: exception=" + e.toString());
        }
    }

    @NonNull
    public final String buildRecordKey(@NonNull PopLayerRecordTable record) {
        // Records with the same bizType and bizId map to the same key, so a later record replaces
        // the earlier one.
        return record.bizType + ":" + record.bizId;
    }

    /**
     * Static accessor that the anonymous Consumer in saveRecord uses to read the dao on the IO
     * thread.
     */
    public static PopLayerRecordDao getDao(PopLayerRecordCache cache) {
        return cache.dao;
    }

    public static class InstanceHolder {
        public static final PopLayerRecordCache INSTANCE = new PopLayerRecordCache();

        private InstanceHolder() {
        }

        public static PopLayerRecordCache getInstance() {
            return INSTANCE;
        }
    }
}
