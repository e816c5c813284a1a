package com.calteno.open.search.listener;

import unnamed.TagInfo2;

/**
 * The events the search pages send to their container: load a search, set the box's text, and
 * show the suggestion, result or middle page.
 */
public interface EventListener {
    void loadUrl(String url, TagInfo2 tagInfo);

    void loadWebView(String url);

    void setEditTextView(String text);

    void showSuggestView(boolean isShow);

    void showWebView(boolean isShow);

    void showMiddlePage(boolean isShow);
}
