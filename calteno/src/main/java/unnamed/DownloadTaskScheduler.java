/*
 * Runs download tasks with at most maxConcurrent of them active at a time, holding the others in
 * an ordered waiting queue. Tasks enter through addTask and are promoted by scheduleNext, which
 * moves the head of the waiting queue into the running queue, records DOWNLOADING in the database
 * and starts a DownloadTask2 runner kept in runnerMap under the task's unique ID. Stop, delete and
 * error requests go through changeState, which takes the task out of whichever queue holds it, and
 * completion callbacks free the slot; each path then calls scheduleNext again so a freed slot is
 * filled.
 */
package unnamed;

import com.calteno.open.downloadx.core.DataBaseManager;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.ITaskScheduler;
import com.calteno.open.downloadx.tags.DLCode;
import com.calteno.open.downloadx.tags.DLState;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadTaskScheduler implements ITaskScheduler {

  /**
   * No core threads and a SynchronousQueue mean each runnable passed to onTaskExeced goes straight
   * to an idle thread or a new one, never queuing; threads idle for 60 seconds end.
   */
  public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
      60L, TimeUnit.SECONDS, new SynchronousQueue<>());

  public int maxConcurrent = 2;

  public DataBaseManager dbManager;

  public ArrayDeque<DTaskInfo> waitingTasks;
  public ArrayDeque<DTaskInfo> runningTasks;

  public Map<String, DownloadTask2> runnerMap;

  public DownloadTaskScheduler(int maxConcurrent, DataBaseManager dbManager) {
    this.maxConcurrent = maxConcurrent;
    this.dbManager = dbManager;
    // These sizes are only initial capacities; the queues and map grow past them.
    waitingTasks = new ArrayDeque<>(maxConcurrent * 2);
    runningTasks = new ArrayDeque<>(maxConcurrent);
    runnerMap = new HashMap<>(maxConcurrent);
  }

  public final boolean hasRunningSlot() {
    return runningTasks.size() < maxConcurrent;
  }

  public final boolean hasWaitingTasks() {
    return waitingTasks.size() > 0;
  }

  /**
   * @param atEnd - whether we append it to the end.
   */
  public void addTask(DTaskInfo task, boolean atEnd) {
    // A task already waiting is ignored, so its place in the queue stays as it was.
    if (waitingTasks.contains(task)) {
      return;
    }

    // add to the wait list.
    if (atEnd) {
      waitingTasks.addLast(task);
    } else {
      waitingTasks.addFirst(task);
    }

    // set to wait, if we do not have any slot.
    if (!hasRunningSlot()) {
      // With no free slot the task stays queued, so its stored state becomes WAITTING; otherwise
      // the scheduleNext call below sets it to DOWNLOADING at once.
      dbManager.updateDlState(task, DLState.WAITTING);
    }

    scheduleNext();
  }

  public void removeTask(DTaskInfo task) {
    changeState(task, DLState.DELETED);
  }

  public void markError(DTaskInfo task, String reason) {
    changeState(task, DLState.ERROR, reason);
  }

  public final void changeState(DTaskInfo task, DLState state, String... extraInfo) {
    // A waiting task has no runner, so only a task found in the running queue needs its runner
    // removed and stopped.
    if (!waitingTasks.remove(task)) {
      if (runningTasks.remove(task)) {
        DownloadTask2 runner = runnerMap.remove(task.getUniqueID());
        runner.stop();
      }
    }

    dbManager.updateDlState(task, state, extraInfo);

    scheduleNext();
  }

  public final void scheduleNext() {
    // At most one task is promoted per call, which is why setMaxConcurrent calls this once for
    // each added slot.
    if (hasRunningSlot() && hasWaitingTasks()) {
      DTaskInfo t = waitingTasks.removeFirst();
      runningTasks.addLast(t);

      dbManager.updateDlState(t, DLState.DOWNLOADING);

      DownloadTask2 runner = DownloadTask2.create(t, dbManager, this);
      runner.start();

      runnerMap.put(t.getUniqueID(), runner);
    }
  }

  @Override public void onTaskCompleted(DTaskInfo task) {
    dbManager.updateDlState(task, DLState.COMPLETED);
    if (runningTasks.remove(task)) {
      runnerMap.remove(task.getUniqueID());
    }

    scheduleNext();
  }

  @Override public void onTaskErrored(DTaskInfo task, DLCode errCode) {
    dbManager.updateDlState(task, DLState.ERROR, errCode.name());
    if (runningTasks.remove(task)) {
      runnerMap.remove(task.getUniqueID());
    }

    scheduleNext();
  }

  @Override public void onTaskExeced(Runnable runnable) {
    EXECUTOR.execute(runnable);
  }

  /**
   * stop the task.
   */
  public void stopTask(DTaskInfo task) {
    changeState(task, DLState.STOP);
  }

  public void setMaxConcurrent(int max) {
    if (max < 1) {
      return;
    }

    int delta = max - maxConcurrent;
    if (delta == 0) {
      return;
    }

    maxConcurrent = max;

    if (delta > 0) { // we should run more tasks.
      for (int i = 0; i < delta; i++) {
        scheduleNext();
      }
    } else { // we should pause tasks and put them back in front of the wait list.
      // The bound is taken before the loop, so it runs once per excess task: with 4 running and
      // max 2 it runs twice, stopping the last running task each time.
      for (int i = max, total = runningTasks.size(); i < total; i++) {
        // left in the running list so that stopTask also stops its runner.
        DTaskInfo info = runningTasks.peekLast();
        stopTask(info);
        // Slots are still full here, so the task is marked WAITTING and not restarted; the task
        // stopped later goes in front of the one stopped earlier, keeping their original order.
        addTask(info, false);
      }
    }
  }
}
