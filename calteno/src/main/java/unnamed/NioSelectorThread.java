/*
 * Runs one background thread that multiplexes the channels of NioDev objects through a Java NIO
 * Selector. createInstance builds the single instance, and its constructor starts the thread at
 * once. Other threads add devices with register3, and destroyInstance calls shutdown, which
 * interrupts the loop. Each pass of run closes queued devices, lets every active device choose its
 * interest ops, waits up to 2000 ms for readiness, then hands ready and timed-out ops back to each
 * device. The two device sets are shared across threads under lock, while selector work stays on
 * the loop thread.
 */
package unnamed;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDev;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 基于Java Nio的“异步”Socket实现方案
 */
public class NioSelectorThread extends Thread {
    public static NioSelectorThread instance;

    public final Object lock = new Object();
    /**
     * Created on the loop thread when run starts and cleared when run ends without throwing.
     * register3 uses it to reject calls from the loop thread, and the check passes while it is
     * still null.
     */
    public ThreadUtils.ThreadToken config;
    public Selector selector;
    public Set<NioDev> activeDevs = new HashSet<NioDev>();
    public Set<NioDev> pendingCloseDevs = new HashSet<NioDev>();


    public static void createInstance() {
        DebugAsserts.assertWithMessage("duplicate createInst", instance == null);
        instance = new NioSelectorThread();
    }

    public static void destroyInstance() {
        NioSelectorThread inst = NioSelectorThread.instance;
        if (inst != null) {
            NioSelectorThread.instance = null;
            inst.shutdown();
        }
    }

    public static NioSelectorThread getInstance() {
        DebugAsserts.assertWithMessage("createInst not called", instance != null);
        return instance;
    }

    private NioSelectorThread() {
        TraceLog2.info(getLogTag(), "hit");

        this.setName("NioAsynSock");
        // The thread starts inside the constructor, so run can begin before createInstance stores
        // the instance, and selector and config may still be null just after creation.
        this.start();
    }

    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }

    public void wakeupSelector() {
        Selector sel = selector;
        if (sel != null) {
            try {
                sel.wakeup();
            } catch (Exception ex) {
                TraceLog2.error(getLogTag(), "Exception: " + ex.toString());
            }
        }
    }

    public void register3(NioDev dev) {
        ThreadUtils.ThreadToken token = config;
        DebugAsserts.assertTrue(token == null || !token.isOwnerThread());
        DebugAsserts.assertTrue(dev != null);
        synchronized (lock) {
            // The add sits inside the assert argument, but Java evaluates arguments before the
            // call, so the device is added even when asserts are disabled. Nothing here wakes the
            // selector, so the device gets its interest ops on the next pass, after the current
            // select returns.
            DebugAsserts.assertTrue(activeDevs.add(dev));
            DebugAsserts.assertTrue(!pendingCloseDevs.contains(dev));
        }
    }

    public final void shutdown() {
        synchronized (lock) {
            if (!activeDevs.isEmpty()) {
                for (NioDev dev : activeDevs)
                    TraceLog2.error(getLogTag(), "unclosed item: " + dev.toString());
                DebugAsserts.assertWithMessage(activeDevs.size() + " NioDev is not closed", false);
            }
            TraceLog2.warn(getLogTag(), "remain to-close dev count: " + pendingCloseDevs.size());
        }
        TraceLog2.info(getLogTag(), "hit");
        // Interrupting a thread blocked in Selector.select makes the select return at once, so the
        // loop sees isInterrupted, closes queued devices one last time and closes the selector.
        interrupt();
    }

    @Override
    public void run() {
        TraceLog2.info(getLogTag(), "nio thread start");
        this.config = ThreadUtils.createThreadToken();
        try {
            selector = Selector.open();
            while (!isInterrupted()) {
                closePendingDevs();
                refreshAllInterests();
                selectReadyKeys();
                dispatchPendingOps();
            }
            closePendingDevs();
            selector.close();
        } catch (IOException ex) {
            // An IOException, such as one from Selector.open, is rethrown unchecked; other
            // exceptions are rethrown only when DebugAsserts is enabled and are otherwise just
            // logged.
            throw new RuntimeException(ex);
        } catch (Exception ex) {
            if (DebugAsserts.isEnabled())
                throw new RuntimeException(ex);
            else
                TraceLog2.error(getLogTag(), "Exception: " + ex.toString());
        } finally {
            Selector sel = selector;
            if (sel != null && sel.isOpen()) {
                try {
                    sel.close();
                } catch (IOException ex) {
                    TraceLog2.error(getLogTag(), "Exception: " + ex.toString());
                }
            }
        }
        this.config = null;
        TraceLog2.info(getLogTag(), "nio thread exit");
    }

    public final void closePendingDevs() {
        NioDev[] array = takePendingClose();
        for (NioDev dev : array)
            dev.close();
    }

    /**
     * Copies and clears the queue under lock so close() runs outside it; devices queued meanwhile
     * wait for the next pass.
     */
    public final NioDev[] takePendingClose() {
        synchronized (lock) {
            NioDev[] array = new NioDev[pendingCloseDevs.size()];
            pendingCloseDevs.toArray(array);
            pendingCloseDevs.clear();
            return array;
        }
    }

    public final void refreshAllInterests() {
        NioDev[] array = snapshotActive();
        for (NioDev dev : array)
            refreshInterest(dev);
    }

    public final NioDev[] snapshotActive() {
        synchronized (lock) {
            NioDev[] array = new NioDev[activeDevs.size()];
            activeDevs.toArray(array);
            return array;
        }
    }

    public final void refreshInterest(NioDev dev) {
        int interestOps = dev.beginOps();
        if (interestOps != 0)
            registerChannel(dev, interestOps);
    }

    public final void registerChannel(NioDev dev, int interestOps) {
        // Allows 0, a single READ, WRITE, CONNECT or ACCEPT, or READ with WRITE; for example
        // CONNECT|READ (8|1 = 9) trips the assert.
        if (interestOps != 0 &&
                interestOps != SelectionKey.OP_READ &&
                interestOps != SelectionKey.OP_WRITE &&
                interestOps != (SelectionKey.OP_READ | SelectionKey.OP_WRITE) &&
                interestOps != SelectionKey.OP_CONNECT &&
                interestOps != SelectionKey.OP_ACCEPT)
            DebugAsserts.assertWithMessage("invalid interest ops: " + interestOps, false);

        try {
            // Registering an already registered channel updates its interest set, and the device
            // attachment lets selectReadyKeys find the device again. A ClosedChannelException is
            // an IOException, so it is only logged.
            dev.getChannel().register(selector, interestOps, dev);
        } catch (IOException ex) {
            TraceLog2.error(getLogTag(), "failed to register nio channel with interest ops " + interestOps + ", ex: " + ex.toString());
        }
    }

    public final void selectReadyKeys() {
        try {
            // The 2000 ms timeout bounds how long timed-out ops wait for dispatchPendingOps when
            // no channel is ready.
            selector.select(2000);
        } catch (IOException ex) {
            TraceLog2.error(getLogTag(), "nio select failed: " + ex.toString());
        }

        Set<SelectionKey> selectedKeys = selector.selectedKeys();
        if (selectedKeys != null && selectedKeys.size() > 0) {
            Iterator<SelectionKey> iter = selectedKeys.iterator();
            while (iter.hasNext()) {
                SelectionKey sk = iter.next();
                // The selector does not remove keys from its selected-key set itself, so each key
                // is removed here or it would be handled again on the next pass.
                iter.remove();
                dispatchIo((NioDev) sk.attachment(), sk.readyOps(), false);
            }
        }
    }

    public final void dispatchPendingOps() {
        for (NioDev dev : snapshotActive()) {
            int pendingOps = dev.getTimedOutOps();
            if (pendingOps != 0)
                dispatchIo(dev, pendingOps, true);
        }
    }

    public final void dispatchIo(NioDev dev, int pendingOps, boolean forced) {
        DebugAsserts.assertTrue(dev != null);
        DebugAsserts.assertTrue(pendingOps != 0);
        int nextInterest = dev.performOps(pendingOps, forced);
        // performOps may close the channel, and registering a closed channel fails, so only an
        // open channel gets the interest ops that performOps returned.
        if (!dev.getChannel().isOpen()) {
            if (ToggleState.isEnabled())
                TraceLog2.warn(getLogTag(), "nio channel is closed, dev: " + dev);
        } else
            registerChannel(dev, nextInterest);
    }
}
