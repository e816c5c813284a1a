/*
 * TCP session wrapping an already connected NioTcpDev. It starts as connected and forwards each
 * completed connect, send or receive operation to its ITcpSockListener.
 */
package unnamed;

import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockPublic$ITcpSockListener;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioDev;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.NioTcpDev;

import java.io.IOException;
import java.nio.ByteBuffer;

public class TcpSockSession extends BaseSockDev {

    /**
     * Must be set before any operation completes, since handleOpResult calls it without a null
     * check.
     */
    public AsynSockPublic$ITcpSockListener listener;
	public boolean          connected;
	
	public TcpSockSession(NioTcpDev dev)
	{
		super(dev);
		connected = true;
	}

	@Override
	public NioDev getChannel() throws IOException
	{
		return new NioTcpDev();
	}
	
	// op codes: 8 = connect, 4 = send, 1 = receive
	@Override
	public void handleOpResult(int op, NioOpResult opResult)
	{
		if(8 == op)
		{
			listener.onConnect(this, opResult.isSucceeded());
		}
		else if(4 == op)
		{
			// opResult.result is cast to ByteBuffer here and for receive; any other type throws
			// ClassCastException.
			listener.onSend(this, opResult.isSucceeded(), (ByteBuffer)opResult.result);
		}
		else if(1 == op)
		{
			listener.onRecv(this, opResult.isSucceeded(), (ByteBuffer)opResult.result);
		}
		else
		{
			DebugAsserts.assertTrue(false);
		}
	}
}
