/*
 * Drives log uploading: store count changes start per-category timers, timer triggers query up to
 * uploadLimit stored items, and non-empty results go to the request manager. Upload outcomes feed
 * back into the backoff helper and remove the uploaded ids from the store. init must run before
 * any callback, because it builds triggerHandler, timerDelayHelper and store, which every other
 * method uses.
 */
package com.calteno.open.seer.upload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.config.ConfigModule;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.service.IModule;
import com.calteno.open.seer.service.SeerModule;
import com.calteno.open.seer.store.IStore;
import com.calteno.open.seer.store.interfaces.ILogDbChangeListener;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.trigger.Trigger;
import com.calteno.open.seer.upload.helper.UploadTimerDelayHelper;
import com.calteno.open.seer.upload.service.IUploadCallback;
import com.calteno.open.seer.upload.service.UploadRequestManager;
import com.calteno.open.seer.upload.trigger.UploadTriggerHandler;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.Log;

import java.util.List;

/**
 * 日志上传模块实现
 */
public class Uploader
        implements IModule, ITriggerEventListener<LogTriggerInfo>, ILogDbChangeListener, IUploadCallback, ConfigModule.IConfigObserver {
    public static final String TAG = "Uploader";

    @NonNull
    public SeerModule seerModule;
    public UploadTriggerHandler triggerHandler;
    public UploadTimerDelayHelper timerDelayHelper;
    public IStore store;
    public UploadRequestManager requestManager;
    /**
     * 单次上传上限
     */
    public int uploadLimit;

    /**
     * Only the request manager is built here; the rest waits for init, which needs the module's
     * config and store.
     */
    public Uploader(@NonNull SeerModule seerModule) {
        this.seerModule = seerModule;
        this.requestManager = new UploadRequestManager();
    }

    public static UploadTriggerHandler getTriggerHandler(Uploader uploader) {
        return uploader.triggerHandler;
    }

    public static UploadRequestManager getRequestManager(Uploader uploader) {
        return uploader.requestManager;
    }

    /**
     * Registration order matters: the observers and request settings are wired first, then the
     * handlers are built, then the current config is applied by hand, since onConfigChange uses
     * triggerHandler.
     */
    @Override
    public void init(Context context, SeerConfig seerConfig) {
        seerModule.getConfig().registerConfigObserver(this);
        ConfigItem config = seerModule.getConfig().getConfigItem();

        store = seerModule.getStore();
        store.registerLogDbChangeListener(this);

        requestManager.setRequest(seerConfig.getRequest());
        requestManager.setUploadSuccessCallback(this);

        triggerHandler = new UploadTriggerHandler(this);
        timerDelayHelper = new UploadTimerDelayHelper(triggerHandler);

        onConfigChange(config);
    }

    @Override
    public void onConfigChange(ConfigItem config) {
        // Used as the maximum item count for each store query in onTrigger.
        uploadLimit = config.uploadLimitedCount;
        triggerHandler.updateConfig(config);
    }

    @Override
    public void onLogCountChanged(LogCategory pointType, int size) {
        // Every count change restarts or keeps the timer for that category; the handler decides
        // when to fire.
        triggerHandler.startTimer(pointType);
    }

    @Override
    public void onLogSaveFailed(LogTriggerInfo info) {
        // The failed batch goes straight to the request manager without a store query.
        Log.i("onLogSaveFailed size:" + info.getContentSize());
        requestManager.onLogQuery(info);
    }

    @Override
    public void onUploadFailed(List<Long> ids) {
        // Failure feeds the backoff count, and both outcomes delete the ids, with the boolean
        // telling the store which case it is.
        timerDelayHelper.markUploadFail();
        store.delete(false, ids);
    }

    @Override
    public void onUploadSuccess(List<Long> ids) {
        timerDelayHelper.markUploadSuccess();
        store.delete(true, ids);
    }

    /**
     * Query and upload run in the store's callback, so this returns before any upload starts.
     */
    @Override
    public void onTrigger(Trigger trigger, Object param, final LogTriggerInfo info) {
        // A trigger with no info has no category to query, so it is ignored.
        if (info == null) {
            return;
        }
        store.queryLog(info.logCategory, new IStore.IQueryCallback() {
            @Override
            public void onCallback(List<EventItem> items) {
                Log.i("onTrigger:" + info.logCategory + "|size:" + ((items != null) ? items.size() : 0));
                // An empty or null result means the category has nothing pending, so its timer is
                // stopped instead of sending a request.
                if (CollectionUtil.isEmpty(items)) {
                    getTriggerHandler(Uploader.this).stopTimer(info.logCategory);
                } else {
                    info.setEventItems(items);
                    getRequestManager(Uploader.this).onLogQuery(info);
                }
            }
        }, uploadLimit);
    }
}
