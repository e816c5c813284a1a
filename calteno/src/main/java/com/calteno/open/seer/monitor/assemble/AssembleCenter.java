/*
 * Aggregates monitor targets in memory and flushes them as Assemble events. `commit` runs
 * `ParamMerger.commit` on the assemble executor and posts the count it returns to
 * `AssembleCenterQueue`. When the queue reports its limit through `onLimited`, `saveAssembledLog`
 * runs on the same executor. It turns each CommonParam/Target merge entry into an `EventItem`,
 * posts it to the store on `ThreadPool`, then calls `reset` to clear the merger. The queue's
 * frequency and limit come from the monitor config.
 */
package com.calteno.open.seer.monitor.assemble;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.target.Target;
import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.monitor.assemble.merger.DimensionMerger;
import com.calteno.open.seer.monitor.assemble.merger.ParamMerger;
import com.calteno.open.seer.monitor.assemble.merger.TargetMerger;
import com.calteno.open.seer.monitor.assemble.queue.AssembleCenterQueue;
import com.calteno.open.seer.monitor.config.IMonitorConfigObserver;
import com.calteno.open.seer.monitor.params.CommonParam;
import com.calteno.open.seer.monitor.thread.MonitorThread;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.util.GsonUtil;
import com.calteno.open.seer.util.Log;
import com.calteno.open.seer.util.ThreadPool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class AssembleCenter implements IMonitorConfigObserver<ConfigItem.MonitorBean>, IQueueLimitedListener<Integer> {
  private transient static IpChange $ipChange;

  /**
   * Created eagerly when the class loads; `getInstance` returns this single object.
   */
  public static AssembleCenter instance = new AssembleCenter();
  public Executor assembleExecutor;
  public AssembleCenterQueue queue;
  public AtomicInteger commitCounter = new AtomicInteger();

  private AssembleCenter() {
    assembleExecutor = MonitorThread.ASSEMBLE_THREAD;
    // The queue gets this object as its `IQueueLimitedListener`, so reaching the limit calls back
    // into `onLimited`.
    queue = new AssembleCenterQueue(this);
  }

  public static AssembleCenter getInstance() {
    if (AndroidInstantRuntime.support($ipChange, "25330")) {
      return (AssembleCenter) $ipChange.ipc$dispatch("25330", new Object[] { });
    }

    return instance;
  }

  public final void reset() {
    if (AndroidInstantRuntime.support($ipChange, "25414")) {
      $ipChange.ipc$dispatch("25414", new Object[] {this});
      return;
    }

    Log.d("AssembleCenter", "reset---------->");

    commitCounter.set(0);
    // Drops all merged data; it runs after a flush so the next merge starts empty.
    ParamMerger.getInstance().clear();
    System.gc();
  }

  public void commit(final CommonParam param, final MonitorTarget target) {
    if (AndroidInstantRuntime.support($ipChange, "25312")) {
      $ipChange.ipc$dispatch("25312", new Object[] {this, param, target});
      return;
    }

    assembleExecutor.execute(new Runnable() {
      private transient static IpChange $ipChange;

      @Override
      public void run() {
        if (AndroidInstantRuntime.support($ipChange, "25159")) {
          $ipChange.ipc$dispatch("25159", new Object[] {this});
          return;
        }

        // The count returned by the merger is what the queue measures against `memoryLogs` to
        // decide when to flush.
        int count = ParamMerger.getInstance().commit(param, target);
        queue.post(count);
      }
    });
  }

  public final void saveAssembledLog() {
    if (AndroidInstantRuntime.support($ipChange, "25421")) {
      $ipChange.ipc$dispatch("25421", new Object[] {this});
      return;
    }

    Log.i("AssembleCenter", "saveAssembledLog");

    Map<CommonParam, TargetMerger> paramsMap = ParamMerger.getInstance().getParamsMap();
    // With nothing merged, the method returns early and `reset` is not called.
    if (paramsMap.size() == 0) {
      Log.d("AssembleCenter", "saveAssembledLog *************** ParamMerger size = 0");
      return;
    }
    // One event is made per Target under each CommonParam; for example, 2 params with 3 targets
    // each give 6 events.
    for (Map.Entry<CommonParam, TargetMerger> entry : paramsMap.entrySet()) {
      CommonParam param = entry.getKey();
      Map<Target, DimensionMerger> mergeMap = entry.getValue().getMergeMap();
      for (Map.Entry<Target, DimensionMerger> mergeEntry : mergeMap.entrySet()) {
        final EventItem eventItem = new EventItem();
        eventItem.time = System.currentTimeMillis();
        eventItem.category = LogCategory.Assemble;
        // Params and merged dimensions are serialized to strings here, before `reset` clears the
        // merger, so the tasks posted below do not depend on merger state.
        eventItem.staticParams = GsonUtil.toJson(param.getCommonParams());
        eventItem.staticParamsHashCode = param.hashCode();
        eventItem.log = GsonUtil.toJson(mergeEntry.getValue().transform());
        eventItem.eventId = "monitor";

        // The store post runs later on `ThreadPool`; if no SeerModule is available by then, the
        // event is dropped without an error.
        ThreadPool.post(new Runnable() {
          private transient static IpChange $ipChange;

          @Override
          public void run() {
            if (AndroidInstantRuntime.support($ipChange, "25212")) {
              $ipChange.ipc$dispatch("25212", new Object[] {this});
              return;
            }

            if (Seer.getSeerModule() != null) {
              Seer.getSeerModule().getStore().postEvent(eventItem);
            }
          }
        });
      }
    }

    // Runs right after the posts are queued, which is safe because each `eventItem` already holds
    // its serialized data.
    reset();
  }

  @Override
  public void onLimited(LogCategory category, int count, List<Integer> allLog) {
    if (AndroidInstantRuntime.support($ipChange, "25385")) {
      $ipChange.ipc$dispatch("25385", new Object[] {this, category, count, allLog});
      return;
    }

    // The category, count and log list are not used; the limit only triggers a full flush, run on
    // the same executor as `commit`.
    assembleExecutor.execute(new Runnable() {
      private transient static IpChange $ipChange;

      @Override
      public void run() {
        if (AndroidInstantRuntime.support($ipChange, "25247")) {
          $ipChange.ipc$dispatch("25247", new Object[] {this});
          return;
        }

        saveAssembledLog();
      }
    });
  }

  @Override
  public void onConfigChanged(ConfigItem.MonitorBean monitorBean) {
    if (AndroidInstantRuntime.support($ipChange, "25360")) {
      $ipChange.ipc$dispatch("25360", new Object[] {this, monitorBean});
      return;
    }

    // A null bean leaves the queue's settings unchanged. `storeTimer` sets the flush frequency and
    // `memoryLogs` sets the count limit.
    if (queue != null && monitorBean != null) {
      queue.setFrequency(monitorBean.storeTimer);
      queue.setLogLimitedCount(monitorBean.memoryLogs);
    }
  }
}
