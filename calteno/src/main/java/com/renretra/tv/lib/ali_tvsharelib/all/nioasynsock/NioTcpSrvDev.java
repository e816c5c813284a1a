/*
 * Listening TCP device on a ServerSocketChannel that handles only ACCEPT operations and wraps each
 * accepted connection in a new, already connected NioTcpDev. setTimeout(0) turns off timeout
 * reporting, so a pending accept can wait without limit. State must be accepting when an accept
 * runs; success returns it to ready and failure moves it to error.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import unnamed.LogUtil;
import unnamed.NioOpResult;
import unnamed.DebugAsserts;

@SuppressWarnings("deprecation")
public class NioTcpSrvDev extends NioDev {

    public enum TcpSrvStat {
        idle,
        ready,
        accepting,
        error,
    }

    public TcpSrvStat state = TcpSrvStat.idle;

    public NioTcpSrvDev() throws IOException {
        setTimeout(0);
    }

    private String getDevLogTag() {
        return LogUtil.identityHex(this);
    }

    @Override
    public SelectableChannel createChannel() throws IOException {
        return ServerSocketChannel.open();
    }

    @Override
    public void startOp(int op) {
    }

    @Override
    public void performOp(int op, boolean checkOnly, NioOpResult res) {
        if (SelectionKey.OP_ACCEPT == op) {
            performAccept(checkOnly, res);
        } else {
            DebugAsserts.assertTrue(false);
        }
    }

    /**
     * With checkOnly set, no accept is attempted and the result is failure. An IOException from
     * accept or from building the NioTcpDev is logged and also counts as failure.
     */
    public final void performAccept(boolean checkOnly, NioOpResult res) {
        DebugAsserts.assertTrue(TcpSrvStat.accepting == state);
        NioTcpDev tcp = null;
        boolean succ = false;
        if (!checkOnly) {
            try {
                SocketChannel channel = getServerSocket().accept();
                try {
                    tcp = new NioTcpDev(channel);
                    succ = true;
                } catch (IOException e) {
                    LogUtil.error(getDevLogTag(), "create tcp dev failed: " + e.toString());
                    tcp = null;
                }
            } catch (IOException ie) {
                LogUtil.error(getDevLogTag(), "perform nio tcp server socket accept failed: " + ie.toString());
            }
        }//if

        if (succ) {
            res.setStatus(true);
            // The new device reaches the listener through the result object; on failure the result
            // is null.
            res.result = tcp;
            state = TcpSrvStat.ready;
        } else {
            res.setStatus(false);
            res.result = null;
            state = TcpSrvStat.error;
        }
    }

    public final ServerSocketChannel getServerSocket() {
        return (ServerSocketChannel) getChannel();
    }
}
