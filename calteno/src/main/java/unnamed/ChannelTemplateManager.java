/*
 * Keeps one process-wide map from scene numbers to single-channel templates and returns the
 * template for a channel item, falling back to the scene-0 template. The holder class's static
 * initializer builds the singleton the first time getInstance is called. The constructor fills the
 * map once, and lookups afterwards only read it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.channel.single.SingleChannelItem;
import com.calteno.open.feedsimpl.channel.single.template.ISingleChannelTemplate;

import java.util.HashMap;
import java.util.Map;

public class ChannelTemplateManager {

    private ChannelTemplateManager() {
        // Scene 0 is the fallback used by getTemplate, so this entry must stay registered or
        // unknown scenes would get null.
        this.templates.put(0, new DefaultSingleChannelTemplate());
        // Scenes 1, 2 and 3 share this one template instance.
        FeedsSingleChannelTemplate template = new FeedsSingleChannelTemplate();
        this.templates.put(1, template);
        this.templates.put(2, template);
        this.templates.put(3, template);
    }

    public static ChannelTemplateManager getInstance() {
        return ChannelTemplateManager.SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        public static final ChannelTemplateManager INSTANCE;

        static {
            INSTANCE = new ChannelTemplateManager();
        }

        private SingletonHolder() {
        }

        public static ChannelTemplateManager getInstance() {
            return INSTANCE;
        }
    }

    public final Map<Integer, ISingleChannelTemplate> templates = new HashMap<Integer, ISingleChannelTemplate>(4);

    @NonNull
    public ISingleChannelTemplate getTemplate(@NonNull ChannelItem channelItem) {
        ISingleChannelTemplate template = null;
        // Items that are not a SingleChannelItem, or whose scene has no entry, get the scene-0
        // template. For example, scene 5 finds null and falls back.
        if (channelItem instanceof SingleChannelItem) {
            template = this.templates.get(((SingleChannelItem) channelItem).singleChannelScene);
        }
        if (template == null) {
            template = this.templates.get(0);
        }
        return template;
    }
}
