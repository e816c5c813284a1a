/*
 * Provides an action plugin that opens a bottom dialog for picking a font size from the grades in
 * fontConfig. The constructor fills pluginInfo with a key, a name and a layered icon. onClick
 * needs a live FragmentManager from the host activity and a non-empty size list. It then builds
 * the dialog, whose bind step finds the resize view and gives it the grade titles and a focused
 * index. When the user picks a grade, its index is mapped back through getGradeAt, and the
 * FontSize goes to the subclass's onFontSelected.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.action.plugin.FontResizeView;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.BizPluginInfo;
import com.calteno.open.cauthshareimpl.R;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 字号操作插件
 */
public abstract class FontSizePlugin extends BaseActionPlugin {

    @NonNull
    public final FontConfig2 fontConfig;
    @NonNull
    public final BizPluginInfo pluginInfo = new BizPluginInfo();

    @Nullable
    public FontResizeView fontResizeView;

    public FontSizePlugin(@NonNull FontConfig2 fontConfig) {
        pluginInfo.pluginKey = "action_font_size";
        pluginInfo.name = ResHelper.getString(R.string.font_size_collect_plugin_name);
        // createIcon reads only resources, not fontConfig, so it can run before fontConfig is
        // assigned on the next line.
        pluginInfo.iconDrawable = createIcon();
        this.fontConfig = fontConfig;
    }

    /**
     * 创建图标drawable
     * @return 图标
     */
    public final Drawable createIcon() {
        Drawable icon = DrawableUtils.getTintedDrawableCompat(R.drawable.icon_c_fontsize, ResHelper.getColor(R.color.common_level2_color));
        // The 16 dp inset pads the tinted icon on all four sides. The background is the first
        // layer, so it is drawn beneath the icon.
        int padding = ResHelper.dpToPxInt(16.0F);
        InsetDrawable insetDrawable = new InsetDrawable(icon, padding);
        Drawable[] drawables = {
                ResHelper.getDrawable(R.drawable.share_common_bg),
                insetDrawable
        };
        return new LayerDrawable(drawables);
    }

    @Nullable
    public final FontConfig2.FontSize getGradeAt(int grade) {
        // Returns null when isCollectionEmpty reports the list empty, and for any index outside
        // 0..size-1; for example, grade 3 with three sizes gives null.
        if (CollectionUtils3.isCollectionEmpty(fontConfig.fontSizes)) {
            return null;
        }
        else if (grade < 0 || grade >= fontConfig.fontSizes.size()) {
            return null;
        }
        return fontConfig.fontSizes.get(grade);
    }

    /**
     * 绑定视图
     * @param holder viewHolder
     */
    private void bindView(DialogViewHolder holder) {
        fontResizeView = (FontResizeView) holder.findView(R.id.view_font_resize);
        if (fontResizeView != null) {
            setupFontResizeView(fontResizeView);
        }
    }

    public final void setupFontResizeView(@NonNull FontResizeView fontResizeView) {
        List<String> gradeTexts = new ArrayList<>();

        // Focus falls back to grade 0 when no id equals selectedId. If several ids match, the last
        // one wins, because the loop keeps overwriting focusIndex.
        int focusIndex = 0;
        if (!CollectionUtils3.isCollectionEmpty(fontConfig.fontSizes)) {
            int size = fontConfig.fontSizes.size();
            for (int i = 0; i < size; i++) {
                FontConfig2.FontSize fontSize = getGradeAt(i);
                if (fontSize != null) {
                    gradeTexts.add(fontSize.title);
                    if (TextUtils.equals(fontSize.id, fontConfig.selectedId)) {
                        focusIndex = i;
                    }
                }
            }
        }
        fontResizeView.setGradeTexts(gradeTexts, focusIndex);
        fontResizeView.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
            @Override
            public void onSelectFont(int grade) {
                // The chosen grade goes back through getGradeAt, so an out-of-range index is
                // ignored instead of throwing.
                FontConfig2.FontSize fontSize = getGradeAt(grade);
                if (fontSize != null) {
                    onFontSelected(fontSize);
                }
            }
        });
    }

    @Override
    @NonNull
    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    public abstract void onFontSelected(@NonNull FontConfig2.FontSize fontSize);

    @NonNull
    public final CommonDialogFragment createDialog(@NonNull FragmentManager fm) {
        CommonDialogFragment.Builder dialogBuilder = new CommonDialogFragment.Builder(fm);
        // With back events blocked, the cancel button handler is how this code closes the dialog.
        // The bind listener calls bindView, and through it setupFontResizeView, when the layout is
        // bound.
        dialogBuilder.setLayoutRes(R.layout.dialog_font_size)
                .setDimAmountWithContext(AppContextHolder3.getContext(), 1f)
                .setFullscreen()
                .setBlockBackEvent(true)
                .setOnBindViewListener(holder -> bindView(holder))
                .setOnViewClickListener((dialogViewHolder, view, f) -> {
                    if (view.getId() == R.id.btn_share_cancel) {
                        f.dismiss();
                    }
                }, R.id.btn_share_cancel)
                .setGravity(Gravity.BOTTOM);

        return dialogBuilder.build();
    }

    @Override
    public void onClick() {
        FragmentManager fm = null;
        Object hostActivity = getHostActivity();
        if (hostActivity instanceof FragmentActivity) {
            fm = ((FragmentActivity) hostActivity).getSupportFragmentManager();
        }
        // Nothing is shown when the host is not a FragmentActivity or its manager is already
        // destroyed.
        if (fm != null && !fm.isDestroyed()) {
            // An empty size list is reported through AssertUtil.failWith, and the dialog is not
            // opened.
            if (CollectionUtils3.isCollectionEmpty(fontConfig.fontSizes)) {
                AssertUtil.failWith("字号列表不能为null");
                return;
            }
            CommonDialogFragment f = createDialog(fm);
            f.show(fm);
        }

    }
}
