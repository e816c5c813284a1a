package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoProvider;

/**
 * The class is final with only a static method.
 */
public final class PlayerCallBackHelper {

    // Returns the provider's player callback, or the default one when it has none.
    @NonNull
    public static PlayerCallBack playerCallBackOrDefault(final IVideoProvider provider) {
        // A null provider throws NullPointerException here; only the callback it returns may be
        // null.
        final PlayerCallBack playerCallBack = provider.getPlayerCallBack();
        return playerCallBack != null ? playerCallBack : PlayerCallBack.emptyCallBack;
    }
}
