package unnamed;

import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.annotation.InitTask;

/** Once the network is set up: loads the province and city list of the local news channel. */
@InitTask(name = "get_city_info", depends = "inittask_network")
public class CityInfoInitTask extends BaseTask {

    public CityInfoInitTask() {
        super("get_city_info", false);
    }

    @Override
    public void runTask() {
        LocalChannelModel.getInstance().preloadDistricts();
    }
}
