package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.title.ChannelTitleItemView;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feeds.ui.biz.title.SubChannelTitleItemView;
import com.calteno.open.feeds.ui.biz.title.SubChannelTitleView;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.foundation.utils.event.IObserver;

/**
 * The channel bar's views when no title view factory is injected: the feeds UI's own title, tab
 * and sub-channel views, with the brand colour for the cursor.
 */
public class DefaultChannelTitleViewFactory implements IChannelTitleViewFactory {

    @NonNull
    @Override
    public SubChannelTitleItemView createSubTitleItemView(@NonNull Context context) {
        return new SubChannelTitleItemView(context);
    }

    @NonNull
    @Override
    public SubChannelTitleView createSubTitleView(@NonNull Context context, IObserver observer) {
        return new SubChannelTitleView(context, observer);
    }

    @NonNull
    @Override
    public ChannelTitleView createTitleView(@NonNull Context context, IObserver observer) {
        return new ChannelTitleView(context, observer, this);
    }

    @NonNull
    @Override
    public AbstractTabView createTabView(@NonNull Context context) {
        return new ChannelTitleItemView(context);
    }

    @Override
    public int getCursorColor() {
        return ResHelper.getColor(ColorResources.common_brand_color);
    }
}
