package com.calteno.open.search.presenter;

import java.util.List;

/**
 * The view and presenter of a search list page.
 */
public interface BaseSearchContract {
    interface View<T> {
        void update(List<T> result);

        void dismissLoading();
    }

    interface Presenter {
        void destroy();

        void pause();

        void resume();
    }
}
