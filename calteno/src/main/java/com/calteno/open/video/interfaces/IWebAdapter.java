package com.calteno.open.video.interfaces;

import android.view.View;

/**
 * A web page that a player window shows (the cast help page): its view, the page to load, its
 * content height and the page start and finish it reports.
 */
public interface IWebAdapter {
    interface WebClient {
        void onPageStart(String url);

        void onPageFinished(String url);
    }

    void init();

    void loadUrl(String url);

    void setWebClient(WebClient webClient);

    int getContentHeight();

    View getWebViewContainer();
}
