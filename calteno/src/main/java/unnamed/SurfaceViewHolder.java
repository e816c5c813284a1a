/*
 * Holds at most one SurfaceView reference that callers can set, read or clear, and clearing sets
 * it to null so the holder drops its reference. The field is public, so it can also be read or
 * written directly without the accessors. Each accessor first hands the call to $ipChange when
 * AndroidInstantRuntime reports a patch for its key.
 */
package unnamed;

import android.view.SurfaceView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SurfaceViewHolder {
    private static transient IpChange $ipChange;
    public SurfaceView surfaceView;

    public void clearSurfaceView() {
        if (AndroidInstantRuntime.support(SurfaceViewHolder.$ipChange, "16359")) {
            $ipChange.ipc$dispatch("16359", new Object[]{this});
            return;
        }
        this.surfaceView = null;
    }

    public SurfaceView getSurfaceView() {
        if (AndroidInstantRuntime.support(SurfaceViewHolder.$ipChange, "16391")) {
            return (SurfaceView)$ipChange.ipc$dispatch("16391", new Object[]{this});
        }
        return this.surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        if (AndroidInstantRuntime.support(SurfaceViewHolder.$ipChange, "16353")) {
            $ipChange.ipc$dispatch("16353", new Object[]{this, surfaceView});
            return;
        }
        this.surfaceView = surfaceView;
    }
}
