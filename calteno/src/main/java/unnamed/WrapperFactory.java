/*
 * Wraps a raw feed article in the FeedItemWrapper type that matches its exact runtime class.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class WrapperFactory {

    private static transient IpChange $ipChange;

    public static FeedItemWrapper wrap(ArticleBase rawItem) {
        IpChange ipChange = $ipChange;
        FeedItemWrapper itemWrapper;
        if (AndroidInstantRuntime.support(ipChange, "40508")) {
            itemWrapper = (FeedItemWrapper) ipChange.ipc$dispatch("40508", new Object[]{rawItem});
            return itemWrapper;
        }
        Class c = rawItem.getClass();
        itemWrapper = null;
        // Class.equals does not match subclasses, so a subclass of either type, or any other type,
        // returns null; a null rawItem throws NullPointerException at getClass.
        if (c.equals(ArticleItem2.class)) {
            itemWrapper = new FeedItem((ArticleItem2) rawItem);
        } else if (c.equals(ItemCardInfo.class)) {
            itemWrapper = new ItemListController((ItemCardInfo) rawItem);
        }
        return itemWrapper;
    }
}
