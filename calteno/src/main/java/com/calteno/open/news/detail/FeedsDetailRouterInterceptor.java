/*
 * ARouter interceptor at priority 3 that gates navigation to the feeds detail and the two topic
 * detail routes, letting every other path continue untouched. For gated paths, process rejects a
 * postcard whose "url" extra fails StringUtil.isValidUrl and opens the not-found route instead. It
 * also drops a notification or floating entry that targets the article already shown in a
 * foreground FeedsDetailActivity. Article identity is the "article_id" extra, or else the url's
 * item_id query parameter, compared between the postcard and the top activity's intent.
 */
package com.calteno.open.news.detail;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.router.CRouter;

import unnamed.TopActivityTracker;
import unnamed.LogUtil;
import unnamed.StringUtil;

@Interceptor(name = "FeedsDetailRouterInterceptor", priority = 3)
public class FeedsDetailRouterInterceptor implements IInterceptor {
    public static final String LOG_TAG = "FeedsDetailRouterInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback interceptorCallback) {
        LogUtil.log(LOG_TAG, "path = " + postcard.getPath());
        if (!isInterceptablePath(postcard)) {
            interceptorCallback.onContinue(postcard);
            return;
        }
        // The postcard is interrupted, then a separate navigation goes to the not-found page on
        // the green channel, which bypasses interceptors so this one is not run again for it.
        if (!isValidUrl(postcard)) {//url无效，直接拦截
            interceptorCallback.onInterrupt(new Throwable("url not valid..."));
            CRouter.postcardForPath("/home/router_not_found").greenChannel().navigation();
            return;
        }
        // Example: toc_source_id "notification" with item_id 42, while a FeedsDetailActivity
        // showing 42 is in the foreground, is interrupted without any redirect, so the user stays
        // on the existing page.
        if (isOpeningFromEntry(postcard) && TopActivityTracker.isInForeground()) {//同一文章已在前台打开时拦截
            interceptorCallback.onInterrupt(new Throwable("The page is opening"));
            return;
        }
        // Only valid, non-duplicate navigations to gated paths reach this log and continue.
        RemoteLogger.debug("web", "feeds-web.native", "onEntryClick..." + getPostcardUrl(postcard));
        interceptorCallback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }

    @Nullable
    public static String getPostcardUrl(@NonNull Postcard postcard) {
        final Bundle extras = postcard.getExtras();
        return extras == null ? null : extras.getString("url");
    }

    public static boolean isFeedsDetailPath(@NonNull Postcard postcard) {
        return TextUtils.equals("/feeds/detail", postcard.getPath());
    }

    public static boolean isTopicDetailPath(@NonNull Postcard postcard) {
        final String path = postcard.getPath();
        return TextUtils.equals("/topic/detail", path)
                || TextUtils.equals("/topic/module_detail", path);
    }

    public static boolean isInterceptablePath(@NonNull Postcard postcard) {
        return isFeedsDetailPath(postcard) || isTopicDetailPath(postcard);
    }

    public final boolean isValidUrl(@NonNull Postcard postcard) {
        final String url = getPostcardUrl(postcard);
        // The path is checked again so the method returns false for other routes even when called
        // on its own.
        if (!isInterceptablePath(postcard)) {
            return false;
        }
        return StringUtil.isValidUrl(url);
    }

    @Nullable
    public final String getArticleId(@Nullable Bundle extras) {
        if (extras == null) {
            return null;
        }
        // An explicit article_id wins; only an empty one falls back to the url's item_id.
        String articleId = extras.getString("article_id");
        if (StringUtil.isEmpty(articleId)) {
            String url = extras.getString("url");
            articleId = getItemIdFromUrl(url);
        }
        return articleId;
    }

    @Nullable
    public final String getItemIdFromUrl(@Nullable String url) {
        // An empty url yields "" rather than null; callers test with isEmpty, so both mean no id.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                return uri.getQueryParameter("item_id");
            }
        }
        return "";
    }

    /**
     * 当前跳转路径是否处在之前打开页面.
     */
    public final boolean isCurrentArticle(@NonNull Postcard postcard) {
        String itemId = getArticleId(postcard.getExtras());
        if (TextUtils.isEmpty(itemId)) {
            return false;
        }
        Activity curActivity = TopActivityTracker.getCurrentActivity();
        // Any other top activity, or one without an intent, yields false.
        if (curActivity instanceof FeedsDetailActivity && curActivity.getIntent() != null) {
            final Bundle extras = curActivity.getIntent().getExtras();
            String curItemId = getArticleId(extras);
            LogUtil.log(LOG_TAG, "curItemId = " + curItemId + ", itemId=" + itemId);
            return TextUtils.equals(curItemId, itemId);
        }
        return false;
    }

    /**
     * 当点击并要跳转路由时，从外部入口打开
     */
    public final boolean isOpeningFromEntry(@NonNull Postcard postcard) {
        Bundle extras = postcard.getExtras();
        boolean isOpeningFromEntry = false;
        if (extras != null) {
            String openSourceId = extras.getString("toc_source_id");
            // Only these two source values count as an outside entry; any other value or a missing
            // one does not.
            isOpeningFromEntry = TextUtils.equals("notification", openSourceId)
                    || TextUtils.equals("floating", openSourceId);
        }
        // The cheap extras check runs first, so the top-activity lookup happens only for entry
        // opens.
        return isOpeningFromEntry && isCurrentArticle(postcard);
    }
}
