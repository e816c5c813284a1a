/*
 * Connects a topic page's web content to a TopicViewModel. execute handles "renderSuccess" by
 * storing the parsed render payload and then signalling the view model. onJsCall records which
 * topic (specialId) and, for list requests, which module the page is asking for. onJsReturn turns
 * the returned topic JSON into a TopicDetail for the view model.
 */
package com.calteno.open.news.detail.js;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.news.detail.pojo.TopicDetail;
import com.calteno.open.news.detail.topic.TopicViewModel;

import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.TopicJsBridge;

public class CustomTopicJsPlugin extends TopicJsBridge implements JsNotificationCenter.INotifyListener {

    private static transient IpChange $ipChange;

    private final static String TAG = "CustomTopicJsPlugin";

    /**
     * Set only by the second constructor and used by every handler.
     */
    private TopicViewModel mViewModel;

    public CustomTopicJsPlugin() {
    }

    public CustomTopicJsPlugin(TopicViewModel mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pageContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20302")) {
            return (boolean) ipChange.ipc$dispatch("20302", new Object[]{this, method, pageContext});
        }

        Logger4.i(TAG, "execute-method:" + method + ",jsParams = " + pageContext.getPageUrl());

        if ("renderSuccess".equalsIgnoreCase(method)) {
            // The payload is stored before onRenderSuccess is called, so it is in place when that
            // call runs; this parse has no try, so an exception leaves execute before success is
            // sent.
            mViewModel.setRenderSuccessJsonObject(JSON.parseObject(pageContext.getPageUrl()));
            mViewModel.onRenderSuccess();
            pageContext.success(Result.success().toJSONObject());
            return true;
        }
        return false;
    }

    @Override
    public void onJsCall(@NonNull String method, @NonNull PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20323")) {
            ipChange.ipc$dispatch("20323", new Object[]{this, method, context});
            return;
        }

        if ("getTopicContentInfo".equalsIgnoreCase(method)) {
            try {
                String jsParams = context.getPageUrl();
                JSONObject jsonObject = JSON.parseObject(jsParams);
                String specialId = jsonObject.getString("specialId");
                Logger4.i(TAG, "getTopicContentInfo...jsParams = " + jsParams);
                // An info request passes null as moduleId; the list branch below differs only by
                // passing the page's moduleId.
                mViewModel.setTopicInfo(specialId, null);
            } catch (Throwable e) {
                // Parse failures, including a non-object payload, are reported and the view model
                // is left unchanged.
                AssertUtil.reportFatal(e);
            }
        } else if ("getTopicContentList".equalsIgnoreCase(method)) {
            try {
                JSONObject jsonObject = JSON.parseObject(context.getPageUrl());
                String specialId = jsonObject.getString("specialId");

                String moduleId = jsonObject.getString("moduleId");
                mViewModel.setTopicInfo(specialId, moduleId);
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }

    @Override
    public void onJsReturn(@NonNull String method, @NonNull PluginContext context, @Nullable Object object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20399")) {
            ipChange.ipc$dispatch("20399", new Object[]{this, method, context, object});
            return;
        }

        if ("getTopicContentInfo".equalsIgnoreCase(method)) {
            try {
                // The returned object must be a JSON string; any other type throws a
                // ClassCastException, which is caught and reported below.
                String jsParams = (String) object;
                TopicDetail topicDetail = JsonUtils.fromJson(jsParams, TopicDetail.class);
                mViewModel.setData(topicDetail);
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }
}
