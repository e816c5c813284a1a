/*
 * Static dispatcher that runs Runnables either on a fixed-size thread pool or on one of several
 * lazily created handler threads chosen by an integer priority: 0 background, 1 work, 2 main, 3
 * normal, anything else main. The postTo family funnels into postToInternal, which wraps the task
 * in a CallbackTask and records it in pendingTasks so cancelTask can find it; when run, the
 * wrapper drops that record, runs the task under an optional 30-second watchdog, and posts any
 * callback back to the caller's looper. When sMonitorEnabled is set, task failures are rethrown on
 * the main thread.
 */
package unnamed;

import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.os.HandlerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
   private static transient IpChange $ipChange;
   /**
    * Handlers and threads stay null until their init method, or the first postToInternal for that
    * priority, creates them; after that nothing in this class replaces them.
    */
   public static HandlerEx sBackgroundHandler;
   public static HandlerEx sMainHandler;
   public static HandlerEx sNormalHandler;
   public static HandlerEx sWorkHandler;
   public static HandlerEx sMonitorHandler;
   public static HandlerThread sBackgroundThread;
   public static HandlerThread sWorkThread;
   public static HandlerThread sNormalThread;
   /**
    * Set only by enableMonitor; while true, exceptions from pooled and posted tasks are rethrown
    * on the main thread instead of being dropped.
    */
   public static boolean sMonitorEnabled;
   /**
    * At least 5: with 4 cores this is max(6, 5) = 6, with 2 cores max(4, 5) = 5.
    */
   public static final int poolSize = Math.max(DeviceCpuInfo.getCpuCoreCount() + 2, 5);
   /**
    * Core and maximum size are both poolSize and the queue is unbounded, so no more than poolSize
    * threads run and extra work waits in the queue.
    */
   public static ThreadPoolExecutor threadPool;
   public static ExecutorService singleThreadExecutor;
   /**
    * Keyed by the caller's own Runnable, not the wrapper, and guarded by synchronizing on the map;
    * posting the same Runnable twice replaces the first entry, so cancelTask reaches only the
    * latest one.
    */
   public static final HashMap<Object, ThreadManager.TaskEntry> pendingTasks;
   /**
    * Every periodic wrapper from schedulePeriodic is appended here under the list's own lock.
    */
   public static final List<ThreadManager.DelayedTask> delayedTasks;

   public static boolean isMonitorEnabled() {
      return sMonitorEnabled;
   }

   public static HandlerEx getMainHandler() {
      return sMainHandler;
   }

   public static void prepareMainHandler() {
      initMainHandler();
   }

   public static HandlerEx getMonitorHandler() {
      return sMonitorHandler;
   }

   /**
    * Returns the live map; callers must synchronize on it, as the code here does, since HashMap is
    * not thread-safe.
    */
   public static HashMap getPendingTasks() {
      return pendingTasks;
   }

   private ThreadManager() {
   }

   /**
    * The four synchronized init methods each build their handler at most once, even when first
    * called concurrently. start() must come before getLooper(), which returns null for an
    * unstarted thread and otherwise blocks until its looper is ready; 10 is the android.os.Process
    * background priority.
    */
   public static synchronized void initBackgroundHandler() {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14834")) {
         if (sBackgroundThread == null) {
            sBackgroundThread = new HandlerThread("BackgroundHandler", 10);
            sBackgroundThread.start();
            sBackgroundHandler = new HandlerEx("BackgroundHandler", sBackgroundThread.getLooper());
         }
      } else {
         change.ipc$dispatch("14834", new Object[0]);
      }
   }

   /**
    * Wraps the existing main looper, so unlike the other init methods it starts no thread.
    */
   public static synchronized void initMainHandler() {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14860")) {
         if (sMainHandler == null) {
            sMainHandler = new HandlerEx("BackgroundHandler.MainThreadHandler + 38", Looper.getMainLooper());
         }
      } else {
         change.ipc$dispatch("14860", new Object[0]);
      }
   }

   /**
    * Priority 0 is the default thread priority, above the work thread's 5 and the background
    * thread's 10.
    */
   public static synchronized void initNormalHandler() {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14862")) {
         if (sNormalThread == null) {
            sNormalThread = new HandlerThread("sNormalHandler", 0);
            sNormalThread.start();
            sNormalHandler = new HandlerEx("sNormalHandler", sNormalThread.getLooper());
         }
      } else {
         change.ipc$dispatch("14862", new Object[0]);
      }
   }

   public static synchronized void initWorkHandler() {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14866")) {
         if (sWorkThread == null) {
            // Priority 5 sits between default (0) and background (10).
            sWorkThread = new HandlerThread("WorkHandler", 5);
            sWorkThread.start();
            sWorkHandler = new HandlerEx("WorkHandler", sWorkThread.getLooper());
         }
      } else {
         change.ipc$dispatch("14866", new Object[0]);
      }
   }

   /**
    * The flag is set before the monitor handler exists; nothing in this class clears it again.
    */
   public static void enableMonitor() {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14873")) {
         sMonitorEnabled = true;
         initMonitorHandler();
      } else {
         change.ipc$dispatch("14873", new Object[0]);
      }
   }

   public static void initMonitorHandler() {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14893")) {
         if (sMonitorHandler == null) {
            // Priority 9, and the thread is reachable only through sMonitorHandler; once that
            // handler exists every postToInternal wrapper arms its watchdog.
            HandlerThread monitorThread = new HandlerThread("MonitorThread", 9);
            monitorThread.start();
            sMonitorHandler = new HandlerEx("MonitorThread", monitorThread.getLooper());
         }
      } else {
         change.ipc$dispatch("14893", new Object[0]);
      }
   }

   public static void runOnThreadPool(Runnable task) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14897")) {
         // Priority 10 with no follow-up action.
         executeInPool(task, (Runnable)null, 10);
      } else {
         change.ipc$dispatch("14897", new Object[]{task});
      }
   }

   /**
    * action is posted back to the calling thread's looper, or to main if that thread has none, and
    * only when task returns without throwing.
    */
   public static void runOnThreadPoolThen(Runnable task, Runnable action) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14902")) {
         executeInPool(task, action, 10);
      } else {
         change.ipc$dispatch("14902", new Object[]{task, action});
      }
   }

   /**
    * Runs task on a pool thread at the given android.os.Process priority and, only if it returns
    * normally, posts action to the handler built here. If the pool is shut down nothing runs and
    * nothing is reported.
    */
   public static void executeInPool(final Runnable task, final Runnable action, final int priority) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "14957")) {
         try {
            if (!threadPool.isShutdown()) {
               final HandlerEx handlerEx;
               if (action != null) {
                  // Read here on the submitting thread, since inside the worker Looper.myLooper()
                  // would describe the pool thread instead; a caller without a looper gets the
                  // main looper.
                  Looper callerLooper = Looper.myLooper();
                  handlerEx = new HandlerEx("threadpool", callerLooper != null ? callerLooper : Looper.getMainLooper());
               } else {
                  handlerEx = null;
               }

               threadPool.execute(
                  new Runnable() {
                     private static transient IpChange $ipChange;

                     @Override
                     public void run() {
                        IpChange change = $ipChange;
                        if (!AndroidInstantRuntime.support(change, "13945")) {
                           // Sets the pool worker's own priority; pool threads are reused, so each
                           // exit path below puts it back to 10.
                           android.os.Process.setThreadPriority(priority);

                           try {
                              task.run();
                              if (handlerEx != null && action != null) {
                                 handlerEx.post(action);
                              }
                           } catch (final Throwable error) {
                              try {
                                 if (ThreadManager.sMonitorEnabled) {
                                    // The main handler may not exist yet if nothing has created it
                                    // through postToInternal or prepareMainHandler.
                                    if (ThreadManager.getMainHandler() == null) {
                                       ThreadManager.prepareMainHandler();
                                    }

                                    // Rethrow on the main thread so the failure surfaces as a crash
                                    ThreadManager.getMainHandler().post(new Runnable() {
                                       private static transient IpChange $ipChange;

                                       @Override
                                       public void run() {
                                          IpChange change = $ipChange;
                                          if (!AndroidInstantRuntime.support(change, "13933")) {
                                             throw new RuntimeException(Logger4.getStackTraceString(error), error);
                                          } else {
                                             change.ipc$dispatch("13933", new Object[]{this});
                                          }
                                       }
                                    });
                                 }
                              } catch (Throwable postError) {
                                 // Restore priority even when posting the error fails, then let
                                 // that failure escape the worker.
                                 if (priority != 10) {
                                    android.os.Process.setThreadPriority(10);
                                 }

                                 throw postError;
                              }

                              if (priority != 10) {
                                 android.os.Process.setThreadPriority(10);
                              }
                              return;
                           }

                           // Skipped when priority is 10, since the worker then already sits at
                           // 10.
                           if (priority != 10) {
                              android.os.Process.setThreadPriority(10);
                           }

                        } else {
                           change.ipc$dispatch("13945", new Object[]{this});
                        }
                     }
                  }
               );
            }
         } catch (Exception e) {
            if (sMonitorEnabled) {
               if (sMainHandler == null) {
                  initMainHandler();
               }

               sMainHandler.post(new Runnable() {
                  private static transient IpChange $ipChange;

                  @Override
                  public void run() {
                     IpChange change = $ipChange;
                     if (!AndroidInstantRuntime.support(change, "13969")) {
                        throw new RuntimeException(Logger4.getStackTraceString(e), e);
                     } else {
                        change.ipc$dispatch("13969", new Object[]{this});
                     }
                  }
               });
            }
         }
      } else {
         change.ipc$dispatch("14957", new Object[]{task, action, priority});
      }
   }

   public static boolean isMainThread() {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15296")) {
         // A thread without a looper gets null here, which never equals the main looper.
         return Looper.myLooper() == Looper.getMainLooper();
      } else {
         return (Boolean) change.ipc$dispatch("15296", new Object[0]);
      }
   }

   /**
    * The first run comes after delay; each run then calls reschedule, which posts the same wrapper
    * again with period. The gap is measured from the end of a run, so a 200 ms task with period
    * 1000 ms starts about every 1200 ms. If task throws, reschedule is skipped and the series
    * stops.
    */
   public static void schedulePeriodic(int priority, Runnable task, long delay, long period) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15333")) {
         List<DelayedTask> tasks = delayedTasks;
         synchronized(tasks) {
            DelayedTask reschedule = new DelayedTask(priority, period, task) {
               private static transient IpChange $ipChange;

               @Override
               public void run() {
                  IpChange change = $ipChange;
                  if (!AndroidInstantRuntime.support(change, "14340")) {
                     task.run();
                     this.reschedule();
                  } else {
                     change.ipc$dispatch("14340", new Object[]{this});
                  }
               }
            };
            // postToDelayed records this wrapper, not task, as the pendingTasks key, so cancelTask
            // must be given the wrapper.
            postToDelayed(priority, reschedule, delay);
            tasks.add(reschedule);
         }
      } else {
         change.ipc$dispatch("15333", new Object[]{priority, task, delay, period});
      }
   }

   public static void postTo(int priority, Runnable task) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15627")) {
         // Posts task immediately with no prepare step and no callback.
         postToInternal(priority, (Runnable)null, task, (Runnable)null, false, 0L);
      } else {
         change.ipc$dispatch("15627", new Object[]{priority, task});
      }
   }

   public static void postToThen(int priority, Runnable task, Runnable callback) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15543")) {
         // callback runs after task, on the caller's looper, or on main if the caller has none.
         postToInternal(priority, (Runnable)null, task, callback, false, 0L);
      } else {
         change.ipc$dispatch("15543", new Object[]{priority, task, callback});
      }
   }

   public static void postToWithOptions(int priority, Runnable prepare, Runnable task, Runnable callback, boolean useMainLooper) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15447")) {
         // With useMainLooper set, prepare and callback both run on the main thread; otherwise on
         // the caller's looper.
         postToInternal(priority, prepare, task, callback, useMainLooper, 0L);
      } else {
         change.ipc$dispatch("15447", new Object[]{priority, prepare, task, callback, useMainLooper});
      }
   }

   public static void postToInternal(int priority, Runnable prepare, final Runnable task, final Runnable callback, final boolean useMainLooper, long delay) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15352")) {
         // A null task is ignored. The main handler is created first because the callback routing
         // and CallbackTask both read it even when another handler is chosen.
         if (task != null) {
            if (sMainHandler == null) {
               initMainHandler();
            }

            HandlerEx selectedHandler;
            // Priorities 0, 1 and 3 create their handler on first use; 2 and any other value,
            // including 1024, use the main handler.
            switch (priority) {
               case 0:
                  if (sBackgroundHandler == null) {
                     initBackgroundHandler();
                  }

                  selectedHandler = sBackgroundHandler;
                  break;
               case 1:
                  if (sWorkHandler == null) {
                     initWorkHandler();
                  }

                  selectedHandler = sWorkHandler;
                  break;
               case 2:
                  selectedHandler = sMainHandler;
                  break;
               case 3:
                  if (sNormalHandler == null) {
                     initNormalHandler();
                  }

                  selectedHandler = sNormalHandler;
                  break;
               default:
                  selectedHandler = sMainHandler;
            }

            final HandlerEx targetHandler = selectedHandler;
            if (targetHandler != null) {
               Looper looper;
               // With useMainLooper the looper stays null; CallbackTask and the callback routing
               // test useMainLooper first, so the null is never used. Otherwise a caller with no
               // looper, such as a plain thread, is routed to main.
               if (useMainLooper) {
                  looper = null;
               } else {
                  looper = Looper.myLooper();
                  if (looper == null) {
                     looper = sMainHandler.getLooper();
                  }
               }

               final Looper targetLooper = looper;
               // Runs on the target handler's thread and wraps every task the same way: watchdog,
               // pendingTasks removal, the task itself, then the callback.
               Runnable runTask = new Runnable() {
                  private static transient IpChange $ipChange;

                  @Override
                  public void run() {
                     IpChange change = $ipChange;
                     if (!AndroidInstantRuntime.support(change, "14199")) {
                        // Watchdog: reports tasks that keep the handler thread busy for more than 30s
                        Runnable monitorRunnable = null;
                        // The monitor handler is non-null only after initMonitorHandler or
                        // enableMonitor. If the task overruns, the watchdog posts to main a
                        // RuntimeException carrying task.toString(), and it does nothing while a
                        // debugger is attached.
                        if (ThreadManager.getMonitorHandler() != null) {
                           monitorRunnable = new Runnable() {
                              private static transient IpChange $ipChange;

                              @Override
                              public void run() {
                                 IpChange change = $ipChange;
                                 if (!AndroidInstantRuntime.support(change, "14078")) {
                                    ThreadManager.getMainHandler().post(new Runnable() {
                                       private static transient IpChange $ipChange;

                                       @Override
                                       public void run() {
                                          IpChange change = $ipChange;
                                          if (!AndroidInstantRuntime.support(change, "14017")) {
                                             if (!Debug.isDebuggerConnected()) {
                                                throw new RuntimeException("这里使用了ThreadManager.post函数运行了一个超过30s的任务，请查看这个任务是否是非常耗时的任务，或者存在死循环，或者存在死锁，或者存在一直卡住线程的情况，如果存在上述情况请解决或者使用ThreadManager.execute函数放入线程池执行该任务。", new Throwable(task.toString()));
                                             }
                                          } else {
                                             change.ipc$dispatch("14017", new Object[]{this});
                                          }
                                       }
                                    });
                                 } else {
                                    change.ipc$dispatch("14078", new Object[]{this});
                                 }
                              }
                           };
                        }

                        if (ThreadManager.getMonitorHandler() != null) {
                           ThreadManager.getMonitorHandler().postDelayed(monitorRunnable, 30000L);
                        }

                        // The record goes before the task runs, so once it has started cancelTask
                        // finds nothing and cannot stop it.
                        synchronized(ThreadManager.getPendingTasks()) {
                           ThreadManager.getPendingTasks().remove(task);
                        }

                        // A thrown task is swallowed and the callback below is still posted,
                        // unlike executeInPool, which skips action on failure.
                        try {
                           task.run();
                        } catch (final Throwable error) {
                           if (ThreadManager.isMonitorEnabled()) {
                              ThreadManager.getMainHandler().post(new Runnable() {
                                 private static transient IpChange $ipChange;

                                 @Override
                                 public void run() {
                                    IpChange change = $ipChange;
                                    if (!AndroidInstantRuntime.support(change, "14130")) {
                                       throw new RuntimeException(Logger4.getStackTraceString(error), error);
                                    } else {
                                       change.ipc$dispatch("14130", new Object[]{this});
                                    }
                                 }
                              });
                           }
                        }

                        // Removed after the task, so a task that finishes within 30 s never fires
                        // the watchdog.
                        if (ThreadManager.getMonitorHandler() != null) {
                           ThreadManager.getMonitorHandler().removeCallbacks(monitorRunnable);
                        }

                        // The callback goes to main when useMainLooper is set or the caller's
                        // looper is main; otherwise a new Handler on the caller's looper posts it.
                        if (callback != null) {
                           if (!useMainLooper && targetLooper != ThreadManager.getMainHandler().getLooper()) {
                              (new Handler(targetLooper)).post(callback);
                           } else {
                              ThreadManager.getMainHandler().post(callback);
                           }
                        }

                     } else {
                        change.ipc$dispatch("14199", new Object[]{this});
                     }
                  }
               };
               // The CallbackTask is what gets queued and cancelled; with a prepare step it runs
               // that step on the caller's or main looper and only then hands runTask to
               // targetHandler.
               CallbackTask callbackTask = new CallbackTask(prepare, useMainLooper, targetLooper, targetHandler, runTask);
               synchronized(pendingTasks) {
                  pendingTasks.put(task, new TaskEntry(callbackTask, priority));
               }

               // delay applies to the CallbackTask itself, so any prepare step also waits for it;
               // postTo passes 0.
               targetHandler.postDelayed(callbackTask, delay);
            }
         }
      } else {
         change.ipc$dispatch("15352", new Object[]{priority, prepare, task, callback, useMainLooper, delay});
      }
   }

   public static void postToDelayed(int priority, Runnable task, long delay) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15641")) {
         postToInternal(priority, (Runnable)null, task, (Runnable)null, false, delay);
      } else {
         change.ipc$dispatch("15641", new Object[]{priority, task, delay});
      }
   }

   public static void cancelTask(Runnable task) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15769")) {
         // Looks up the wrapper by the caller's Runnable and removes it from the handler matching
         // its recorded priority. Only the queued CallbackTask is removed; if a prepare step has
         // already posted runTask, that runTask is not affected. Unknown or already-started tasks
         // are ignored.
         if (task != null) {
            TaskEntry entry;
            synchronized(pendingTasks) {
               entry = pendingTasks.get(task);
            }
            if (entry != null) {
               Runnable runnable = entry.getRunnable();
               if (runnable != null) {
                  switch (entry.getPriority()) {
                     case 0:
                        if (sBackgroundHandler != null) {
                           sBackgroundHandler.removeCallbacks(runnable);
                        }
                        break;
                     case 1:
                        if (sWorkHandler != null) {
                           sWorkHandler.removeCallbacks(runnable);
                        }
                        break;
                     case 2:
                        if (sMainHandler != null) {
                           sMainHandler.removeCallbacks(runnable);
                        }
                        break;
                     case 3:
                        if (sNormalHandler != null) {
                           sNormalHandler.removeCallbacks(runnable);
                        }
                        break;
                     // Priority 1024 went to main through postToInternal's default case; here the
                     // wrapper is removed and then run at once on the calling thread, so with no
                     // prepare step postTo(1024, r) followed by cancelTask(r) runs r now instead
                     // of later.
                     case 1024:
                        if (sMainHandler != null) {
                           sMainHandler.removeCallbacks(runnable);
                        }
                        runnable.run();
                        break;
                     default:
                        if (sMainHandler != null) {
                           sMainHandler.removeCallbacks(runnable);
                        }
                  }

                  // For 1024 without a prepare step, runTask has already removed the entry, so
                  // this remove finds nothing.
                  synchronized(pendingTasks) {
                     pendingTasks.remove(task);
                  }
               }

            }
         }
      } else {
         change.ipc$dispatch("15769", new Object[]{task});
      }
   }

   public static void runOnMainThread(Runnable r) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15816")) {
         // On the main thread r runs synchronously and gets no pendingTasks entry, so cancelTask
         // cannot reach it; elsewhere it is posted at priority 2.
         if (isMainThread()) {
            r.run();
         } else {
            postTo(2, r);
         }
      } else {
         change.ipc$dispatch("15816", new Object[]{r});
      }
   }

   /**
    * ThreadPoolExecutor refuses to enable core timeout while keep-alive is zero, as it is at
    * creation, so setKeepAliveTime must be called first.
    */
   public static synchronized void setCoreThreadTimeout(boolean value) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15824")) {
         if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.allowCoreThreadTimeOut(value);
         } else {
            AssertUtil.failWith("Thread pool has been shutdown!");
         }
      } else {
         change.ipc$dispatch("15824", new Object[]{value});
      }
   }

   /**
    * seconds is read in timeUnit; values of 0 or less reach AssertUtil.failWith and the pool's
    * keep-alive is not changed.
    */
   public static synchronized void setKeepAliveTime(long seconds, TimeUnit timeUnit) {
      IpChange change = $ipChange;
      if (!AndroidInstantRuntime.support(change, "15830")) {
         if (threadPool != null && !threadPool.isShutdown()) {
            if (seconds > 0L) {
               threadPool.setKeepAliveTime(seconds, timeUnit);
            } else {
               AssertUtil.failWith("keepAliveTime must > 0!");
            }
         } else {
            AssertUtil.failWith("Thread pool has been shutdown!");
         }
      } else {
         change.ipc$dispatch("15830", new Object[]{seconds, timeUnit});
      }
   }

   static {
      // Built at class load, before any method can submit work; threads come from
      // NamedThreadFactory2.
      threadPool = new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory2());
      singleThreadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory2());
      // Plain HashMap, which is why every access is wrapped in synchronized(pendingTasks).
      pendingTasks = new HashMap<>();
      delayedTasks = new ArrayList<>();
   }

   /**
    * Runnable base that holds one argument, stored with setArg and read back with getArg.
    */
   public abstract static class ArgTask implements Runnable {
      private static transient IpChange $ipChange;
      private Object mArg;

      public Object getArg() {
         IpChange change = $ipChange;
         if (!AndroidInstantRuntime.support(change, "14715")) {
            return this.mArg;
         } else {
            return change.ipc$dispatch("14715", new Object[]{this});
         }
      }

      public void setArg(Object arg) {
         IpChange change = $ipChange;
         if (!AndroidInstantRuntime.support(change, "14756")) {
            this.mArg = arg;
         } else {
            change.ipc$dispatch("14756", new Object[]{this, arg});
         }
      }
   }

   /**
    * Periodic wrapper that keeps its priority and period so reschedule can post itself again.
    */
   public abstract static class DelayedTask extends ThreadManager.ArgTask {
      private static transient IpChange $ipChange;
      public final int priority;
      public final long delayMillis;
      public final Runnable task;

      public DelayedTask(int priority, long delayMillis, Runnable task) {
         this.priority = priority;
         this.delayMillis = delayMillis;
         this.task = task;
      }

      /**
       * Each call goes through postToInternal, creating a new CallbackTask and replacing this
       * task's pendingTasks entry.
       */
      public void reschedule() {
         IpChange change = $ipChange;
         if (!AndroidInstantRuntime.support(change, "14666")) {
            ThreadManager.postToDelayed(this.priority, this, this.delayMillis);
         } else {
            change.ipc$dispatch("14666", new Object[]{this});
         }
      }
   }

   /**
    * Pairs the queued CallbackTask with the priority that chose its handler, so cancelTask can
    * remove it from the same handler.
    */
   public static class TaskEntry {
      private static transient IpChange $ipChange;
      public final Runnable runnable;
      public final Integer priority;

      public TaskEntry(Runnable runnable, Integer priority) {
         this.runnable = runnable;
         this.priority = priority;
      }

      public Runnable getRunnable() {
         IpChange change = $ipChange;
         if (!AndroidInstantRuntime.support(change, "14783")) {
            return this.runnable;
         } else {
            return (Runnable) change.ipc$dispatch("14783", new Object[]{this});
         }
      }

      public int getPriority() {
         IpChange change = $ipChange;
         if (!AndroidInstantRuntime.support(change, "14787")) {
            return this.priority;
         } else {
            return (Integer) change.ipc$dispatch("14787", new Object[]{this});
         }
      }
   }

}
