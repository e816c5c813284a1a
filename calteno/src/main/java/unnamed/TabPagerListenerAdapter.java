/*
 * Empty implementation of every tab pager callback, so subclasses override only the events they
 * handle. Each void callback does nothing, and onTabSlideOut returns false unless overridden. The
 * class is abstract, so it is only used through a subclass.
 */
package unnamed;

import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feeds.ui.framework.pager.TabPagerListener;

public abstract class TabPagerListenerAdapter implements TabPagerListener {
    @Override
    public void onBeginDragged(boolean offscreen) {
    }

    @Override
    public void onEndDragged(boolean offscreen, TabPager.Direction direction) {
    }

    @Override
    public void onTabChangeStart(int fromIndex, int toIndex) {
    }

    @Override
    public void onTabChanged(int fromIndex, int toIndex) {
    }

    @Override
    public void onTabSelected(int fromIndex, int toIndex) {
    }

    @Override
    public boolean onTabSlideOut() {
        return false;
    }

    @Override
    public void onTabSliding(int x, int y) {
    }
}
