package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;

/** An empty flow's collector gets nothing, and its collection ends instead of waiting; so does a value's emit to a collector that drops it. */
public class EmptyFlow11Test {

    @Test
    public void collectingEndsAtOnceWithNoValues() {
        List<Object> got = new ArrayList<>();
        FlowCollector<Object> collector = (value, c) -> {
            got.add(value);
            return Unit.INSTANCE;
        };
        Object result = new EmptyFlow11().collect(collector, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
            }
        });

        assertNotSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), result);
        assertTrue(got.isEmpty());
    }

    @Test
    public void aCollectorThatDropsValuesTakesOneWithoutWaiting() {
        assertNotSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), new EmptyFlowCollector12().emit("a", null));
    }
}
