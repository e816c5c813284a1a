/*
 * List model that loads data page by page. loadData asks the subclass's loadPage for nextPage, and
 * onResultReceived advances nextPage after the base class has handled each result. loadMore resets
 * the cursor to firstPage before delegating, and isFirstPageLoaded tells whether exactly one page
 * has arrived since then. Each concrete method first hands the call to ipc$dispatch when
 * AndroidInstantRuntime supports the $ipChange hook.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.list.BaseListModel;

public abstract class PagedListModel<T> extends BaseListModel<T> {
    private static transient IpChange $ipChange;

    public int firstPage = 1;

    public int nextPage = 1;

    public abstract Observable<PagedList<T>> loadPage(int page, int pageSize);

    @Override
    public void onResultReceived(PagedList<T> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3067")) {
            change.ipc$dispatch("3067", new Object[]{this, data});
            return;
        }
        super.onResultReceived(data);
        // If a result is never delivered, nextPage stays put and the next loadData requests the
        // same page again.
        nextPage ++;
    }

    @Override
    public Observable<PagedList<T>> loadMore() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3139")) {
            return (Observable) change.ipc$dispatch("3139", new Object[]{this});
        }
        nextPage = this.firstPage;
        return super.loadMore();
    }

    @Override
    public Observable<PagedList<T>> loadData(int pageSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3222")) {
            return (Observable) change.ipc$dispatch("3222", new Object[]{this, pageSize});
        }
        return loadPage(nextPage, pageSize);
    }

    public boolean isFirstPageLoaded() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2931")) {
            return (Boolean) change.ipc$dispatch("2931", new Object[]{this});
        }
        // With firstPage 1: before any result nextPage is 1 and this is false; after one result it
        // is 2 and true; after a second it is 3 and false.
        return (nextPage - 1) == firstPage;
    }

    public int getFirstPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2985")) {
            return (Integer) change.ipc$dispatch("2985", new Object[]{this});
        }
        return firstPage;
    }

    public int getNextPage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3055")) {
            return (Integer) change.ipc$dispatch("3055", new Object[]{this});
        }
        return nextPage;
    }
}
