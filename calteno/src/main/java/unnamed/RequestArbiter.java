/*
 * Tracks total downstream demand and forwards it to whichever rx Producer is current, so producers
 * can be swapped without losing demand. The emitting flag lets one caller at a time do the work;
 * calls that arrive meanwhile only record pendingRequests or pendingProducer. drain replays those
 * pending values in a loop until none remain, then clears emitting.
 */
package unnamed;

import rx.Producer;

public final class RequestArbiter implements Producer {
    public Producer currentProducer;
    public boolean emitting;
    /**
     * Outstanding demand, capped at Long.MAX_VALUE; once there, drain leaves it unchanged.
     */
    public long requested;
    public long pendingRequests;
    public long pendingProduced;
    public Producer pendingProducer;

    @Override
    public void request(long n) {
        // Zero is ignored and negative amounts throw.
        if (n >= 0L) {
            if (n != 0L) {
                synchronized (this) {
                    if (this.emitting) {
                        this.pendingRequests += n;
                        return;
                    }

                    this.emitting = true;
                }

                // failed stays true if forwarding or drain throws, so the finally block releases
                // emitting; otherwise later calls would only queue and nothing would drain them.
                boolean failed = false;

                try {
                    failed = true;
                    long localRequested = this.requested;
                    long u = localRequested + n;
                    // A negative sum means overflow: Long.MAX_VALUE - 1 plus 5 wraps negative and
                    // is clamped to Long.MAX_VALUE.
                    if (u < 0L) {
                        u = 9223372036854775807L;
                    }

                    this.requested = u;
                    Producer localProducer = this.currentProducer;
                    if (localProducer != null) {
                        localProducer.request(n);
                    }

                    this.drain();
                    failed = false;
                } finally {
                    if (failed) {
                        synchronized (this) {
                            this.emitting = false;
                        }
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("n >= 0 required");
        }
    }

    public void drain() {
        while (true) {
            long localPendingRequests;
            long localPendingProduced;
            Producer localPendingProducer;
            synchronized (this) {
                localPendingRequests = this.pendingRequests;
                localPendingProduced = this.pendingProduced;
                localPendingProducer = this.pendingProducer;
                if (localPendingRequests == 0L && localPendingProduced == 0L && localPendingProducer == null) {
                    this.emitting = false;
                    return;
                }

                this.pendingRequests = 0L;
                this.pendingProduced = 0L;
                this.pendingProducer = null;
            }

            long actualRequested = this.requested;
            if (actualRequested != 9223372036854775807L) {
                actualRequested += localPendingRequests;
                // Worked case: requested 5, pendingRequests 3, pendingProduced 2 gives 6. A sum
                // that overflows or reaches the cap pins requested there and skips subtracting
                // produced amounts.
                if (actualRequested >= 0L && actualRequested != 9223372036854775807L) {
                    actualRequested -= localPendingProduced;
                    if (actualRequested < 0L) {
                        throw new IllegalStateException("more produced than requested");
                    }

                    this.requested = actualRequested;
                } else {
                    actualRequested = 9223372036854775807L;
                    this.requested = 9223372036854775807L;
                }
            }

            if (localPendingProducer != null) {
                // EMPTY_PRODUCER stands for a null producer queued while emitting, because a null
                // pendingProducer means nothing is pending; it clears currentProducer. A real new
                // producer is asked for the whole adjusted total.
                if (localPendingProducer == EMPTY_PRODUCER) {
                    this.currentProducer = null;
                } else {
                    this.currentProducer = localPendingProducer;
                    localPendingProducer.request(actualRequested);
                }
            } else {
                Producer cp = this.currentProducer;
                // Without a producer change, only the newly queued demand is forwarded, since the
                // current producer already received the earlier total.
                if (cp != null && localPendingRequests != 0L) {
                    cp.request(localPendingRequests);
                }
            }
        }
    }

    public void setProducer(Producer newProducer) {
        synchronized (this) {
            if (this.emitting) {
                this.pendingProducer = newProducer != null ? newProducer : EMPTY_PRODUCER;
                return;
            }

            this.emitting = true;
        }

        boolean failed = false;

        try {
            failed = true;
            this.currentProducer = newProducer;
            if (newProducer != null) {
                // The new producer receives the full outstanding total, not just the latest
                // increment.
                newProducer.request(this.requested);
            }

            this.drain();
            failed = false;
        } finally {
            if (failed) {
                synchronized (this) {
                    this.emitting = false;
                }
            }
        }
    }

    public static final Producer EMPTY_PRODUCER = new Producer() {
        @Override
        public void request(long n) {
        }
    };
}
