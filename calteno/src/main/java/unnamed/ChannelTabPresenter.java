/*
 * Keeps exactly one channel controller, for the given type, in the inherited map; each reset
 * rebuilds and initialises it with filtering on.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;

public class ChannelTabPresenter extends ChannelListManager {

    public ChannelTabPresenter(@NonNull ChannelType channelType) {
        resetChannel(channelType);
    }

    public void resetChannel(@NonNull ChannelType channelType) {
        // Clearing first makes a reset replace the previous type's controller.
        channelControllers.clear();
        ChannelController controller = createChannelController(channelType);
        controller.init();
        controller.getArticleModel().setFilterEnabled(true);
        channelControllers.put(channelType, controller);
    }

    public void onClear() {
    }

}
