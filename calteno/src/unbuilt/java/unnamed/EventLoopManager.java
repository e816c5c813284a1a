/*
 * Keeps one TaskEventLoop per thread in a ThreadLocal. getEventLoop creates it from the current
 * thread's dispatcher on first use and caches it. setEventLoop replaces it, and clearEventLoop
 * empties the slot so the next get creates a fresh one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EventLoopManager {

  @NotNull
  public static final EventLoopManager INSTANCE = new EventLoopManager();

  @NotNull
  public static final ThreadLocal<TaskEventLoop> eventLoopLocal = new ThreadLocal<>();

  private EventLoopManager() {
  }

  @NotNull
  public final TaskEventLoop getEventLoop() {
    TaskEventLoop eventLoop = eventLoopLocal.get();
    if (eventLoop == null) {
      eventLoop = ThreadDispatchersKt.currentThreadDispatcher();
      eventLoopLocal.set(eventLoop);
    }

    return eventLoop;
  }

  public final void clearEventLoop() {
    eventLoopLocal.set(null);
  }

  public final void setEventLoop(@NotNull TaskEventLoop eventLoop) {
    eventLoopLocal.set(eventLoop);
  }
}
