/*
 * Loads search-suggestion lists for query strings, answering repeats from an in-memory LRU cache
 * and otherwise queueing a request task. A dedicated handler thread drains the queue: each ready
 * message takes one semaphore permit, polls one task (oldest or newest, by queue type) and runs
 * it, and that task calls the search service asynchronously. The permit is given back only from
 * the service callback, so the permit count caps how many requests are outstanding at once.
 * Successful results are cached and, like failures, handed to the listener through
 * ThreadManager.postTo. destroy empties the queue and cache, quits the thread and clears the
 * listener and the static instance.
 */
package com.calteno.open.search.utils.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.ApiEventListener;
import com.calteno.open.search.listener.SearchBaseListener;
import com.calteno.open.search.model.SuggestModel;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.CollectionUtil2;
import unnamed.ConvertManager;
import unnamed.DebugLog2;
import unnamed.SearchLogger;
import unnamed.TextValueHolder;
import unnamed.ThreadManager;

public class SuggestLoader {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to the range 2..4: with 8 processors min(4, 4) gives 4, and with 4 processors min(0,
     * 4) gives 0, which max raises to 2.
     */
    public static int threadCount = Math.max(2, Math.min(processorCount - 4, 4));
    /**
     * The androidx LruCache counts each entry as size 1 by default, so this caps the number of
     * cached queries, not their memory.
     */
    public static int cacheSize = Integer.MAX_VALUE;
    public static Type defaultType = Type.LIFO;
    private LruCache<String, List<SuggestModel>> cache;
    /**
     * Guarded by this object's lock in addTask, pollTask and destroy, because callers add tasks
     * while the work thread removes them.
     */
    private LinkedList<SuggestTask> taskQueue;
    private Type queueType = Type.LIFO;// 队列调度方式
    private HandlerThread workThread;
    private Handler workHandler;
    /**
     * Holds threadCount permits; one is held from runNextTask until the service callback (or the
     * missing-service branch) releases it.
     */
    private Semaphore semaphore;
    private SearchBaseListener<List<SuggestModel>> listener;// 调用者
    private ConvertInterface.SearchApi searchApi;


    /**
     * Cleared by destroy.
     */
    public static SuggestLoader instance;


    public SuggestLoader() {
        this(threadCount, defaultType);
    }

    public SuggestLoader(int threadCount, Type queueType) {
        init(threadCount, queueType);
    }


    private void init(int threadCount, Type type) {
        DebugLog2.logFlow("threadCount = " + threadCount);
        workThread = new HandlerThread("SuggestLoader");
        // The thread must be started before getLooper is called below, because the handler is
        // bound to that thread's looper.
        workThread.start();
        semaphore = new Semaphore(threadCount);
        cache = new LruCache<String, List<SuggestModel>>(cacheSize);
        taskQueue = new LinkedList<>();
        queueType = type;
        searchApi = ConvertManager.getInstance().getService(ConvertInterface.SearchApi.class);

        workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 is sent once per addTask, and each message runs at most one queued
                // task.
                if (msg.what == 1) { // 任务就绪
                    DebugLog2.logFlow("mWorkHandler = START");
                    runNextTask();
                }
            }
        };
    }


    public enum Type {FIFO, LIFO}

    /**
     * Runs on the work thread while holding a permit taken in runNextTask.
     */
    public class SuggestTask implements Runnable {
        private String query;

        public SuggestTask(String query) {
            this.query = query;
        }

        @Override
        public void run() {
            SearchLogger.logSearchEvent(String.format("%s:搜索联想词开始加载", query));
            if (TextUtils.isEmpty(query)) {
                return;
            }

            // Without a service no callback will ever arrive, so the permit is released here or it
            // would be lost for good.
            if (searchApi == null) {
                releaseSemaphore();
                return;
            }

            // The call is asynchronous, so run returns at once and the permit stays held until one
            // of the callbacks below fires.
            searchApi.getSuggest(query, null, null, new ApiEventListener<List<SuggestModel>>() {
                @Override
                public void onDataReceived(List<SuggestModel> model) {
                    releaseSemaphore();
                    SearchLogger.logSearchEvent(String.format("%s:搜索联想词请求成功,结果有%s个", SuggestTask.this.query, model.size()));

                    // Cached under the task's own query, so a later request for the same text is
                    // served without a network call.
                    putCache(SuggestTask.this.query, model);

                    dispatchResult(SuggestTask.this.query, model);

                }

                @Override
                public void onException(String errorCode, String errorMsg) {
                    SearchLogger.logSearch(String.format("%s:搜索联想词加载失败,错误信息:%s", SuggestTask.this.query, errorMsg));
                    // Failures are reported as a null list and are not cached, so the same query
                    // is requested again next time.
                    dispatchResult(SuggestTask.this.query, null);
                    releaseSemaphore();
                }
            });
        }
    }


    /**
     * Keeps the first list stored for a key and never stores null.
     */
    private void putCache(String key, List<SuggestModel> model) {
        if (getCached(key) == null) {
            if (model != null) {
                cache.put(key, model);
            }
        }
    }

    private synchronized void addTask(SuggestTask task) {
        taskQueue.add(task);
        workHandler.sendEmptyMessage(1);
    }

    /**
     * acquire blocks the work thread, and the handler handles messages one at a time, so no
     * further task is polled until a permit is free.
     */
    private void runNextTask() {
        try {
            semaphore.acquire();// 没有可用的信号量时阻塞,直到有信号量被释放

            DebugLog2.logFlow("execute run: execute 队列长度 = " + taskQueue.size());
            Runnable runnable = pollTask();
            if (runnable != null) {
                runnable.run();// 在 work thread中开启任务
            }
        } catch (InterruptedException e) {
            DebugLog2.logFlow("execute Exception: execute 队列长度 = " + taskQueue.size());

            SearchLogger.logSearchError("SuggestLoader", e);
        }
    }

    /**
     * FIFO takes the oldest task and LIFO the newest: with "a", "ab", "abc" queued in that order,
     * LIFO runs "abc" first.
     */
    private synchronized SuggestTask pollTask() {
        if (CollectionUtil2.isCollectionEmpty(taskQueue)) {
            return null;
        }

        SuggestTask task = null;

        if (queueType == Type.FIFO) {
            task = taskQueue.removeFirst();
        } else if (queueType == Type.LIFO) {
            task = taskQueue.removeLast();
        }

        return task;
    }


    /**
     * 获得已缓存的搜索联想词
     */
    private List<SuggestModel> getCached(String url) {
        return cache.get(url);
    }


    public void search(String query) {
        TextValueHolder holder = new TextValueHolder();
        holder.text = query;
        handleRequest(holder);
    }


    /**
     * Cached empty lists count as misses and are requested again.
     */
    public void handleRequest(TextValueHolder holder) {
        DebugLog2.logFlow("信号量可用数量：" + semaphore.availablePermits());

        String query = holder.text;

        // 先查缓存,未命中则提交请求任务
        if (!TextUtils.isEmpty(query)) {
            List<SuggestModel> model = getCached(query);
            if (CollectionUtil2.isCollectionEmpty(model)) {
                // 提交任务
                SuggestTask task = new SuggestTask(query);
                addTask(task);
            } else {
                SearchLogger.logSearch(String.format("%s:已缓存搜索联想词，结果是:%s", query, model.size()));
                dispatchResult(query, model);
            }
        } else {
            // A local copy is read once, so a concurrent clearListener cannot null it between the
            // check and the call.
            SearchBaseListener<List<SuggestModel>> listener = this.listener;
            if (listener != null) {
                // For an empty query the listener is called at once on the caller's thread, not
                // posted.
                listener.onDataReceived(query, null);
            }
        }

    }


    public void destroy() {
        synchronized (this) {
            if (taskQueue != null) {
                taskQueue.clear();
            }
        }

        if (cache != null) {
            // Done after the queue is cleared, so no pending task remains queued for the now-empty
            // cache.
            cache.evictAll();
        }


        if (workThread != null) {
            workThread.quit();
        }

        SearchLogger.logSearch("页面退出，清除搜索联想词");
        clearListener();

        instance = null;
    }

    private void dispatchResult(final String query, final List<SuggestModel> suggestModels) {
        // Captured at dispatch time, so a listener set or cleared later does not receive this
        // result.
        final SearchBaseListener<List<SuggestModel>> listener = this.listener;
        if (listener != null) {
            ThreadManager.postTo(2, new Runnable() {
                @Override
                public void run() {
                    listener.onDataReceived(query, suggestModels);
                }
            });
        }
    }


    public void setListener(SearchBaseListener<List<SuggestModel>> listener) {
        this.listener = listener;
    }

    private void releaseSemaphore() {
        DebugLog2.logFlow("releaseSemaphore 释放信号量");
        semaphore.release();
    }

    public void clearListener() {
        this.listener = null;
    }
}
