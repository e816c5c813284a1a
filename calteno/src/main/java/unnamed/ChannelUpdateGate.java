/*
 * Tracks, for one string id and one target channel, whether a channel list update has happened,
 * and keeps the flag in default shared preferences so it survives restarts. The constructor loads
 * the flag, isWaitingChannelListUpdate reports its negation, and setChannelListUpdated sets it and
 * stores it. Both methods accept only the target channel.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.IChannelDataBlocking;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class ChannelUpdateGate implements IChannelDataBlocking {

    public String channelId;
    public int targetChannel; //目标频道id
    public boolean upgraded; // 是否已经完成了一次列表更新

    public ChannelUpdateGate(@NonNull String channelId, int targetChannel) {
        this.channelId = channelId;
        AssertUtil.checkString(this.channelId);
        this.targetChannel = targetChannel;
        String prefKey = getPrefKey();
        this.upgraded = SharedPrefsProvider.getDefault().getBoolean(prefKey, false);
    }

    @SuppressLint("DefaultLocale")
    public final String getPrefKey() {
        // For example, channelId "home" and targetChannel 5 give "home_5_channel_upgraded".
        return String.format("%s_%d_channel_upgraded", channelId, targetChannel);
    }

    @Override
    public boolean isWaitingChannelListUpdate(int channelId) {
        // The int parameter hides the String field channelId, so the check compares it with
        // targetChannel; a mismatch is reported and answered as not waiting.
        if (targetChannel != channelId) {
            AssertUtil.failWith("Not the target " + targetChannel + ", param:" + channelId);
            return false;
        }
        return !this.upgraded;
    }

    @Override
    public void setChannelListUpdated(int channelId) {
        if (targetChannel != channelId) {
            AssertUtil.failWith("Not the target " + targetChannel + ", param:" + channelId);
            return;
        }
        this.upgraded = true;
        String prefKey = getPrefKey();
        SharedPrefsProvider.getDefault().putBoolean(prefKey, upgraded);
    }
}
