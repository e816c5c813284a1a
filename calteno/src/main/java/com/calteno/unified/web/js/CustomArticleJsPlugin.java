/*
 * Routes calls from an article page to handlers that update a shared FeedsDetailViewModel. execute
 * matches the method name case-insensitively, and each handler parses the JSON string held by
 * ctx.getPageUrl(), updates mViewModel and answers through ctx. syncArticleItem loads the article
 * data and marks rendering done once the view model accepts it. onArticleLoaded is dropped while
 * that data is invalid, so it only takes effect after a successful syncArticleItem. Like events
 * handled by the superclass are also passed to the view model for statistics.
 */
package com.calteno.unified.web.js;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsNotificationCenter;
import com.calteno.open.js.pojo.Result;
import com.calteno.unified.web.pojo.SyncArticleItem;
import com.calteno.unified.web.style.FeedsDetailViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ArticleJsBridge;
import com.google.gson.JsonObject;
import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.ResHelper;

public class CustomArticleJsPlugin extends ArticleJsBridge implements JsNotificationCenter.INotifyListener {

  private static final String TAG = CustomArticleJsPlugin.class.getSimpleName();

  @NonNull
  private final FeedsDetailViewModel mViewModel;

  public CustomArticleJsPlugin(@NonNull FeedsDetailViewModel viewModel) {
    mViewModel = viewModel;
  }

  /**
   * If the params do not deserialize, or carry no feedsDetail, the page gets a fail reply with the
   * error message and raw params, the assertion failure is reported, and the method returns.
   * Otherwise any exception from the view model is reported as fatal, and the page still gets
   * success.
   */
  private void syncArticleItem(String method, PluginContext ctx) {
    final SyncArticleItem syncArticleItem = JsonUtils.fromJson(ctx.getPageUrl(), SyncArticleItem.class);
    FeedsDetail model = syncArticleItem == null ? null : syncArticleItem.feedsDetail;
    if (model == null) {
      Map<String, String> params = new HashMap<>(3);
      params.put("error_msg", "syncArticleItem中contentData反序列化失败");
      params.put("js_params", ctx.getPageUrl());
      ctx.fail(new JSONObject(params));
      AssertUtil.failWith("syncArticleItem中contentData反序列化失败");
      return;
    }

    model.setEnableFontSize(syncArticleItem.enableFontSize());

    try {
      mViewModel.setData(model);
      // Only data the view model accepts is kept as the sync item and triggers
      // onRenderSuccess(true); invalid data renders nothing, yet success is still sent below.
      if (mViewModel.isDataValid()) {
        mViewModel.setSyncArticleItem(syncArticleItem);
        mViewModel.onRenderSuccess(true);
      }
    } catch (Exception e) {
      AssertUtil.reportFatal(e);
    }
    ctx.success(new JSONObject());
  }

  /**
   * Acknowledges the call without changing anything.
   */
  private void changeWebViewHeight(@NonNull String method, @NonNull PluginContext ctx) {
    ctx.success(Result.success().toJSONObject());
  }

  private void notifyHtmlContentInfo(@NonNull String method, @NonNull PluginContext ctx) {
    try {
      JSONObject jsonObject = new JSONObject(ctx.getPageUrl());
      // optInt yields 0 when the key is absent or not numeric, and the px > 0 check then skips the
      // resize; only a positive converted height reaches the view model.
      int dp = jsonObject.optInt("htmlContentHeight");
      int px = ResHelper.dpToPxInt(dp);
      if (px > 0) {
        mViewModel.changeHtmlHeight(px);
      }
    } catch (Throwable t) {
      Logger4.error(TAG, "notifyHtmlContentInfo...", t);
    }
    ctx.success(Result.success().toJSONObject());
  }

  @NonNull
  @Override
  public String jsClassName() {
    return "TOCArticleJSBridge";
  }

  private void onArticleLoaded(String method, PluginContext ctx) {
    // Before syncArticleItem has supplied valid data, the call is acknowledged and ignored.
    if (!mViewModel.isDataValid()) {
      ctx.success(Result.success().toJSONObject());
      return;
    }

    final String jsParams = ctx.getPageUrl();
    try {
      Logger4.info(TAG, "onArticleLoaded-jsParams:" + jsParams);
      final JsonObject jsonObject = JsonUtils.parseObject(jsParams);
      // Unparsable params give a null object, and the view model is then not notified.
      if (null != jsonObject) {
        mViewModel.onArticleLoaded(jsonObject);
      }
    } catch (Exception e) {
      AssertUtil.reportFatal(e);
    }
    ctx.success(Result.success().toJSONObject());
  }

  @Override
  public void onJsCall(@NonNull String method, @NonNull PluginContext ctx) {

  }

  @Override
  public void onJsReturn(@NonNull String method, @NonNull PluginContext ctx, @Nullable Object ret) {

  }

  @Override
  public void onArticleLike(boolean like, long likeCount) {
    // The superclass handles the like first; the like flag and count are then recorded as stats.
    super.onArticleLike(like, likeCount);
    mViewModel.clickLikeStat(like, likeCount);
  }

  @Override
  public boolean execute(@NonNull String method, @NonNull PluginContext ctx) {
    Logger4.info(TAG, "execute-method:" + method + ",jsParams = " + ctx.getPageUrl());
    if ("syncArticleItem".equalsIgnoreCase(method)) {
      syncArticleItem(method, ctx);
      return true;
    }
    if ("onArticleLoaded".equalsIgnoreCase(method)) {
      onArticleLoaded(method, ctx);
      return true;
    }
    if ("changeWebViewHeight".equalsIgnoreCase(method)) {
      changeWebViewHeight(method, ctx);
      return true;
    }

    if ("notifyHtmlContentInfo".equalsIgnoreCase(method)) {
      notifyHtmlContentInfo(method, ctx);
      return true;
    }

    if ("articleLike".equalsIgnoreCase(method)) {
      // Handled entirely by the superclass implementation.
      super.articleLike(method, ctx);
      return true;
    }

    return false;
  }
}
