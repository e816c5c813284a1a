/*
 * Abstract base for feed data sources that holds a params object and the network API taken from
 * the feeds model entry when the source is built. Subclasses must supply fetchData, fetchPage and
 * fetchPageList. The base gives fallbacks: getDataList returns an empty list, queryByKey returns
 * an empty Observable, and onResult and setType do nothing. Every method with a body first asks
 * the IpChange hook whether it handles that method's key, and if it does, the hook's result is
 * used instead of the local code.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.biz.audio.model.IParams;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedsDataSource<T extends IParams, DATA> {
    private static transient IpChange $ipChange;

    public @NonNull T params;
    public @NonNull IFeedsNetWorkApi networkApi;

    public BaseFeedsDataSource(@NonNull T params) {
        this.params = params;
        // The API is read once per instance at construction rather than looked up again on each
        // fetch.
        this.networkApi = FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi();
    }

    @NonNull
    public T getParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24500")) {
            return (T) ipChange.ipc$dispatch("24500", new Object[]{this});
        }
        return this.params;
    }

    public abstract List<DATA> fetchData();

    @NonNull
    public List<DATA> getDataList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24534")) {
            return (List) ipChange.ipc$dispatch("24534", new Object[]{this});
        }
        // A new list is returned on each call, so a caller can change it without affecting later
        // calls.
        return new ArrayList();
    }

    public abstract Observable<DATA> fetchPage();

    public abstract Observable<List<DATA>> fetchPageList();

    public Observable<DATA> queryByKey(@NonNull String str) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "24544") ? (Observable) ipChange.ipc$dispatch("24544", new Object[]{this, str}) : Observable.empty();
    }

    public void onResult(boolean z, PositionedResponseListener positionedResponseListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24560")) {
            ipChange.ipc$dispatch("24560", new Object[]{this, Boolean.valueOf(z), positionedResponseListener});
        }
    }

    public void setType(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24605")) {
            ipChange.ipc$dispatch("24605", new Object[]{this, Integer.valueOf(i)});
        }
    }
}
