package unnamed;

import com.calteno.open.history.UploadBrowseHistoryHelper;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;

/**
 * After the account task: uploads the history browsed while logged out on each login, and, if
 * the user is logged in already, now.
 */
@InitTask(name = "inittask_browse_history", depends = "inittask_account")
public class BrowseHistoryInitTask extends BaseTask {

    public BrowseHistoryInitTask() {
        super("inittask_browse_history", false);
    }

    @Override
    public void runTask() {
        UploadBrowseHistoryHelper helper = UploadBrowseHistoryHelper.SingletonHolder.getInstance();
        helper.registerEventReceiver();
        helper.uploadLocalHistoryList();
    }
}
