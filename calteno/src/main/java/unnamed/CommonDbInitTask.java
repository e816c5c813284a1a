/*
 * Startup task named inittask_common_db that sets up the shared CommonDbManager instance with the
 * application object.
 */
package unnamed;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.CommonDbManager;
import com.calteno.open.initbase.BaseTask;

/**
 * 初始化公共DB
 */
public class CommonDbInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public CommonDbInitTask() {
        super("inittask_common_db", false);
    }

    public static void initCommonDb(Application application){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31524")) {
            ipChange.ipc$dispatch("31524", new Object[]{application});
            return;
        }
        CommonDbManager.getInstance().init(application);
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31530")) {
            ipChange.ipc$dispatch("31530", new Object[]{this});
            return;
        }
        // application is not declared in this class, so it comes from BaseTask and must already
        // hold the app when the task runs.
        initCommonDb(application);
    }
}
