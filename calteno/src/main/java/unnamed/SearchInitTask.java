/*
 * An init task run when the main first activity is created. It attaches widgets in ConvertRegistry
 * and calls queryRemote on a new hot-word model, then registers that same model with
 * ServiceLocator under ISearchHotWordModel.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.search.hotsearch.ISearchHotWordModel;

@InitTask(name = "inittask_search", stages = {InitStage.MAIN_FIRST_ACT_CREATE})
public class SearchInitTask extends BaseTask {

  public SearchInitTask() {
    super("inittask_search", true);
  }

  @Override
  public void execute() {
    ConvertRegistry.getInstance().attachWidgets();
    ISearchHotWordModel searchHotWordModel = new SearchHotWordModel();
    searchHotWordModel.queryRemote();
    ServiceLocator.registerService(ISearchHotWordModel.class, searchHotWordModel);
  }
}
