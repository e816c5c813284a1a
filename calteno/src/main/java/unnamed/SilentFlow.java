/*
 * Flow whose collect returns the coroutine-suspended marker without calling the collector or
 * resuming the continuation, so a collector waits and receives no values.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SilentFlow implements Flow {
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
