/*
 * Holds mutable animation state for one window: lifecycle and visibility flags, a start offset, a
 * priority, a mode, and the enter and exit animation wrappers. Each accessor reads or writes a
 * single field, with no validation and no link between flags, so setting finished does not clear
 * animating. Every accessor first offers the call to the instant runtime by its own id. All fields
 * are public, so direct field writes bypass the accessors and their dispatch check.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.WindowAnimationWrapper;

public class WindowAnimationState {
    /**
     * Static, so one change object covers every instance; instance accessors pass this as the
     * first dispatch argument so the handler can act on the right object.
     */
    private static transient IpChange $ipChange;

    /**
     * startOffset defaults to 0 and started to false, since neither has an initializer.
     */
    public int startOffset;
    public boolean started;
    /**
     * A new object starts disabled, visible, not dirty, animating and not finished, so it reports
     * animating as true before anything has started.
     */
    public boolean enabled = false;
    public boolean visible = true;

    public boolean dirty = false;

    public boolean animating = true;
    /**
     * 反转
     */
    public boolean reversed = false;

    public boolean finished = false;
    /**
     * Both priority and mode start at -1; the setters accept any int, so -1 can also remain after
     * setup.
     */
    public int priority = -1;
    public int mode = -1;

    /**
     * hidden and cancelled start false; hidden is kept apart from visible, and nothing here keeps
     * the two consistent.
     */
    public boolean hidden;
    public boolean cancelled;
    /**
     * Both wrappers start null, and their getters return null until the matching setter runs.
     */
    public WindowAnimationWrapper exitWrapper;
    public WindowAnimationWrapper enterWrapper;

    /**
     * Returns the field as is, or the dispatched result cast to the declared type when the runtime
     * takes over.
     */
    public WindowAnimationWrapper getExitWrapper() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51821")) {
            return (WindowAnimationWrapper) change.ipc$dispatch("51821", new Object[]{this});
        }
        return exitWrapper;
    }

    public WindowAnimationWrapper getEnterWrapper() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51822")) {
            return (WindowAnimationWrapper) change.ipc$dispatch("51822", new Object[]{this});
        }
        return enterWrapper;
    }

    public int getStartOffset() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51823")) {
            // Dispatch returns an Object; the int and boolean getters cast it to Integer or
            // Boolean and unbox it, so a null result from the handler would throw
            // NullPointerException.
            return (Integer) change.ipc$dispatch("51823", new Object[]{this});
        }
        return startOffset;
    }

    public boolean isStarted() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51824")) {
            return (Boolean) change.ipc$dispatch("51824", new Object[]{this});
        }
        return started;
    }

    public int getMode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51827")) {
            return (Integer) change.ipc$dispatch("51827", new Object[]{this});
        }
        return mode;
    }

    public int getPriority() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51828")) {
            return (Integer) change.ipc$dispatch("51828", new Object[]{this});
        }
        return priority;
    }

    public boolean isReversed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51829")) {
            return (Boolean) change.ipc$dispatch("51829", new Object[]{this});
        }
        return reversed;
    }

    public boolean isAnimating() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51830")) {
            return (Boolean) change.ipc$dispatch("51830", new Object[]{this});
        }
        return animating;
    }

    public boolean isFinished() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51831")) {
            return (Boolean) change.ipc$dispatch("51831", new Object[]{this});
        }
        return finished;
    }

    public boolean isHidden() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51832")) {
            return (Boolean) change.ipc$dispatch("51832", new Object[]{this});
        }
        return hidden;
    }

    public boolean isCancelled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51833")) {
            return (Boolean) change.ipc$dispatch("51833", new Object[]{this});
        }
        return cancelled;
    }

    public boolean isVisible() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51834")) {
            return (Boolean) change.ipc$dispatch("51834", new Object[]{this});
        }
        return visible;
    }

    public boolean isEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51835")) {
            return (Boolean) change.ipc$dispatch("51835", new Object[]{this});
        }
        return enabled;
    }

    /**
     * dirty has a setter but no getter, so its value can only be read through the public field.
     */
    public void setDirty(boolean dirty) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51836")) {
            // Primitive arguments are autoboxed into the dispatch array, after this, in parameter
            // order.
            change.ipc$dispatch("51836", new Object[]{this, dirty});
            return;
        }
        this.dirty = dirty;
    }

    public void setAnimating(boolean animating) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51837")) {
            change.ipc$dispatch("51837", new Object[]{this, animating});
            return;
        }
        this.animating = animating;
    }

    /**
     * Setting finished leaves animating, started and cancelled unchanged; callers wanting a
     * consistent state must set each flag themselves.
     */
    public void setFinished(boolean finished) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51838")) {
            change.ipc$dispatch("51838", new Object[]{this, finished});
            return;
        }
        this.finished = finished;
    }

    public void setHidden(boolean hidden) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51839")) {
            change.ipc$dispatch("51839", new Object[]{this, hidden});
            return;
        }
        this.hidden = hidden;
    }

    public void setReversed(boolean reversed) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51840")) {
            change.ipc$dispatch("51840", new Object[]{this, reversed});
            return;
        }
        this.reversed = reversed;
    }

    public void setCancelled(boolean cancelled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51841")) {
            change.ipc$dispatch("51841", new Object[]{this, cancelled});
            return;
        }
        this.cancelled = cancelled;
    }

    /**
     * Replacing a wrapper only swaps the reference; the previous wrapper is not stopped or
     * released here.
     */
    public void setExitWrapper(WindowAnimationWrapper exitWrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51842")) {
            change.ipc$dispatch("51842", new Object[]{this, exitWrapper});
            return;
        }
        this.exitWrapper = exitWrapper;
    }

    public void setEnterWrapper(WindowAnimationWrapper enterWrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51843")) {
            change.ipc$dispatch("51843", new Object[]{this, enterWrapper});
            return;
        }
        this.enterWrapper = enterWrapper;
    }

    public void setVisible(boolean visible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51844")) {
            change.ipc$dispatch("51844", new Object[]{this, visible});
            return;
        }
        this.visible = visible;
    }

    /**
     * No range check is made, so negative offsets are stored as given.
     */
    public void setStartOffset(int startOffset) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51845")) {
            change.ipc$dispatch("51845", new Object[]{this, startOffset});
            return;
        }
        this.startOffset = startOffset;
    }

    public void setStarted(boolean started) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51846")) {
            change.ipc$dispatch("51846", new Object[]{this, started});
            return;
        }
        this.started = started;
    }

    /**
     * enabled starts false, so isEnabled reports false until this is called with true.
     */
    public void setEnabled(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51847")) {
            change.ipc$dispatch("51847", new Object[]{this, enabled});
            return;
        }
        this.enabled = enabled;
    }

    public void setPriority(int priority) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51851")) {
            change.ipc$dispatch("51851", new Object[]{this, priority});
            return;
        }
        this.priority = priority;
    }

    /**
     * Like setPriority, this stores any int, including the initial -1.
     */
    public void setMode(int mode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51850")) {
            change.ipc$dispatch("51850", new Object[]{this, mode});
            return;
        }
        this.mode = mode;
    }
}
