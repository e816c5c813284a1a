/*
 * Wraps another channel title view factory and passes every creation call and the cursor color
 * straight to it, with one exception: the main title view. After the delegate builds a
 * ChannelTitleView, the wrapper registers itself as that view's factory. If the view later creates
 * more views through its factory, those requests come back through this wrapper.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feeds.ui.biz.title.SubChannelTitleItemView;
import com.calteno.open.feeds.ui.biz.title.SubChannelTitleView;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.foundation.utils.event.IObserver;

public class DelegatingChannelTitleViewFactory implements IChannelTitleViewFactory {
    public IChannelTitleViewFactory delegate;

    public DelegatingChannelTitleViewFactory(@NonNull IChannelTitleViewFactory delegate){
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public SubChannelTitleItemView createSubTitleItemView(@NonNull Context context){
        return delegate.createSubTitleItemView(context);
    }

    @NonNull
    @Override
    public SubChannelTitleView createSubTitleView(@NonNull Context context, IObserver observer){
        return delegate.createSubTitleView(context, observer);
    }

    @NonNull
    @Override
    public AbstractTabView createTabView(@NonNull Context context){
        return delegate.createTabView(context);
    }

    @NonNull
    @Override
    public ChannelTitleView createTitleView(@NonNull Context context, IObserver observer){
        ChannelTitleView channelTitleView = delegate.createTitleView(context, observer);
        // Each title view gets this wrapper rather than the delegate as its factory, so any views
        // it builds through that factory are still wrapped.
        channelTitleView.setTitleViewFactory(this);
        return channelTitleView;
    }

    @Override
    public int getCursorColor() {
        return delegate.getCursorColor();
    }
}
