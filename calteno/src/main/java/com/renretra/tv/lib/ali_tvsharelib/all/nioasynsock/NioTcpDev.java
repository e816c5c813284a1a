/*
 * TCP client device on a SocketChannel. It either opens a new channel and starts idle, or wraps an
 * already connected channel, such as one accepted by NioTcpSrvDev, and starts connected. It sets a
 * 40-second operation timeout and routes CONNECT, WRITE and READ operations from the selector to
 * their handlers. performConnect completes a non-blocking connect and moves state to connected or
 * connecterr.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

import unnamed.LogUtil;
import unnamed.NioOpResult;
import unnamed.DebugAsserts;
import unnamed.ToggleState;

@SuppressWarnings("deprecation")
public class NioTcpDev extends NioDev {

    @Override
    public SelectableChannel createChannel() throws IOException {
        return SocketChannel.open();
    }

    /**
     * Must be false whenever a write or read is performed.
     */
    public boolean pending;

    public class ConnectOp {

    }

    public ConnectOp connectOp;

    /**
     * The base constructor opens a fresh SocketChannel here, and state stays idle.
     */
    public NioTcpDev() throws IOException {
        initTimeout();
    }

    /**
     * The wrapped channel is treated as already connected, so no CONNECT operation is expected for
     * it.
     */
    public NioTcpDev(SocketChannel channel) throws IOException {
        super(channel);
        initTimeout();
        state = TcpStat.connected;
    }

    private String getDevLogTag() {
        return LogUtil.identityHex(this);
    }

    public enum TcpStat {
        idle,
        connecting,
        connected,
        connecterr,
    }

    /**
     * The device moves from idle to connecting, then to connected or connecterr; performConnect
     * asserts connecting on entry.
     */
    public TcpStat state = TcpStat.idle;

    public class WriteOp {

    }

    public WriteOp writeOp;

    public class ReadOp {

    }

    public ReadOp readOp;

    /**
     * 40 seconds becomes a 40000 ms timeout for getTimedOutOps.
     */
    public final void initTimeout() {
        setTimeout(40);
    }

    @Override
    public void startOp(int op) {
        // State must be connecting when a CONNECT operation starts; the other kinds need no start
        // step.
        if (SelectionKey.OP_CONNECT == op) {
            DebugAsserts.assertTrue(TcpStat.connecting == state);
            final long timeStart = System.currentTimeMillis();
            try {
                getSocket();
            } catch (java.lang.AssertionError sse) {
                getDevLogTag();
            }//try
            // connectOp is never assigned
            throw new NullPointerException();
        }//if
    }

    @Override
    public void performOp(int op, boolean checkOnly, NioOpResult res) {
        if (SelectionKey.OP_CONNECT == op) {
            performConnect(checkOnly, res);
        } else if (SelectionKey.OP_WRITE == op) {
            performWrite(checkOnly, res);
        } else if (SelectionKey.OP_READ == op) {
            performRead(checkOnly, res);
        } else {
            DebugAsserts.assertTrue(false);
        }
    }

    /**
     * With checkOnly set, the result is failure without touching the socket. Otherwise success
     * needs a pending connection, finishConnect returning true and the socket reporting connected.
     * Example: if finishConnect returns false or throws an IOException, the result is failure and
     * state becomes connecterr; the connect is not reported as unfinished.
     */
    public final void performConnect(boolean checkOnly, NioOpResult res) {
        DebugAsserts.assertTrue(TcpStat.connecting == state);
        DebugAsserts.assertTrue(null != connectOp);
        boolean succ = true;
        if (!checkOnly) {
            boolean isConPending = getSocket().isConnectionPending();
            if (!isConPending) {
                LogUtil.warn(getDevLogTag(), "connection not pending");
                succ = false;
            } else {
                boolean finishRet = false;
                try {
                    finishRet = getSocket().finishConnect();
                } catch (IOException ie) {
                    if (ToggleState.isEnabled()) {
                        LogUtil.warn(getDevLogTag(), "finishConnect IOException: " + ie.toString());
                    }//if
                } catch (NullPointerException npe) {
                    if (ToggleState.isEnabled()) {
                        LogUtil.warn(getDevLogTag(), "finishConnect NullPointerException: " + npe.toString());
                    }//if
                }
                if (!finishRet) {
                    if (ToggleState.isEnabled()) {
                        LogUtil.warn(getDevLogTag(), "finishConnect failed");
                    }//if
                    succ = false;
                } else {
                    if (!getSocket().isConnected()) {
                        if (ToggleState.isEnabled()) {
                            LogUtil.warn(getDevLogTag(), "isConnected failed");
                        }//if
                        succ = false;
                    }
                }
            }//if
        } else {
            succ = false;
        }//if
        if (ToggleState.isEnabled()) {
            LogUtil.warn(getDevLogTag(), "connect result: " + succ);
        }//if
        res.setStatus(succ);
        // State is updated from the same flag as the result, so a failed connect leaves the device
        // in connecterr.
        state = succ ? TcpStat.connected : TcpStat.connecterr;
    }

    public final void performWrite(boolean checkOnly, NioOpResult res) {
        DebugAsserts.assertTrue(TcpStat.connected == state);
        DebugAsserts.assertTrue(!pending);
        DebugAsserts.assertTrue(null != writeOp);
        throw new NullPointerException();
    }

    public final void performRead(boolean checkOnly, NioOpResult res) {
        DebugAsserts.assertTrue(TcpStat.connected == state);
        DebugAsserts.assertTrue(!pending);
        DebugAsserts.assertTrue(null != readOp);
        throw new NullPointerException();
    }

    /**
     * Goes through getChannel, which asserts the channel is non-null, so it must not be called
     * after close.
     */
    public final SocketChannel getSocket() {
        return (SocketChannel) getChannel();
    }
}
