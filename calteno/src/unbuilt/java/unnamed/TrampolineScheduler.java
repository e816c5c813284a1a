/*
 * Runs scheduled actions on the calling thread, one at a time, ordered by execution time and then
 * by submission order. Each worker keeps its own priority queue. The enqueue call that finds the
 * work counter at zero drains the queue. Calls made during that drain, including calls from inside
 * a running action, only add to the queue and bump the counter. Delayed actions are queued under
 * their due time, wrapped in a DelayedAction that is given the worker.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;
import rx.functions.Action0;

final class QueueDrainScheduler
  extends TimedScheduler
{
  public static final QueueDrainScheduler INSTANCE = new QueueDrainScheduler();
  
  private QueueDrainScheduler() {}
  
  @Override
  public TimedScheduler.TimedWorker createWorker()
  {
    return new QueueDrainWorker();
  }
  
  public static int compareInts(int first, int second)
  {
    // Gives the same result as Integer.compare.
    return first < second ? -1 : first == second ? 0 : 1;
  }
  
  public static final class QueuedAction
    implements Comparable<QueuedAction>
  {
    public final Action0 action;
    public final Long execTime;
    public final int sequence;
    
    public QueuedAction(Action0 action, Long execTime, int sequence)
    {
      this.action = action;
      this.execTime = execTime;
      this.sequence = sequence;
    }
    
    @Override
    public int compareTo(QueuedAction other)
    {
      // Earlier time first; equal times fall back to sequence, so actions due at the same time run
      // in submission order.
      int result = this.execTime.compareTo(other.execTime);
      if (result == 0) {
        return QueueDrainScheduler.compareInts(this.sequence, other.sequence);
      }
      return result;
    }
  }
  
  public static final class QueueDrainWorker
    extends TimedScheduler.TimedWorker
    implements Subscription
  {
    /**
     * Gives each queued action a unique, increasing sequence used to break ties.
     */
    public final AtomicInteger sequenceCounter = new AtomicInteger();
    public final PriorityBlockingQueue<QueuedAction> queue = new PriorityBlockingQueue<>();
    public final FlagSubscription subscription = new FlagSubscription();
    /**
     * Counts drain requests; any value above zero means a drain is already running.
     */
    public final AtomicInteger wipCounter = new AtomicInteger();
    
    @Override
    public Subscription schedule(Action0 action)
    {
      return enqueue(action, currentTime());
    }
    
    @Override
    public Subscription scheduleDelayed(Action0 action, long delay, TimeUnit unit)
    {
      long execTime = currentTime() + unit.toMillis(delay);
      return enqueue(new DelayedAction(action, this, execTime), execTime);
    }
    
    public final Subscription enqueue(Action0 action, long execTime)
    {
      // After unsubscribe nothing more is queued, and the caller gets an already-unsubscribed
      // subscription.
      if (this.subscription.isUnsubscribed()) {
        return SubscriptionFactory.unsubscribed();
      }
      final QueuedAction queuedAction = new QueuedAction(action, execTime, this.sequenceCounter.incrementAndGet());
      this.queue.add(queuedAction);
      // The first caller drains the queue; nested calls only enqueue
      if (this.wipCounter.getAndIncrement() == 0)
      {
        // Each increment from a nested enqueue is matched by one poll and decrement here. For
        // example, an action that schedules two more raises the counter from 1 to 3, so the loop
        // polls three times before stopping.
        do
        {
          QueuedAction next = this.queue.poll();
          if (next != null) {
            next.action.call();
          }
        } while (this.wipCounter.decrementAndGet() > 0);
        // The caller's action has already run by now, so there is nothing left to cancel.
        return SubscriptionFactory.unsubscribed();
      }
      // A nested call returns a subscription that removes its entry from the queue if it has not
      // been polled yet.
      return SubscriptionFactory.create(new Action0()
      {
        @Override
        public void call()
        {
          QueueDrainScheduler.QueueDrainWorker.this.queue.remove(queuedAction);
        }
      });
    }
    
    @Override
    public boolean isUnsubscribed()
    {
      return this.subscription.isUnsubscribed();
    }
    
    @Override
    public void unsubscribe()
    {
      this.subscription.unsubscribe();
    }
  }
}
