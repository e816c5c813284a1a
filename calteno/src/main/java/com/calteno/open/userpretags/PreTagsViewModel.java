/*
 * Screen-level state for choosing pre-tags, backed by the shared PreTagsModel. getPreTagList
 * caches the first list that arrives and starts an empty selection. updatePreTagSelectState keeps
 * that selection in sync with each item's isSelected flag, and submitPreTags and statClickEvent
 * read it. onCleared resets the model so a new screen fetches again.
 */
package com.calteno.open.userpretags;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import io.reactivex.rxjava3.core.Observable;
import unnamed.StringUtils5;

public class PreTagsViewModel extends AndroidViewModel {

    public static final String TAG = "PreTagsViewModel";
    private List<PreTagInfo> mOptionPreTagList;
    private List<PreTagInfo> mSelectedPreTagList;
    private PreTagsModel mPreTagsModel;

    public PreTagsViewModel(@NonNull Application application) {
        super(application);

        mPreTagsModel = PreTagsModel.getInstance();
    }

    public Observable<List<PreTagInfo>> getPreTagList() {

        // A non-empty cached list is replayed at once without touching the model.
        if (!CollectionUtils3.isCollectionEmpty(mOptionPreTagList)) {
            // 直接返回现有数据源
            return Observable.just(mOptionPreTagList);
        } else {
            return mPreTagsModel.getPreTagList()
                    .map(response -> response.tags)
                    .doOnNext(new Consumer<List<PreTagInfo>>() {
                        @Override
                        public void accept(List<PreTagInfo> preTagInfoList) throws Throwable {
                            mOptionPreTagList = preTagInfoList;
                            // Each emitted list replaces the options and starts a new empty
                            // selection. Until the first emission this stays null, which the
                            // getters below allow.
                            mSelectedPreTagList = new ArrayList<>();
                        }
                    });
        }
    }

    @Nullable
    public List<PreTagInfo> getSelectedPreTagList() {
        return mSelectedPreTagList;
    }


    public boolean hasSelectOptions() {
        return !CollectionUtils3.isCollectionEmpty(mSelectedPreTagList);
    }

    public boolean isContainSelectedPreTag(@NonNull PreTagInfo preTagInfo) {
        return null == mSelectedPreTagList ? false : mSelectedPreTagList.contains(preTagInfo);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // 清除数据
        mPreTagsModel.clear();
    }

    /**
     * A skip event carries only the element name. A finish event adds the labels when options are
     * loaded. For example, options A, B, C with B selected give optional_label "A,B,C" and
     * selected_label "B".
     */
    public void statClickEvent(@SubmitType int type) {
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("guide");

        if (type == SubmitType.skip) {
            clickEvent.setElement("skip_btn");
        } else {
            clickEvent.setElement("finish_btn");

            if (!CollectionUtils3.isCollectionEmpty(mOptionPreTagList)) {
                Map<String, String> params = new HashMap<>(4);

                List<String> allOption = new ArrayList<>();
                List<String> userSelectedOption = new ArrayList<>();

                for (PreTagInfo tagInfo : mOptionPreTagList) {
                    // 所有可选的标签 optional_label
                    allOption.add(tagInfo.name);
                    
                    // 用户选中的标签 selected_label
                    if (isContainSelectedPreTag(tagInfo)) {
                        userSelectedOption.add(tagInfo.name);
                    }
                }

                if (!CollectionUtils3.isCollectionEmpty(allOption)) {
                    // 埋点用英文逗号
                    params.put("optional_label", StringUtils5.join(allOption, ","));
                }

                // The selected_label key is left out entirely when nothing was chosen.
                if (!CollectionUtils3.isCollectionEmpty(userSelectedOption)) {
                    params.put("selected_label", StringUtils5.join(userSelectedOption, ","));
                }

                clickEvent.setBizArgs(params);
            }
        }

        Seer.getTracker().click(clickEvent);
    }

    /**
     * Passes the live selection list, which is null if no list has arrived yet.
     */
    public Observable<Boolean> submitPreTags(@SubmitType int type) {
        return mPreTagsModel.submitPreTags(type, mSelectedPreTagList);
    }

    /**
     * The contains check keeps each tag at most once. Both contains and remove rely on
     * PreTagInfo's equals.
     */
    public void updatePreTagSelectState(@NonNull PreTagInfo preTagInfo) {
        if (preTagInfo.isSelected) {
            if (!mSelectedPreTagList.contains(preTagInfo)) {
                mSelectedPreTagList.add(preTagInfo);
            }
        } else {
            mSelectedPreTagList.remove(preTagInfo);
        }
    }
}
