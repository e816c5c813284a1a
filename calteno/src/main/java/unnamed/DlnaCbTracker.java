/*
 * Tracks which DLNA callbacks are still pending by storing only each callback's request index in a
 * set. addCallback records an index, hasCallback checks it, and removeCallback or clearCallbacks
 * drop it.
 */
package unnamed;

import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb;

import java.util.HashSet;

public class DlnaCbTracker {
    public HashSet<Integer> pendingReqIdxs = new HashSet();

    public DlnaCbTracker() {
        TraceLog2.info(this.getTag(), "hit");
    }

    public void addCallback(DlnaCb cb) {
        DebugAsserts.assertTrue(cb != null);
        // Registering a second callback with an index that is already pending trips this
        // assertion; either way the set still holds one entry for that index.
        DebugAsserts.assertWithMessage("duplicated cb: " + cb, !this.pendingReqIdxs.contains(cb.getReqIdx()));
        this.pendingReqIdxs.add(cb.getReqIdx());
    }

    public void clearCallbacks() {
        TraceLog2.info(this.getTag(), "hit, pending cb cnt: " + this.pendingReqIdxs.size());
        this.pendingReqIdxs.clear();
    }

    public boolean hasCallback(DlnaCb cb) {
        DebugAsserts.assertTrue(cb != null);
        return this.pendingReqIdxs.contains(cb.getReqIdx());
    }

    public void removeCallback(DlnaCb cb) {
        DebugAsserts.assertTrue(cb != null);
        this.pendingReqIdxs.remove(cb.getReqIdx());
    }

    public final String getTag() {
        return TraceLog2.identityHex(this);
    }
}
