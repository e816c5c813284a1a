/*
 * UDP device on a DatagramChannel that routes WRITE operations to sending and READ operations to
 * receiving, with a 40-second operation timeout. Both paths require state ready, no transfer in
 * progress and their operation object set.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import java.io.IOException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

import unnamed.NioOpResult;
import unnamed.DebugAsserts;

@SuppressWarnings("deprecation")
public class NioUdpDev extends NioDev {

    @Override
    public SelectableChannel createChannel() throws IOException {
        return DatagramChannel.open();
    }

    public boolean pending;


    public enum UdpStat {
        idle,
        ready,
        error,
    }

    /**
     * Starts idle; sending and receiving both assert ready.
     */
    public UdpStat state = UdpStat.idle;

    public class SendOp {

    }

    public NioUdpDev.SendOp sendOp;

    public class RecvOp {

    }

    public RecvOp recvOp;

    public NioUdpDev() throws IOException {
        setTimeout(40);
    }

    @Override
    public void startOp(int op) {
        // nothing todo here
    }

    @Override
    public void performOp(int op, boolean checkOnly, NioOpResult res) {
        if (SelectionKey.OP_WRITE == op) {
            performSend(checkOnly, res);
        } else if (SelectionKey.OP_READ == op) {
            performRecv(checkOnly, res);
        } else {
            DebugAsserts.assertTrue(false);
        }
    }

    public final void performSend(boolean checkOnly, NioOpResult res) {
        DebugAsserts.assertTrue(UdpStat.ready == state);
        DebugAsserts.assertTrue(!pending);
        DebugAsserts.assertTrue(null != sendOp);
        throw new NullPointerException();
    }

    public final void performRecv(boolean checkOnly, NioOpResult res) {
        DebugAsserts.assertTrue(UdpStat.ready == state);
        DebugAsserts.assertTrue(!pending);
        DebugAsserts.assertTrue(null != recvOp);
        throw new NullPointerException();
    }
}
