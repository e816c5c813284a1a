package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.IShareMenuContextUpdater;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Puts the action items of an article's share menu (its ShareMenuContext's enabled plug-ins, such
 * as report) into a player panel's item row, one view a plug-in made by the panel.
 */
public class ShareMenuBinder {

    public interface ItemViewFactory {
        ViewGroup createItemView(@NonNull BaseActionPlugin plugin);
    }

    private final IVideoEnv env;
    @Nullable
    private final ShareMenuContext shareMenuContext;
    private final ItemViewFactory itemViewFactory;
    private final Map<BaseActionPlugin, ViewGroup> itemViews = new LinkedHashMap<>();

    public ShareMenuBinder(IVideoEnv env, @Nullable ShareMenuContext shareMenuContext, ItemViewFactory itemViewFactory) {
        this.env = env;
        this.shareMenuContext = shareMenuContext;
        this.itemViewFactory = itemViewFactory;
    }

    /** Adds each enabled plug-in's item at the end of the row, once; an item already there stays. */
    public void bindTo(@NonNull ViewGroup container) {
        if (shareMenuContext == null) {
            return;
        }
        Activity activity = ContextUtils.findActivity(container.getContext());
        for (BaseActionPlugin plugin : shareMenuContext.getAllEnablePlugins()) {
            ViewGroup itemView = itemViews.get(plugin);
            if (itemView == null) {
                if (plugin instanceof IShareMenuContextUpdater) {
                    ((IShareMenuContextUpdater) plugin).setVideoEnv(env);
                }
                if (activity != null) {
                    plugin.setHostActivity(activity);
                }
                itemView = itemViewFactory.createItemView(plugin);
                itemViews.put(plugin, itemView);
            }
            if (itemView.getParent() != container) {
                ViewUtils3.removeViewFromParent(itemView);
                container.addView(itemView);
            }
        }
    }

    /** Takes the items out of the row. */
    public void clear() {
        for (ViewGroup itemView : itemViews.values()) {
            ViewUtils3.removeViewFromParent(itemView);
        }
    }

    /** Takes the items out of the row and lets the plug-ins go; the binder holds no item afterwards. */
    public void release() {
        clear();
        for (BaseActionPlugin plugin : itemViews.keySet()) {
            plugin.clean();
        }
        itemViews.clear();
    }
}
