/*
 * Declares a kotlinx FlowCollector of T together with two static helpers that take a combiner: one
 * returns a CoroutineContext, the other takes two Job values and returns a Job.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowJobCombiner<T> implements FlowCollector<T> {

    @Override
    public Object emit(T value, Continuation<? super Unit> continuation) {
        throw null;
    }

    public static final CoroutineContext getContext(FlowJobCombiner combiner) {
        throw null;
    }

    public static final Job combineJobs(FlowJobCombiner combiner, Job job, Job job2) {
        throw null;
    }
}
