/*
 * Pairs a BaseActionPlugin with a function that builds its view, and keeps that view in or out of
 * a parent ViewGroup depending on whether the plugin is enabled. attachTo builds the view through
 * buildView only while the view field is null. removeView detaches the view and clears the field,
 * so the next enabled attachTo builds a new one. Each method first asks AndroidInstantRuntime
 * whether $ipChange takes the call, and if it does, returns its result instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ActionPluginView {
    private static transient IpChange $ipChange;
    /**
     * Called with the plugin every time buildView runs; its result is stored only by attachTo.
     */
    public final Function1<BaseActionPlugin,  ViewGroup> viewBuilder;

    public final BaseActionPlugin plugin;
    /**
     * Null until attachTo builds a view and null again after removeView; a non-null value means
     * the view was already added.
     */
    public ViewGroup view;

    public ActionPluginView(@NotNull BaseActionPlugin plugin, @NotNull Function1<? super BaseActionPlugin, ? extends ViewGroup> viewBuilder) {
        Intrinsics.checkNotNullParameter(plugin, "plugin");
        Intrinsics.checkNotNullParameter(viewBuilder, "viewBuilder");
        this.plugin = plugin;
        // The cast only narrows the generic bounds, since the function is still invoked with the
        // plugin and its result is used as a ViewGroup.
        this.viewBuilder = (Function1<BaseActionPlugin, ViewGroup>) viewBuilder;
    }

    public final ViewGroup buildView() {
        if(AndroidInstantRuntime.support($ipChange,"45138")){
            return (ViewGroup) $ipChange.ipc$dispatch("45138", new Object[]{this});
        }
        return (ViewGroup) this.viewBuilder.invoke(this.plugin);
    }

    public final void removeView() {
        if(AndroidInstantRuntime.support($ipChange,"45141")){
            $ipChange.ipc$dispatch("45141", new Object[]{this});
            return;
        }
        // The view is detached before the field is cleared; the other order would lose the
        // reference while the view is still in its parent.
        ViewUtils3.removeViewFromParent(this.view);
        this.view = null;
    }

    /**
     * Adds the plugin's view to the parent while the plugin is enabled, otherwise removes it.
     */
    public final void attachTo(@NotNull ViewGroup viewGroup) {
        if(AndroidInstantRuntime.support($ipChange,"45143")){
            $ipChange.ipc$dispatch("45143", new Object[]{this,viewGroup});
            return;
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (this.plugin.isPluginEnable()) {
            // While a view exists, later calls add nothing, even with another parent, so the view
            // stays where it was first added.
            if (this.view == null) {
                ViewUtils3.addViewSafely(viewGroup, this.view = (ViewGroup) buildView());
            }
        } else {
            removeView();
        }
    }

    @NotNull
    public final BaseActionPlugin getPlugin() {
        if(AndroidInstantRuntime.support($ipChange,"45140")){
            return (BaseActionPlugin) $ipChange.ipc$dispatch("45140", new Object[]{this});
        }
        return this.plugin;
    }
}
