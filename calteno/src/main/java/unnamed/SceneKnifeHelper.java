/*
 * Sets up scene knife signal handling: it registers the request and device services, reads the
 * scene_knife config from AguaEntry and hands it to the SignalCore singleton. It then adds one
 * interceptor and a series of signal units to SignalCore. When the config enables local saving, it
 * also registers a one-shot listener that flushes cached signals the first time the home activity
 * stops being on top.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.ta.utdid2.device.UTDevice;
import com.calteno.open.Config;
import com.calteno.open.SignalCore;
import com.calteno.open.extension.IDeviceService;
import com.calteno.open.extension.IRequestService;
import com.calteno.open.foundation.utils.lifecycle.TopActivityChangedListener;
import com.calteno.open.homeimpl.HomeActivity;

public class SceneKnifeHelper {
    public static String TAG = "scene_knife";

    public static void init() {
        Logger4.i(TAG, "SceneKnifeHelp init: start");
        registerServices();

        // A missing or unparsable config is only logged. Null is still passed to updateConfig, and
        // the local-save listener below is skipped.
        Config mConfig = JsonUtils.fromJson(AguaEntry.getInstance().getValue("scene_knife"), Config.class);
        if (mConfig == null) {
            Logger4.i(TAG, "config is null");
        }

        SignalCore.Companion.getInstance().updateConfig(mConfig);
        SignalCore.Companion.getInstance().addExecuteInterceptor(new SceneKnifeInterceptor());
        // Units are added in this fixed order, one for each group of SignalCode's codes.
        SignalCore.Companion.getInstance().addSignalUnit(new TraceSignalUnit());
        SignalCore.Companion.getInstance().addSignalUnit(new AguaSignalUnit());
        SignalCore.Companion.getInstance().addSignalUnit(new NetDiagnosisUnit());
        SignalCore.Companion.getInstance().addSignalUnit(new FlutterInitSignalUnit());
        SignalCore.Companion.getInstance().addSignalUnit(new CacheClearSignalUnit());

        SignalCore.Companion.getInstance().addSignalUnit(new CleanWebCacheSignalUnit());


        SignalCore.Companion.getInstance().addSignalUnit(new LiveEmotionClearSignalUnit());

        SignalCore.Companion.getInstance().addSignalUnit(new CxlResSignalUnit());


        SignalCore.Companion.getInstance().addSignalUnit(new ClearLocalChannelCacheUnit());
        SignalCore.Companion.getInstance().addSignalUnit(new LiveEffectClearSignalUnit());

        Logger4.i(TAG, "SceneKnifeHelp init: end");

        if (mConfig != null && mConfig.getEnable_save_in_local()) {
            TopActivityTracker.addTopActivityListener(new TopActivityChangedListener() {
                @Override
                public void onTopActivityChanged(@Nullable Activity newActivity, @Nullable Activity oralActivity) {
                    // oralActivity is the activity that was on top before the change, so this
                    // fires when HomeActivity is left. Removing the listener makes the flush
                    // happen only once.
                    if (oralActivity instanceof HomeActivity) {
                        SignalCore.Companion.getInstance().flushCacheSignals();
                        TopActivityTracker.removeTopActivityListener(this);
                    }
                }
            });
        }
    }

    public static void registerServices() {

        ServiceLocator.registerService(IRequestService.class, new SceneKnifeHandler());
        ServiceLocator.registerService(IDeviceService.class, new IDeviceService() {
            @NonNull
            @Override
            public String getDeviceId() {
                // The device id is the UTDevice utdid for the application context; bind and unbind
                // do nothing.
                String utdid = UTDevice.getUtdid(AppContextHolder3.getContext());
                return utdid;
            }

            @Override
            public void bind() {

            }

            @Override
            public void unbind() {

            }
        });
    }
}
