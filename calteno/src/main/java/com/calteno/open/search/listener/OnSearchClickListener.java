package com.calteno.open.search.listener;

/**
 * Events of the suggestion list: a suggestion picked, the list shown or hidden, a touch that hides
 * the keyboard.
 */
public interface OnSearchClickListener {
    void onSearchClick(String keyWord);

    void onShowFragment(boolean show);

    void onTouchHideSoftKeyboard();
}
