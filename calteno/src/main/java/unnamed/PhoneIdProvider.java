package unnamed;

import com.ta.utdid2.device.UTDevice;

/**
 * The phone's id in the search result page's tracking ("phid"): the device id of this install.
 */
public class PhoneIdProvider {
    private static final PhoneIdProvider INSTANCE = new PhoneIdProvider();

    public static PhoneIdProvider getInstance() {
        return INSTANCE;
    }

    public String getPhid() {
        return UTDevice.getUtdid(AppContextHolder3.getApplication());
    }
}
