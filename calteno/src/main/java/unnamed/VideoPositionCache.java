/*
 * Stores video playback positions per key in a database DAO and mirrors saves and removals into
 * UrlCodeCache straight away. Each method runs its DAO work on a new-thread scheduler. Only
 * queryIntData moves back to the main thread and answers a callback, falling back to position 0
 * for a missing record or an error. Write failures are only reported.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.text.TextUtils;

import com.calteno.open.database.dao.VideoHistoryDao;
import com.calteno.open.database.table.VideoPositionRecordTable;
import com.calteno.open.video.interfaces.IDataCache;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class VideoPositionCache implements IDataCache {

    @Override
    public void queryIntData(String key, DataCacheCallback<Integer> callback) {
        Observable.create(emitter -> {
            VideoHistoryDao onlineUserDao = ServiceLocator.getService(VideoHistoryDao.class);
            // Without a DAO the sentinel is emitted, so the callback answers with position 0.
            if (onlineUserDao != null) {
                VideoPositionRecordTable videoPositionRecordTable = onlineUserDao.getVideoHistoryById(key);
                if (videoPositionRecordTable != null) {
                    emitter.onNext(videoPositionRecordTable);
                } else {
                    // A missing record also emits the EMPTY sentinel, since RxJava does not accept
                    // null in onNext.
                    emitter.onNext(VideoPositionRecordTable.EMPTY);
                }
            } else {
                emitter.onNext(VideoPositionRecordTable.EMPTY);
            }
        })
        .subscribeOn(RxSchedulers.getNewThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object -> {
            // Identity comparison with the sentinel decides between position 0 and the stored
            // position.
            if (VideoPositionRecordTable.EMPTY == object) {
                callback.onDataReceived(key, 0);
            } else {
                callback.onDataReceived(key, ((VideoPositionRecordTable) object).position);
            }
        }, throwable -> {
            // The callback still answers 0 on failure, so the caller gets a result before the
            // error is logged and reported.
            callback.onDataReceived(key, 0);
            Logger4.error("DataCacheImpl", throwable.getMessage());
            PlayerProgressReporter.reportLoadProgress(key, throwable.getClass() != null ? throwable.getClass().getName() : "", throwable.getMessage());
        });
    }

    @Override
    public void removeData(final String key) {
        // The memory entry is dropped right away, whatever the outcome of the database delete.
        UrlCodeCache.removeCachedValue(key);
        Observable.create(emitter -> {
            // Stays -1 when there is no DAO or the key is empty; the subscriber ignores the value
            // either way.
            long result = -1;
            VideoHistoryDao onlineUserDao = ServiceLocator.getService(VideoHistoryDao.class);
            if (onlineUserDao != null && !TextUtils.isEmpty(key)) {
                result = onlineUserDao.deleteByVideoID(key);
            }
            emitter.onNext(result);
        })
        .subscribeOn(RxSchedulers.getNewThread())
        .subscribe(result -> {
        }, throwable -> {
            PlayerProgressReporter.reportRemoveProgress(key, throwable.getClass() != null ? throwable.getClass().getName() : "", throwable.getMessage());
        });
    }

    @Override
    public void saveIntData(final String key, final int value) {
        // The memory cache is updated synchronously, so it holds the new value before the database
        // insert finishes.
        UrlCodeCache.putCachedValue(key, value);
        Observable.create(emitter -> {
            long result = -1;
            VideoHistoryDao onlineUserDao = ServiceLocator.getService(VideoHistoryDao.class);
            if (onlineUserDao != null && !TextUtils.isEmpty(key)) {
                VideoPositionRecordTable videoPositionRecordTable = new VideoPositionRecordTable();
                videoPositionRecordTable.id = key;
                videoPositionRecordTable.position = value;
                result = onlineUserDao.insert(videoPositionRecordTable);
            }
            emitter.onNext(result);
        })
        .subscribeOn(RxSchedulers.getNewThread())
        .subscribe(result -> {
        }, throwable -> {
            PlayerProgressReporter.reportRecordProgress(key, throwable.getClass() != null ? throwable.getClass().getName() : "", throwable.getMessage());
        });
    }
}
