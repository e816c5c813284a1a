/*
 * Chooses which carousel widget to build for a card from the index of its weight, passing the
 * context and observer to the chosen widget's constructor.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.BaseCarouselWidget;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.BeltCarouselWidget;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.FullCarouselWidget;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.TrumpCarouselWidget;
import com.calteno.open.feedsimpl.channel.ui.card.hour24.HeaderCarouselWidget109;
import com.calteno.open.foundation.utils.event.IObserver;

public class CarouselWidgetFactory {
    private static transient IpChange $ipChange;

    /**
     * Private constructor: the class is used only through its static method.
     */
    private CarouselWidgetFactory() {
    }

    public static BaseCarouselWidget create(@NonNull Context context, @NonNull IndexedWeight weight, IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44030")) {
            return (BaseCarouselWidget) ipChange.ipc$dispatch("44030", new Object[]{context, weight, observer});
        } else if (weight.index == CardType.TRUMP_CAROUSEL) {
            return new TrumpCarouselWidget(context, observer);
        } else {
            if (weight.index == CardType.BELT_CAROUSEL) {
                return new BeltCarouselWidget(context, observer);
            }
            if (weight.index == CardType.HEADER_CAROUSEL) {
                return new HeaderCarouselWidget109(context, observer);
            }
            return new FullCarouselWidget(context, observer);
        }
    }
}
