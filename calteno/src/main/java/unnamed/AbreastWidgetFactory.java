/*
 * Picks the concrete side-by-side card widget for a type code and builds it with the given context
 * and observer.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.abreast.STAbreastImageWidget;
import com.calteno.open.feedsimpl.channel.ui.card.abreast.STAbreastVideoWidget;
import com.calteno.open.feedsimpl.channel.ui.card.abreast.STAbsAbreastWidget;
import com.calteno.open.foundation.utils.event.IObserver;

public class AbreastWidgetFactory {
    private static transient IpChange $ipChange;

    /**
     * Type codes 1 and 2 yield STAbreastVideoWidget; any other value falls to
     * STAbreastImageWidget. For example, i = 2 gives a video widget and i = 0 or 5 gives an image
     * widget. When the IpChange hook supports this id, its result is returned instead.
     */
    public static STAbsAbreastWidget createWidget(Context context, IObserver iObserver, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43377")) {
            return (STAbsAbreastWidget) ipChange.ipc$dispatch("43377", new Object[]{context, iObserver, Integer.valueOf(i)});
        } else if (i != 1 && i != 2) {
            return new STAbreastImageWidget(context, iObserver);
        } else {
            return new STAbreastVideoWidget(context, iObserver);
        }
    }
}
