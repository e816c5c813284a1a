/*
 * Adapts an EffectMessage to LiveEffectMessage. The constructor copies the combo count and show
 * durations from the source into mutable fields, while id, name and icon are read from the wrapped
 * source on each call. The setters or update can later change those counters without touching the
 * source, so identity comes from the original message and timing from the latest one.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.live.effects.LiveEffectMessage;

public class ComboEffectMessage implements LiveEffectMessage {

    /**
     * Each method checks this first: when AndroidInstantRuntime.support accepts the method's id,
     * the call goes to $ipChange with its arguments boxed and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Seeded from the source in the constructor and owned here afterwards, so a different value
     * later reported by source.getComboCount is not reflected until update or a setter writes it.
     */
    public long comboCount;
    public long maxShowDuration;
    public long minShowDuration;

    @NonNull
    public final EffectMessage source;

    public ComboEffectMessage(@NonNull EffectMessage source) {
        this.source = source;
        this.comboCount = source.getComboCount();
        this.maxShowDuration = source.getMaxShowDuration();
        this.minShowDuration = source.getMinShowDuration();
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    public long getComboCount() {
        return AndroidInstantRuntime.support($ipChange, "48195") ? ((Long) $ipChange.ipc$dispatch("48195", new Object[]{this})).longValue() : this.comboCount;
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    @NonNull
    public String getIcon() {
        // A null icon from the source becomes "", which keeps the NonNull contract.
        return AndroidInstantRuntime.support($ipChange, "48196") ? (String) $ipChange.ipc$dispatch("48196", new Object[]{this}) : this.source.getIcon() != null ? this.source.getIcon() : "";
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    @NonNull
    public String getId() {
        // Joins the source type and id with a colon, so a type of gift and an id of 42 give
        // "gift:42", and equal ids of different types stay distinct.
        return AndroidInstantRuntime.support($ipChange, "48198") ? (String) $ipChange.ipc$dispatch("48198", new Object[]{this}) : this.source.getType() + ":" + this.source.getId();
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    public long getMaxShowDuration() {
        return AndroidInstantRuntime.support($ipChange, "48199") ? ((Long) $ipChange.ipc$dispatch("48199", new Object[]{this})).longValue() : this.maxShowDuration;
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    public long getMinShowDuration() {
        return AndroidInstantRuntime.support($ipChange, "48200") ? ((Long) $ipChange.ipc$dispatch("48200", new Object[]{this})).longValue() : this.minShowDuration;
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    @NonNull
    public String getName() {
        // Uses the same null-to-empty rule as getIcon.
        return AndroidInstantRuntime.support($ipChange, "48201") ? (String) $ipChange.ipc$dispatch("48201", new Object[]{this}) : this.source.getName() != null ? this.source.getName() : "";
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    public void setMaxShowDuration(long maxShowDuration) {
        if (AndroidInstantRuntime.support($ipChange, "48202")) {
            $ipChange.ipc$dispatch("48202", new Object[]{this, Long.valueOf(maxShowDuration)});
        } else {
            this.maxShowDuration = maxShowDuration;
        }
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    public void setMinShowDuration(long minShowDuration) {
        if (AndroidInstantRuntime.support($ipChange, "48203")) {
            $ipChange.ipc$dispatch("48203", new Object[]{this, Long.valueOf(minShowDuration)});
        } else {
            this.minShowDuration = minShowDuration;
        }
    }

    @Override
    @NonNull
    public String toString() {
        if (AndroidInstantRuntime.support($ipChange, "48204")) {
            return (String) $ipChange.ipc$dispatch("48204", new Object[]{this});
        }
        // Builds a JSON-shaped string by hand from the getters, so id and name appear after their
        // fallbacks and the colon join, placed between quotes exactly as returned.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{\"id\":\"");
        stringBuilder.append(getId());
        stringBuilder.append("\", \"name\":\"");
        stringBuilder.append(getName());
        stringBuilder.append("\", \"comboCount\":");
        stringBuilder.append(getComboCount());
        stringBuilder.append(", \"maxShowDuration\":");
        stringBuilder.append(getMaxShowDuration());
        stringBuilder.append(", \"minShowDuration\":");
        stringBuilder.append(getMinShowDuration());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override // com.calteno.open.live.effects.LiveEffectMessage
    public void update(@NonNull LiveEffectMessage message) {
        if (AndroidInstantRuntime.support($ipChange, "48206")) {
            $ipChange.ipc$dispatch("48206", new Object[]{this, message});
            return;
        }
        // Only the three counters are copied; the source, and with it id, name and icon, stays the
        // message this object was built from.
        this.comboCount = message.getComboCount();
        this.maxShowDuration = message.getMaxShowDuration();
        this.minShowDuration = message.getMinShowDuration();
    }
}
