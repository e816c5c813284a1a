package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import unnamed.NioOpResult;

/**
 * The NIO socket layer's shared types.
 */
public class NioDef {

    /**
     * Where an operation stands: unfinished until the selector thread completes it.
     */
    public enum NioOpStat {
        unfinished,
        succ,
        failed,
    }

    /**
     * NioDev calls this while holding its lock. Any other thread taking that lock waits until the call
     * returns.
     */
    public interface INioDevListener {
        /**
         * this is called on nio thread
         */
        void onNioOpComplete_nioThread(int op, NioOpResult res);
    }
}
