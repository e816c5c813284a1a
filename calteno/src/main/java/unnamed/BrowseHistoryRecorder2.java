/*
 * Records video watching into browse history. recordWatchDuration copies a history record built
 * from a FeedsDetail and takes its title and cover from the VideoInfo. When the URL carries a
 * parent_id, it points the URL's item_id at the current episode. It then stores the durations and
 * episode data in extraData and passes the record to saveBrowseHistory, which starts the write on
 * a new-thread scheduler and only logs the result or the error. One shared instance is reached
 * through getInstance and the nested holder.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.history.BrowseHistoryHelperFactory;
import com.calteno.open.news.detail.pojo.VideoInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public class BrowseHistoryRecorder2 {
    /**
     * Each method checks this hook first: when AndroidInstantRuntime.support accepts it for the
     * method's key, the call is dispatched through it and the body is skipped.
     */
    private static transient IpChange $ipChange = null;
    public static final String TAG = "ui3";

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialised; the null marker only selects the public
         * constructor, which delegates to the private one.
         */
        public static final BrowseHistoryRecorder2 INSTANCE = new BrowseHistoryRecorder2(null);

        private SingletonHolder() {
        }

        public static BrowseHistoryRecorder2 getInstance() {
            return INSTANCE;
        }
    }

    public BrowseHistoryRecorder2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    private BrowseHistoryRecorder2() {
    }

    public static String getTag() {
        return TAG;
    }

    public static BrowseHistoryRecorder2 getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "640") ? (BrowseHistoryRecorder2) ipChange.ipc$dispatch("640", new Object[0]) : SingletonHolder.getInstance();
    }

    public void recordWatchDuration(@NonNull FeedsDetail feedsDetail, @NonNull VideoInfo videoInfo, int duration, int viewDuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "796")) {
            ipChange.ipc$dispatch("796", new Object[]{this, feedsDetail, videoInfo, duration, viewDuration});
            return;
        }
        Logger4.log(TAG, "更新视频观看时长,articleId = " + videoInfo.getItemId() + ",duration = " + duration + ",viewDuration =" + viewDuration);
        BrowseHistory browseHistory = new BrowseHistory(BrowseHistoryFactory.fromFeedsDetail(feedsDetail));
        browseHistory.title = videoInfo.title;
        browseHistory.thumbnail = videoInfo.getCoverUrl();
        // The current episode's item id, used both to rewrite the URL and as currentEpisodeItemId
        // in extraData.
        String str = videoInfo.video.itemId;
        // Any exception in the rewrite, such as parsing a null url, is swallowed, and the record
        // is saved with the URL it already had.
        try {
            Logger4.log(TAG, "old uri = " + browseHistory.url + "，currentEpisodeItemId = " + str);
            Uri parse = Uri.parse(browseHistory.url);
            // contains checks the whole URL text, so the id appearing anywhere in it skips the
            // rewrite. Example: a url ending ?parent_id=P&item_id=A with str B becomes
            // ?parent_id=P&item_id=B.
            if (StringUtils5.isNotEmpty(parse.getQueryParameter("parent_id")) && !browseHistory.url.contains(str)) {
                Uri.Builder clearQuery = parse.buildUpon().clearQuery();
                // Parameters are re-added in the order getQueryParameterNames gives; each name is
                // added once with its first value, so repeated parameters collapse to one.
                for (String str2 : parse.getQueryParameterNames()) {
                    if ("item_id".equals(str2)) {
                        clearQuery.appendQueryParameter(str2, str);
                    } else {
                        clearQuery.appendQueryParameter(str2, parse.getQueryParameter(str2));
                    }
                }
                browseHistory.url = clearQuery.build().toString();
                Logger4.log(TAG, "new uri = " + browseHistory.url);
            }
        } catch (Exception unused) {
        }
        browseHistory.extraData = new HashMap<>(6);
        browseHistory.extraData.put("videoDuration", duration);
        browseHistory.extraData.put("viewDuration", viewDuration);
        browseHistory.extraData.put("totalNum", videoInfo.getTotalNum());
        browseHistory.extraData.put("currentEpisode", videoInfo.getCurrentEpisode());
        browseHistory.extraData.put("currentEpisodeItemId", str);
        saveBrowseHistory(browseHistory);
    }

    public void saveBrowseHistory(@NonNull BrowseHistory browseHistory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "551")) {
            ipChange.ipc$dispatch("551", new Object[]{this, browseHistory});
            return;
        }
        // Returns at once; the add runs on a new thread, and the error consumer means a failed
        // write is logged rather than thrown.
        BrowseHistoryHelperFactory.createBrowserHistoryHelper().addBrowseHistory(browseHistory).subscribeOn(RxSchedulers.getNewThread()).subscribe(new Consumer<Boolean>() {
            private static transient IpChange $ipChange = null;

            @Override
            public void accept(Boolean bool) throws Throwable {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "52")) {
                    ipChange.ipc$dispatch("52", new Object[]{this, bool});
                    return;
                }
                Logger4.log(BrowseHistoryRecorder2.getTag(), "addHistory..." + bool);
            }
        }, new Consumer<Throwable>() {
            private static transient IpChange $ipChange = null;

            @Override
            public void accept(Throwable th) throws Throwable {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "207")) {
                    ipChange.ipc$dispatch("207", new Object[]{this, th});
                    return;
                }
                Logger4.logError(BrowseHistoryRecorder2.getTag(), "addHistory", th);
            }
        });
    }
}
