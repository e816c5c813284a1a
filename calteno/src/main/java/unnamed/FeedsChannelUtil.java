/*
 * Reads a channel name from the title of a state holder's callback and matches it against fixed
 * names; each check goes through getChannelName, so a null holder, callback or title makes every
 * match false instead of throwing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FeedsChannelUtil {
    @Nullable
    public static String getChannelName(@Nullable StateHolder2 stateHolder) {
        if (stateHolder == null) {
            return null;
        }

        ComponentState component = stateHolder.getCallback();
        return component != null
                ? component.getTitle()
                : null;
    }

    public static boolean isFeedsWithClose(@NonNull StateHolder2 viewHolder) {
        return "feeds_with_close".equals(getChannelName(viewHolder));
    }

    public static boolean isChannel(@NonNull StateHolder2 viewHolder, @NonNull String channelName) {
        return channelName.equals(getChannelName(viewHolder));
    }

    public static boolean isDefaultChannel(@NonNull StateHolder2 stateHolder) {
        String channelName = getChannelName(stateHolder);
        // Both the feed and the video default names count as default.
        return "feeds_default".equals(channelName)
                || "video_default".equals(channelName);
    }
}
