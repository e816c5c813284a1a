/* Stand-in for the real-person identity SDK (com.alibaba.security.realidentity), which no registry serves: hears how a verification ends. */
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
