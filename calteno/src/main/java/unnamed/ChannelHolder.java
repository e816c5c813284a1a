/*
 * Wraps one non-null ChannelItem in a public mutable field that the only constructor sets.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

public class ChannelHolder {
    @NonNull
    public ChannelItem channelItem;

    public ChannelHolder(@NonNull ChannelItem channelItem) {
        this.channelItem = channelItem;
    }
}
