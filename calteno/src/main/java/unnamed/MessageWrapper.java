/*
 * Holds at most one push message together with a flag telling whether it has been used, and gives
 * null-tolerant access to the message's biz id and version. setMessage and clear both leave
 * consumed false, and nothing in this class sets it true, so setting that public field is left to
 * other code.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MessageWrapper {
    private static transient IpChange $ipChange;

    @Nullable
    public PushMessage message;

    public boolean consumed;

    @Nullable
    public String getBizId() {
        if (AndroidInstantRuntime.support($ipChange, "48910")) {
            return (String) $ipChange.ipc$dispatch("48910", new Object[]{this});
        }
        return null != message ? message.bizId : null;
    }

    public long getVersion() {
        if (AndroidInstantRuntime.support($ipChange, "48911")) {
            return (Long) $ipChange.ipc$dispatch("48911", new Object[]{this});
        }
        // With no message the version reads as -1, just as the biz id reads as null.
        return null != message ? message.version : -1;
    }

    public boolean hasUnconsumedMessage() {
        if (AndroidInstantRuntime.support($ipChange, "48913")) {
            return (Boolean) $ipChange.ipc$dispatch("48913", new Object[]{this});
        }
        // True only while a message is held and consumed has not been set; a cleared wrapper
        // reports false.
        return (null != message && !consumed);
    }

    public void clear() {
        if (AndroidInstantRuntime.support($ipChange, "48914")) {
            $ipChange.ipc$dispatch("48914", new Object[]{this});
            return;
        }
        message = null;
        consumed = false;
    }

    public void setMessage(@Nullable PushMessage message) {
        if (AndroidInstantRuntime.support($ipChange, "48915")) {
            $ipChange.ipc$dispatch("48915", new Object[]{this, message});
            return;
        }
        // Resetting consumed makes any newly set message, even the same object again, count as
        // unconsumed.
        this.message = message;
        this.consumed = false;
    }

    @Override
    public String toString() {
        if (AndroidInstantRuntime.support($ipChange, "48916")) {
            return (String) $ipChange.ipc$dispatch("48916", new Object[]{this});
        }
        return "MessageWrapper{" +
                "message=" + message +
                ", consumed=" + consumed +
                '}';
    }
}
