/*
 * Callbacks through which a TCP session reports the results of connecting, receiving and sending,
 * with the data in a ByteBuffer.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import java.nio.ByteBuffer;

import unnamed.TcpSockSession;

public interface AsynSockPublic$ITcpSockListener {

    void onConnect(TcpSockSession session, boolean succ);

    void onRecv(TcpSockSession session, boolean succ, ByteBuffer bb);

    void onSend(TcpSockSession session, boolean succ, ByteBuffer bb);
}
