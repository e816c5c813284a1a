package unnamed;

import android.net.NetworkInfo;

/** The extra information of the active network (for a mobile network, its access point name). */
public class ExtraInfoProvider {

    private static final ExtraInfoProvider INSTANCE = new ExtraInfoProvider();

    public static ExtraInfoProvider getInstance() {
        return INSTANCE;
    }

    /** Null when no network is active or the network gives none. */
    public String getExtraInfo() {
        NetworkInfo info = NetworkStatus.getCurrentNetworkInfo();
        return info == null ? null : info.getExtraInfo();
    }
}
