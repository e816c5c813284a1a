/*
 * Menu action for playback speed. Its label comes from SpeedFormatter: the speed plugin name near
 * normal speed, otherwise the speed_text_x string filled with the speed. The item is highlighted
 * whenever the speed is not near 1.0. The icon is fixed, and a click does nothing beyond the
 * runtime dispatch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.cauthshareimpl.R;

import org.jetbrains.annotations.NotNull;

public class SpeedAction extends ActionItem {
    private static transient IpChange $ipChange;

    public SpeedAction(int index, float playSpeed) {
        // Using the static formatter inside the super call works because static fields are
        // initialised when the class loads, before any constructor runs.
        super("action_speed",formatter.formatSpeed(playSpeed) , index);
        setHighlighted(!MathUtils.nearlyEquals(playSpeed, 1.0f, 0.01f));
    }

    @NotNull
    public static final SpeedFormatter formatter = new SpeedFormatter();

    public static final class SpeedFormatter {
        private static transient IpChange $ipChange;

        private SpeedFormatter() {
        }

        public final String formatSpeed(float speed) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "19026")) {
                return (String) change.ipc$dispatch("19026", new Object[]{this, speed});
            }
            // Speeds that MathUtils.nearlyEquals accepts with tolerance 0.01 around 1.0 get the
            // plain plugin name instead of a number.
            if (MathUtils.nearlyEquals(speed, 1.0f, 0.01f)) {
                String string = ResHelper.getString(R.string.share_speed_plugin_name);
                Intrinsics.checkNotNullExpressionValue(string, "ResHelper.getString(R.st\u2026.share_speed_plugin_name)");
                return string;
            }
            String formattedString = ResHelper.getString(R.string.speed_text_x, speed);
            Intrinsics.checkNotNullExpressionValue(formattedString, "ResHelper.getString(R.string.speed_text_x, speed)");
            return formattedString;
        }
    }

    @Override
    public int getIconRes() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19111")) {
            return (Integer) change.ipc$dispatch("19111", new Object[]{this});
        }
        return R.drawable.icon_c_play_speed;
    }

    @Override
    public void onClick() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19118")) {
            change.ipc$dispatch("19118", new Object[]{this});
        }
    }
}
