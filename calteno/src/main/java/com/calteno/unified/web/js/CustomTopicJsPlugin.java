/*
 * Links a topic page to the shared FeedsDetailViewModel. onJsCall handles getTopicContentInfo and
 * getTopicContentList by storing the content type, which defaults to 100, and the topic ids in the
 * view model. onJsReturn takes the string result of getTopicContentInfo, parses it into a
 * FeedsDetail, and hands it to the view model along with topic stats. execute handles
 * renderSuccess itself: it stores the page's JSON and calls onRenderSuccess(false), where the
 * article plugin passes true. Only the view-model constructor sets mViewModel, and every handler
 * uses it.
 */
package com.calteno.unified.web.js;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.js.pojo.Result;
import com.calteno.unified.web.style.FeedsDetailViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.TopicJsBridge;

public class CustomTopicJsPlugin extends TopicJsBridge implements JsNotificationCenter.INotifyListener {

    private static final String TAG = CustomTopicJsPlugin.class.getSimpleName();
    private FeedsDetailViewModel mViewModel;

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCTopicJSBridge";
    }

    @Override
    public void onJsCall(@NonNull String method, @NonNull PluginContext ctx) {
        if ("getTopicContentInfo".equalsIgnoreCase(method)) {
            try {
                String toStringJsParams = ctx.getPageUrl();
                // Empty or unparsable params end in an exception that is reported as fatal, and
                // the view model is left unchanged.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(toStringJsParams);

                Integer contentType = jsonObject.getInteger("contentType");
                if (contentType == null) {
                    contentType = 100;
                }

                String specialId = jsonObject.getString("specialId");

                Logger4.info(TAG, "getTopicContentInfo...jsParams = " + toStringJsParams);

                // Info requests carry no module id, so null is passed; list requests below pass
                // moduleId.
                mViewModel.setTopicInfo(contentType, specialId, null);
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        } else if ("getTopicContentList".equalsIgnoreCase(method)) {
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(ctx.getPageUrl());

                Integer contentType = jsonObject.getInteger("contentType");
                if (contentType == null) {
                    contentType = 100;
                }

                String specialId = jsonObject.getString("specialId");
                String moduleId = jsonObject.getString("moduleId");
                mViewModel.setTopicInfo(contentType, specialId, moduleId);
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }

    @Override
    public void onJsReturn(@NonNull String method, @NonNull PluginContext ctx, @Nullable Object ret) {
        if ("getTopicContentInfo".equalsIgnoreCase(method)) {
            try {
                // A non-String ret throws ClassCastException, which is reported as fatal.
                FeedsDetail feedsDetail = parse((String) ret);
                if (feedsDetail == null) {
                    // Empty data is reported, and an empty FeedsDetail is used so the view model
                    // still receives data and stats.
                    AssertUtil.failWith("专题页FeedsDetail不能为null！！！");
                    feedsDetail = new FeedsDetail();
                }

                mViewModel.setData(feedsDetail);

                //更新专题页统计信息
                mViewModel.updateTopicStat(feedsDetail);
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }

    @Nullable
    private static FeedsDetail parse(@Nullable String data) {
        if (StringUtils5.isEmpty(data)) {
            return null;
        }

        FeedsDetail feedsDetail = new FeedsDetail();
        try {
            JSONObject jsonObject = new JSONObject(data);
            feedsDetail.id = jsonObject.optString("id");
            feedsDetail.title = jsonObject.optString("title");
            feedsDetail.shareEnable = jsonObject.optBoolean("share_enable");
            feedsDetail.itemType = jsonObject.optInt("item_type");
            feedsDetail.contentSource = jsonObject.optInt("content_source");
            feedsDetail.favEnable = false;
            feedsDetail.enableReadComment(false);
            feedsDetail.enableWriteComment(false);
            feedsDetail.showTime = jsonObject.optLong("show_time");

            ArticleShareInfo shareInfo = new ArticleShareInfo();
            // shareInfo is set whether or not share_info is present; when it is absent, parseFrom
            // receives null.
            shareInfo.parseFrom(jsonObject.optJSONObject("share_info"));
            feedsDetail.shareInfo = shareInfo;

            JSONObject labelJsonObject = jsonObject.optJSONObject("label");
            // The label is set only when the key holds an object.
            if (labelJsonObject != null) {
                OpMark opMark = new OpMark();
                opMark.parseFrom(labelJsonObject);
                feedsDetail.label = opMark;
            }

        } catch (JSONException e) {
            // do nothing
        }

        return feedsDetail;
    }

    @Override
    public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
        Logger4.info(TAG, "execute-method:" + method + ",jsParams = " + ctx.getPageUrl());
        if ("renderSuccess".equalsIgnoreCase(method)) {
            // Stores the page's parsed JSON before signalling render success with false.
            mViewModel.setRenderSuccessJsonObject(JSON.parseObject(ctx.getPageUrl()));
            mViewModel.onRenderSuccess(false);
            ctx.success(Result.success().toJSONObject());
            return true;
        }
        return false;
    }

    /**
     * Leaves mViewModel null.
     */
    public CustomTopicJsPlugin() {
    }

    public CustomTopicJsPlugin(FeedsDetailViewModel viewModel) {
        mViewModel = viewModel;
    }

}
