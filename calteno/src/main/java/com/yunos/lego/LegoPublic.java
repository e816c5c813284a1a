package com.yunos.lego;

public class LegoPublic {

    public enum LegoAppEnv {
        ONLINE,
    }

    /**
     * State of a module the bundles may use; MultiScreenInitializer sets every module to NONE: not
     * available, and nothing for the bundles to initialize.
     */
    public enum LegoModStat {
        NONE(false, false),
        ;

        LegoModStat(boolean available, boolean needInit) {
            this.mAvailable = available;
            this.mNeedInit = needInit;
        }

        public final boolean mAvailable;
        public final boolean mNeedInit;
    }
}
