package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.factory.IBizStyleFactory;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;

/**
 * A web page style: the subclass picks the frame (createContainer) and the states it matches; each
 * layer inside it is built by the page's layout creator. A layer the creator does not build (no
 * creator, or a layer the page hides) is an empty one, so every layer is non-null.
 */
public abstract class BaseWebViewStyle implements IBizStyleFactory {

    @NonNull
    @Override
    public ILayoutProvider<? extends View> createTitleBar(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                          @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        ILayoutProvider<? extends View> layer = layoutCreator == null ? null : layoutCreator.createTitleBar(context, stateMachine, eventCenter);
        return layer != null ? layer : new ViewLayoutProvider2<>(null);
    }

    @NonNull
    @Override
    public ILayoutProvider<? extends View> createToolBar(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                         @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        ILayoutProvider<? extends View> layer = layoutCreator == null ? null : layoutCreator.createToolBar(context, stateMachine, eventCenter);
        return layer != null ? layer : new ViewLayoutProvider2<>(null);
    }

    @NonNull
    @Override
    public ILayoutProvider<? extends View> createContentLayer(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                              @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        ILayoutProvider<? extends View> layer = layoutCreator == null ? null : layoutCreator.createContentLayer(context, stateMachine, eventCenter);
        return layer != null ? layer : new ViewLayoutProvider2<>(null);
    }

    @NonNull
    @Override
    public ViewLayoutProvider createExtraLayer(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                               @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        ViewLayoutProvider layer = layoutCreator == null ? null : layoutCreator.createExtraLayer(context, stateMachine, eventCenter);
        return layer != null ? layer : new ViewLayoutProvider(null, IWebViewLayout.ExtraInfoGravity.TOP);
    }

    @NonNull
    @Override
    public CompositeEventHandler createServiceProvider(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                       @NonNull IObserver eventCenter) {
        return layoutCreator != null ? layoutCreator.createServiceProvider(context, eventCenter)
                : CompositeEventHandler.newBuilder().setObserver(eventCenter).setContext(context).build();
    }
}
