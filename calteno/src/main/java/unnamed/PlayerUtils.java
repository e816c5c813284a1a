/*
 * Static media helpers: a random id from a UUID, an Activity unwrapped from a context, a check for
 * artc stream URLs, and player buffer settings. configurePlayerBuffer calls isArtcUrl to choose
 * between two fixed sets of buffer values and writes the result back to the player.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.Nullable;

import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.UUID;

/**
 * A set of static functions that are useful when playing media.
 */
public class PlayerUtils {
    private static transient IpChange $ipChange;

    /**
     * Generates a random id.
     */
    public static String generateRandomId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16060")) {
            return (String) change.ipc$dispatch("16060", new Object[0]);
        }

        return "" + UUID.randomUUID();
    }

    /**
     * Gets the activity from the context, or from the base context of a
     * {@link MutableContextWrapper}; null if there is none.
     */
    public static Activity unwrapActivity(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16069")) {
            return (Activity) change.ipc$dispatch("16069", new Object[]{context});
        }

        Activity activity = null;
        // Only one MutableContextWrapper layer is unwrapped. Any other context that is not an
        // Activity, including other wrapper types, gives null.
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper contextWrapper = (MutableContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                activity = (Activity) contextWrapper.getBaseContext();
            }

        } else if (context instanceof Activity){
            activity = (Activity) context;
        }
        return activity;
    }

    /**
     * 判断是否artc直播流
     */
    public static boolean isArtcUrl(@Nullable String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16101")) {
            return (Boolean) change.ipc$dispatch("16101", new Object[]{url});
        }

        return url != null && url.toLowerCase().startsWith("artc://");
    }

    public static void configurePlayerBuffer(@Nullable IPlayer player, @Nullable String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16231")) {
            change.ipc$dispatch("16231", new Object[]{player, url});
            return;
        }

        // Nothing changes without both a player and a URL, or when the player returns no config.
        if (player == null || url == null) {
            return;
        }
        PlayerConfig playerConfig = player.getConfig();
        if(playerConfig != null) {
            // artc URLs get start and high buffer durations of 10 and a max delay of 1000. All
            // other URLs get 500, 3000 and 5000.
            if (PlayerUtils.isArtcUrl(url)) {
                playerConfig.mStartBufferDuration = 10;
                playerConfig.mHighBufferDuration = 10;
                playerConfig.mMaxDelayTime = 1000;
            } else {
                playerConfig.mStartBufferDuration = 500;
                playerConfig.mHighBufferDuration = 3000;
                playerConfig.mMaxDelayTime = 5000;
            }
            player.setConfig(playerConfig);
        }
    }
}
