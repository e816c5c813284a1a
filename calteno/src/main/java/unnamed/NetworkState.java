/*
 * A plain holder for three connectivity flags set by the constructor; toString reports only the
 * Wi-Fi and connected flags and leaves out isMobile.
 */
package unnamed;

/**
 * 网络状态
 */
public class NetworkState {
    public boolean isWifi;
    public boolean isMobile;
    public boolean isConnected;
    public NetworkState(boolean isWifi, boolean isMobile,boolean isConnected) {
        this.isWifi = isWifi;
        this.isMobile = isMobile;
        this.isConnected = isConnected;
    }

    @Override
    public String toString() {
        return "isWifi = " + isWifi + " isConnected : " + isConnected;
    }
}
