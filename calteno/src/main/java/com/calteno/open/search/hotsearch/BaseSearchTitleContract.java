/*
 * Pairs a search title bar view with its presenter. The view shows a hint word at once or with
 * animation, toggles its left button, right button and text area, and returns the word on display.
 * The presenter opens the search or scan page, drives exposure, switches hot words and is released
 * through onDestroy.
 */
package com.calteno.open.search.hotsearch;

import android.content.Context;

import unnamed.SearchParams;

public interface BaseSearchTitleContract {


    /**
     * Generic on its presenter type T, though none of these methods use T.
     */
    interface View<T extends Presenter> {
        /**
         * 设置提示词语
         */
        void showSearchWord(SearchParams searchWord);

        void showSearchWordWithAnimation(SearchParams searchWord);

        /**
         * 隐藏左侧按钮
         */
        void hideLeftImage(boolean hide);

        /**
         * 隐藏右侧按钮
         */
        void hideRightImage(boolean hide);

        /**
         * 隐藏滚动栏
         */
        void hideTextView(boolean hide);

        SearchParams getShowWord();
    }

    interface Presenter {

        /**
         * 展示搜索页面
         */
        void enterSearchPage(Context activity, SearchParams query, String bussId);

        void onHide();

        /**
         * 点击扫码按钮
         */
        void enterScanPage(Context activity);

        /**
         * 销毁
         */
        void onDestroy();

        void pollingExposure();

        /**
         * 展示搜索词
         */
        void exposure();

        /**
         * 切换搜索词
         */
        void switchHotWord();

        void switchHotWord(SearchParams word);
    }

}
