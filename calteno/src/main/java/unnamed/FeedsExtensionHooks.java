package unnamed;

import android.content.Context;

import com.calteno.open.service.module.services.feeds.IFeedsExtension;

/**
 * The default bodies of IFeedsExtension's channel hooks, which an extension hands its calls to
 * when it keeps nothing per channel: there is nothing to drop on a refresh or when the page goes.
 */
public final class FeedsExtensionHooks {

    private FeedsExtensionHooks() {
    }

    public static void onChannelDataRefreshed(IFeedsExtension extension, Context context, long channelId) {
    }

    public static void onChannelPageViewDestroyed(IFeedsExtension extension, Context context, long channelId) {
    }
}
