package unnamed;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.live.ILiveStorageService;

/**
 * The global emotion and location switches of the live comment input, as MessengerInitTask stores
 * them in the live storage service; with no such service both count as on, as they do there.
 */
public final class SpanHelper {
    public static boolean isEmotionSwitchOn() {
        return isSettingOn("key_emotion_switch");
    }

    public static boolean isLocationSwitchOn() {
        return isSettingOn("key_location_switch");
    }

    private static boolean isSettingOn(String key) {
        ILiveStorageService service = ServiceManager.instance.getService(ILiveStorageService.class);
        return service == null || service.getSetting(key);
    }
}
