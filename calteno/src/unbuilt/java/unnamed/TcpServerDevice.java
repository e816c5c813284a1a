/*
 * TCP server device: it creates the NIO server device, and when an accept event arrives it wraps
 * the accepted connection in a session for the listener.
 */
package unnamed;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockPublic$ITcpSrvSockListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDev;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioTcpDev;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioTcpSrvDev;

import java.io.IOException;

public class TcpServerDevice extends BaseSockDev {

    public AsynSockPublic$ITcpSrvSockListener listener;

    @Override
    public NioDev createServerDev()
            throws IOException {
        NioTcpSrvDev dev = new NioTcpSrvDev();
        return dev;
    }

    @Override
    public void handleEvent(int op, NioOpResult ret) {
        // 16: accept event
        if (16 == op) {
            NioTcpDev dev = (NioTcpDev) ret.result;
            TcpSockSession session = null;
            // With no accepted device the session stays null, and the listener still receives that
            // null.
            if (null != dev) {
                session = new TcpSockSession(dev);
            }
            // The listener must be assigned before any accept event arrives, or this throws a
            // NullPointerException.
            listener.onAccept(this, session);
        } else {
            DebugAsserts.assertTrue(false);
        }
    }
}
