/*
 * Theme-loading strategy that leaves the skin path as it is. resolveThemePath checks that both
 * arguments are non-null and returns skinPath unchanged, and getStrategyType reports the fixed
 * value 1. Either method can be taken over by the $ipChange redirect hook.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;

/**
 * 默认皮肤策略，直接返回原皮肤路径
 */

public final class DefaultSkinStrategy extends AbstractThemeLoader {

    private static transient IpChange $ipChange;

    public final int strategyType = 1;

    @Override
    public int getStrategyType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25936")) {
            return (Integer) ipChange.ipc$dispatch("25936", new Object[]{this});
        }
        return strategyType;
    }

    @NotNull
    @Override
    public String resolveThemePath(@NotNull Context context, @NotNull String skinPath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25922")) {
            return (String) ipChange.ipc$dispatch("25922", new Object[]{this, context, skinPath});
        }
        // Kotlin Intrinsics throws for a null argument before the path is returned.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(skinPath, "skinPath");
        return skinPath;
    }
}
