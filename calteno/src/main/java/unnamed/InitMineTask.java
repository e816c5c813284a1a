/*
 * Registers an init task named "inittask_mine" for the MAIN_FIRST_ACT_CREATE stage. In c() it sets
 * the fold-screen override from a dictionary value, wires up and initializes FlutterBoostManager,
 * initializes AccountEventSubscriber and hands the route list to FlutterRestorer.
 */
package unnamed;

import android.os.SystemClock;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;

import java.util.Arrays;

@InitTask(name = "inittask_mine", stages = InitStage.MAIN_FIRST_ACT_CREATE)
public class InitMineTask extends BaseTask {

    public InitMineTask() {
        super("inittask_mine", true);
    }
    @Override
    public void c() {
        long startEnsureTime = SystemClock.uptimeMillis();
        Logger4.log("DAGLauncher", "Flutter ensureInitializationComplete done:" + (SystemClock.uptimeMillis() - startEnsureTime));

        // The "fold_config"/"enable_check" value defaults to TRUE when the dictionary has none.
        FoldScreenUtil.setFoldOverride(AguaManagerImpl.getInstance().getDictValue("fold_config", "enable_check", Boolean.TRUE).booleanValue());

        // 初始化BoostManager
        FlutterBoostManager.getInstance().setCallbacks(new OpenPageCallBack(), new EngineInitSuccessListener());
        // setCallbacks runs before initialize, so both listeners are registered by the time
        // initialization starts.
        FlutterBoostManager.getInstance().initialize(AppConfig3.newBuilder()
                .setApplication(application)
                .build(), null);

        AccountEventSubscriber.getInstance().initialize();
        // Arrays.asList returns a fixed-size list backed by routes, so the config sees any later
        // change to that array's elements.
        FlutterRestorer.RestorationConfig.emptyList = Arrays.asList(routes);

    }

    public static final String[] routes = new String[]{
            "/mine/personal_detail",
            "/mobile_produce/manuscript_manager",
            "/mobile_produce/material_manager"
    };
}
