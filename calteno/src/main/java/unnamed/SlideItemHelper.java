/*
 * Both slide-item visibility callbacks have empty bodies, so calling them has no effect.
 */
package unnamed;

import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;

public final class SlideItemHelper {

  public static void onItemShown(ISlideItemWidget itemWidget, int displayedPosition) {
  }

  public static void onItemHidden(ISlideItemWidget itemWidget, int displayedPosition) {
  }
}
