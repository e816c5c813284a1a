/*
 * Process-wide access point for two channel follow requests. Each method forwards its arguments to
 * ChannelFollowApi and returns the resulting Observable with its subscription moved to the io
 * scheduler. The dispatcher may take any call first under its key.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RequestRepository {

    private static transient IpChange $ipChange;

    /**
     * The JVM initializes this holder on first use, so the instance is created lazily and exactly
     * once without explicit locking.
     */
    public static class SingletonHolder {
        public static final RequestRepository instance = new RequestRepository();

        private SingletonHolder() {
        }

        public static RequestRepository getInstance(){
            return instance;
        }
    }

    @NonNull
    public static RequestRepository getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51604")) {
            return (RequestRepository) ipChange.ipc$dispatch("51604", new Object[0]);
        }
        // This method and SingletonHolder.getInstance return the same instance.
        return SingletonHolder.getInstance();
    }

    private RequestRepository() {
    }

    /**
     * Passes channelId and isLocal straight to followChannel.
     */
    public Observable<CommonCallback.Response> fetchWithFlag(long channelId, boolean isLocal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51602")) {
            return (Observable<CommonCallback.Response>) ipChange.ipc$dispatch("51602", new Object[]{this, Long.valueOf(channelId), Boolean.valueOf(isLocal)});
        }
        // The returned stream subscribes on Schedulers.io(), not on the caller's
        // thread.
        return ChannelFollowApi.getInstance().followChannel(channelId, isLocal).subscribeOn(Schedulers.io());
    }

    /**
     * The 0 to 1 range is a lint annotation only; any int reaches updateFollowState unchecked at
     * run time.
     */
    public Observable<CommonCallback.Response> fetchByType(
            @IntRange(from = 0, to = 1) int flag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51603")) {
            return (Observable<CommonCallback.Response>) ipChange.ipc$dispatch("51603", new Object[]{this, Integer.valueOf(flag)});
        }
        return ChannelFollowApi.getInstance().updateFollowState(flag).subscribeOn(Schedulers.io());
    }
}
