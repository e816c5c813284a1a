/*
 * Container kinds, each mapped to a fixed int value from 0 (LOCAL) to 4 (MINI_APP).
 */
package com.calteno.open.service.hub.protocol;

public enum Container {
    LOCAL(0),
    WEB(1),
    FLUTTER(2),
    WEEX(3),
    MINI_APP(4);

    public int mValue;

    Container(int container) {
        mValue = container;
    }

    public int getValue() {
        return mValue;
    }
}
