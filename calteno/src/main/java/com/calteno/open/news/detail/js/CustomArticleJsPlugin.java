/*
 * Handles the article page's web-side calls to native code and hands their JSON parameters to a
 * FeedsDetailViewModel. execute routes four method names, matched without regard to case, to
 * private handlers. Each handler parses the string from getPageUrl() as parameters, updates the
 * view model and then answers the page. onJsCall reacts to the page's like action, and onJsReturn
 * turns the returned article info into a FeedsDetail for the view model. Every method first asks
 * AndroidInstantRuntime.support whether the static $ipChange hook takes its key; when it does, the
 * call is dispatched there and the local body is skipped.
 */
package com.calteno.open.news.detail.js;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.news.detail.FeedsDetailViewModel;
import com.calteno.open.news.detail.pojo.SyncArticleItem;

import org.json.JSONObject;

import unnamed.ArticleJsBridge;
import com.google.gson.JsonObject;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.ResHelper;
import com.google.gson.JsonParser;

public class CustomArticleJsPlugin extends ArticleJsBridge
        implements JsNotificationCenter.INotifyListener {

    /**
     * Consulted at the top of every method with a per-method key string; on a match, ipc$dispatch
     * receives this and the method's arguments packed into an Object array, and its result is
     * returned where the method has one.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "CustomArticleJsPlugin";

    /**
     * Set only by the constructor and shared by every handler, so all parsed page data lands in
     * this one view model.
     */
    private FeedsDetailViewModel mViewModel;

    public CustomArticleJsPlugin(FeedsDetailViewModel viewModel) {
        mViewModel = viewModel;
    }

    private void changeWebViewHeight(@NonNull String method, @NonNull PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19423")) {
            ipChange.ipc$dispatch("19423", new Object[]{this, method, context});
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(context.getPageUrl());
            String type = jsonObject.optString("height");
            int h;
            // The "height" value picks the layout height: "match_parent" in any case gives
            // MATCH_PARENT, while "wrap_content", any other text or a missing key gives
            // WRAP_CONTENT.
            h = "wrap_content".equalsIgnoreCase(type) ?
                    ViewGroup.LayoutParams.WRAP_CONTENT :
                    ("match_parent".equalsIgnoreCase(type) ?
                            ViewGroup.LayoutParams.MATCH_PARENT :
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            mViewModel.changeHtmlHeight(h);
        } catch (Throwable throwable) {
            Logger4.e(TAG, "changeWebViewHeight...", throwable);
        }

        // Success is sent even when parsing failed above, so the page gets an answer on every
        // path.
        context.success(Result.success().toJSONObject());
    }

    private void notifyHtmlContentInfo(@NonNull String method, @NonNull PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19553")) {
            ipChange.ipc$dispatch("19553", new Object[]{this, method, context});
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(context.getPageUrl());
            // A missing or non-numeric key yields 0 from optInt.
            int h = jsonObject.optInt("htmlContentHeight");
            h = ResHelper.dpToPxInt(h);
            // The value has already passed through ResHelper.dpToPxInt, and only positive results
            // are applied, so 0 or a negative value leaves the current height untouched.
            if (h > 0) {
                mViewModel.changeHtmlHeight(h);
            }
        } catch (Throwable throwable) {
            Logger4.e(TAG, "notifyHtmlContentInfo...", throwable);
        }
        context.success(Result.success().toJSONObject());
    }

    private void onArticleLoaded(String method, PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19586")) {
            ipChange.ipc$dispatch("19586", new Object[]{this, method, context});
            return;
        }

        // While the view model's data is not valid, the page still gets success but its load info
        // is dropped.
        if (!mViewModel.isDataValid()) {
            context.success(Result.success().toJSONObject());
            return;
        }
        String jsParams = context.getPageUrl();
        try {
            Logger4.i(TAG, "onArticleLoaded-jsParams:" + jsParams);
            // Input that is not a JSON object makes Gson throw; the error is reported through
            // AssertUtil.reportFatal and success is still returned below.
            JsonObject jsonObject2 = JsonParser.parseString(jsParams).getAsJsonObject();
            mViewModel.onArticleLoaded(jsonObject2);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        context.success(Result.success().toJSONObject());
    }

    private void syncArticleItem(String method, PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19792")) {
            ipChange.ipc$dispatch("19792", new Object[]{this, method, context});
            return;
        }

        if (!mViewModel.isDataValid()) {
            // This handler answers with an empty JSON object rather than a Result, both here and
            // after processing.
            context.success(new JSONObject());
            return;
        }
        String jsParams = context.getPageUrl();
        try {
            SyncArticleItem item = JSON.parseObject(jsParams, SyncArticleItem.class);
            // The item is stored before onRenderSuccess is called, so it is already in place by
            // then; a parse failure skips both calls.
            mViewModel.setSyncArticleItem(item);
            mViewModel.onRenderSuccess();
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        context.success(new JSONObject());
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext pageContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19504")) {
            return (boolean) ipChange.ipc$dispatch("19504", new Object[]{this, method, pageContext});
        }

        // Returns true for the four names it handles and false for any other, so unmatched methods
        // are left unhandled here.
        Logger4.i(TAG, "execute-method:" + method + ",jsParams = " + pageContext.getPageUrl());

        if ("syncArticleItem".equalsIgnoreCase(method)) {
            syncArticleItem(method, pageContext);
            return true;
        } else if ("onArticleLoaded".equalsIgnoreCase(method)) {
            onArticleLoaded(method, pageContext);
            return true;
        } else if ("changeWebViewHeight".equalsIgnoreCase(method)) {
            changeWebViewHeight(method, pageContext);
            return true;
        } else if ("notifyHtmlContentInfo".equalsIgnoreCase(method)) {
            notifyHtmlContentInfo(method, pageContext);
            return true;
        }
        return false;
    }

    @Override
    public void onJsCall(@NonNull String method, @NonNull PluginContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19633")) {
            ipChange.ipc$dispatch("19633", new Object[]{this, method, context});
            return;
        }

        if ("articleLike".equalsIgnoreCase(method)) {
            try {
                String jsParams = context.getPageUrl();
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(jsParams);
                // A like_state of 1 means liked; any other value, or a missing key (fastjson's
                // getIntValue gives 0), counts as not liked.
                boolean liked = jsonObject.getIntValue("like_state") == 1;
                long likeCount = jsonObject.getLongValue("like_num");
                mViewModel.clickLikeStat(liked, likeCount);
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }

    @Override
    public void onJsReturn(@NonNull String method, @NonNull PluginContext context, @Nullable Object object) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19701")) {
            ipChange.ipc$dispatch("19701", new Object[]{this, method, context, object});
            return;
        }

        if ("getArticleInfo".equalsIgnoreCase(method)) {
            try {
                // The returned object must be a JSON string; any other type raises a
                // ClassCastException, which is caught and reported like a parse failure.
                String jsParams = (String) object;
                FeedsDetail feedsDetail = JsonUtils.fromJson(jsParams, FeedsDetail.class);
                mViewModel.setData(feedsDetail);
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }
}
