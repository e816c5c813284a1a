/*
 * Exposes a CoroutineChannelRepository's ProcessState stream as a Flow: collect hands the
 * collector and continuation to registerListener and returns its result as the suspend result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProcessStateFlow implements Flow<ProcessState> {

    private final CoroutineChannelRepository<Unit, ProcessState> key;

    public ProcessStateFlow(CoroutineChannelRepository<Unit, ProcessState> key) {
        super();
        this.key = key;
    }


    @Override
    public Object collect(FlowCollector<? super ProcessState> flowCollector, Continuation<? super Unit> continuation) {
        return this.key.registerListener(flowCollector, continuation);
    }
}
