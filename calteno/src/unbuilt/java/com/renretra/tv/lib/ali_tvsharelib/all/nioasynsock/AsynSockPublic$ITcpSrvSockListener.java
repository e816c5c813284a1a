/*
 * Callback through which a server device hands over each newly accepted session.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import unnamed.TcpServerDevice;
import unnamed.TcpSockSession;

public interface AsynSockPublic$ITcpSrvSockListener {
    void onAccept(TcpServerDevice tcpDev, TcpSockSession session);
}
