package unnamed;

/** The view id ids these callers name, as aapt numbers them in R. */
public final class PlayerViewIds {
    public static final int player_on_touch_listener_id = R.id.player_on_touch_listener_id;
}
