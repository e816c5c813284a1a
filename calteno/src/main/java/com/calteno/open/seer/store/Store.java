/*
 * Sits between the event tracker, the config module and the log database. Events given to
 * postEvent go into LogQueueHandler's per-category queues. A queue that reaches its limit comes
 * back through onSave, and StoreRepository then writes the batch and reports to the listeners
 * registered here. Queries and deletes go straight to StoreRepository. init needs the config
 * module to already hold a ConfigItem, because it applies the current one and only then subscribes
 * for later changes.
 */
package com.calteno.open.seer.store;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.seer.config.ConfigModule;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.service.IModule;
import com.calteno.open.seer.service.SeerModule;
import com.calteno.open.seer.store.interfaces.ILogDbChangeListener;
import com.calteno.open.seer.store.interfaces.LogDbChangeHandler;
import com.calteno.open.seer.store.repository.ILogHandler;
import com.calteno.open.seer.store.repository.LogQueueHandler;
import com.calteno.open.seer.store.repository.StoreRepository;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;

import java.util.List;

public class Store implements IModule, IStore, ILogHandler<LogTriggerInfo>, ConfigModule.IConfigObserver {

    public final StoreRepository storeRepository;
    public final LogQueueHandler logQueueHandler;
    @NonNull
    public SeerModule module;
    public final LogDbChangeHandler logDbChangeHandler;

    /**
     * The LogDbChangeHandler is built first because StoreRepository reports inserts and save
     * failures to it. Passing this to LogQueueHandler routes every flushed batch back into onSave.
     */
    public Store(@NonNull SeerModule module) {
        this.module = module;
        logDbChangeHandler = new LogDbChangeHandler();
        storeRepository = new StoreRepository(logDbChangeHandler);
        logQueueHandler = new LogQueueHandler(this);
    }

    /**
     * When synDb is false the rows stay in the database and only their ids are dropped from the
     * duplicate filter, so a later queryLog can return them again.
     */
    @Override
    public void delete(boolean synDb, List<Long> ids) {
        if (synDb) {
            storeRepository.delete(ids);
        }
        storeRepository.removeDuplicated(ids);
    }


    @Override
    public void init(Context context, SeerConfig seerConfig) {
        onConfigChange(module.getConfig().getConfigItem());
        module.getConfig().registerConfigObserver(this);
    }

    @Override
    public void onConfigChange(ConfigItem configItem) {
        logQueueHandler.updateConfig(configItem);
    }

    @Override
    public void postEvent(EventItem eventItem) {
        logQueueHandler.post(eventItem);
    }

    @Override
    public void queryLog(final LogCategory category, IQueryCallback callback, int limit) {
        storeRepository.queryLogs(category, callback, limit);
    }

    @Override
    public void registerLogDbChangeListener(ILogDbChangeListener listener) {
        logDbChangeHandler.registerLogObserver(listener);
    }

    @Override
    public void unregisterLogDbChangeListener(ILogDbChangeListener listener) {
        logDbChangeHandler.unregisterLogObserver(listener);
    }

    /**
     * 最终保存此处
     */
    @Override
    public void onSave(LogTriggerInfo logTriggerInfo) {
        storeRepository.save(logTriggerInfo);
    }
}
