/*
 * Feeds the middle search page from two repositories held in a DataPair: hot words from the first
 * are turned into an EmotionListModel for mHotWordsLiveData, and each non-null RecommendData from
 * the second goes into mRecommendLiveData. The second repository's result is observed forever from
 * construction until onCleared removes that observer and nulls the fields, after which the load
 * methods do nothing. setSearchOptions passes options to both repositories.
 */
package com.calteno.open.search.arch.middlePage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.calteno.open.search.arch.baseresource.Status;
import com.calteno.open.search.arch.livedata.HotWordsLiveData;
import com.calteno.open.search.arch.livedata.RecommendLiveData;
import com.calteno.open.search.convert.ConvertInterface;

import unnamed.DataPair;
import unnamed.EmotionListModel;
import unnamed.HotSearchResource;
import unnamed.HotWordRepository;
import unnamed.RecommendData;
import unnamed.Resource;
import unnamed.ResultHolder;

public class MiddlePageViewModel extends AndroidViewModel {

    private HotWordsLiveData mHotWordsLiveData = new HotWordsLiveData();

    private RecommendLiveData mRecommendLiveData = new RecommendLiveData();

    @Nullable
    private HotWordRepository mHotWordRepository = new HotWordRepository();

    @Nullable
    private HotSearchResource mMiddlePagePeopleAndTopicRepository = new HotSearchResource();

    /**
     * Built from the two fields above; field initializers run in order, so both are already set
     * here.
     */
    @Nullable
    private DataPair mMiddlePageRepository = new DataPair(
            mHotWordRepository,
            mMiddlePagePeopleAndTopicRepository);

    public MiddlePageViewModel(@NonNull Application application) {
        super(application);
        // mRecomendObserver is declared later but is set by its initializer before this
        // constructor body runs, so it is not null here.
        mMiddlePageRepository.getSecond().getResult().observeForever(mRecomendObserver);
    }

    @Nullable
    private Observer<Resource<RecommendData>> mRecomendObserver = data -> {
        // A null resource or a resource with null data is skipped, so the recommend LiveData keeps
        // its last value.
        if (data != null) {
            RecommendData result = data.data;
            if (result != null) {
                mRecommendLiveData.setValue(result);
            }
        }
    };

    public HotWordsLiveData getHotWordsLiveData() {
        return mHotWordsLiveData;
    }

    public RecommendLiveData getRecommendLiveData() {
        return mRecommendLiveData;
    }

    public void loadHotSearchList() {
        loadPeopleAndTopic();
    }

    public void loadHotWords(LifecycleOwner owner) {
        // Loads only while the first repository has no result yet; once one arrives, later calls
        // neither add observers nor reload.
        if (mMiddlePageRepository != null
                && mMiddlePageRepository.getFirst().getResult().getValue() == null) {
            mMiddlePageRepository.getFirst().getResult().observe(owner, new Observer<Resource<ResultHolder>>() {
                @Override
                public void onChanged(Resource<ResultHolder> data) {
                    // Statuses other than SUCCESS are ignored.
                    if (data != null
                            && data.status == Status.SUCCESS) {
                        EmotionListModel model = new EmotionListModel(data.data.getResults());
                        mHotWordsLiveData.setValue(model);
                    }
                }
            });
            // The observer is attached before the load starts, and it lives only as long as the
            // given owner.
            mMiddlePageRepository.getFirst().load();
        }
    }

    public void loadPeopleAndTopic() {
        if (mMiddlePageRepository != null) {
            mMiddlePageRepository.getSecond().load();
        }
    }

    public void observeHotWords(LifecycleOwner owner) {
        loadHotWords(owner);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The forever observer must be removed here, or it would keep this view model alive.
        if(mMiddlePageRepository != null && mRecomendObserver != null) {
            mMiddlePageRepository.getSecond().getResult().removeObserver(mRecomendObserver);
        }
        mRecomendObserver = null;
        mHotWordsLiveData = null;
        mRecommendLiveData = null;
        mMiddlePageRepository = null;
    }


    public void refreshLoad() {
        // Only the second repository is refreshed, and only when canFetchFromNetwork returns true.
        if (mMiddlePageRepository != null
                && mMiddlePageRepository.getSecond().canFetchFromNetwork()) {
            mMiddlePageRepository.getSecond().fetchFromNetwork(null);
        }
    }

    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions options) {
        // Each repository field is checked separately; onCleared does not null these fields, so
        // options can still be set after clearing.
        if (mHotWordRepository != null) {
            mHotWordRepository.setSearchOptions(options);
        }

        if (mMiddlePagePeopleAndTopicRepository != null) {
            mMiddlePagePeopleAndTopicRepository.setSearchOptions(options);
        }
    }
}
