package com.calteno.open.search.presenter;

import com.calteno.open.search.model.BaseModel;

import java.util.List;

/**
 * The suggestion list and the presenter that loads suggestions for the typed words.
 */
public interface SuggestContract {
    interface View extends BaseSearchContract.View<BaseModel> {
        void dismissSuggestView();

        String getCurrentWords();

        boolean isActive();

        void notifySuggestView(List<BaseModel> list);

        void setPresenter(Presenter presenter);

        void showError(String words, String error);

        void showLoading();

        void showSuggestView();
    }

    interface Presenter extends BaseSearchContract.Presenter {
        void loadSuggest(String keyword);

        void onSuggestDestroy();
    }
}
