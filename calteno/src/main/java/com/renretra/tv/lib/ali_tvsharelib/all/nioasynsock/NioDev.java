/*
 * Base class for a non-blocking channel driven by a selector thread, keeping at most one pending
 * operation for each selection-key kind. Subclasses supply the channel, through createChannel or a
 * constructor argument, along with startOp and performOp. The base switches the channel to
 * non-blocking mode and queues operations with enqueueOp. beginOps stamps their start time,
 * getTimedOutOps reports those past the timeout, and performOps runs the ready ones and hands each
 * final result to the listener. A listener and a timeout must be set before register, and close is
 * valid only after status has been moved to closing.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import android.util.SparseArray;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import unnamed.CommonUtils2;
import unnamed.LogUtil;
import unnamed.NioOpResult;
import unnamed.NioSelectorThread;
import unnamed.DebugAsserts;
import unnamed.ToggleState;

@SuppressWarnings("deprecation")
public abstract class NioDev {

    /**
     * Called from the base constructor before the subclass's own fields are initialized, so
     * implementations must not rely on subclass state.
     */
    public abstract SelectableChannel createChannel() throws IOException;
    /**
     * called on NIO thread
     */
    public abstract void performOp(int op, boolean succ, NioOpResult res);

    public NioDev() throws IOException {
        attachChannel(createChannel());
    }

    public NioDev(SelectableChannel channel) throws IOException {
        attachChannel(channel);
    }

    /**
     * Asserts that a device gets only one channel. Non-blocking mode is required before the
     * channel can be registered with a selector. Seeding the four keys with null lets later loops
     * visit every kind, where null means nothing is pending.
     */
    public final void attachChannel(SelectableChannel ch) throws IOException {
        DebugAsserts.assertTrue(null != ch);
        synchronized (lock) {
            DebugAsserts.assertTrue(null == channel);
            channel = ch;
            channel.configureBlocking(false);
            ops.put(SelectionKey.OP_READ, null);
            ops.put(SelectionKey.OP_WRITE, null);
            ops.put(SelectionKey.OP_CONNECT, null);
            ops.put(SelectionKey.OP_ACCEPT, null);
        }//lock
    }

    /**
     * register self immediately
     */
    public final void register() {
        synchronized (lock) {
            DebugAsserts.assertTrue(null != channel);
            DebugAsserts.assertTrue(null != listener);
            DebugAsserts.assertTrue(timeoutMillis >= 0);
        }
        // The preconditions are checked under the lock, but the selector thread is called after
        // the lock is released.
        NioSelectorThread.getInstance().register3(this);
    }

    /**
     * Asserts that no operation of this kind is already pending. The new PendingOp has start time
     * 0, so the next beginOps starts it, and the wakeup makes the selector thread notice it.
     * performOps calls this while already holding lock, which Java's reentrant monitors allow.
     */
    public final void enqueueOp(int op) {
        synchronized (lock) {
            DebugAsserts.assertTrue(timeoutMillis >= 0);
            DebugAsserts.assertTrue(null == ops.get(op));
            ops.put(op, new PendingOp());
        }
        NioSelectorThread.getInstance().wakeupSelector();
    }

    public final SelectableChannel getChannel() {
        synchronized (lock) {
            DebugAsserts.assertTrue(null != channel);
            return channel;
        }
    }

    /**
     * Marks the device closed before releasing resources. Afterwards channel, ops and listener are
     * all null, so the device cannot be used again. IOException and NullPointerException from
     * closing the channel are only logged.
     */
    public final void close() {
        DebugAsserts.assertTrue(DevStatus.closing.ordinal() == status.get());
        status.set(DevStatus.closed.ordinal());
        synchronized (lock) {
            DebugAsserts.assertTrue(null != channel);
            try {
                channel.close();
            } catch (IOException ioe) {
                LogUtil.error(getLogTag(), "IOException: " + ioe.toString());
            } catch (NullPointerException npe) {
                LogUtil.error(getLogTag(), "NullPointerException: " + npe.toString());
            }
            channel = null;
            ops.clear();
            ops = null;
            DebugAsserts.assertTrue(null != listener);
            listener = null;
        }
    }

    /**
     * Called by beginOps while lock is held, once for each operation whose start time was just
     * stamped.
     */
    public abstract void startOp(int op);

    /**
     * get all timeout ops
     */
    public final int getTimedOutOps() {
        // A timeout of 0 disables the check, and operations that have not started (start time 0)
        // never time out. Example: with timeoutMillis 40000, a READ started 41000 ms ago and a
        // WRITE not yet started, only OP_READ is returned.
        int ops = 0;
        synchronized (lock) {
            if (0 != timeoutMillis) {
                DebugAsserts.assertWithMessage("mTimeout=" + timeoutMillis, timeoutMillis > 0);
                for (int i = 0; i < this.ops.size(); ++i) {
                    PendingOp opInfo = this.ops.valueAt(i);
                    if (null != opInfo) {
                        if (0 != opInfo.startTime && (int)(System.currentTimeMillis() - opInfo.startTime) >= timeoutMillis) {
                            ops |= this.ops.keyAt(i);
                            if (ToggleState.isEnabled()) {
                                LogUtil.warn(getLogTag(), "dev " + this + " timeout ops: " + ops);
                            }
                        }
                    }
                }
            }
        }//synchronized
        return ops;
    }

    /**
     * @return remaining ops
     */
    public final int performOps(int ops, boolean checkOnly) {
        DebugAsserts.assertTrue(0 != ops);
        int remainingOps = 0;
        synchronized (lock) {
            for (int i = 0; i < this.ops.size(); ++i) {
                PendingOp opInfo = this.ops.valueAt(i);
                if (null != opInfo && 0 != opInfo.startTime) {
                    int val = this.ops.keyAt(i);
                    if (0 != (val & ops)) {
                        ops &= ~val;
                        // The slot is cleared before performOp, so an unfinished result can queue
                        // the same kind again through enqueueOp without tripping its pending-op
                        // assertion.
                        this.ops.put(val, null);
                        if (healthy) {
                            NioOpResult res = new NioOpResult();
                            performOp(val, checkOnly, res);
                            NioDef.NioOpStat stat = res.getStatus();
                            if (NioDef.NioOpStat.unfinished == stat) {
                                // The operation is queued again with start time 0, so beginOps
                                // restarts it and its timeout clock starts over.
                                enqueueOp(val);
                            } else {
                                if (NioDef.NioOpStat.succ != stat) {
                                    if (NioDef.NioOpStat.failed == stat) {
                                        if (ToggleState.isEnabled()) {
                                            LogUtil.warn(getLogTag(), "performNioOp " + val + " failed");
                                        }
                                        // Once a failure marks the device unhealthy, every later
                                        // operation is cleared and logged without reaching
                                        // performOp or the listener.
                                        healthy = false;
                                    } else {
                                        DebugAsserts.assertTrue(false);
                                    }
                                }
                                listener.onNioOpComplete_nioThread(val, res);
                            }//if
                        } else {
                            LogUtil.warn(getLogTag(), "device error, cannot perform NIO op: " + val);
                        }
                    } else {
                        remainingOps |= val;
                    }
                }//if
            }//for
            DebugAsserts.assertTrue(0 == ops);
        }//synchronized
        return remainingOps;
    }

    /**
     * Stamps and starts every pending operation that has not started yet and returns their bits
     * ORed together; operations already started are skipped, so repeated calls start each one only
     * once.
     */
    public final int beginOps() {
        int beginOps = 0;
        synchronized (lock) {
            for (int i = 0; i < this.ops.size(); ++i) {
                PendingOp opInfo = this.ops.valueAt(i);
                if (null != opInfo) {
                    if (0 == opInfo.startTime) {
                        beginOps |= this.ops.keyAt(i);
                        opInfo.startTime = System.currentTimeMillis();
                        startOp(this.ops.keyAt(i));
                    } // if
                } // if
            } // for
        }
        return beginOps;
    }

    /**
     * The listener can be set only once per device.
     */
    public final void setListener(NioDef.INioDevListener listener) {
        DebugAsserts.assertTrue(null != listener);
        synchronized (lock) {
            DebugAsserts.assertTrue(null == this.listener);
            this.listener = listener;
        }
    }

    /**
     * Accepts 0 to 180 seconds and stores milliseconds, so 40 becomes 40000. 0 turns off timeout
     * reporting in getTimedOutOps.
     */
    public final void setTimeout(int timeoutSec) {
        DebugAsserts.assertWithMessage("timeout value should be positive value, ", timeoutSec >= 0);
        DebugAsserts.assertWithMessage("timeout valud should not be bigger than 180 seconds", timeoutSec <= 3 * 60);
        synchronized (lock) {
            timeoutMillis = timeoutSec * 1000;
        }
    }

    public final String getLogTag() {
        return LogUtil.identityHex(this);
    }

    /**
     * lock
     */
    public final Object lock = new Object();

    /**
     * timeout thres in millis, lock
     */
    public int timeoutMillis = -1;

    /**
     * Stored by ordinal in status.
     */
    public enum DevStatus {
        /**
         * this is initial status
         */
        open,
        /**
         * close() may only be called in this state
         */
        closing,
        /**
         * move to this state at last
         */
        closed,
    }

    /**
     * lock
     */
    public SelectableChannel channel;

    /**
     * lock, null only after close called.
     */
    public SparseArray<PendingOp> ops = new SparseArray<PendingOp>(4);

    /**
     * if failed, no more operation would be performed
     */
    public boolean healthy = true;

    /**
     * Set once by setListener, receives final results on the selector thread from performOps, and
     * is cleared by close.
     */
    public NioDef.INioDevListener listener;

    /**
     * Atomic so the status ordinal can be read and changed without taking lock.
     */
    public AtomicInteger status = new AtomicInteger(DevStatus.open.ordinal());

    /**
     * The presence of an entry means an operation of that kind is pending.
     */
    public class PendingOp {
        /**
         * start time in millis, 0 if not started
         */
        public long startTime;
    }

    /**
     * When non-empty, toString uses it.
     */
    public String label;

    @Override
    @NotNull
    public String toString() {
        // Example: a NioTcpDev labelled "ctrl" prints as "NioTcpDev@ctrl".
        if (CommonUtils2.isNotEmpty(label)) {
            return getClass().getSimpleName() + "@" + label;
        } else {
            return super.toString();
        }//if
    }
}//class
