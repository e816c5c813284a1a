package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import unnamed.NioOpResult;

/**
 * NioDev calls this while holding its lock. Any other thread taking that lock waits until the call
 * returns.
 */
public interface NioDef$INioDevListener {
    /**
     * this is called on nio thread
     */
    void onNioOpComplete_nioThread(int op, NioOpResult res);
}
