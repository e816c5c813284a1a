/*
 * Holds a live-room operation entry: an id, a type tag ("floating" or "popup" from the factories),
 * a jump URL and a flag saying whether to navigate. The Companion factories build entries from
 * LiveRoom.Activity2 and PopupWindow2. show and dispatch wrap an entry in a ConditionalAction and
 * run it at once, so the entry's needJump flag picks between navigation and the dialog callback.
 * The default navigation is the shared UrlNavigation instance. appendSourceId only changes the URL
 * that navigation later opens, so it has an effect only if called before dispatch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.live.utils.function.Action;
import com.calteno.open.live.utils.function.Action1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveOpEntry {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final Action1<LiveOpEntry> defaultNavigation = UrlNavigation.INSTANCE;

    @Nullable
    public final String activityId;

    @Nullable
    public String jumpUrl;

    @Nullable
    public String type;

    /**
     * Defaults to false, so an entry built with only the constructor shows the dialog instead of
     * navigating.
     */
    public boolean needJump;


    public LiveOpEntry(@Nullable String activityId) {
        this.activityId = activityId;
    }

    public static final Action1<LiveOpEntry> getDefaultNavigation() {
        return defaultNavigation;
    }

    public final void appendSourceId(@Nullable String sourceId) {
        // The parameter is added only when the entry will navigate and the router accepts the
        // current URL. Otherwise jumpUrl is left unchanged.
        if (this.needJump && CRouter.isValidPath(this.jumpUrl)) {
            this.jumpUrl = URLUtil.setParam(this.jumpUrl, "toc_source_id", sourceId);
        }
    }

    @Nullable
    public final String getActivityId() {
        return this.activityId;
    }

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }


    public final boolean isNeedJump() {
        return this.needJump;
    }

    public final void setJumpUrl(@Nullable String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setNeedJump(boolean needJump) {
        this.needJump = needJump;
    }

    public static final class Companion {


        private Companion() {

        }


        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The parameter order is dialog, then navigation, but ConditionalAction's constructor
         * takes navigation first, so the arguments are swapped here.
         */
        public final Action createAction(LiveOpEntry data, Action1<LiveOpEntry> showDialogAction, Action1<LiveOpEntry> navigationAction) {
            return new ConditionalAction(data, navigationAction, showDialogAction);
        }

        @NotNull
        public final LiveOpEntry fromLiveActivity(@NotNull LiveRoom.Activity2 liveActivity) {
            Intrinsics.checkNotNullParameter(liveActivity, "liveActivity");
            LiveOpEntry liveOpEntry = new LiveOpEntry(liveActivity.activityId);
            liveOpEntry.setType("floating");
            liveOpEntry.setNeedJump(liveActivity.needJump);
            liveOpEntry.setJumpUrl(liveActivity.activityUrl);
            return liveOpEntry;
        }

        @NotNull
        public final LiveOpEntry fromPopupWindow(@NotNull LiveRoom.PopupWindow2 popupWindow) {
            Intrinsics.checkNotNullParameter(popupWindow, "popupWindow");
            // The popup id is turned into text with String.valueOf to fit the String activityId.
            LiveOpEntry liveOpEntry = new LiveOpEntry(String.valueOf(popupWindow.id));
            liveOpEntry.setType("popup");
            // A popup navigates only when it is of full-screen type. Otherwise it goes to the
            // dialog callback.
            liveOpEntry.setNeedJump(popupWindow.isFullScreenType());
            liveOpEntry.setJumpUrl(popupWindow.jumpUrl);
            return liveOpEntry;
        }

        @NotNull
        public final Action1<LiveOpEntry> getDefaultNavigation() {
            return LiveOpEntry.getDefaultNavigation();
        }


        public final void show(@NotNull LiveOpEntry data, @NotNull Action1<LiveOpEntry> showDialogAction) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(showDialogAction, "showDialogAction");
            // Uses the shared UrlNavigation, so navigation opens the entry's jump URL through the
            // router.
            this.dispatch(data, showDialogAction, getDefaultNavigation());
        }

        public final void dispatch(@NotNull LiveOpEntry data, @NotNull Action1<LiveOpEntry> showDialogAction, @NotNull Action1<LiveOpEntry> navigationToDetailAction) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(showDialogAction, "showDialogAction");
            Intrinsics.checkNotNullParameter(navigationToDetailAction, "navigationToDetailAction");
            // The action is built and run at once on the calling thread, and nothing keeps a
            // reference to it.
            this.createAction(data, showDialogAction, navigationToDetailAction).run();
        }
    }
}
