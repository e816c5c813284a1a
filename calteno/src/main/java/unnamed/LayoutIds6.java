package unnamed;

/** The layout ids these callers name, as aapt numbers them in R. */
public final class LayoutIds6 {
    public static final int activity_audio_player = R.layout.activity_audio_player;
    public static final int activity_base_audio_player = R.layout.activity_base_audio_player;
    public static final int activity_radio_list_player = R.layout.activity_radio_list_player;
    public static final int audio_notification_remoteviews = R.layout.audio_notification_remoteviews;
    public static final int auido_floating_layout = R.layout.auido_floating_layout;
    public static final int play_list_item = R.layout.play_list_item;
    public static final int play_list_layout = R.layout.play_list_layout;
    public static final int radio_list_item = R.layout.radio_list_item;
}
