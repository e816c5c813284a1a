/*
 * Holds search history for the UI. A HistoryRepository does the loading, saving and clearing, and
 * this class republishes its successful results, reversed, through mHistoryLiveData. loadHistory
 * attaches a permanent observer to the repository's result and starts a load; onCleared detaches
 * that observer. Every public method except onCleared first offers its call to $ipChange and
 * returns early when the runtime supports that id.
 */
package com.calteno.open.search.arch;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.arch.baseresource.Status;
import com.calteno.open.search.arch.livedata.HistroyLiveData;
import com.calteno.open.search.arch.livedata.SingleLiveEvent;
import com.calteno.open.search.arch.middlePage.HistoryRepository;
import com.calteno.open.search.convert.ConvertInterface;

import unnamed.ReversedItemList;
import unnamed.Resource;
import unnamed.ResultHolder;

public class SearchViewModel extends AndroidViewModel {
    private static transient IpChange $ipChange;
    /**
     * Exposed through getEventLiveData. No method in this class sets it.
     */
    private MutableLiveData mEventLiveData = new SingleLiveEvent<>();
    private HistroyLiveData mHistoryLiveData = new HistroyLiveData();
    private HistoryRepository mHistoryRepository = new HistoryRepository();
    /**
     * Kept so that onCleared can remove exactly the observer loadHistory added. It stays null
     * until loadHistory registers one.
     */
    private Observer<Resource<ResultHolder>> mHistoryObserver;

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }


    public void clearHistoryCache() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1695")) {
            change.ipc$dispatch("1695", new Object[]{this});
            return;
        }
        // Only the repository is cleared here. mHistoryLiveData keeps its last list until the
        // repository's result emits another successful value.
        mHistoryRepository.clearHistory();
    }

    public MutableLiveData getEventLiveData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1764")) {
            return (MutableLiveData) change.ipc$dispatch("1764", new Object[]{this});
        }
        return mEventLiveData;
    }

    public HistroyLiveData getHistoryLiveData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1817")) {
            return (HistroyLiveData) change.ipc$dispatch("1817", new Object[]{this});
        }
        return mHistoryLiveData;
    }


    /**
     * @param qd 插入关键词
     */
    public void insertHistoryWords(String qd) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1892")) {
            change.ipc$dispatch("1892", new Object[]{this, qd});
            return;
        }
       // The keyword is passed on exactly as given, with no null or empty check at this level.
       mHistoryRepository.addHistory(qd);
    }

    public void loadHistory(LifecycleOwner owner) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2033")) {
            change.ipc$dispatch("2033", new Object[]{this, owner});
            return;
        }
        // 防止多次注册
        if (mHistoryRepository.getResult().getValue() == null) {
            // observeForever is not tied to any lifecycle, so this observer stays attached until
            // onCleared removes it. Once the result holds any value, later calls skip both
            // registration and load.
            mHistoryRepository.getResult().observeForever(mHistoryObserver = new Observer<Resource<ResultHolder>>() {
                private transient IpChange $ipChange;

                @Override
                public void onChanged(@Nullable Resource<ResultHolder> resultHolderResource) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1556")) {
                        change.ipc$dispatch("1556", new Object[]{this, resultHolderResource});
                    } else if (resultHolderResource != null && resultHolderResource.status == Status.SUCCESS) {
                        ReversedItemList list = new ReversedItemList(resultHolderResource.data.getResults());
                        // reverse() runs before the list is published, so observers see only the
                        // reversed order. setValue is allowed here because LiveData observers are
                        // called on the main thread.
                        list.reverse();
                        mHistoryLiveData.setValue(list);
                    }
                }
            });
            mHistoryRepository.load();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Null when loadHistory never registered an observer, leaving nothing to detach.
        if (mHistoryObserver != null) {
            mHistoryRepository.getResult().removeObserver(mHistoryObserver);
        }
    }

    public void observeAll(LifecycleOwner owner) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2046")) {
            change.ipc$dispatch("2046", new Object[]{this, owner});
            return;
        }
        loadHistory(owner);

    }



    public void saveHistory() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2167")) {
            change.ipc$dispatch("2167", new Object[]{this});
            return;
        }
        // Delegates to the repository's loadHistory method.
        mHistoryRepository.loadHistory();
    }

    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2289")) {
            change.ipc$dispatch("2289", new Object[]{this, options});
            return;
        }
        // options may be null and is forwarded unchanged.
        if (mHistoryRepository != null) {
            mHistoryRepository.setSearchOptions(options);
        }
    }
}
