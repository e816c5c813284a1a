package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.BizPluginInfo;

/**
 * The sleep timer's item in a video's share panel. While a timer runs it is lit and its name
 * tells the minutes set; the click is the caller's.
 */
public abstract class TimerItem extends BaseActionPlugin {
    public final int id;
    public final BizPluginInfo mPluginInfo = new BizPluginInfo();
    public boolean enabled;
    public long duration;

    public TimerItem(int id) {
        this.id = id;
        mPluginInfo.pluginKey = "action_time_off";
        setEnabledWithDuration(false, 0);
    }

    /** Lights the item while a timer of the given length (ms) runs, and tells its panel. */
    public void setEnabledWithDuration(boolean enabled, long duration) {
        this.enabled = enabled;
        this.duration = duration;
        String name = ResHelper.getString(StringResources.share_time_off_plugin_name);
        mPluginInfo.name = enabled ? name + " " + duration / 60000 + "'" : name;
        int color = ResHelper.getColor(enabled ? ColorResources24.common_white_color : ColorResources24.common_level2_color);
        Drawable icon = DrawableUtils.getTintedDrawableCompat(DrawableResourceIds.icon_c_timer, color);
        mPluginInfo.iconDrawable = new LayerDrawable(new Drawable[]{
                ResHelper.getDrawable(DrawableResourceIds.share_common_bg), new InsetDrawable(icon, ResHelper.dpToPxInt(16))});
        doUpdatePluginInfo(mPluginInfo);
    }

    @NonNull
    @Override
    public PluginInfo getPluginInfo() {
        return mPluginInfo;
    }
}
