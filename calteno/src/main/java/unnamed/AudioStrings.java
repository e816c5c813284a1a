package unnamed;

/** The string ids these callers name, as aapt numbers them in R. */
public final class AudioStrings {
    public static final int st_feeds_audio_player_no_playback_and_switch_to_live_tips = R.string.st_feeds_audio_player_no_playback_and_switch_to_live_tips;
    public static final int st_feeds_audio_player_no_playback_tips = R.string.st_feeds_audio_player_no_playback_tips;
    public static final int st_feeds_audio_playlist_the_first_one = R.string.st_feeds_audio_playlist_the_first_one;
    public static final int st_feeds_audio_playlist_the_last_one = R.string.st_feeds_audio_playlist_the_last_one;
}
