/*
 * Stand-in for the Baidu location SDK (com.baidu, not served by any registry here): a location service is
 * not rebuilt; the client never reports a location.
 */
package com.baidu.location;

public class BDLocation {
    private String addrStr;

    public String getAddrStr() {
        return addrStr;
    }
}
