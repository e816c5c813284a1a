/*
 * Web-style activity for the topic detail route, backed by TopicViewModel. After the base
 * onCreate, it hands the page URL to the view model and marks the page as a topic detail, which
 * installs the browse-history recorder. It also registers a single CustomTopicJsPlugin instance
 * both for JS lifecycle processing and for notifications.
 */
package com.calteno.open.news.detail.topic;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.news.detail.BaseWebStyleActivity;
import com.calteno.open.news.detail.js.CustomTopicJsPlugin;

@Route(path = "/topic/detail")
public class TopicDetailActivity extends BaseWebStyleActivity<TopicViewModel> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel.setUrl(mUrl);
        mViewModel.setTopicDetailPage(true);
    }

    @Override
    public void registerJsPlugin() {
        super.registerJsPlugin();

        CustomTopicJsPlugin topicJsPlugin = new CustomTopicJsPlugin(mViewModel);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView, topicJsPlugin);
        JsNotificationCenter.getInstance().register(this, mWebView, topicJsPlugin);
    }

    @Override
    public TopicViewModel createViewModel() {
        return obtainViewModel(TopicViewModel.class);
    }
}
