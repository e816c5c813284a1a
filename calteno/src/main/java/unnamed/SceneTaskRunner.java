package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;

/**
 * Holds a live room scene's work (a comment put on the wall, a scrolling scene) until the player
 * plays: a task handed in with the Playing state runs at once, otherwise it waits, replacing any task
 * still waiting, and runs when a later state is Playing; cancel drops it. Once a task has run, or
 * when made as already shown (the room's scene was shown before the page's player changed), tasks
 * run without waiting.
 */
public class SceneTaskRunner {
    private boolean executed;
    @Nullable
    private Runnable pending;

    public SceneTaskRunner() {
        this(false);
    }

    public SceneTaskRunner(boolean executed) {
        this.executed = executed;
    }

    public void execute(Runnable task, @Nullable IState playerState) {
        pending = task;
        refresh(playerState);
    }

    public void refresh(@Nullable IState playerState) {
        Runnable task = pending;
        if (task != null && (executed || playerState == PlayerStateData.PlayStatus.Playing)) {
            pending = null;
            executed = true;
            task.run();
        }
    }

    public void cancel() {
        pending = null;
    }
}
