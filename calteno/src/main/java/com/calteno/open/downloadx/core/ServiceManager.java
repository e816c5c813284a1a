/*
 * Client side of the download service. Every public command wraps its arguments in a BaseTask2
 * subclass, queues it through submitTask and returns this at once, so calls can be chained while
 * the actual send happens later. Binding starts in the constructor and is retried by
 * startBindingThread, bindTimeoutTask and onServiceDisconnected, and a non-null serviceMessenger
 * is the only test of being connected. dispatchNextTask moves queued tasks to SerialExecutor only
 * while connected. Each task's run either sends its message or counts a failure, then schedules a
 * follow-up that may rebind, may put the task back at the front, and dispatches again.
 */
package com.calteno.open.downloadx.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.executor.SerialExecutor;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IDBaseInfo;
import com.calteno.open.downloadx.interfaces.IServiceManager;
import com.calteno.open.downloadx.service.FlyStreamService;
import com.calteno.open.downloadx.tags.FSTag;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadConfig2;
import unnamed.DownloadManager3;
import unnamed.TaskBundles;
import unnamed.UiThreads;

public final class ServiceManager implements IServiceManager, FSTag {
    /**
     * When AndroidInstantRuntime.support passes for this field and a method's key, that method
     * hands its arguments to ipc$dispatch and skips its own body. The same opening appears in
     * every method of these classes.
     */
    private static transient IpChange $ipChange;

    /**
     * Optional callbacks for connection changes and service replies. Every use checks for null
     * first, so none need be set.
     */
    public OnServiceManagerListener listener;

    /**
     * Pending commands in submission order. A failed task is put back at the front, so it runs
     * before tasks submitted after it.
     */
    public ArrayDeque<BaseTask2> taskQueue = new ArrayDeque<>(10);
    /**
     * Held while sendMessage sends and while clearMessenger clears serviceMessenger, so the two
     * cannot interleave.
     */
    public final Object lock = new Object();

    /**
     * Armed 20000 ms after each bind attempt by bindService2. If no connection has arrived by
     * then, it starts a new binding thread, so binding keeps being retried until connected.
     */
    public Runnable bindTimeoutTask = new Runnable() {
        private static transient IpChange $ipChange;
        @Override
        public void run() {
            if (AndroidInstantRuntime.support($ipChange, "14433")) {
                $ipChange.ipc$dispatch("14433", new Object[]{this});
                return;
            }
            if (!isServiceConnected()) {
                startBindingThread();
            }
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        private static transient IpChange $ipChange;
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (AndroidInstantRuntime.support($ipChange, "14524")) {
                $ipChange.ipc$dispatch("14524", new Object[]{this, name, service});
                return;
            }
            // Setting the messenger is what makes isServiceConnected true. Only from this point
            // can dispatchNextTask hand a queued task to the executor.
            serviceMessenger = new Messenger(service);
            // Tasks submitted before the connection have been waiting in taskQueue; this starts
            // the first of them.
            dispatchNextTask();
            if (listener != null) {
                listener.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (AndroidInstantRuntime.support($ipChange, "14578")) {
                $ipChange.ipc$dispatch("14578", new Object[]{this, name});
                return;
            }
            // Clearing first makes isServiceConnected false, so bindService2 below really binds
            // again and arms the timeout instead of returning early.
            clearMessenger();
            bindService2();
            if (listener != null) {
                listener.onServiceDisconnected();
            }
        }
    };

    /**
     * Created once in the constructor and attached as replyTo to every outgoing message.
     */
    public Messenger replyMessenger;
    /**
     * Set in onServiceConnected and cleared by clearMessenger. Its nullness is the manager's whole
     * notion of being connected.
     */
    public Messenger serviceMessenger;

    /**
     * The reply messenger is built before binding starts, so it already exists when the first task
     * can be sent.
     */
    public ServiceManager() {
        initReplyMessenger();
        startBindingThread();
    }

    @Override
    public IServiceManager create(IDBaseInfo taskInfo) {
        if (AndroidInstantRuntime.support($ipChange, "15264")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15264", new Object[]{this, taskInfo});
        }
        // The info is converted on the caller's thread, but the message is sent only after the
        // queued task runs. The returned manager therefore means the task was queued, not
        // delivered.
        DTaskInfo dTaskInfo = DTaskInfo.transToDTaskInfo(taskInfo);
        return submitTask(new CreateTask(this, dTaskInfo));
    }

    @Override
    public IServiceManager createBatch(List<? extends IDBaseInfo> taskInfos) {
        if (AndroidInstantRuntime.support($ipChange, "15384")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15384", new Object[]{this, taskInfos});
        }
        ArrayList<DTaskInfo> dTaskInfos = DTaskInfo.transToDTaskInfos(taskInfos);
        return submitTask(new CreateBatchTask(this, dTaskInfos));
    }

    @Override
    public IServiceManager delete(String taskId, boolean deleteFile) {
        if (AndroidInstantRuntime.support($ipChange, "15403")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15403", new Object[]{this, taskId, Boolean.valueOf(deleteFile)});
        }
        return submitTask(new DeleteTask(this, taskId, deleteFile));
    }

    @Override
    public IServiceManager deleteBatch(List<? extends IDBaseInfo> taskInfos, boolean deleteFile) {
        if (AndroidInstantRuntime.support($ipChange, "15466")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15466", new Object[]{this, taskInfos, Boolean.valueOf(deleteFile)});
        }
        ArrayList<DTaskInfo> dTaskInfos = DTaskInfo.transToDTaskInfos(taskInfos);
        return submitTask(new DeleteBatchTask(this, dTaskInfos, deleteFile));
    }

    @Override
    public IServiceManager fetch() {
        if (AndroidInstantRuntime.support($ipChange, "15499")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15499", new Object[]{this});
        }
        return submitTask(new FetchTask(this));
    }

    /**
     * Returns true when already connected or when bindService was called without throwing. It
     * returns false only if an exception was caught, so true does not mean the service is bound
     * yet.
     */
    public final boolean bindService2() {
        if (AndroidInstantRuntime.support($ipChange, "15151")) {
            return ((Boolean) $ipChange.ipc$dispatch("15151", new Object[]{this})).booleanValue();
        }
        try {
            if (!isServiceConnected()) {
                // Cancelling first keeps at most one pending timeout. Repeated calls restart the
                // 20 s window instead of stacking runnables.
                UiThreads.cancel(bindTimeoutTask);
                UiThreads.postDelayed(bindTimeoutTask, 20000);

                Intent intent = new Intent(DownloadManager3.getContext(), FlyStreamService.class);
                DownloadManager3.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isServiceConnected() {
        if (AndroidInstantRuntime.support($ipChange, "15217")) {
            return ((Boolean) $ipChange.ipc$dispatch("15217", new Object[]{this})).booleanValue();
        }
        return serviceMessenger != null;
    }

    @Override
    public IServiceManager mistake(String taskId, String why) {
        if (AndroidInstantRuntime.support($ipChange, "15559")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15559", new Object[]{this, taskId, why});
        }
        return submitTask(new MistakeTask(this, taskId, why));
    }

    /**
     * Runs a first bind attempt on a new thread. If it fails, one more attempt is made 1000 ms
     * later through UiThreads. If that also fails, bindTimeoutTask is posted at once and starts
     * another thread while still disconnected, so the cycle ends only when bindService2 succeeds.
     */
    public final void startBindingThread() {
        if (AndroidInstantRuntime.support($ipChange, "15258")) {
            $ipChange.ipc$dispatch("15258", new Object[]{this});
            return;
        }
        new Thread(new Runnable() {
            private static transient IpChange $ipChange;
            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "13877")) {
                    $ipChange.ipc$dispatch("13877", new Object[]{this});
                    return;
                }
                if (bindService2()) {
                    return;
                }
                UiThreads.postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;
                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "13861")) {
                            $ipChange.ipc$dispatch("13861", new Object[]{this});
                            return;
                        }
                        if (bindService2()) {
                            return;
                        }
                        UiThreads.cancel(bindTimeoutTask);
                        UiThreads.post(bindTimeoutTask);
                    }
                }, 1000);
            }
        }).start();
    }

    /**
     * The queue add and the dispatch are done in a posted runnable, not on the caller's thread.
     * The method returns before the task is even queued.
     */
    public final IServiceManager submitTask(final BaseTask2 task) {
        if (AndroidInstantRuntime.support($ipChange, "15546")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15546", new Object[]{this, task});
        }
        UiThreads.post(new Runnable() {
            private static transient IpChange $ipChange;
            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "14635")) {
                    $ipChange.ipc$dispatch("14635", new Object[]{this});
                    return;
                }
                taskQueue.addLast(task);
                dispatchNextTask();
            }
        });
        return this;
    }

    /**
     * Hands at most one task per call to SerialExecutor, and none while disconnected or with an
     * empty queue. It is called on connect, on every submit and after every task run, so each call
     * drains at most one entry.
     */
    public final void dispatchNextTask() {
        if (AndroidInstantRuntime.support($ipChange, "15894")) {
            $ipChange.ipc$dispatch("15894", new Object[]{this});
            return;
        }
        if (isServiceConnected() && !taskQueue.isEmpty()) {
            BaseTask2 task = taskQueue.removeFirst();
            SerialExecutor.submit(task);
        }
    }

    /**
     * arg1 defaults to 2 and arg2 to 0; args[0] and args[1] override them, and any further values
     * are ignored. Example: sendMessage(12, b, 2, 1) sends arg1 = 2 and arg2 = 1, while a null or
     * empty args keeps 2 and 0.
     */
    public final void sendMessage(int what, Bundle data, int... args) throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "15955")) {
            $ipChange.ipc$dispatch("15955", new Object[]{this, Integer.valueOf(what), data, args});
            return;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.setData(data);
        msg.arg1 = 2;
        msg.arg2 = 0;
        if (args != null) {
            if (args.length > 0) {
                msg.arg1 = args[0];
            }
            if (args.length > 1) {
                msg.arg2 = args[1];
            }
        }
        // Replies from the service come back through this messenger to MessageHandler.
        msg.replyTo = replyMessenger;
        synchronized (lock) {
            // If the messenger was cleared after the task's connection check, the message is
            // dropped without an exception, and run then treats the task as done.
            if (serviceMessenger != null) {
                serviceMessenger.send(msg);
            }
        }
    }

    /**
     * Same as sendMessage with a null bundle; FetchTask is the caller here.
     */
    public final void sendCommand(int what, int... args) throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "15923")) {
            $ipChange.ipc$dispatch("15923", new Object[]{this, Integer.valueOf(what), args});
            return;
        }
        sendMessage(what, null, args);
    }

    @Override
    public IServiceManager recreate(IDBaseInfo taskInfo) {
        if (AndroidInstantRuntime.support($ipChange, "15701")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15701", new Object[]{this, taskInfo});
        }
        DTaskInfo dTaskInfo = DTaskInfo.transToDTaskInfo(taskInfo);
        return submitTask(new RecreateTask(this, dTaskInfo));
    }

    @Override
    public IServiceManager recreateBatch(List<? extends IDBaseInfo> taskInfos) {
        if (AndroidInstantRuntime.support($ipChange, "15750")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15750", new Object[]{this, taskInfos});
        }
        ArrayList<DTaskInfo> dTaskInfos = DTaskInfo.transToDTaskInfos(taskInfos);
        return submitTask(new RecreateBatchTask(this, dTaskInfos));
    }

    @Override
    public IServiceManager restart(String taskId) {
        if (AndroidInstantRuntime.support($ipChange, "15803")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15803", new Object[]{this, taskId});
        }
        return submitTask(new RestartTask(this, taskId));
    }

    @Override
    public IServiceManager restartBatch(List<? extends IDBaseInfo> taskInfos) {
        if (AndroidInstantRuntime.support($ipChange, "15823")) {
            return (IServiceManager) $ipChange.ipc$dispatch("15823", new Object[]{this, taskInfos});
        }
        ArrayList<DTaskInfo> dTaskInfos = DTaskInfo.transToDTaskInfos(taskInfos);
        return submitTask(new RestartBatchTask(this, dTaskInfos));
    }

    /**
     * taskInfos must not be null, because its size is read. Each message carries at most 20
     * entries. Earlier chunks carry arg1 = 1 and arg2 = 0, and the last message carries arg1 = 2
     * with wifiOnly[0] as arg2 when given, otherwise 0. Only the first wifiOnly value is used.
     */
    public final void sendBatch(int what, ArrayList<DTaskInfo> taskInfos, int... wifiOnly) throws RemoteException {
        if (AndroidInstantRuntime.support($ipChange, "16003")) {
            $ipChange.ipc$dispatch("16003", new Object[]{this, Integer.valueOf(what), taskInfos, wifiOnly});
            return;
        }
        {
            // Lists of 20 or fewer skip the loop and go out as one message.
            if (taskInfos.size() > 20) {
                // large batches go out in chunks of 20; arg1 = 1 marks a chunk that is followed by more
                ArrayList<DTaskInfo> list = new ArrayList<>();
                for (int i = 0; i < taskInfos.size(); i++) {
                    list.add(taskInfos.get(i));
                    if (list.size() >= 20) {
                        // A full chunk that ends the list is kept back for the final send. With 45
                        // entries, chunks end at i = 19 and i = 39 and go out with arg1 = 1, and
                        // the last 5 are sent below. With exactly 40, only the first chunk goes
                        // early and the second 20 become the final message.
                        if (i < taskInfos.size() - 1) {
                            sendMessage(what, TaskBundles.newBuilder().setTaskList(list).getBundle(), 1);
                            list = new ArrayList<>();
                            continue;
                        }
                    }
                }
                // The remainder replaces the parameter so the single send below handles it. It is
                // never empty, because the loop keeps the last chunk back.
                taskInfos = list;
            }
        }
        if (wifiOnly != null && wifiOnly.length > 0) {
            sendMessage(what, TaskBundles.newBuilder().setTaskList(taskInfos).getBundle(), 2, wifiOnly[0]);
        } else {
            sendMessage(what, TaskBundles.newBuilder().setTaskList(taskInfos).getBundle(), 2);
        }
    }

    @Override
    public IServiceManager setMaxDLCount(int count) {
        if (AndroidInstantRuntime.support($ipChange, "16090")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16090", new Object[]{this, Integer.valueOf(count)});
        }
        // Uses the default scheduler name from DownloadConfig2; setMaxDLCount(String, int) does
        // the same for a named scheduler.
        return setMaxDLCount(DownloadConfig2.getInstance().downloadCustomizer().getDefaultSchedulerName(), count);
    }

    @Override
    public IServiceManager start(String taskId) {
        if (AndroidInstantRuntime.support($ipChange, "16233")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16233", new Object[]{this, taskId});
        }
        return submitTask(new StartTask(this, taskId));
    }

    @Override
    public IServiceManager startBatch(List<? extends IDBaseInfo> taskInfos) {
        if (AndroidInstantRuntime.support($ipChange, "16288")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16288", new Object[]{this, taskInfos});
        }
        ArrayList<DTaskInfo> dTaskInfos = DTaskInfo.transToDTaskInfos(taskInfos);
        return submitTask(new StartBatchTask(this, dTaskInfos));
    }

    @Override
    public IServiceManager stop(String taskId) {
        if (AndroidInstantRuntime.support($ipChange, "16312")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16312", new Object[]{this, taskId});
        }
        return submitTask(new StopTask(this, taskId));
    }

    @Override
    public IServiceManager stopBatch(List<? extends IDBaseInfo> taskInfos) {
        if (AndroidInstantRuntime.support($ipChange, "16334")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16334", new Object[]{this, taskInfos});
        }
        ArrayList<DTaskInfo> dTaskInfos = DTaskInfo.transToDTaskInfos(taskInfos);
        return submitTask(new StopBatchTask(this, dTaskInfos));
    }

    public final void clearMessenger() {
        if (AndroidInstantRuntime.support($ipChange, "16086")) {
            $ipChange.ipc$dispatch("16086", new Object[]{this});
            return;
        }
        synchronized (lock) {
            serviceMessenger = null;
        }
    }

    public void setListener(OnServiceManagerListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "16129")) {
            $ipChange.ipc$dispatch("16129", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
    }

    @Override
    public IServiceManager updateBusinessMap(String taskId, Bundle business) {
        if (AndroidInstantRuntime.support($ipChange, "16423")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16423", new Object[]{this, taskId, business});
        }
        // A copy is queued, so changes the caller makes to its bundle's mappings after this call
        // do not reach the sent task. A null bundle becomes an empty one.
        business = business == null ? new Bundle() : new Bundle(business);
        return submitTask(new UpdateBusinessMapTask(this, taskId, business));
    }

    @Override
    public IServiceManager updateResType(String taskId, String resType) {
        if (AndroidInstantRuntime.support($ipChange, "16544")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16544", new Object[]{this, taskId, resType});
        }
        return submitTask(new UpdateResTypeTask(this, taskId, resType));
    }

    @Override
    public IServiceManager updateScheduler(String taskId, String scheduler) {
        if (AndroidInstantRuntime.support($ipChange, "16553")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16553", new Object[]{this, taskId, scheduler});
        }
        return submitTask(new UpdateSchedulerTask(this, taskId, scheduler));
    }

    @Override
    public IServiceManager updateShowName(String taskId, String showName) {
        if (AndroidInstantRuntime.support($ipChange, "16608")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16608", new Object[]{this, taskId, showName});
        }
        return submitTask(new UpdateShowNameTask(this, taskId, showName));
    }

    @Override
    public IServiceManager updateTaskPath(String taskId, String path, String name) {
        if (AndroidInstantRuntime.support($ipChange, "16652")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16652", new Object[]{this, taskId, path, name});
        }
        return submitTask(new UpdateTaskPathTask(this, taskId, path, name));
    }

    @Override
    public IServiceManager updateWifiOnly(boolean wifiOnly) {
        if (AndroidInstantRuntime.support($ipChange, "16694")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16694", new Object[]{this, Boolean.valueOf(wifiOnly)});
        }
        return submitTask(new UpdateWifiOnlyTask(this, wifiOnly));
    }

    /**
     * onServiceConnected and onServiceDisconnected fire after the manager has updated
     * serviceMessenger. handleMessage receives each reply that reaches MessageHandler.
     */
    public interface OnServiceManagerListener {
        void onServiceConnected();

        void onServiceDisconnected();

        void handleMessage(Message msg);
    }

    public final void initReplyMessenger() {
        if (AndroidInstantRuntime.support($ipChange, "16209")) {
            $ipChange.ipc$dispatch("16209", new Object[]{this});
            return;
        }
        // The handler is bound to the main looper, so listener.handleMessage is called on the main
        // thread.
        replyMessenger = new Messenger(new MessageHandler(this, Looper.getMainLooper()));
    }

    @Override
    public IServiceManager setMaxDLCount(String schedulerName, int count) {
        if (AndroidInstantRuntime.support($ipChange, "16121")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16121", new Object[]{this, schedulerName, Integer.valueOf(count)});
        }
        return submitTask(new SetMaxDLCountTask(this, schedulerName, count));
    }

    @Override
    public IServiceManager updateWifiOnly(String taskId, boolean wifiOnly) {
        if (AndroidInstantRuntime.support($ipChange, "16702")) {
            return (IServiceManager) $ipChange.ipc$dispatch("16702", new Object[]{this, taskId, Boolean.valueOf(wifiOnly)});
        }
        // This variant targets one task by id through UpdateWifiOnlyByNameTask.
        // updateWifiOnly(boolean) sends the flag with no task id.
        return submitTask(new UpdateWifiOnlyByNameTask(this, taskId, wifiOnly));
    }

    /**
     * Inner class, so each task is tied to the manager given to manager.super(). Subclasses supply
     * only execute, while run owns the connection check, the failure count and the requeue.
     */
    public abstract class BaseTask2 implements Runnable {
        private static transient IpChange $ipChange;
        /**
         * Counts this task's consecutive failed attempts; it returns to 0 on success or when the
         * task gives up.
         */
        public int retryCount = 0;

        public abstract void execute() throws RemoteException;

        public boolean shouldGiveUp() {
            if (AndroidInstantRuntime.support($ipChange, "15037")) {
                return ((Boolean) $ipChange.ipc$dispatch("15037", new Object[]{this})).booleanValue();
            }
            // True once four failures have been counted.
            return retryCount > 3;
        }

        /**
         * Counts up to 4, then on the next failure resets to 0, which makes run's follow-up drop
         * the task instead of requeueing it. Trace: attempts 1 to 4 fail and the count goes 1, 2,
         * 3, 4. Attempt 5 fails, 4 > 3 gives up, the count becomes 0 and the task is not put back,
         * so a task is tried at most five times.
         */
        public final void recordFailure() {
            if (AndroidInstantRuntime.support($ipChange, "14986")) {
                $ipChange.ipc$dispatch("14986", new Object[]{this});
                return;
            }
            if (shouldGiveUp()) {
                retryCount = 0;
            } else {
                retryCount++;
            }
        }

        @Override
        public void run() {
            if (AndroidInstantRuntime.support($ipChange, "15043")) {
                $ipChange.ipc$dispatch("15043", new Object[]{this});
                return;
            }
            int DELAY_BETWEEN_RETRY = 1000;
            try {
                // A missing messenger counts as a failure without calling execute.
                if (isServiceConnected()) {
                    execute();
                    retryCount = 0;
                } else {
                    recordFailure();
                }
            } catch (RemoteException e) {
                recordFailure();
            } catch (SecurityException e) {
                recordFailure();
            } finally {
                // The follow-up always runs: after 1000 ms following a counted failure, at once
                // after success or give-up. Either way the next queued task gets dispatched.
                UiThreads.postDelayed(new Runnable() {
                    private static transient IpChange $ipChange;
                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "14938")) {
                            $ipChange.ipc$dispatch("14938", new Object[]{this});
                            return;
                        }
                        // A positive count means the attempt failed but has not given up. The
                        // connection is dropped and rebound, and the task goes back to the front,
                        // where it waits until a new connection sets the messenger and dispatches
                        // it.
                        if (retryCount > 0) {
                            clearMessenger();
                            // Unbinding first makes the next bind deliver a fresh onServiceConnected.
                            try {
                                DownloadManager3.getContext().unbindService(serviceConnection);
                            } catch (Exception e) {
                            }
                            bindService2();

                            taskQueue.addFirst(BaseTask2.this);
                        }
                        dispatchNextTask();
                    }
                }, retryCount > 0 ? DELAY_BETWEEN_RETRY : 0);
            }
        }

    }

}
