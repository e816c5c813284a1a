/*
 * Startup task that prepares the user database after the account task, as its depends attribute
 * declares. It looks up the account service; if one is registered, the database manager registers
 * its event receiver. The manager is also initialised with the application context, but only when
 * a user is already logged in.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.UserDbManager;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

@InitTask(name = "inittask_user_db", depends = "inittask_account")
public class UserDbInitTask extends BaseTask {

    private static transient IpChange $ipChange;

    public UserDbInitTask() {
        super("inittask_user_db", false);
    }

    @Override
    public void runTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24973")) {
            ipChange.ipc$dispatch("24973", new Object[]{this});
            return;
        }
        // With no account service registered, the task does nothing.
        IAccountService service = ServiceManager.Companion.getService(IAccountService.class);
        if (service != null) {
            UserDbManager.getInstance().registerEventReceiver();
            if (service.isLogined()) {
                UserDbManager.getInstance().init(AppContextHolder3.get());
            }
        }
    }
}
