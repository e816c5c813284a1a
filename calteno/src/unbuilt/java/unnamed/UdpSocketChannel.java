/*
 * Creates a NioUdpDev as its device and forwards completed operations to listener, passing the
 * success flag, the result as a ByteBuffer and the error field as a SocketAddress; any event other
 * than 4 or 1 trips DebugAsserts.
 */
package unnamed;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockPublic$IUdpSockListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDev;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioUdpDev;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

public class UdpSocketChannel extends BaseSockDev {
    public AsynSockPublic$IUdpSockListener listener;

    @Override
    public NioDev createDevice() throws IOException {
        return new NioUdpDev();
    }

    @Override
    public void handleEvent(int event, NioOpResult ret) {
        // 4: send finished, 1: receive finished
        if (4 == event) {
            // listener is called without a null check, so it must be set before events arrive.
            listener.onSend(this, ret.isSucceeded(), (ByteBuffer)ret.result, (SocketAddress)ret.error);
        } else if (1 == event) {
            listener.onRecv(this, ret.isSucceeded(), (ByteBuffer)ret.result, (SocketAddress)ret.error);
        } else {
            DebugAsserts.assertTrue(false);
        }
    }
}
