/*
 * Navigation callback that opens an entry's jump URL through LiveRoomHelper's router. One shared
 * INSTANCE, created in the static initializer, serves as LiveOpEntry's default navigation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.calteno.open.live.utils.function.Action1;

import org.jetbrains.annotations.NotNull;

public final class UrlNavigation<T> implements Action1<LiveOpEntry> {

    public static final UrlNavigation INSTANCE;

    public UrlNavigation() {

    }

    @Override
    public final void run(@NotNull LiveOpEntry liveOpHuoDong) {
        Intrinsics.checkNotNullParameter(liveOpHuoDong, "liveOpHuoDong");
        LiveRoomHelper.openUrlByRouter(liveOpHuoDong.getJumpUrl());
    }

    static {
        INSTANCE = new UrlNavigation<Object>();
    }
}
