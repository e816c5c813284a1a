/*
 * Builds a debug-only text summary of a video controller's state for logging. The static method
 * walks the state classes of the controller's multi-dimension state data and writes
 * SimpleName=state for each, comma-separated, with each state read through PlayerStateUtil2 from
 * the controller's video env. The optional value is then appended as JSON after ",info:". When
 * AppContextHolder3.isDebug() is false it returns an empty string without reading any state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.state.MulDimensionStateData;
import com.calteno.open.mediacore.state.PlayerStateData;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 状态描述类
 */
public final class PlayerStateFormatter {
    private static transient IpChange $ipChange;

    @NotNull
    public static final PlayerStateFormatter INSTANCE = new PlayerStateFormatter();

    private PlayerStateFormatter() {
    }

    @JvmStatic
    @NotNull
    @JvmOverloads
    public static final <T> String getStateDescription(@NotNull BaseVideoFunction<T> viewController, @Nullable T t) {
        if (AndroidInstantRuntime.support($ipChange, "43573")) {
            return (String) $ipChange.ipc$dispatch("43573", new Object[]{viewController, t});
        }
        Intrinsics.checkNotNullParameter(viewController, "viewController");
        if (!AppContextHolder3.isDebug()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        PlayerStateData<T> stateData = viewController.getStateData();
        Intrinsics.checkNotNullExpressionValue(stateData, "viewController.stateData");
        MulDimensionStateData<T> multiDimData = stateData.getMultiDimData();
        Intrinsics.checkNotNullExpressionValue(multiDimData, "viewController.stateData.stateData");
        // With null stateClasses only the info part can appear, so a non-null t gives a string
        // that starts with ",info:", and a null t gives "".
        Iterable stateClasses = multiDimData.getStateClasses();
        if (stateClasses != null) {
            int i = 0;
            for (Object obj : stateClasses) {
                int i2 = i + 1;
                // The counter only turns negative after int overflow past Integer.MAX_VALUE
                // entries, and then ListUtils.throwIndexOverflow is called.
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                }
                Class cls = (Class) obj;
                // Every entry except the first is preceded by a comma, so classes A and B give
                // "A=x,B=y".
                if (i != 0) {
                    sb.append(",");
                }
                Intrinsics.checkNotNullExpressionValue(cls, "data");
                String simpleName = cls.getSimpleName();
                sb.append(simpleName + "=" + PlayerStateUtil2.getState(viewController.getVideoEnv(), cls));
                i = i2;
            }
        }
        if (t != null) {
            sb.append(",info:");
            sb.append(JsonUtils.toJsonString(t));
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "builder.toString()");
        return sb2;
    }
}
