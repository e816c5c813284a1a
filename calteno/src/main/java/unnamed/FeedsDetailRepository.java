/*
 * Holds one process-wide repository that fetches article text and caches the parsed details.
 * fetchFeedsDetail returns the Observable from ArticleRequests with a doOnNext step. Each JSON
 * string a subscriber receives has first been parsed into a FeedsDetail and stored in feedsDetails
 * under its id.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class FeedsDetailRepository {
    private static transient IpChange $ipChange;

    /**
     * Keyed by FeedsDetail id, so a later detail with the same id replaces the earlier one.
     * Entries are added only when an Observable from fetchFeedsDetail is subscribed and emits.
     */
    public Map<String, FeedsDetail> feedsDetails = new HashMap<>();

    public static FeedsDetailRepository getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20598")) {
            return (FeedsDetailRepository) change.ipc$dispatch("20598", new Object[0]);
        }
        return FeedsDetailRepository.InstanceHolder.getInstance();
    }

    public Observable<String> fetchFeedsDetail(@NonNull Map<String, String> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20535")) {
            return (Observable) change.ipc$dispatch("20535", new Object[]{this, map});
        }
        // Subscribers still get the raw string. If parsing or the put throws, RxJava delivers that
        // exception to the subscriber as onError.
        return ArticleRequests.fetchArticleTextByParams(map)
            .doOnNext(new Consumer<String>() {
                private static transient IpChange $ipChange;

                @Override
                public void accept(String s) throws Throwable {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "20392")) {
                        change.ipc$dispatch("20392", new Object[]{this, s});
                        return;
                    }
                    FeedsDetail feedsDetail = JsonUtils.fromJson(s, FeedsDetail.class);
                    FeedsDetailRepository.this.feedsDetails
                        .put(feedsDetail.id, feedsDetail);
                }
            });
    }

    private FeedsDetailRepository() {
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once.
     */
    public static class InstanceHolder {
        public static final FeedsDetailRepository INSTANCE =
            new FeedsDetailRepository();

        private InstanceHolder() {
        }

        public static FeedsDetailRepository getInstance() {
            return INSTANCE;
        }
    }

}
