package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.live.floating.interfaces.ILiveFloatingChecker;
import com.calteno.open.live.floating.interfaces.ILiveFloatingHost;
import com.calteno.open.permission.PermissionUtil;

/**
 * The live room's floating window rules. A room floats only while its page shows its content, its
 * video line can play (line state 2 or 4, as the portrait room's entrance reads it), floating is
 * switched on and the player is not floating already; with checkPlaying, also only while the player
 * plays or played when the page paused. A page may float while no other live page is on top. The
 * overlay permission is asked for under the same rules, while the remote config allows a request.
 */
public class FloatingRules implements ILiveFloatingChecker {
    private boolean playingWhenActivityPause;

    @Override
    public boolean canAutoShow(@Nullable VideoProviderWrapper player, int pageType, int getUrlState,
                               boolean checkPlaying) {
        if (player == null || pageType != BaseFrameLayout.StatePageType.CONTENT
                || (getUrlState != 2 && getUrlState != 4)
                || !LiveFloatingUtils.isLiveFloatingEnabled() || LiveFloatingUtils.isFloatingScreen2(player)) {
            return false;
        }
        return !checkPlaying || playingWhenActivityPause || LiveFloatingUtils.isPlayerActive(player);
    }

    @Override
    public void setIsPlayingWhenActivityPause(boolean playerPlaying) {
        playingWhenActivityPause = playerPlaying;
    }

    @Override
    public boolean canHostEnterFloatingMode(@Nullable ILiveFloatingHost host) {
        Activity top = TopActivityTracker.getCurrentActivity();
        return host != null && (top == host || !(top instanceof ILiveFloatingHost));
    }

    public boolean shouldRequestPermission(@Nullable VideoProviderWrapper player, int pageType, int getUrlState) {
        return canAutoShow(player, pageType, getUrlState, false) && !PermissionUtil.hadAlertPermission()
                && LiveFloatingUtils.shouldRequestPermission();
    }
}
