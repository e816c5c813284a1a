package unnamed;

import com.ta.utdid2.device.UTDevice;
import com.calteno.open.base.service.IUserService;

/** The device id the user service gives: the device's UTDID, as the program's other device ids are. */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static String resolve(IUserService service) {
        return UTDevice.getUtdid(AppContextHolder3.getContext());
    }
}
