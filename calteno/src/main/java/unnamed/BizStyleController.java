/*
 * Rebuilds a page's layered layout (title bar, tool bar, content layer, extra layer) each time a
 * new business config arrives, and routes commands into the result. The constructor registers the
 * controller as a listener on confNotifier, and applyConfig turns a channel URL into a
 * StateHolder2 and hands it to that notifier. onBizConfigChanged asks the style factory for a
 * service provider and the four layers, wraps them in a container view and attaches it to the
 * ViewGroup given to setContainer. setContainer has to be called before the first config change,
 * because the handler reads containerRef unconditionally.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.hybrid.style.factory.IBizStyleFactory;
import com.calteno.open.hybrid.style.model.IBizConfigChangedListener;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态样式控制器
 *
 */
public class BizStyleController implements IBizConfigChangedListener, IProcessor {

    public final Context context;

    public final IObserver observer;

    @Nullable
    public ILayoutCreator layoutCreator;

    @Nullable
    public String bizId;

    public CompositeEventHandler serviceProvider;

    public ILayoutProvider<? extends View> titleBar;

    public ILayoutProvider<? extends View> toolBar;

    public ILayoutProvider<? extends View> contentLayer;

    public ViewLayoutProvider extraLayer;

    // 各布局层的引用
    public final List<ILayoutProvider> layoutProviders = new ArrayList<>(8);

    public final BizConfigNotifier confNotifier = new BizConfigNotifier();

    public WeakReference<ViewGroup> containerRef;

    @Nullable
    public View containerView;

    public BizStyleController(Context context, IObserver observer,
            @Nullable ILayoutCreator layoutCreator) {
        this.context = context;
        this.observer = observer;
        this.layoutCreator = layoutCreator;
        // Self-registration is what lets configs pushed through confNotifier reach
        // onBizConfigChanged below.
        addConfigListener(this);
    }

    public void addConfigListener(@NonNull IBizConfigChangedListener configChangedListener) {
        confNotifier.addListener(configChangedListener);
    }

    public void destroy() {
        unbind();
    }

    public final void bind() {
        for (ILayoutProvider layoutProvider : layoutProviders) {
            layoutProvider.bind();
        }
    }

    public void applyConfig(String channelUrl) {
        StateHolder2 mvpConfig = ChannelUrlUtils.buildChannelInfo(channelUrl);
        // The notifier's listeners include this controller, so a changed config here ends in a
        // rebuild.
        confNotifier.updateConfig(mvpConfig);
    }

    public void setContainer(ViewGroup container) {
        this.containerRef = new WeakReference<>(container);
    }

    @Override
    public void onBizConfigChanged(@Nullable StateHolder2 oldConfig,
            @NonNull StateHolder2 newConfig) {
        // The business id is the title of the config's callback, or null when the config has no
        // callback.
        String newBizId = newConfig.getCallback() == null ? null : newConfig.getCallback().getTitle();
        // A rebuild is skipped only when the current id is non-empty and equal to the new one; a
        // null or empty current id always rebuilds, so null followed by null rebuilds twice.
        if (StringUtils.isNotEmpty(bizId) && TextUtils.equals(bizId, newBizId)) {
            return;
        }
        this.bizId = newBizId;
        // The old providers must be unbound while the list still holds them, since the fields and
        // list are replaced below.
        unbind();

        IBizStyleFactory bizStyleFactory = StyleFactoryManager.getInstance()
                .getStyleFactory(newConfig);
        serviceProvider = bizStyleFactory
                .createServiceProvider(context, layoutCreator, observer);
        titleBar = bizStyleFactory.createTitleBar(context, layoutCreator,
                newConfig, serviceProvider);
        toolBar = bizStyleFactory.createToolBar(context, layoutCreator,
                newConfig, serviceProvider);
        contentLayer = bizStyleFactory.createContentLayer(context, layoutCreator,
                newConfig, serviceProvider);
        extraLayer = bizStyleFactory.createExtraLayer(context, layoutCreator,
                newConfig, serviceProvider);
        // Clearing first keeps the discarded providers from receiving later bind, unbind or
        // commands.
        layoutProviders.clear();
        layoutProviders.add(titleBar);
        layoutProviders.add(toolBar);
        layoutProviders.add(extraLayer);
        layoutProviders.add(contentLayer);
        IWebViewLayout webLayout = bizStyleFactory
                .createContainer(context, layoutCreator, newConfig);

        webLayout.set(titleBar, contentLayer, toolBar, extraLayer);
        // The previous container is detached so the parent holds only one generated layout at a
        // time.
        if (containerView != null) {
            ViewUtils3.removeViewFromParent(containerView);
        }
        containerView = webLayout.getContainer();
        // The weak reference may already be cleared, in which case null is passed to
        // addViewSafely.
        ViewUtils3.addViewSafely(containerRef.get(), containerView);
        // Binding happens only after the new view has been attached.
        bind();
    }

    @Override
    public boolean processCommand(int extra, RecyclableBundle event, RecyclableBundle callback) {
        // The service provider gets first chance, then each layer in list order; the first one
        // returning true stops the search.
        if (serviceProvider != null && serviceProvider.processCommand(extra, event, callback)) {
            return true;
        }
        for (ILayoutProvider layoutProvider : layoutProviders) {
            if (layoutProvider.processCommand(extra, event, callback)) {
                return true;
            }
        }
        return false;
    }

    public final void unbind() {
        for (ILayoutProvider layoutProvider : layoutProviders) {
            layoutProvider.unbind();
        }
    }
}
