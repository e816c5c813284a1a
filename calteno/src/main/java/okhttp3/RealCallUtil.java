/*
 * Uses OkHttp internals to tell whether a call has begun its network work and to drop a queued
 * asynchronous call from the dispatcher's ready queue.
 */
package okhttp3;

import androidx.annotation.NonNull;

import java.util.Deque;
import java.util.Iterator;

import unnamed.ReflectionHelper;

public class RealCallUtil {

    /**
     * A RealCall counts as requesting once it has a stream allocation.
     */
    public static boolean isRequesting(@NonNull Call call) {
        return call instanceof RealCall && ((RealCall) call).streamAllocation() != null;
    }

    /**
     * 若调用尚未发起请求，则将其从调度器的等待队列中移除
     *
     * @return true 已移除
     */
    public static boolean removeFromQueueIfNotRequesting(@NonNull OkHttpClient client, @NonNull Call call) {
        if (!isRequesting(call)) {
            // Holds the dispatcher's lock while walking its ready queue, and removes the first
            // AsyncCall wrapping this exact call instance.
            synchronized (client.dispatcher()) {
                Deque<RealCall.AsyncCall> calls = (Deque<RealCall.AsyncCall>)
                        ReflectionHelper.getFieldValue(client.dispatcher(), "readyAsyncCalls");

                Iterator<RealCall.AsyncCall> ir = calls.iterator();
                while (ir.hasNext()) {
                    RealCall.AsyncCall ac = ir.next();
                    if (ac.get() == call) {
                        ir.remove();
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
