/*
 * Binds EffectInfoBean items into list rows, with colours that depend on a dark or light theme
 * fixed at construction. onBindData fills each row in three steps: the name with its themed text
 * colour, the icon loaded through Glide over a tinted placeholder, and the loading or failure
 * overlays chosen from the item's status. The placeholder drawable is built once per binder and
 * reused for every row. isForViewType accepts every item, so this binder claims all positions in
 * whatever list it is registered with.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.live.bean.EffectInfoBean;

public class EffectItemBinder extends AbstractItemBinder<EffectInfoBean> {
    /**
     * Whenever AndroidInstantRuntime reports support for a method's id on this hook, that method's
     * call is routed through ipc$dispatch and its local body is skipped; this holds for every
     * method below that checks it.
     */
    private static transient IpChange $ipChange;

    public final boolean isDark;

    @NonNull
    public final Drawable placeholderDrawable;

    public EffectItemBinder(boolean isDark) {
        this.isDark = isDark;
        // mutate() gives this binder its own drawable state, so the tint set next does not change
        // other drawables loaded from the same resource.
        placeholderDrawable = ResHelper.getDrawable(DrawableResources4.icon_c_effect_place_holder).mutate();
        // SRC_IN keeps the placeholder's shape and replaces its colour with the tint, so the icon
        // reads as a flat silhouette in either theme.
        placeholderDrawable.setTintMode(PorterDuff.Mode.SRC_IN);
        if (isDark) {
            placeholderDrawable.setTint(ResHelper.getColor(ColorResources6.common_white_10_color));
        } else {
            placeholderDrawable.setTint(ResHelper.getColor(ColorResources6.common_fg_hard_color));
        }
    }

    @Override
    public int getLayoutResId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47214")) {
            return (Integer) change.ipc$dispatch("47214", new Object[]{this});
        }
        return LayoutRes9.live_effect_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47216")) {
            return (Boolean) change.ipc$dispatch("47216", new Object[]{this, item, position});
        }
        // Always true, with no check on the item's type or position.
        return true;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<EffectInfoBean> holder, @NonNull EffectInfoBean effectInfoBean, int position, int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47218")) {
            change.ipc$dispatch("47218", new Object[]{this, holder, effectInfoBean, position, type});
            return;
        }
        // Each row is bound in the same order every time: name, then icon, then load state; none
        // of the three reads what another one sets.
        this.bindName(holder, effectInfoBean);
        this.bindIcon(holder, effectInfoBean);
        this.bindLoadState(holder, effectInfoBean);
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<EffectInfoBean> holder) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47221")) {
            change.ipc$dispatch("47221", new Object[]{this, recyclerView, holder});
        }
    }

    public final void bindIcon(@NonNull BaseViewHolder<EffectInfoBean> holder, @NonNull EffectInfoBean effectInfoBean) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47222")) {
            change.ipc$dispatch("47222", new Object[]{this, holder, effectInfoBean});
            return;
        }
        // A row whose layout has no icon view is left untouched, and no image request is started
        // for it.
        final ImageView iconView = (ImageView) holder.getView(ViewIds10.iv_icon);
        if (iconView == null) {
            return;
        }

        // Alpha is set on every bind, including back to 1 for loaded items, because a recycled row
        // would otherwise keep the faded alpha of an item it showed earlier.
        float alpha = 1F;
        if (effectInfoBean.status == EffectInfoBean.Status.LOADING
                || effectInfoBean.status == EffectInfoBean.Status.FAIL) {
            // Example: a LOADING or FAIL item is drawn at 0.5 opacity; any other status is drawn
            // at 1.0.
            alpha = 0.5F;
        }
        // The casts keep the chain typed as RequestBuilder after placeholder and centerCrop, so
        // into can be called on the result. The shared placeholder shows until effectInfoBean.icon
        // finishes loading.
        iconView.setAlpha(alpha);
        ((RequestBuilder) ((RequestBuilder) Glide.with(iconView)
                .load(effectInfoBean.icon)
                .placeholder(placeholderDrawable))
                .centerCrop())
                .into(iconView);
    }

    public final void bindLoadState(@NonNull BaseViewHolder<EffectInfoBean> holder, @NonNull EffectInfoBean effectInfoBean) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47225")) {
            change.ipc$dispatch("47225", new Object[]{this, holder, effectInfoBean});
            return;
        }
        // Both overlays are set on each bind, so a recycled row never keeps an overlay from its
        // previous item. LOADING shows only the loading view, FAIL shows only the fail view, and
        // any other status hides both.
        holder.setVisibility(
                ViewIds10.loading_view,
                effectInfoBean.status == EffectInfoBean.Status.LOADING
                        ? View.VISIBLE
                        : View.GONE
        );
        holder.setVisibility(
                ViewIds10.load_fail_view,
                effectInfoBean.status == EffectInfoBean.Status.FAIL
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    public final void bindName(@NonNull BaseViewHolder<EffectInfoBean> holder, @NonNull EffectInfoBean effectInfoBean) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47227")) {
            change.ipc$dispatch("47227", new Object[]{this, holder, effectInfoBean});
            return;
        }
        // Example: with isDark true the name uses common_white_75_color; otherwise it uses
        // common_level2_color.
        int textColorResId = this.isDark
                ? ColorResources6.common_white_75_color
                : ColorResources6.common_level2_color;
        holder.setTextColorRes(ViewIds10.tv_name, textColorResId);
        holder.setText(ViewIds10.tv_name, effectInfoBean.name);
    }
}
