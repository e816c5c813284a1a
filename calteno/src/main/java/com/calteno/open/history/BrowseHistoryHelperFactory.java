/*
 * Creates a BrowseHistoryHelperImpl on the first call, stores it in the public static instance
 * field and returns it on later calls.
 */
package com.calteno.open.history;

public class BrowseHistoryHelperFactory {
    public static BaseBrowseHistoryHelper instance;

    private BrowseHistoryHelperFactory() {
    }

    public static BaseBrowseHistoryHelper createBrowserHistoryHelper() {
        if (null == instance) {
            instance = new BrowseHistoryHelperImpl();
        }
        return instance;
    }
}
