/*
 * Subscriber for one source feeding a BufferParent. It passes each item to parent2.emit and keeps
 * a count of items requested but not yet consumed. On completion or error it sets done and asks
 * the parent to drain.
 */
package unnamed;

public final class BufferedRequestSubscriber<T> extends Subscriber2<T> {
    public final BufferParent<T> parent2;
    public final long position;
    public volatile boolean done;
    public static final int bufferLimit = RequestLimits.bufferSize / 4;
    public int outstanding;
    public volatile RequestLimits producer5;

    public BufferedRequestSubscriber(BufferParent<T> parent2, long position) {
        this.parent2 = parent2;
        this.position = position;
    }

    @Override
    public void onStart() {
        outstanding = RequestLimits.bufferSize;
        this.requestN(RequestLimits.bufferSize);
    }

    public void consume(long n) {
        // With bufferSize 128 the limit is 32. Outstanding 40 minus 10 consumed leaves 30, which
        // is not above 32, so 98 more are requested and outstanding returns to 128.
        int remaining = outstanding - (int) n;
        if (remaining > bufferLimit)
            outstanding = remaining;
        else {
            // refill the outstanding count to a full buffer
            final int requestAmount = RequestLimits.bufferSize - remaining;
            outstanding = RequestLimits.bufferSize;
            if (requestAmount > 0)
                requestN(requestAmount);
        }
    }

    @Override
    public void onCompleted() {
        done = true;
        parent2.drain();
    }

    @Override
    public void onError(Throwable e) {
        done = true;
        parent2.getQueue().offer(e);
        parent2.drain();
    }

    @Override
    public void onNext(T t) {
        this.parent2.emit(this, t);
    }
}
