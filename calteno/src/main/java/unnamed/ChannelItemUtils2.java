/*
 * Static helpers over channel items: finding the first item flagged as local, with null entries
 * skipped, and comparing two region codes by their leading two characters.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

import java.util.List;

public class ChannelItemUtils2 {

    private ChannelItemUtils2() {
    }

    @Nullable
    public static ChannelItem findFirstLocalChannel(List<ChannelItem> localChannelItems) {
        // A null or empty list returns null, the same as a list with no local item.
        if (CollectionUtils.isCollectionEmpty(localChannelItems)) {
            return null;
        }

        for (final ChannelItem channelItem : localChannelItems) {
            if (isLocalChannel(channelItem)) {
                return channelItem;
            }
        }
        return null;
    }

    public static boolean isLocalChannel(ChannelItem channelItem) {
        return channelItem != null && channelItem.isLocalChannel();
    }

    public static boolean isSameProvince(@Nullable String codeA, @Nullable String codeB) {
        // Both codes must be exactly six characters long. For example, 110105 and 110228 share the
        // prefix 11 and match, while a null or five-character code returns false.
        if (StringUtils.isEmpty(codeA) || codeA.length() != 6 || StringUtils.isEmpty(codeB) || codeB.length() != 6) {
            return false;
        }

        final String proviceCodeA = codeA.substring(0, 2);
        final String proviceCodeB = codeB.substring(0, 2);
        return StringUtils.equals(proviceCodeA, proviceCodeB);
    }
}
