/*
 * Callbacks through which a UDP channel reports receive and send results, with the data and the
 * peer's socket address.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

import unnamed.UdpSocketChannel;

public interface AsynSockPublic$IUdpSockListener {
    void onRecv(UdpSocketChannel udp, boolean succ, ByteBuffer bb, SocketAddress addr);
    void onSend(UdpSocketChannel udp, boolean succ, ByteBuffer bb, SocketAddress addr);
}
