/*
 * A bottom bar type that extends AbstractBottomBar and declares four PlayerCallBack listener
 * interfaces. Its three static observer getters always throw NullPointerException, and its only
 * constructor passes three nulls to the base class.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.torch.video.adapter.bottombar.AbstractBottomBar;
import com.calteno.open.video.PlayerCallBack;

public class PlayerBottomBar extends AbstractBottomBar
        implements PlayerCallBack.PositionListener,
        PlayerCallBack.AvailableListener,
        PlayerCallBack.BufferChangedListener,
        PlayerCallBack.PlayStateChangedListener {
    private static transient IpChange $ipChange;

    /**
     * throw null raises NullPointerException, so this never returns an observer.
     */
    public static IObserver getPositionObserver(PlayerBottomBar me) {
        throw null;
    }

    public static IObserver getAvailableObserver(PlayerBottomBar me) {
        throw null;
    }

    public static IObserver getBufferChangedObserver(PlayerBottomBar me) {
        throw null;
    }

    /**
     * Protected, so only subclasses and code in this package can create it. All three base-class
     * arguments are null.
     */
    protected PlayerBottomBar() {
        super(null, null, null);
    }
}
