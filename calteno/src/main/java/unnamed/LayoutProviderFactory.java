/*
 * Builds the optional toolbar for a web container and returns it as a layout provider. The single
 * factory comes from getInstance, which reads it from a holder class that creates it when that
 * class is first used. createToolBarLayout returns null in three cases: the loader's config
 * disables the toolbar, the style id taken from the state holder is unsupported, or the event data
 * has no items. Otherwise it sets up a PatternWebStyleToolBar with the state, loader, observer and
 * full-width params of the toolbar height. It then wraps the toolbar in a provider that forwards
 * commands to it. Each method first offers the call to the hot-patch hook.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.unified.web.style.DefaultLayoutCreator;
import com.calteno.unified.web.style.toolbar.PatternWebStyleToolBar;

public class LayoutProviderFactory {
    // hot-patch hook; when a patch supports a method, the call is dispatched to it
    private static transient IpChange $ipChange;

    private LayoutProviderFactory() {
    }

    public static LayoutProviderFactory getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37801")) {
            return (LayoutProviderFactory) change.ipc$dispatch("37801", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * 创建toolbar
     */
    @Nullable
    public ILayoutProvider<ViewGroup> createToolBarLayout(@NonNull final Context context,
                                                          @NonNull final StateHolder2 stateConfig,
                                                          @NonNull final DefaultLayoutCreator.IContextProvider loader,
                                                          @NonNull final IObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37810")) {
            return (ILayoutProvider<ViewGroup>) change.ipc$dispatch("37810", new Object[]{this, context, stateConfig, loader, observer});
        }
        // This check runs before any style lookup or view creation, so a disabled toolbar costs
        // nothing beyond reading the config.
        if (loader.getConfig().isToolbarDisabled()) {
            return null;
        }

        final String configId = DefaultStyleConfig.getConfigId(stateConfig);
        final EventData eventData = stateConfig.getCallback().getEventData();

        // When there is no event data, null is checked in place of the item list, so a missing
        // event and a missing list are treated alike.
        final boolean isToolbarInfoEmpty = CollectionUtils3.isCollectionEmpty(
                eventData == null ? null : eventData.getItems()
        );

        // The width fills the parent and the height comes from the toolbar-height dimension
        // resource read as an int. These params are built before the style check, so they also
        // exist on the path that returns null.
        final int toolbarHeight = ResHelper.getDimenAsInt(DimenResIds2.web_container_tool_bar_height);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                toolbarHeight
        );

        if (!DefaultStyleConfig.isSupportedStyle(configId) || isToolbarInfoEmpty) {
            return null;
        }

        final PatternWebStyleToolBar toolBar = new PatternWebStyleToolBar(context);
        toolBar.setBizParamConfig(stateConfig);
        toolBar.setContextProvider(loader);
        toolBar.setObserver(observer);
        toolBar.setLayoutParams(lp);

        // The anonymous provider has its own patch hook. Unpatched, it hands every command
        // straight to the toolbar and returns the toolbar's answer.
        return new ViewLayoutProvider2<ViewGroup>(toolBar) {
            private static transient IpChange $ipChange;

            @Override
            public boolean processCommand(int what, RecyclableBundle input, RecyclableBundle output) {
                IpChange providerChange = $ipChange;
                if (AndroidInstantRuntime.support(providerChange, "37785")) {
                    return (Boolean) providerChange.ipc$dispatch("37785", new Object[]{this, what, input, output});
                }
                return toolBar.processCommand(what, input, output);
            }
        };
    }

    /**
     * Holds the one factory instance, created when this class is first initialized. The private
     * constructors on both classes prevent a second instance.
     */
    public static class SingletonHolder {
        public static final LayoutProviderFactory INSTANCE = new LayoutProviderFactory();

        private SingletonHolder() {
        }

        public static LayoutProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
