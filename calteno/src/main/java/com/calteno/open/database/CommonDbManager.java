/*
 * Opens the common database once and, on success, makes its five DAOs obtainable through
 * ServiceLocator factories. initialize checks the initialized flag first, so repeated calls return
 * true without calling CommonDatabase again. close reverses both steps and clears the flag, so
 * initialize can run again. The factories hold no database: each reads
 * CommonDatabase.getInstance() when a DAO is requested and yields null if there is none.
 */
package com.calteno.open.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.database.dao.AppAssetDao;
import com.calteno.open.database.dao.BrowseHistoryDao;
import com.calteno.open.database.dao.MessengerRecordDao;
import com.calteno.open.database.dao.PopLayerRecordDao;
import com.calteno.open.database.dao.VideoHistoryDao;
import com.calteno.open.foundation.utils.service.IServiceFactory;

import unnamed.ServiceLocator;

/**
 * Owns the common database lifecycle and exposes its DAOs through ServiceLocator only while the
 * database is open.
 */
public class CommonDbManager {
    /**
     * Guard shared by initialize and close; it is set only from the result of CommonDatabase.init
     * and reset to false by close.
     */
    public boolean initialized = false;

    private CommonDbManager() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE the first time this class is used, which getInstance
     * triggers, and class initialization runs only once even under concurrent access.
     */
    public static class InstanceHolder {
        public static final CommonDbManager INSTANCE = new CommonDbManager();

        private InstanceHolder() {

        }

        public static CommonDbManager getInstance() {
            return INSTANCE;
        }
    }

    public static CommonDbManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public final boolean initialize(@NonNull Context context, boolean needEncrypt) {
        if (initialized) {
            return true;
        }
        // When init reports failure, the flag stays false and no factories are registered, so a
        // later call tries again.
        initialized = CommonDatabase.init(context, needEncrypt);
        if (initialized) {
            registerServiceFactories();
        }
        return initialized;
    }

    /**
     * Each factory casts its DAO to the requested type without checking the class argument, so it
     * depends on being registered under the matching DAO class.
     */
    public final void registerServiceFactories() {
        ServiceLocator.registerFactory(BrowseHistoryDao.class, new IServiceFactory() {
            @Override
            public <T> T createService(Class<T> clazz) {
                CommonDatabase database = CommonDatabase.getInstance();
                return database != null ? (T) database.getBrowseHistoryDao() : null;
            }
        });
        ServiceLocator.registerFactory(VideoHistoryDao.class, new IServiceFactory() {
            @Override
            public <T> T createService(Class<T> clazz) {
                CommonDatabase database = CommonDatabase.getInstance();
                return database != null ? (T) database.getVideoHistoryDao() : null;
            }
        });
        ServiceLocator.registerFactory(MessengerRecordDao.class, new IServiceFactory() {
            @Nullable
            @Override
            public <T> T createService(Class<T> clazz) {
                CommonDatabase database = CommonDatabase.getInstance();
                return database != null ? (T) database.getMessengerRecordDao() : null;
            }
        });
        ServiceLocator.registerFactory(PopLayerRecordDao.class, new IServiceFactory() {
            @Nullable
            @Override
            public <T> T createService(Class<T> clazz) {
                CommonDatabase database = CommonDatabase.getInstance();
                return database != null ? (T) database.getPopLayerRecordDao() : null;
            }
        });
        ServiceLocator.registerFactory(AppAssetDao.class, new IServiceFactory() {
            @Nullable
            @Override
            public <T> T createService(Class<T> serviceClass) {
                CommonDatabase database = CommonDatabase.getInstance();
                return database != null ? (T) database.getAppAssetDao() : null;
            }
        });
    }

    /**
     * Must name the same five classes as registerServiceFactories; a DAO added there and not
     * removed here stays registered after close.
     */
    public final void unregisterServiceFactories() {
        ServiceLocator.removeService(BrowseHistoryDao.class);
        ServiceLocator.removeService(VideoHistoryDao.class);
        ServiceLocator.removeService(MessengerRecordDao.class);
        ServiceLocator.removeService(PopLayerRecordDao.class);
        ServiceLocator.removeService(AppAssetDao.class);
    }

    public void close() {
        if (!initialized) {
            return;
        }
        CommonDatabase database = CommonDatabase.getInstance();
        if (database != null) {
            database.close();
        }
        // Factories are removed even when no database instance was found, so the registrations and
        // the flag are always reset together.
        unregisterServiceFactories();
        initialized = false;
    }

    /**
     * Shortcut for an unencrypted open; for example, init(ctx) is the same as initialize(ctx,
     * false).
     */
    public boolean init(@NonNull Context context) {
        return initialize(context, false);
    }
}
