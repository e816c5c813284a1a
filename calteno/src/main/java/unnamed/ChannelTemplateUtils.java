/*
 * Static per-item hooks for a single-channel template: visibility comes from
 * DateFilterUtils.hasBgImage on the item, the enabled and allowed checks return true for every
 * item, and view binding does nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.channel.single.template.ISingleChannelTemplate;

public final class ChannelTemplateUtils {

    public static boolean isItemVisible(@Nullable ISingleChannelTemplate template, ChannelItem item) {
        // The template argument plays no part here; only the item decides.
        return DateFilterUtils.hasBgImage(item);
    }

    public static boolean isItemEnabled(@NonNull ISingleChannelTemplate template, ChannelItem item) {
        //默认可以全部点击
        return true;
    }

    public static void onBindItemView(ISingleChannelTemplate template, @Nullable View view, ChannelItem item, int position) {
    }

    public static boolean isItemAllowed(@Nullable ISingleChannelTemplate template, ChannelItem item) {
        return true;
    }
}
