/*
 * Supplies a favorite action whose icon reflects a favorite flag. Every constructor ends in the
 * two-argument one, which fixes the theme, builds the plugin info with its key and name, then
 * picks the icon. Normal and selected layered icons are built on first use and cached.
 * updatePluginInfo changes the flag, swaps the icon and passes the info to doUpdatePluginInfo.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.BizPluginInfo;
import com.calteno.open.cauthshareimpl.R;

/**
 * 收藏的ActionPlugin
 */
public abstract class CollectActionPlugin extends BaseActionPlugin {

    // 1 为深色主题
    private int          mThemeStyle          = 0;
    /**
     * Setting isFavorite directly leaves the icon unchanged; updateIcon runs only during
     * construction and in updatePluginInfo.
     */
    @Deprecated
    public  boolean      isFavorite;
    public  BizPluginInfo mPluginInfo;
    private Drawable     mSelectedDrawable;
    private Drawable     mNormalDrawable;

    public CollectActionPlugin() {
        this(false);
    }

    public CollectActionPlugin(boolean isFavorite) {
        this(isFavorite, 0);
    }

    public CollectActionPlugin(int themeStyle) {
        this(false, themeStyle);
    }

    public CollectActionPlugin(boolean isFavorite, int themeStyle) {
        this.isFavorite = isFavorite;
        mPluginInfo = new BizPluginInfo();
        mPluginInfo.pluginKey = "action_collect";
        mPluginInfo.name = ResHelper.getString(R.string.share_collect_plugin_name);
        // The theme must be stored before updateIcon, because both drawable builders read it;
        // theme 1 selects the dark background and any other value the light one.
        this.mThemeStyle = themeStyle;
        updateIcon();
    }

    /**
     * Caches the filled icon tinted yellow, inset 16 dp on every side and layered over the theme
     * background; mThemeStyle is set only in the constructor, so the cache never goes stale.
     */
    private Drawable createSelectedDrawable() {
        if (mSelectedDrawable == null) {
            final Drawable tintedDrawableCompat = DrawableUtils.getTintedDrawableCompat(R.drawable.icon_c_favorite_fill, ResHelper.getColor(R.color.common_yellow1_color));
            final int dpToPxInt = ResHelper.dpToPxInt(16.0F);
            Drawable tempDrawable = new InsetDrawable(tintedDrawableCompat, dpToPxInt);
            Drawable[] layers = new Drawable[2];
            layers[0] = ResHelper.getDrawable(mThemeStyle == 1 ? R.drawable.share_common_dark_bg : R.drawable.share_common_bg);
            layers[1] = tempDrawable;
            mSelectedDrawable = new LayerDrawable(layers);
        }
        return mSelectedDrawable;
    }

    @NonNull
    private Drawable ensureNormalDrawable() {
        // Built once, like the selected icon, but from the outline icon with a tint chosen by
        // theme.
        if (mNormalDrawable == null) {
            // 正常状态
            final int resId = mThemeStyle == 1 ? R.color.common_white_75_color : R.color.common_level2_color;
            final int color = ResHelper.getColor(resId);
            final Drawable tintedDrawableCompat = DrawableUtils.getTintedDrawableCompat(R.drawable.icon_c_favorite, color);
            final int dpToPxInt = ResHelper.dpToPxInt(16.0F);
            Drawable tempDrawable = new InsetDrawable(tintedDrawableCompat, dpToPxInt);
            Drawable[] layers = new Drawable[2];
            layers[0] = ResHelper.getDrawable(mThemeStyle == 1 ? R.drawable.share_common_dark_bg : R.drawable.share_common_bg);
            layers[1] = tempDrawable;
            mNormalDrawable = new LayerDrawable(layers);
        }
        return mNormalDrawable;
    }

    private void updateIcon() {
        if (isFavorite) {
            mPluginInfo.iconDrawable = createSelectedDrawable();
        } else {
            mPluginInfo.iconDrawable = ensureNormalDrawable();
        }
    }

    @Override
    public @NonNull PluginInfo getPluginInfo() {
        return mPluginInfo;
    }

    /**
     * @return 普通样式的收藏图标
     */
    public @NonNull Drawable getNormalDrawable() {
        // Returns the normal icon whatever isFavorite holds, building it on the first call.
        return ensureNormalDrawable();
    }

    public void updatePluginInfo(boolean isFavorite) {
        this.isFavorite = isFavorite;
        updateIcon();
        // The icon is swapped before doUpdatePluginInfo runs, so the info it receives already
        // carries the new drawable.
        doUpdatePluginInfo(mPluginInfo);
    }
}
