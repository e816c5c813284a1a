package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.userpretags.PreTagsModel;

/** When the first page is created: loads the interest tags early, so the tag page can open at once. */
@InitTask(name = "inittask_user_pre_tag", stages = InitStage.MAIN_FIRST_ACT_CREATE)
public class UserPreTagInitTask extends BaseTask {

    public UserPreTagInitTask() {
        super("inittask_user_pre_tag", false);
    }

    @Override
    public void runTask() {
        PreTagsModel.getInstance().preloadPreTagList();
    }
}
