/*
 * Sends a state event to the Seer tracker when a poster view shows an unexpected height, either
 * when it first appears or when it is handled. Both static entry points null-check their
 * arguments, create a named StateEvent and hand it to the shared instance's trackHeightState. That
 * method fills the event arguments with the two heights, the middle and bottom views' positions
 * and heights, the host activity's simple class name and fields of the share info, then submits
 * the event. A value whose source view, activity or share info is absent is put as null rather
 * than skipped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.poster.widget.AbsPosterView;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * 异常高度上报
 */
public final class IllegalHeightReporter {

    /**
     * Single instance used by both static reporters; the private constructor keeps it the only
     * one.
     */
    @NotNull
    public static final IllegalHeightReporter INSTANCE = new IllegalHeightReporter();

    @JvmStatic
    public static void reportIllegalHeightAppear(int deltaHeight, int expectHeight, @NotNull AbsPosterView absPosterView,
                                                 @NotNull PosterViewState shareParams) {
        Intrinsics.checkNotNullParameter(absPosterView, "absPosterView");
        Intrinsics.checkNotNullParameter(shareParams, "shareParams");
        // The event name is the only difference from reportIllegalHeightHandle, so the appear and
        // handle cases can be told apart in tracking.
        StateEvent stateEvent = new StateEvent().setName("appear_illegal_height");
        IllegalHeightReporter illegalHeightReporter = INSTANCE;
        Intrinsics.checkNotNullExpressionValue(stateEvent, "stateEvent");
        illegalHeightReporter.trackHeightState(stateEvent, deltaHeight, expectHeight, absPosterView, shareParams);
    }

    @JvmStatic
    public static void reportIllegalHeightHandle(int deltaHeight, int expectHeight, @NotNull AbsPosterView absPosterView,
                                                 @NotNull PosterViewState shareParams) {
        Intrinsics.checkNotNullParameter(absPosterView, "absPosterView");
        Intrinsics.checkNotNullParameter(shareParams, "shareParams");
        StateEvent stateEvent = new StateEvent().setName("handle_illegal_height");
        IllegalHeightReporter illegalHeightReporter = INSTANCE;
        Intrinsics.checkNotNullExpressionValue(stateEvent, "stateEvent");
        illegalHeightReporter.trackHeightState(stateEvent, deltaHeight, expectHeight, absPosterView, shareParams);
    }

    private IllegalHeightReporter() {
    }

    public final void trackHeightState(StateEvent stateEvent, int deltaHeight, int expectHeight, AbsPosterView absPosterView,
                                       PosterViewState posterViewState) {
        Map<String, String> makeEventArgs = stateEvent.makeEventArgs();
        // Ints are stored as decimal strings, so a deltaHeight of -12 becomes "-12".
        makeEventArgs.put("deltaHeight", String.valueOf(deltaHeight));
        makeEventArgs.put("expectHeight", String.valueOf(expectHeight));
        LinearLayout middleContentView = absPosterView.getMiddleContentView();
        String str = null;
        // View Y is a float, so it is recorded as, for example, "240.0", while view heights are
        // ints such as "1080".
        makeEventArgs.put("midViewY", middleContentView != null ? String.valueOf(middleContentView.getY()) : null);
        LinearLayout middleContentView2 = absPosterView.getMiddleContentView();
        makeEventArgs.put("midViewH", middleContentView2 != null ? String.valueOf(middleContentView2.getHeight()) : null);
        ViewGroup bottomView = absPosterView.getBottomView();
        makeEventArgs.put("bottomViewY", bottomView != null ? String.valueOf(bottomView.getY()) : null);
        ViewGroup bottomView2 = absPosterView.getBottomView();
        makeEventArgs.put("bottomViewH", bottomView2 != null ? String.valueOf(bottomView2.getHeight()) : null);
        FragmentActivity fragmentActivity = posterViewState.activity;
        Class cls = null;
        if (fragmentActivity != null) {
            cls = fragmentActivity.getClass();
        }
        // Only the simple class name is kept, without the package.
        makeEventArgs.put("activityName", cls != null ? cls.getSimpleName() : null);
        PosterShareInfo posterShareInfo = posterViewState.helper;
        makeEventArgs.put("shareTitle", posterShareInfo != null ? posterShareInfo.posterLink : null);
        PosterShareInfo posterShareInfo2 = posterViewState.helper;
        makeEventArgs.put("posterShareTitle", posterShareInfo2 != null ? posterShareInfo2.posterShareTitle : null);
        PosterShareInfo posterShareInfo3 = posterViewState.helper;
        makeEventArgs.put("shareUrl", posterShareInfo3 != null ? posterShareInfo3.posterDesc : null);
        PosterShareInfo posterShareInfo4 = posterViewState.helper;
        // The share flag is stringified only when share info exists; otherwise the shareType key
        // is still present with a null value.
        if (posterShareInfo4 != null) {
            str = String.valueOf(posterShareInfo4.posterShareFlag);
        }
        makeEventArgs.put("shareType", str);
        // The arguments are set back on the event before tracking so the tracker sees the filled
        // map.
        stateEvent.setEventArgs(makeEventArgs);
        Seer.getTracker().state(stateEvent);
    }
}
