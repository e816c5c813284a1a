package com.yunos.lego;

public class LegoPublic {

    public enum LegoAppEnv {
        ONLINE,
    }

    /**
     * State of a module the bundles may use; MultiScreenInitializer sets every module to NONE.
     */
    public enum LegoModStat {
        NONE,
    }
}
