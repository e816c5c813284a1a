package com.renretra.tv.lib.ali_tvsharelib.all.connex;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

public class ConnExDef {

    /**
     * Told when a usable connection (Wi-Fi, ethernet or the phone's own hotspot) comes and goes.
     */
    public interface IConnExListener {
        void onConnExAvailable(ConnectivityMgr.ConnectivityType type, boolean is3rdP);

        void onConnExUnavailable();
    }
}
