// Stand-in for Alibaba's stream library (not served): a chain of steps started by subscribe(). Steps run on the
// caller's thread until on(scheduler) switches the following steps to that scheduler; an AsyncAction's every
// result runs the rest of the chain.
package com.alibaba.android.stream;

import com.alibaba.android.stream.action.Action;
import com.alibaba.android.stream.action.AsyncAction;
import com.alibaba.android.stream.schedule.BaseScheduler;
import com.alibaba.android.stream.subscribe.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class Stream<T> {
    private final Object source;
    private final List<Object[]> steps;
    private final BaseScheduler scheduler;

    private Stream(Object source, List<Object[]> steps, BaseScheduler scheduler) {
        this.source = source;
        this.steps = steps;
        this.scheduler = scheduler;
    }

    public static <T> Stream<T> from(T source) {
        return new Stream<>(source, new ArrayList<Object[]>(), null);
    }

    public <R> Stream<R> to(Action<? super T, R> action) {
        return add(action);
    }

    public <R> Stream<R> to(AsyncAction<? super T, R> action) {
        return add(action);
    }

    public Stream<T> on(BaseScheduler scheduler) {
        return new Stream<>(source, steps, scheduler);
    }

    private <R> Stream<R> add(Object step) {
        List<Object[]> next = new ArrayList<>(steps);
        next.add(new Object[]{scheduler, step});
        return new Stream<>(source, next, scheduler);
    }

    public void subscribe(final Subscriber<T> subscriber) {
        final List<Object[]> chain = new ArrayList<>(steps);
        chain.add(new Object[]{scheduler, subscriber});
        step(chain, 0, source);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void step(final List<Object[]> chain, final int index, final Object value) {
        final Object step = chain.get(index)[1];
        Runnable work = new Runnable() {
            @Override
            public void run() {
                if (step instanceof Action) {
                    step(chain, index + 1, ((Action) step).action(value));
                } else if (step instanceof AsyncAction) {
                    ((AsyncAction) step).action(value, new AsyncAction.Result() {
                        @Override
                        public void result(Object out) {
                            step(chain, index + 1, out);
                        }
                    });
                } else if (step != null) {
                    ((Subscriber) step).subscribe(value);
                }
            }
        };
        BaseScheduler on = (BaseScheduler) chain.get(index)[0];
        if (on == null) {
            work.run();
        } else {
            on.execute(work);
        }
    }
}
