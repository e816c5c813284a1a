package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * emit always returns the suspended marker and never resumes the continuation.
 */
public final class EmptyFlowCollector12 implements FlowCollector {
    public Object emit(Object obj, Continuation continuation) {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
