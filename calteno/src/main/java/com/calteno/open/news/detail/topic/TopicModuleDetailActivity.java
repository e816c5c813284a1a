/*
 * Web-style activity for the topic module route. It registers the same kind of CustomTopicJsPlugin
 * as the topic detail page but never calls setTopicDetailPage, so TopicViewModel's browse-history
 * recorder is not installed here.
 */
package com.calteno.open.news.detail.topic;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.news.detail.BaseWebStyleActivity;
import com.calteno.open.news.detail.js.CustomTopicJsPlugin;

@Route(path = "/topic/module_detail")
public class TopicModuleDetailActivity extends BaseWebStyleActivity<TopicViewModel> {

    @Override
    public void registerJsPlugin() {
        super.registerJsPlugin();

        CustomTopicJsPlugin topicJsPlugin = new CustomTopicJsPlugin(mViewModel);
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, mWebView, topicJsPlugin);
        JsNotificationCenter.getInstance().register(this, mWebView, topicJsPlugin);
    }

    @Override
    public TopicViewModel createViewModel() {
        // The ViewModel is scoped to this activity through ViewModelProvider.
        return new ViewModelProvider(this).get(TopicViewModel.class);
    }
}
