package unnamed;

/** The drawable ids these callers name, as aapt numbers them in R. */
public final class VideoDrawables {
    public static final int c_video_default_bg_item = R.drawable.c_video_default_bg_item;
}
