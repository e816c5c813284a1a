/*
 * Records the outcome of an asynchronous socket operation: a result value, a caller attachment and
 * a status that setStatus maps from a boolean to succ or failed.
 */
package unnamed;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDef;

public class NioOpResult {
    public Object result;
    public Object attachment;
    public NioDef.NioOpStat status;

    public NioDef.NioOpStat getStatus() {
        return this.status;
    }

    public boolean isSucceeded() {
        // Checks that the operation has finished before its success is read.
        DebugAsserts.assertTrue(this.status != NioDef.NioOpStat.unfinished);
        return NioDef.NioOpStat.succ == this.status;
    }

    public void setStatus(boolean succeeded) {
        this.status = succeeded ? NioDef.NioOpStat.succ : NioDef.NioOpStat.failed;
    }
}
