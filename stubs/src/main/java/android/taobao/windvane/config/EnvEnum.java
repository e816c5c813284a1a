// Stand-in for WindVane's server environments (online, pre-release, daily).
package android.taobao.windvane.config;

public enum EnvEnum {
    ONLINE, PRE, DAILY
}
