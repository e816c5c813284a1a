// Stand-in for Alibaba's stream library (not served): a chain of steps started by subscribe(). on(scheduler) names
// where the steps added since the previous on() run; steps after the last on(), and the subscriber, run on the thread
// of the step before them (the caller's at first). An AsyncAction's every result runs the rest of the chain.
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
    private final int segmentStart;

    private Stream(Object source, List<Object[]> steps, int segmentStart) {
        this.source = source;
        this.steps = steps;
        this.segmentStart = segmentStart;
    }

    public static <T> Stream<T> from(T source) {
        return new Stream<>(source, new ArrayList<Object[]>(), 0);
    }

    public <R> Stream<R> to(Action<? super T, R> action) {
        return add(action);
    }

    public <R> Stream<R> to(AsyncAction<? super T, R> action) {
        return add(action);
    }

    public Stream<T> on(BaseScheduler scheduler) {
        List<Object[]> next = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            next.add(new Object[]{i >= segmentStart ? scheduler : steps.get(i)[0], steps.get(i)[1]});
        }
        return new Stream<>(source, next, next.size());
    }

    private <R> Stream<R> add(Object step) {
        List<Object[]> next = new ArrayList<>(steps);
        next.add(new Object[]{null, step});
        return new Stream<>(source, next, segmentStart);
    }

    public void subscribe(final Subscriber<T> subscriber) {
        final List<Object[]> chain = new ArrayList<>(steps);
        chain.add(new Object[]{null, subscriber});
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
