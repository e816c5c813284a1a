package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;

/**
 * An action of the player's menu panel (speed, definition, cast): its key, title and place, its
 * icon, and whether it is highlighted (a value other than the default is chosen).
 */
public abstract class ActionItem extends BaseActionPlugin {
    public final String key;
    public final String title;
    public final int order;
    public boolean highlighted;

    public ActionItem(String key, String title, int order) {
        this.key = key;
        this.title = title;
        this.order = order;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public int getIcon() {
        return 0;
    }

    public int getIconRes() {
        return getIcon();
    }

    public int getIconPadding() {
        return 0;
    }

    @NonNull
    @Override
    public PluginInfo getPluginInfo() {
        PluginInfo info = new PluginInfo();
        info.pluginKey = key;
        info.name = title;
        info.iconResource = getIconRes();
        return info;
    }
}
