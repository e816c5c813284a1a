/*
 * Converts lists of followed media accounts. convertSubscriptionList maps each follow record into
 * a ReportInfo inside a local FeedItemList. convertWeMediaList reports an empty list to its
 * callback as null; otherwise it checks each id and turns each record into a view model. Each
 * method first defers to the instant runtime when it has a replacement for that method key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STSubscriptionChangedListener;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeMediaDataConverter {
    private static transient IpChange $ipChange;

    public void requestWeMediaData(final SampleConfig request, STWeMediaDataCallback<CallbackHolder> callback) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51462")) {
                ipChange.ipc$dispatch("51462", new Object[]{this, request, callback});
            }
    }

    public void convertSubscriptionList(List<WeMediaFollowInfo> weMediaFollowInfoList, STSubscriptionChangedListener listener) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51461")) {
                ipChange.ipc$dispatch("51461", new Object[]{this, weMediaFollowInfoList, listener});
                return;
            }
        // An empty list builds nothing. Otherwise the fields map across as wmType to code, name to
        // url, followed to enabled and wmId to text, giving one ReportInfo per entry in list
        // order.
        if (!CollectionUtils3.isCollectionEmpty(weMediaFollowInfoList)) {
            FeedItemList followList = new FeedItemList();
            followList.items = new ArrayList();
            for (WeMediaFollowInfo info : weMediaFollowInfoList) {
                ReportInfo model = new ReportInfo();
                model.code = info.wmType;
                model.url = info.name;
                model.enabled = info.followed;
                model.text = info.wmId;
                followList.items.add(model);
            }
        }
    }

    public void convertWeMediaList(List<WeMediaFollowInfo> weMediaFollowInfoList, final STWeMediaDataCallback<Map<String, WeMediaAuthor>> callback) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51463")) {
                ipChange.ipc$dispatch("51463", new Object[]{this, weMediaFollowInfoList, callback});
                return;
            }
        if (CollectionUtils3.isCollectionEmpty(weMediaFollowInfoList)) {
            // The callback gets null rather than an empty map, so its implementation has to accept
            // null.
            callback.onDataCallback(null);
            return;
        }
        FeedItemList followList = new FeedItemList();
        followList.items = new ArrayList();
        for (WeMediaFollowInfo info : weMediaFollowInfoList) {
            // checkWeMediaId runs on each id before that record is converted, so the records are
            // handled strictly in list order.
            WeMediaConverter.checkWeMediaId(info.wmId);
            followList.items.add(WeMediaConverter.toViewModel(info));
        }
    }
}
