package unnamed;

/**
 * The live rooms' checks of the room's player: a player with its environment, and one whose view
 * floats (the small window).
 */
public final class ProviderStateChecker {
    public static boolean isValidPlayer(MediaProvider player) {
        return player != null && player.getVideoEnv() != null;
    }

    public static boolean isFloatingPlayer(MediaProvider player) {
        return player != null && player.getVideoView() != null && player.getVideoView().isFloatingScreen();
    }
}
