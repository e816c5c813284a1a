package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.mine.IMinePageService;

/**
 * After the hot patch: starts the account service, which restores the saved session; a switch of
 * the login method opens the Mine module's login page for it.
 */
@InitTask(name = "inittask_account", depends = "inittask_hot_fix")
public class AccountInitTask extends BaseTask {

    public AccountInitTask() {
        super("inittask_account", false);
    }

    @Override
    public void runTask() {
        AccountConfig config = new AccountConfig();
        config.setEnabled(true);
        config.setSwitchLoginMethodHandler(code -> {
            IMinePageService minePageService = ServiceManager.instance.getService(IMinePageService.class);
            if (minePageService == null) {
                return false;
            }
            minePageService.switchLoginMethod(code);
            return true;
        });
        AccountFacade.init(application, config);
    }
}
