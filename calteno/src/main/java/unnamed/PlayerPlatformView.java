/*
 * Wraps one PlayerView as a Flutter platform view and keeps a single shared instance of it, built
 * on first request and dropped again when Flutter disposes the view.
 */
package unnamed;

import android.content.Context;

import com.calteno.produce.flutter.channel.player.PlayerView;

import io.flutter.plugin.platform.PlatformView;

public class PlayerPlatformView implements PlatformView  {
    public static volatile PlayerPlatformView instance;

    public PlayerView playerView;

    public PlayerPlatformView(Context context) {
        playerView = new PlayerView(context);
    }

    public static PlayerPlatformView getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking; volatile on instance lets the unlocked first check see a
            // fully built object, and only the first caller's context is used.
            synchronized (PlayerPlatformView.class) {
                if (instance == null) {
                    instance = new PlayerPlatformView(context);
                }
            }
        }
        return instance;
    }

    @Override
    public PlayerView getView() {
        return playerView;
    }

    @Override
    public void dispose() {
        playerView = null;
        instance = null;
    }

}
