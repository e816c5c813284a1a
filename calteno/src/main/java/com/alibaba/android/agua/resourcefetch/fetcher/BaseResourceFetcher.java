/*
 * Loads a resource described by an AguaInfo into an in-memory map and tells registered listeners
 * when it is ready. updateResource runs the subclass's doBuildResourceInBackground on a
 * thread-pool thread. A follow-up task then swaps the result into mMemCache and notifies
 * listeners, saying whether the data came from cache or remote. getResourcePath turns the AguaInfo
 * into a file path for subclasses to parse, and the parser chosen by onCreateParser is fixed at
 * construction.
 */
package com.alibaba.android.agua.resourcefetch.fetcher;

import android.text.TextUtils;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.agua.resourcefetch.OnResourceReadyListener;
import com.alibaba.android.agua.resourcefetch.parser.DefaultParser;
import com.alibaba.android.agua.resourcefetch.parser.IParser;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.CollectionUtil;
import com.alibaba.android.agua.util.TraceUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ThreadManager;

/**
 * @Description: 资源获取与解析的超类
 */
public abstract class BaseResourceFetcher<F, R> implements IResourceFetcher<F, R> {

    @Override
    public void clear() {
        clearListeners();
        clearCache();
    }

    private void clearCache() {
        if (!CollectionUtil.isEmpty(mMemCache)) {
            mMemCache.clear();
        }
    }

    public IParser onCreateParser() {
        return new DefaultParser();
    }

    /**
     * Returns null for a null info, a null format, empty data, a URI_KV directory that does not
     * hold exactly one entry, or any other format.
     */
    public String getResourcePath(AguaInfo aguaInfo) {
        if (aguaInfo == null) {
            return null;
        }

        AguaFormat format = aguaInfo.getFormat();
        if (format == null) {
            return null;
        }

        String uriStr = aguaInfo.getData();
        if (TextUtils.isEmpty(uriStr)) {
            return null;
        }

        switch (format) {
            case URI_ZIP:
            case URI_FILE: {
                // For URI_ZIP and URI_FILE the data is a directory and the resource is its child
                // named by getOpId; for example data "/res" and op id "a" give "/res/a".
                return new File(uriStr, getOpId()).getAbsolutePath();
            }

            case URI_KV: {
                File dir = new File(uriStr);
                // A KV resource must be the lone entry of the directory; listFiles returns null
                // when the directory cannot be read, which falls through to a null path.
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null && files.length == 1 && files[0] != null) {
                        return files[0].getAbsolutePath();
                    }
                }
                break;
            }
        }
        return null;
    }

    /**
     * 异步构建资源
     *
     * @param aguaInfo 资源信息
     * @return 数据封装体
     */
    public abstract Map<F, R> doBuildResourceInBackground(AguaInfo aguaInfo);

    @Override
    public synchronized void registerOnResourceReadyListener(OnResourceReadyListener listener) {
        if (listener != null) {
            mResourceReadyListeners.add(listener);
        }
    }

    @Override
    public synchronized void unRegisterOnResourceReadyListener(OnResourceReadyListener listener) {
        if (listener != null) {
            mResourceReadyListeners.remove(listener);
        }
    }

    /**
     * Listeners run on whichever thread executes the update task, while this object's lock is
     * held; an exception from one listener ends the loop, so later listeners are skipped for that
     * update.
     */
    private synchronized void notifyResourceReady(boolean isCacheResource) {
        try {
            if (!CollectionUtil.isEmpty(mResourceReadyListeners)) {
                for (OnResourceReadyListener listener : mResourceReadyListeners) {
                    if (isCacheResource) {
                        listener.onCacheResourceReady();
                    } else {
                        listener.onRemoteResourceReady();
                    }
                }
            }
        } catch (Exception e) {
            TraceUtil.errorAndMonitor("notifyResourceReady", e);

            AssertUtil.fail(e);
        }
    }

    private synchronized void clearListeners() {
        if (!CollectionUtil.isEmpty(mResourceReadyListeners)) {
            mResourceReadyListeners.clear();
        }
    }

    public abstract String getNameSpace();

    @Override
    public void updateResource(AguaInfo aguaInfo, boolean isCacheResource) {
        updateResource(aguaInfo, new ThreadManager.ArgTask() {
            @Override
            public void run() {
                // clearCache empties the current map object in place, so a caller still holding
                // the previous mMemCache reference sees it become empty before the new map is
                // assigned.
                clearCache();

                try {
                    // The raw cast lets any Map returned by doBuildResourceInBackground be stored;
                    // a null result leaves mMemCache null.
                    mMemCache = (Map) getArg();
                } catch (ClassCastException e) {
                    TraceUtil.errorAndMonitor("updateResource", e);
                }

                // Listeners are notified after every build, including one that produced no data.
                notifyResourceReady(isCacheResource);
            }
        });
    }

    /**
     * 获取资源唯一id
     *
     * @return id
     */
    public abstract String getOpId();

    private void updateResource(final AguaInfo aguaInfo, ThreadManager.ArgTask task) {
        // Build the resource on a worker thread, then hand the result to the task
        ThreadManager.runOnThreadPoolThen(new Runnable() {
            @Override
            public void run() {
                task.setArg(doBuildResourceInBackground(aguaInfo));
            }
        }, task);
    }

    /**
     * Public and replaced as a whole on each update; it starts as an empty map, so reads before
     * the first update find nothing.
     */
    public Map<F, R> mMemCache = new HashMap<>(5);
    /**
     * Copy-on-write storage gives the loop in notifyResourceReady a stable snapshot even if
     * listeners are added or removed meanwhile.
     */
    private final List<OnResourceReadyListener> mResourceReadyListeners = new CopyOnWriteArrayList<>();
    public IParser mParser;

    /**
     * onCreateParser is called from the constructor, so an override runs before the subclass's own
     * fields are initialized and must not depend on them.
     */
    public BaseResourceFetcher() {
        mParser = onCreateParser();
    }
}
