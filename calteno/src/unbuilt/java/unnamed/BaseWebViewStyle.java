package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.hybrid.style.factory.IBizStyleFactory;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;

/**
 * A web page style: the subclass picks the frame (createContainer) and the states it matches; each
 * layer inside it is built by the page's layout creator.
 */
public abstract class BaseWebViewStyle implements IBizStyleFactory {

    @NonNull
    @Override
    public ILayoutProvider<? extends View> createTitleBar(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                          @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        return layoutCreator.createTitleBar(context, stateMachine, eventCenter);
    }

    @NonNull
    @Override
    public ILayoutProvider<? extends View> createToolBar(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                         @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        return layoutCreator.createToolBar(context, stateMachine, eventCenter);
    }

    @NonNull
    @Override
    public ILayoutProvider<? extends View> createContentLayer(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                              @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        return layoutCreator.createContentLayer(context, stateMachine, eventCenter);
    }

    @NonNull
    @Override
    public ViewLayoutProvider createExtraLayer(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                               @NonNull StateHolder2 stateMachine, @NonNull IObserver eventCenter) {
        return layoutCreator.createExtraLayer(context, stateMachine, eventCenter);
    }

    @NonNull
    @Override
    public CompositeEventHandler createServiceProvider(@NonNull Context context, @Nullable ILayoutCreator layoutCreator,
                                                       @NonNull IObserver eventCenter) {
        return layoutCreator.createServiceProvider(context, eventCenter);
    }
}
