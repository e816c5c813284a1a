/*
 * Bound service that takes download-task requests from client processes through a Messenger whose
 * handler runs on the main looper, and sends each result back to every client it has heard from.
 * Each request becomes a Runnable in taskQueue, and the queue is run only once the manager has
 * reported its stored tasks fetched, so early requests wait and keep their order. Long task lists
 * travel in chunks: arg1 == 1 marks an intermediate chunk, which is kept under its request code
 * until the final message of that batch arrives. Directory observers created in onCreate report
 * failed security checks, and the handler for these deletes the task's files and notifies clients.
 */
package com.calteno.open.downloadx.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calteno.open.downloadx.callbacks.FetchCallback;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.receiver.NetWorkReceiver;
import com.calteno.open.downloadx.tags.FSTag;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.DirObserver;
import unnamed.DownloadConfig2;
import unnamed.DownloadServiceManager;
import unnamed.TaskBundles;
import unnamed.UiThreads;

/**
 * FlyStream task management service
 */
public final class FlyStreamService extends Service implements FSTag, FetchCallback<DTaskInfo> {

    /** The Internal Structure To Maintain Tasks */
    public DownloadServiceManager taskManager;
    /** Operations queued until the stored tasks have been fetched */
    public ArrayDeque<Runnable> taskQueue = new ArrayDeque<>(10);
    /** Connected client messengers */
    public Vector<Messenger> clients = new Vector<>();
    /** batch task chunks received so far, keyed by request type */
    public SparseArray<List<DTaskInfo>> pendingTasks = new SparseArray<>();

    /** whether the manager has fetched its tasks */
    public boolean fetched = false;

    /** directory observers for apk security detection */
    public List<DirObserver> observers = new ArrayList<>();
    public FlyStreamService.DetectCallbackHandler detectCallback = new FlyStreamService.DetectCallbackHandler();
    public Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            // Each sender's replyTo is remembered here so later notifications reach it; the
            // contains check keeps one entry per messenger.
            if (!clients.contains(msg.replyTo)) {
                clients.add(msg.replyTo);
            }
            // intermediate chunk of a batch: store it and wait for the rest
            if (msg.arg1 == 1) {
                // The chunk is kept under msg.what, so the final message with the same code can
                // collect it through takePendingTasks.
                storePendingTasks(msg);
                return;
            }
            // The Looper recycles msg after handleMessage returns, but the Runnable may run much
            // later, so it works on a copy.
            final Message copy = Message.obtain();
            copy.copyFrom(msg);
            enqueue(new Runnable() {
                @Override
                public void run() {
                    final TaskBundles.TaskBundleReader reader = TaskBundles.fromBundle(copy.getData());
                    switch (copy.what) {
                        case 0:
                            taskManager.fetch();
                            break;
                        case 1:
                            taskManager.create(reader.getTaskInfo());
                            break;
                        case 2:
                            // Batch codes (2, 4, 6, 8, 10, 13) get every chunk gathered so far
                            // plus the list in this final message.
                            taskManager.createBatch(takePendingTasks(copy));
                            break;
                        case 3:
                            taskManager.recreate(reader.getTaskInfo());
                            break;
                        case 4:
                            taskManager.recreateBatch(takePendingTasks(copy));
                            break;
                        case 5:
                            taskManager.start(reader.getUniqueId());
                            break;
                        case 6:
                            taskManager.startBatch(takePendingTasks(copy));
                            break;
                        case 7:
                            taskManager.restart(reader.getUniqueId());
                            break;
                        case 8:
                            taskManager.restartBatch(takePendingTasks(copy));
                            break;
                        case 9:
                            taskManager.stop(reader.getUniqueId());
                            break;
                        case 10:
                            taskManager.stopBatch(takePendingTasks(copy));
                            break;
                        case 11:
                            taskManager.mistake(reader.getUniqueId(), reader.getCode());
                            break;
                        case 12:
                            // arg2 == 1 is passed on as the boolean flag; any other value means
                            // false.
                            taskManager.delete(reader.getUniqueId(), copy.arg2 == 1);
                            break;
                        case 13:
                            taskManager.deleteBatch(takePendingTasks(copy), copy.arg2 == 1);
                            break;
                        case 14:
                            taskManager.updateShowName(reader.getUniqueId(), reader.getShowName());
                            break;
                        case 15:
                            taskManager.updateTaskPath(reader.getUniqueId(), reader.getLocalPath(), reader.getTempPath());
                            break;
                        case 16:
                            taskManager.updateResType(reader.getUniqueId(), reader.getResType());
                            break;
                        case 17:
                            taskManager.updateWifiOnly(reader.getUniqueId(), reader.isWifiOnly());
                            break;
                        case 18:
                            taskManager.updateScheduler(reader.getUniqueId(), reader.getScheduler());
                            break;
                        case 19:
                            taskManager.updateBusinessMap(reader.getUniqueId(), reader.getBundle());
                            break;
                        case 20:
                            taskManager.setMaxDLCount(reader.getScheduler(), reader.getCount());
                            break;
                        case 21:
                            // Unlike case 17, no unique id is read, so this form applies the
                            // wifi-only setting without naming a task.
                            taskManager.updateWifiOnly(reader.isWifiOnly());
                            break;
                    }
                }
            });
            super.handleMessage(msg);
        }
    });


    /**
     * Posted to the UI thread, then sent to each client with arg1 = 2 and arg2 = 0 unless hints
     * override them, e.g. hints {3, 5} give arg1 = 3, arg2 = 5. The loop runs backwards so
     * removing a client that threw RemoteException does not skip the next one. Every message
     * shares the same Bundle.
     */
    public void notifyClients(final int req, final Bundle bundle, final int... hints) {
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                for (int index = clients.size() - 1; index >= 0; --index) {
                    Messenger client = clients.get(index);
                    try {
                        Message message = Message.obtain();
                        message.what = req;
                        message.setData(bundle);
                        message.arg1 = 2;
                        message.arg2 = 0;
                        if (hints != null) {
                            if (hints.length > 0) {
                                message.arg1 = hints[0];
                            }
                            if (hints.length > 1) {
                                message.arg2 = hints[1];
                            }
                        }
                        client.send(message);
                    } catch (RemoteException e) {
                        clients.remove(client);
                    }
                }
            }
        });
    }

    /**
     * Lists of more than 20 go out in 20-task chunks with arg1 = 1. A full chunk is held back when
     * it ends at the last element, so the final message always carries the remainder: 45 tasks
     * send 20 and 20, then 5; 40 tasks send 20, then a final 20.
     */
    public void sendTaskInfos(int req, List<DTaskInfo> taskList, int hint) {
        List<DTaskInfo> mPendingTasks = new ArrayList<>();
        // split task list
        if (taskList.size() > 20) {
            for (int x = 0; x < taskList.size(); ++x) {
                mPendingTasks.add(taskList.get(x));
                if (mPendingTasks.size() >= 20) {
                    if (x < taskList.size() - 1) {
                        notifyClients(req, TaskBundles.newBuilder().setTaskList(new ArrayList<>(mPendingTasks)).getBundle(), 1);
                        mPendingTasks.clear();
                    }
                }
            }
        } else {
            mPendingTasks.addAll(taskList);
        }
        // The final message uses the same arg1 and arg2 values as sendBundle: 2 with arg2 = 0 when
        // hint is 0, otherwise 3 with the hint in arg2.
        if (hint == 0) {
            notifyClients(req, TaskBundles.newBuilder().setTaskList(new ArrayList<>(mPendingTasks)).getBundle(), 2, 0);
        } else {
            notifyClients(req, TaskBundles.newBuilder().setTaskList(new ArrayList<>(mPendingTasks)).getBundle(), 3, hint);
        }
    }

    public void sendUpdate(int type, Bundle bundle) {
        sendBundle(type, bundle, 0);
    }

    public void sendBundle(int type, Bundle bundle, int hint) {
        if (hint == 0) {
            notifyClients(type, bundle, 2, 0);
        } else {
            notifyClients(type, bundle, 3, hint);
        }
    }

    /**
     * taskQueue is only touched on the UI thread. Until fetched is true, runnables just pile up;
     * afterwards each addition drains the queue at once.
     */
    public final void enqueue(final Runnable runnable) {
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                taskQueue.addLast(runnable);
                if (fetched) {
                    drainQueue();
                }
            }
        });
    }

    /**
     * Adds this message's own list, then returns a copy of the whole gathered list. The stored
     * list is cleared so the next batch with the same code starts empty.
     */
    public final List<DTaskInfo> takePendingTasks(Message copy) {
        storePendingTasks(copy);
        List<DTaskInfo>  mPendingTasks = pendingTasks.get(copy.what);
        List<DTaskInfo> resultTasks = new ArrayList<>(mPendingTasks);
        mPendingTasks.clear();
        return resultTasks;
    }

    public final void storePendingTasks(Message msg) {
        // Lists are created on demand, one per request code. A message whose bundle has no task
        // list adds nothing.
        List<DTaskInfo>  mPendingTasks = pendingTasks.get(msg.what);
        if (mPendingTasks == null) {
            mPendingTasks = new ArrayList<>();
            pendingTasks.put(msg.what, mPendingTasks);
        }
        List<DTaskInfo> tasks = TaskBundles.fromBundle(msg.getData()).getTaskList();
        if (tasks != null) {
            mPendingTasks.addAll(tasks);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client binds to this same messenger, so all requests arrive on one main-thread
        // handler.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service passes itself as the fetch callback, so the manager's onDTaskInfosFetched
        // call is what opens the queue.
        taskManager = new DownloadServiceManager(this, this);
        setupObservers(DownloadConfig2.getInstance().apkSecurityCustomizer().apkSecurityObserverDirPathList());
    }

    @Override
    public void onDTaskInfosFetched(List<DTaskInfo> taskList) {
        // The fetched list is not used here. Setting the flag and draining on the UI thread
        // releases every request queued before the fetch, in arrival order.
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                fetched = true;
                drainQueue();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is removed from NetWorkReceiver's observers and the directory observers are
        // released.
        NetWorkReceiver.removeObserver(taskManager);
        clearObservers();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again after all have
        // unbound.
        return true;
    }

    /**
     * Runs one runnable per call and recurses in finally until the queue is empty. An exception
     * from one request is swallowed, so later requests still run. Recursion depth grows with queue
     * length.
     */
    public final void drainQueue() {
        if (!taskQueue.isEmpty()) {
            try {
                Runnable runnable = taskQueue.removeFirst();
                runnable.run();
            } catch (Exception ignore) {

            } finally {
                drainQueue();
            }
        }
    }

    /**
     * Registers an apk security observer for every non-empty directory path.
     */
    public final void setupObservers(List<String> dirPaths) {
        // A null or empty list creates no observers; blank path strings are skipped one by one.
        if (dirPaths != null && !dirPaths.isEmpty()) {
            for (String dir : dirPaths) {
                if (TextUtils.isEmpty(dir)) {
                    continue;
                }
                DirObserver observer = new DirObserver(taskManager, detectCallback);
                // Whether files must be opened for the check is decided per directory by the
                // security customizer.
                observer.setNeedFileOpen(DownloadConfig2.getInstance().apkSecurityCustomizer().isNeedObserverFileOpenForSecurity(dir));
                observer.setPath(dir);
                observers.add(observer);
            }
        }
    }

    /**
     * Each observer is released before the list is cleared, so a later setupObservers starts from
     * none.
     */
    public final void clearObservers() {
        for (DirObserver observer : observers) {
            observer.release();
        }
        observers.clear();
    }

    /**
     * Acts only on a failed check for a non-null task. The deletion is queued like a client
     * request, so it waits for the fetch. Clients then get code 8 with arg1 = 3 and arg2 = 7.
     */
    public class DetectCallbackHandler implements ApkSecurity.DetectCallback {

        public DetectCallbackHandler() {}

        @Override public void onCallback(final boolean result, final DTaskInfo taskInfo) {
            if (result) {
                return;
            }
            if (taskInfo == null) {
                return;
            }
            enqueue(new Runnable() {
                @Override
                public void run() {
                    taskInfo.deleteFiles(true);
                    sendBundle(8, TaskBundles.newBuilder().setTaskInfo(taskInfo).getBundle(), 7);
                }
            });
        }
    }
}
