/*
 * Handles player events for a two-value lock state held in the inherited state field. handleEvent
 * routes each event to handleLockedEvent or handleUnlockedEvent according to the current state.
 * The returned boolean tells whether the event was consumed. Event 10019 toggles the state through
 * switchState in both states, and while the state is locked, event 10032 is also swallowed.
 * processCommand consumes no command.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

public class LockStateHandler extends AbstractStateHandler<PlayerExtendStateData.LockStatus> {
    private static transient IpChange $ipChange;

    public LockStateHandler(IProcessor processor, IStateManager stateMgr, @NonNull PlayerExtendStateData.LockStatus state) {
        super(processor, stateMgr, state);
    }

    @Override // 处理事件
    public boolean handleEvent(int eventId, RecyclableBundle data, RecyclableBundle reply) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31639")) {
            return (Boolean) change.ipc$dispatch("31639", new Object[]{this, eventId, data, reply});
        }
        boolean consume = false;
        // A state matching neither case leaves consume false, so the event is not consumed.
        // Switching on a null state throws NullPointerException.
        switch (state) {
            case Locked:// 已锁定
                consume = handleLockedEvent(eventId, data, reply);
                break;
            case UnLock:// 未锁定
                consume = handleUnlockedEvent(eventId, data, reply);
                break;
        }

        return consume;
    }

    public final boolean handleLockedEvent(int eventId, RecyclableBundle data, RecyclableBundle reply) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31664")) {
            return (Boolean) change.ipc$dispatch("31664", new Object[]{this, eventId, data, reply});
        }
        boolean consume = false;
        // While locked, only 10019 and 10032 are consumed. 10032 is swallowed without changing
        // state, and every other id returns false.
        switch (eventId) {
            case 10019:
                switchState(PlayerExtendStateData.LockStatus.UnLock);
                consume = true;
                break;
            case 10032:
                consume = true;
                break;
        }
        return consume;
    }

    public final boolean handleUnlockedEvent(int eventId, RecyclableBundle data, RecyclableBundle reply) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31689")) {
            return (Boolean) change.ipc$dispatch("31689", new Object[]{this, eventId, data, reply});
        }
        boolean consume = false;
        switch (eventId) {
            // While unlocked, 10019 switches to Locked, and every other id is left unconsumed.
            case 10019:
                switchState(PlayerExtendStateData.LockStatus.Locked);
                consume = true;
                break;
        }
        return consume;
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle args, RecyclableBundle reply) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31711")) {
            return (Boolean) change.ipc$dispatch("31711", new Object[]{this, commandId, args, reply});
        }
        // Commands are never consumed here unless ipc$dispatch handles them above.
        return false;
    }
}
