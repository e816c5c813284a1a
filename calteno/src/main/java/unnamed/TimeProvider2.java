package unnamed;

import android.os.SystemClock;

import com.calteno.open.homeimpl.operations.BootOperationRequest;
import com.calteno.open.homeimpl.operations.BootOperationRequest.ConfigType;
import com.calteno.open.service.module.services.boot.IBootOpDataService;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * The clock of the boot operation data: its init task starts it, and the splash page handler
 * reads how long it has run (0 before it started) to tell whether the splash was blocked longer.
 * Starting it also sends the boot operation request, whose start, answer or failure each
 * IBootOpDataService (splash ad, boot popup, TV tips, president resources) is told of.
 */
public class TimeProvider2 {
    private static final TimeProvider2 INSTANCE = new TimeProvider2();
    private volatile long startTime;

    public static TimeProvider2 getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        // The splash page handler waits 1.1 times this long for the services it blocks on.
        Long timeout = AguaManagerImpl.getInstance().getDictValue("boot", "get_config_data_timeout", 2000L);
        for (IBootOpDataService service : ExtensionLoader.getExtensions(IBootOpDataService.class)) {
            service.onRequestStart(timeout == null ? 2000L : timeout);
        }
        BootOperationRequest.fetchConfigs(Arrays.asList(ConfigType.BOOT_POPUP, ConfigType.TV_TIPS, ConfigType.SPLASH_AD,
                ConfigType.PRESIDENT_RES), new BootOperationRequest.ValueCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject value) {
                for (IBootOpDataService service : ExtensionLoader.getExtensions(IBootOpDataService.class)) {
                    service.onRequestSuccess(value);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                for (IBootOpDataService service : ExtensionLoader.getExtensions(IBootOpDataService.class)) {
                    service.onRequestFailure(throwable);
                }
            }
        });
    }

    public long now() {
        return startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }
}
