/*
 * Maps VideoLifecycle.State ordinals to switch case numbers: PAUSED gives 1, RESUMED gives 2, and
 * every other state stays 0. The static block fills two separate arrays with the same values.
 */
package unnamed;

import com.calteno.open.video.lifecycle.VideoLifecycle;

public final class VideoLifecycleSwitchMap {
    /**
     * Indexed by state.ordinal() and sized to the enum's value count, so any state can be looked
     * up; 0 means no case matches.
     */
    public static final int[] $SwitchMap$com$torch$open$video$lifecycle$VideoLifecycle$State = new int[VideoLifecycle.State.values().length];
    public static final int[] $SwitchMap$com$torch$open$video$lifecycle$VideoLifecycle$State$;

    static {
        VideoLifecycle.State paused = VideoLifecycle.State.PAUSED;
        $SwitchMap$com$torch$open$video$lifecycle$VideoLifecycle$State[paused.ordinal()] = 1;
        VideoLifecycle.State resumed = VideoLifecycle.State.RESUMED;
        $SwitchMap$com$torch$open$video$lifecycle$VideoLifecycle$State[resumed.ordinal()] = 2;
        $SwitchMap$com$torch$open$video$lifecycle$VideoLifecycle$State$ = new int[VideoLifecycle.State.values().length];
        $SwitchMap$com$torch$open$video$lifecycle$VideoLifecycle$State$[paused.ordinal()] = 1;
        $SwitchMap$com$torch$open$video$lifecycle$VideoLifecycle$State$[resumed.ordinal()] = 2;
    }
}
