package unnamed;

import com.calteno.open.video.PlayerCallBack;

/**
 * Passes a favourite state changed elsewhere on the player (another panel, the page) to a panel
 * that shows it.
 */
public class FavoriteStateNotifier {

    public static void notifyFavoriteChanged(PlayerCallBack.PlayerFavoriteListener listener, FavoriteData favoriteData, boolean favorite) {
        if (listener != null && favoriteData != null) {
            listener.notifyPlayerFavorite(favoriteData, favorite);
        }
    }
}
