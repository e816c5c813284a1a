/*
 * Menu action with the key "action_definition", a title read from a string resource, and an
 * initial selection that defaults to 0. Its icon is a fixed drawable, and a click does nothing
 * unless the $ipChange dispatch handles it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import kotlin.jvm.JvmOverloads;

public class PlayerQualityAction extends ActionItem {
    private static transient IpChange $ipChange;
    @JvmOverloads
    public PlayerQualityAction(int defSelect) {
        super("action_definition", qualityTitle(), defSelect);
    }

    // Looks up the title before the superclass constructor runs
    private static String qualityTitle() {
        String string = ResHelper.getString(StringResourceIds8.st_player_quality);
        // Throws if getString returned null, so the superclass never receives a null title.
        Intrinsics.checkNotNullExpressionValue(string, "ResHelper.getString(R.string.st_player_quality)");
        return string;
    }

    // Default-argument bridge: bit 0 of the mask means defSelect was omitted
    public PlayerQualityAction(int i, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: the no-argument constructor passes i 0 and mask 1, so bit 0 is set and
        // defSelect becomes 0. Mask 0 with i 3 keeps 3.
        this((mask & 1) != 0 ? 0 : i);
    }

    @JvmOverloads
    public PlayerQualityAction() {
        this(0, 1, null);
    }

    @Override
    public int getIcon() {
        if (AndroidInstantRuntime.support($ipChange, "50392")) {
            return ((Integer) $ipChange.ipc$dispatch("50392", new Object[]{this})).intValue();
        }
        return DrawableResources4.ic_icon_c_clarity;
    }

    @Override
    public void onClick() {
        // The dispatch result is ignored, and there is no body after it, so without dispatch a
        // click has no effect.
        if (AndroidInstantRuntime.support($ipChange, "50394")) {
            $ipChange.ipc$dispatch("50394", new Object[]{this});
        }
    }
}
