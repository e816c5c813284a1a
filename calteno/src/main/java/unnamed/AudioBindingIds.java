package unnamed;

/** The data-binding field ids of the audio screens: 0 means every field, the rest one each, in name order. */
public final class AudioBindingIds {
    public static final int _all = 0;
    public static final int audioData = 1;
    public static final int cycleModel = 2;
    public static final int duration = 3;
    public static final int itemClick = 4;
    public static final int playing = 5;
    public static final int playlist = 6;
    public static final int position = 7;
    public static final int data = 8;
}
