/*
 * Writes vote-related tracking logs through TrackerLogger2 under the feeds and Vote tags.
 * reportVoteClick logs a FeedItem's id, display type, timestamp and serialized activity info on a
 * ThreadManager task, but only when its invalid index is 139 or 140. The two submit methods join
 * their string arguments and commit them at error or info level, and skip null or empty input.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import org.json.JSONException;

public class VoteReporter {
    private static transient IpChange $ipChange;

    public static void reportVoteClick(final FeedItemWrapper feedItemWrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51403")) {
            change.ipc$dispatch("51403", new Object[]{feedItemWrapper});
            return;
        }
        // A null wrapper also fails isInstance, so null returns here without error.
        if (!FeedItem.class.isInstance(feedItemWrapper)) {
            return;
        }
        final FeedItem feedItem = (FeedItem) feedItemWrapper;
        int invalidIndex = feedItem.getInvalidIndex();
        if (invalidIndex == 139 || invalidIndex == 140) {
            // The log string is built inside the Runnable, so it reflects feedItem as it is when
            // the task runs, not when the click was reported.
            ThreadManager.postTo(0, new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange innerChange = $ipChange;
                    if (AndroidInstantRuntime.support(innerChange, "51402")) {
                        innerChange.ipc$dispatch("51402", new Object[]{this});
                        return;
                    }
                    try {
                        // The content is cast to ArticleItem2 and its activityInfo serialized.
                        // Only a JSONException is caught, and it goes to AssertUtil.reportFatal.
                        String content = StringUtils.concat("itemId=", feedItem.getId(), " cType=", String.valueOf(feedItem.getDisplayType()), " cId=", String.valueOf(feedItem.getTimestamp()), " activityInfo=", ((ArticleItem2) feedItem.getContent()).activityInfo.serializeTo().toString());
                        TrackerLogger2.info("feeds", "Vote").verbose("showData").content(StringUtils.concat(content)).commit();
                    } catch (JSONException e) {
                        AssertUtil.reportFatal(e);
                    }
                }
            });
        }
    }

    public static void logVoteSubmit(@NonNull String... strArr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51404")) {
            change.ipc$dispatch("51404", new Object[]{strArr});
            return;
        }
        if (strArr == null || strArr.length <= 0) {
            return;
        }
        TrackerLogger2.error("feeds", "Vote").verbose("submit").content(StringUtils.concat(strArr)).commit();
    }

    public static void logVoteSubmitWithDebug(@NonNull String... strArr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51405")) {
            change.ipc$dispatch("51405", new Object[]{strArr});
            return;
        }
        if (strArr == null || strArr.length <= 0) {
            return;
        }
        // Same as logVoteSubmit, except that the entry is committed at info level instead of
        // error.
        TrackerLogger2.info("feeds", "Vote").verbose("submit").content(StringUtils.concat(strArr)).commit();
    }
}
