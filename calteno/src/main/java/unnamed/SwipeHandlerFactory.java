/*
 * Maps a swipe direction to a handler: Down and Right each get their own, any other direction
 * returns null, and a null direction throws in the enum switch.
 */
package unnamed;

import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.SwipeDirectionHelper;

/**
 * 滑动工厂
 */
public class SwipeHandlerFactory {

    public static BaseSwipeHandler createSwipeHandler(SwipeDirectionHelper.Direction dir) {
        switch (dir) {
            case Down:
                return new WindowSwipeDirectionHelper();
            case Right:
                return new RightSwipeHandler();
        }
        return null;
    }
}
