// Stand-in for the APM SDK's switches.
package com.taobao.monitor.impl.common;

public class DynamicConstants {
    public static boolean needWeex = true;
}
