/*
 * Builds non-daemon, normal-priority threads named from a pool number taken once per factory from
 * a static counter, plus a per-factory thread counter; the second factory created, for example,
 * yields "ThreadManager-pool-2-thread-1", "-thread-2" and so on.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {
  /**
   * 组的AtomicInteger。
   */
  public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

  /** The group. */
  public final ThreadGroup group;

  /** The thread number. */
  public final AtomicInteger threadNumber = new AtomicInteger(1);

  /** The name prefix. */
  public final String namePrefix;

  /**
   * 这个线程的名字是{@code "ThreadManager-pool-" + polnumber + "-thread-"}
   */
  public NamedThreadFactory2() {
    SecurityManager s = System.getSecurityManager();

    // With a security manager installed, its thread group is used; otherwise threads join the
    // group of whichever thread constructs the factory.
    this.group = (s != null) ?
        s.getThreadGroup() : Thread.currentThread().getThreadGroup();

    this.namePrefix = "ThreadManager-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
  }

  /**
   * @see java.util.concurrent.ThreadFactory#newThread(java.lang.Runnable)
   */
  @Override
  public Thread newThread(Runnable r) {
    // A stack size of 0 lets the JVM choose its default.
    Thread t = new Thread(this.group, r, this.namePrefix + threadNumber.getAndIncrement(), 0);

    // 守护Daemon为非守护
    if (t.isDaemon()) {
      t.setDaemon(false);
    }

    // 设置线程优先级为：(Thread.NORM_PRIORITY：5)
    if (t.getPriority() != Thread.NORM_PRIORITY) {
      t.setPriority(Thread.NORM_PRIORITY);
    }

    return t;
  }
}
