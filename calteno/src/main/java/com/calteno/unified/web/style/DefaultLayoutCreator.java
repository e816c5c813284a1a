/*
 * Supplies each layer of a hybrid web page layout by asking a singleton factory, passing each one
 * the same context provider. Through that provider the factories reach the view model and
 * lifecycle owners, the LayoutConfig, the web view and an optional embedded video host. The
 * service provider is the one layer built here directly, without the context provider. Both
 * dividers are null and updateWebViewLayout does nothing, so only the factories shape the layout.
 */
package com.calteno.unified.web.style;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;
import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;
import com.calteno.unified.web.HybridStyleWebView;

import unnamed.CompositeEventHandler;
import unnamed.ContentLayerFactory;
import unnamed.LayoutProviderFactory;
import unnamed.StateHolder2;
import unnamed.TitleBarFactory;
import unnamed.ViewLayoutProvider;
import unnamed.WebLayoutFactory;

public class DefaultLayoutCreator implements ILayoutCreator {

    /**
     * One flag drives every query: the title-bar, toolbar and disabled checks all return enabled,
     * so they always agree. For example, enabled = true hides the title bar and disables the
     * toolbar at once.
     */
    public static class LayoutConfig {

        public boolean enabled;

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /** While the native UI is hidden, the page shows no native title bar, tool bar or extra layer. */
        public boolean isTitleBarHidden() {
            return enabled;
        }

        public boolean isToolbarDisabled() {
            return enabled;
        }

        public boolean isDisabled() {
            return enabled;
        }
    }

    /**
     * Handed to every factory, so each layer sees the same owners, config and web view.
     */
    public interface IContextProvider {

        @NonNull
        ViewModelStoreOwner getViewModelStoreOwner();

        @NonNull
        LifecycleOwner getLifecycleOwner();

        @NonNull
        LayoutConfig getConfig();

        @NonNull
        HybridStyleWebView getHybridStyleWebView();

        @Nullable
        IEmbedVideoViewHost getEmbedVideoViewHost();
    }

    /**
     * Fixed at construction and shared by all layers this creator builds.
     */
    @NonNull
    public final IContextProvider contextProvider;

    public DefaultLayoutCreator(@NonNull IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ILayoutProvider<? extends View> createContentLayer(@NonNull Context context,
                                                              @NonNull StateHolder2 layoutState,
                                                              @NonNull IObserver eventBus) {
        return ContentLayerFactory.getInstance().createContentLayer(context, layoutState, eventBus, contextProvider);
    }

    @Override
    public ViewLayoutProvider createExtraLayer(@NonNull Context context,
                                               @NonNull StateHolder2 layoutState,
                                               @NonNull IObserver eventBus) {
        return WebLayoutFactory.getInstance().createLayout(context, layoutState, eventBus, contextProvider);
    }

    @Override
    public CompositeEventHandler createServiceProvider(@NonNull Context context,
                                                       @NonNull IObserver eventBus) {
        // A new handler is built on every call, bound to this event bus and context.
        return CompositeEventHandler.newBuilder().setObserver(eventBus).setContext(context).build();
    }

    /**
     * Does nothing, so the web view layout stays as it is for any layout state.
     */
    @Override
    public void updateWebViewLayout(IWebViewLayout webViewLayout, StateHolder2 layoutState) {
    }

    @Override
    public ILayoutProvider<? extends View> createTitleBar(Context context, StateHolder2 layoutState, IObserver eventBus) {
        return TitleBarFactory.getInstance().createTitleBar(context, layoutState, eventBus, contextProvider);
    }

    @Override
    public ILayoutProvider<? extends View> createToolBar(Context context, StateHolder2 layoutState, IObserver eventBus) {
        // This factory takes the context provider before the event bus, unlike the other
        // factories.
        return LayoutProviderFactory.getInstance().createToolBarLayout(context, layoutState, contextProvider, eventBus);
    }

    @Override
    public View getBottomBarDivider(Context context) {
        // No divider view is supplied for the bottom bar, nor for the top bar below.
        return null;
    }

    @Override
    public View getTopBarDivider(Context context) {
        return null;
    }
}
