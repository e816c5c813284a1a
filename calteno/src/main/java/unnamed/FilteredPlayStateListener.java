/*
 * Passes player callbacks on to one wrapped IPlayStateListener, but only for items whose business
 * matches the configured filter, and keeps an int record of the last state a forwarded callback
 * set. Each item-carrying callback first calls matchesBusiness. When a listener is set, it then
 * writes state for most callbacks, calls the listener's item version and then its no-arg version.
 * onBusinessSwitch and onNewPlay skip the business check but still need a listener. Every method
 * first checks the $ipChange hook for its own key; when that key is supported, it hands the call
 * to ipc$dispatch and runs none of its own body.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IBusiness;
import com.calteno.open.audio.outer.listener.IPlayStateListener;

/**
 * 機能：业务过滤的监听器。
 *
 * Forwards play state callbacks to the wrapped listener when the item belongs to the
 * configured business, and tracks the last play state.
 */
public class FilteredPlayStateListener implements IPlayStateListener, IBusiness {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it
    private static transient IpChange $ipChange;

    /**
     * Filter used by matchesBusiness; it stays null until setBusiness or a direct write sets it,
     * and while null only null items or items whose business is also null pass, since null never
     * equals Business.ALL.
     */
    public Business business;
    /**
     * Downstream receiver; every forwarding callback checks it for null, so with no listener set,
     * events are dropped and state is left unchanged.
     */
    @Nullable
    public IPlayStateListener listener;
    /**
     * Last code written by a forwarded callback, starting at the Java default 0; buffering and
     * progress callbacks never change it, and every write happens before the listener is called,
     * so getState read from inside the listener already returns the new value.
     */
    public int state;

    /**
     * 機能：检查业务是否符合。
     *
     * @param item the item to be checked
     * @return true if the item is null or belongs to the configured business
     */
    public boolean matchesBusiness(@Nullable PlayItem item) {
        // The static hook is read once into a local, so the support check and the dispatch use the
        // same object.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18836")) {
            return (Boolean) change.ipc$dispatch("18836", new Object[]{this, item});
        }
        // A null item always passes, so callbacks without an item are forwarded whatever business
        // is configured.
        if (item == null) {
            return true;
        }

        // Compares by reference and is not symmetric: with the filter set to ALL any item passes,
        // but with the filter set to some other value an item tagged ALL is rejected, because only
        // the configured side is tested against ALL.
        return item.business == business || business == Business.ALL;
    }

    /**
     * 機能：获取当前的播放状态。
     *
     * @return the playback state
     */
    public int getState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18901")) {
            return (Integer) change.ipc$dispatch("18901", new Object[]{this});
        }
        return state;
    }

    /**
     * 機能：设置监听器。
     *
     * @param listener the new listener
     */
    public void setListener(IPlayStateListener listener) {
        // A new listener takes effect on the next callback; passing null stops forwarding without
        // touching state or business.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20024")) {
            change.ipc$dispatch("20024", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
    }

    /**
     * 機能：获取业务。
     *
     * @return the configured business
     */
    @Override
    public Business getBusiness() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18894")) {
            return (Business) change.ipc$dispatch("18894", new Object[]{this});
        }
        return business;
    }

    @Override
    public void onBufferFinish(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18908")) {
            change.ipc$dispatch("18908", new Object[]{this, item});
            return;
        }
        // The filter runs before the listener check, so a mismatching item is dropped even when a
        // listener is set; buffer-finish leaves state as it was.
        if (matchesBusiness(item)) {
            if (listener != null) {
                listener.onBufferFinish(item);
                // The item version is called first and the no-arg version second, so a listener
                // that implements both sees two calls for one event.
                listener.onBufferFinish();
            }
        }
    }

    @Override
    public void onBufferingDone(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19024")) {
            change.ipc$dispatch("19024", new Object[]{this, item});
            return;
        }
        // Same filter-then-forward order as onBufferFinish; state is not written for buffering
        // events.
        if (matchesBusiness(item)) {
            if (listener != null) {
                listener.onBufferingDone(item);
                listener.onBufferingDone();
            }
        }
    }

    @Override
    public void onBufferingStart(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19049")) {
            change.ipc$dispatch("19049", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                listener.onBufferingStart(item);
                listener.onBufferingStart();
            }
        }
    }

    @Override
    public void onBusinessSwitch(Business business) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19099")) {
            change.ipc$dispatch("19099", new Object[]{this, business});
            return;
        }
        // This callback is not filtered and does not change the business field; the parameter
        // shadows the field, so the argument is only passed on to the listener.
        if (listener != null) {
            // Resets state to 0 only when a listener is present; with no listener, the previous
            // state survives a switch.
            this.state = 0;
            listener.onBusinessSwitch(business);
        }
    }

    @Override
    public void onComplete(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19147")) {
            change.ipc$dispatch("19147", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 8 is written before either listener call, so both overloads observe it through
                // getState.
                this.state = 8;
                listener.onComplete(item);
                listener.onComplete();
            }
        }
    }

    @Override
    public void onDataSource(@NonNull PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19280")) {
            change.ipc$dispatch("19280", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // Resets state to 0, the same value onNewPlay and onBusinessSwitch write, so 0
                // alone does not tell which of them ran last.
                this.state = 0;
                listener.onDataSource(item);
                listener.onDataSource();
            }
        }
    }

    @Override
    public void onError(PlayItem item, int errorCode, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19311")) {
            change.ipc$dispatch("19311", new Object[]{this, item, errorCode, msg});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // -1 is the only negative value this class writes; errorCode and msg go unchanged
                // to both overloads but are not stored here.
                this.state = -1;
                listener.onError(item, errorCode, msg);
                listener.onError(errorCode, msg);
            }
        }
    }

    @Override
    public void onNewPlay(PlayItemWrapper wrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19427")) {
            change.ipc$dispatch("19427", new Object[]{this, wrapper});
            return;
        }
        // The wrapper carries no single item to test, so any new play is forwarded and resets
        // state to 0 whenever a listener is set.
        if (listener != null) {
            this.state = 0;
            listener.onNewPlay(wrapper);
        }
    }

    @Override
    public void onPause(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19468")) {
            change.ipc$dispatch("19468", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 6 is written on pause; a later onStart overwrites it with 3.
                this.state = 6;
                listener.onPause(item);
                listener.onPause();
            }
        }
    }

    @Override
    public void onPrepared(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19518")) {
            change.ipc$dispatch("19518", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 2 falls between onPreparing's 1 and onStart's 3, so the usual prepare-then-start
                // sequence produces rising values.
                this.state = 2;
                listener.onPrepared(item);
                listener.onPrepared();
            }
        }
    }

    @Override
    public void onPreparing(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19593")) {
            change.ipc$dispatch("19593", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 1 is written before the listener learns that preparation began.
                this.state = 1;
                listener.onPreparing(item);
                listener.onPreparing();
            }
        }
    }

    @Override
    public void onProgress(PlayItem item, long duration, long position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19654")) {
            change.ipc$dispatch("19654", new Object[]{this, item, duration, position});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // duration and position reach the listener only through this call; the no-arg
                // onProgress that follows receives neither, and state does not change.
                listener.onProgress(item, duration, position);
                listener.onProgress();
            }
        }
    }

    @Override
    public void onRelease(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19745")) {
            change.ipc$dispatch("19745", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 10 is the highest value written here; an item rejected by the filter cannot set
                // it.
                this.state = 10;
                listener.onRelease(item);
                listener.onRelease();
            }
        }
    }

    @Override
    public void onSeekComplete(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19777")) {
            change.ipc$dispatch("19777", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 9 replaces whatever state the seek interrupted, so a seek during pause leaves 9
                // rather than 6.
                this.state = 9;
                listener.onSeekComplete(item);
                listener.onSeekComplete();
            }
        }
    }

    @Override
    public void onStart(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19819")) {
            change.ipc$dispatch("19819", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 3 is written even if the previous state was -1, so a start after an error clears
                // the error value.
                this.state = 3;
                listener.onStart(item);
                listener.onStart();
            }
        }
    }

    @Override
    public void onStop(PlayItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19877")) {
            change.ipc$dispatch("19877", new Object[]{this, item});
            return;
        }
        if (matchesBusiness(item)) {
            if (listener != null) {
                // 7 is written on stop and is later overwritten by onRelease's 10 or
                // onDataSource's 0.
                this.state = 7;
                listener.onStop(item);
                listener.onStop();
            }
        }
    }

    /**
     * 機能：设置为特定的业务。
     *
     * @param business the business to filter on
     */
    @Override
    public void setBusiness(Business business) {
        // Changing the filter affects only later callbacks and keeps state, unlike
        // onBusinessSwitch, which resets it.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19957")) {
            change.ipc$dispatch("19957", new Object[]{this, business});
            return;
        }
        this.business = business;
    }

    /**
     * Apart from the hook, the no-arg overrides have no body; events reach the wrapped listener
     * only through the item-carrying versions above.
     */
    @Override
    public void onBufferFinish() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18980")) {
            change.ipc$dispatch("18980", new Object[]{this});
        }
    }

    @Override
    public void onBufferingDone() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19034")) {
            change.ipc$dispatch("19034", new Object[]{this});
        }
    }

    @Override
    public void onBufferingStart() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19091")) {
            change.ipc$dispatch("19091", new Object[]{this});
        }
    }

    @Override
    public void onComplete() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19247")) {
            change.ipc$dispatch("19247", new Object[]{this});
        }
    }

    @Override
    public void onDataSource() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19287")) {
            change.ipc$dispatch("19287", new Object[]{this});
        }
    }

    /**
     * Errors without an item are not forwarded and do not set state to -1.
     */
    @Override
    public void onError(int errorCode, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19387")) {
            change.ipc$dispatch("19387", new Object[]{this, errorCode, msg});
        }
    }

    @Override
    public void onPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19510")) {
            change.ipc$dispatch("19510", new Object[]{this});
        }
    }

    @Override
    public void onPrepared() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19590")) {
            change.ipc$dispatch("19590", new Object[]{this});
        }
    }

    @Override
    public void onPreparing() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19630")) {
            change.ipc$dispatch("19630", new Object[]{this});
        }
    }

    /**
     * Progress without an item is not forwarded, because only the item version carries duration
     * and position.
     */
    @Override
    public void onProgress() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19706")) {
            change.ipc$dispatch("19706", new Object[]{this});
        }
    }

    @Override
    public void onRelease() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19751")) {
            change.ipc$dispatch("19751", new Object[]{this});
        }
    }

    @Override
    public void onSeekComplete() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19803")) {
            change.ipc$dispatch("19803", new Object[]{this});
        }
    }

    @Override
    public void onStart() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19826")) {
            change.ipc$dispatch("19826", new Object[]{this});
        }
    }

    /**
     * Like the other no-arg overrides, this one leaves state and the listener untouched unless the
     * hook dispatches it.
     */
    @Override
    public void onStop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19888")) {
            change.ipc$dispatch("19888", new Object[]{this});
        }
    }

}
