/*
 * Screens every navigation to the "/unified/web" route before it opens. Other paths pass straight
 * through. For this route, process runs a fixed chain: an empty url goes to the not-found page,
 * then the blacklist check, then the host check (each of these two opens the forbidden page), then
 * the duplicate-opening check, and finally a video cover prefetch. Each branch reports to the
 * callback once and then returns. The blacklist and host checks read switches from the
 * UnifiedWebConfig singleton on every call, so config changes take effect on the next navigation.
 */
package com.calteno.unified.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.util.UrlPattern;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;

import java.io.File;

import unnamed.GlideCacheHelper;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.ThirdPartCallHelper;
import unnamed.TopActivityTracker;
import unnamed.UnifiedWebConfig;
import unnamed.WebViewLogger;
import unnamed.MonitorTargetFactory;

/**
 * Priority 5 orders this interceptor among the other ARouter interceptors. Instances hold no
 * fields, so its checks depend only on the postcard, the config singleton and the tracked top
 * activity.
 */
@Interceptor(name = "UnifiedWebRouterInterceptor", priority = 5) public class UnifiedWebRouterInterceptor implements IInterceptor {
  public static final String TAG = UnifiedWebRouterInterceptor.class.getSimpleName();

  /**
   * Yields null both when the postcard has no extras and when "url" is missing, so callers must
   * treat null and empty alike.
   */
  @Nullable public static String getUrl(@NonNull Postcard postcard) {
    Bundle bundle = postcard.getExtras();
    return bundle == null ? null : bundle.getString("url");
  }

  /**
   * 判断是否统一路由
   */
  public static boolean isUnifiedWebRoute(@NonNull Postcard postcard) {
    String path = postcard.getPath();
    // An exact path comparison, so a route with a trailing slash or extra segments is not
    // screened.
    return TextUtils.equals("/unified/web", path);
  }

  // 统计+拦截host
  public final boolean isForbiddenHost(@NonNull String url) {
    // The statistics switch only reports a bad host; it never blocks. Blocking is decided
    // separately below.
    if (UnifiedWebConfig.getInstance().isEnableHostStatistic()) {
      // With both switches on and a bad host, the host is validated twice and the log line is
      // written twice.
      if (!URLUtil.isValidHost(url)) {
        WebViewLogger.logVerbose(
            String.format("%s 命中host欺骗规则，未通过安全校验流程", url));
        MonitorTarget monitorTarget = MonitorTargetFactory.create("WebView", "invalid_host")
            .put("url", url)
            .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
      }
    }

    if (UnifiedWebConfig.getInstance().isOpenHostControl()) {
      if (!URLUtil.isValidHost(url)) {
        WebViewLogger.logVerbose(
            String.format("%s 命中host欺骗规则，未通过安全校验流程", url));
        // True means blocked: process then interrupts and opens the forbidden page.
        return true;
      }
    }
    return false;
  }

  /**
   * Prefers the explicit "article_id" extra. For example, with no article_id and a url whose query
   * holds item_id=42, the result is "42".
   */
  @Nullable public final String getItemId(@Nullable Bundle bundle) {
    if (bundle == null) return null;
    String itemId = bundle.getString("article_id");
    if (StringUtils5.isEmpty(itemId)) {
      itemId = parseItemId(bundle.getString("url"));
    }
    return itemId;
  }

  @Nullable public final String parseItemId(@Nullable String url) {
    if (!TextUtils.isEmpty(url)) {
      final Uri uri = Uri.parse(url);
      if (uri != null) {
        return uri.getQueryParameter("item_id");
      }
    }
    // An empty url yields "", but a url without an item_id parameter yields null from
    // getQueryParameter. Callers test with isEmpty so both count as absent.
    return "";
  }

  /**
   * 是否命中黑名单
   *
   * <p>如果命中黑名单则拦截
   */
  public final boolean isBlacklisted(@NonNull String url) {
    final UnifiedWebConfig.WebConfig webConfig = UnifiedWebConfig.getInstance().getConfig();
    // With verification off, the blacklist is ignored entirely and every url passes this check.
    if (webConfig.enableWebRouterVerification) {
      // enableWebRouterVerification=true
      if (UrlPattern.matchesPattern(1, url, webConfig.webRouterForbiddenHost)) {
        return true;
      }
    }

    return false;
  }

  /**
   * 是否文章相同：打开的web文章和当前页文章相同
   */
  public final boolean isSameItemAsCurrent(@NonNull Postcard postcard) {
    // Without an item id there is nothing to compare, so the page is never treated as the same
    // item.
    final String itemId = getItemId(postcard.getExtras());
    if (TextUtils.isEmpty(itemId)) return false;
    final Activity curActivity = TopActivityTracker.getCurrentActivity();
    // Only a UnifiedWebActivity on top is compared. Any other top activity means the new page is
    // not a duplicate.
    if (curActivity instanceof UnifiedWebActivity && curActivity.getIntent() != null) {
      final Intent intent = curActivity.getIntent();
      final String curItemId = getItemId(intent.getExtras());
      Logger4.debug(TAG, "curItemId = " + curItemId + ", itemId=" + itemId);
      return TextUtils.equals(curItemId, itemId);
    }

    return false;
  }

  /**
   * 是否重复打开页面：两个页面在同一个文章，且被某个特殊的来源id打开了
   */
  public final boolean isDuplicateOpening(@NonNull Postcard postcard) {
    boolean isSpecialTocSourceId = false;
    Bundle bundle = postcard.getExtras();
    if (bundle != null) {
      final String tocSourceId = bundle.getString("toc_source_id");
      // Only these two "toc_source_id" values enable the duplicate check; other sources may open
      // the same item again.
      isSpecialTocSourceId = TextUtils.equals("notification", tocSourceId)
          || TextUtils.equals("floating", tocSourceId);
    }

    // The source test runs first, so the activity lookup is skipped for ordinary sources.
    return isSpecialTocSourceId && isSameItemAsCurrent(postcard);
  }

  /**
   * 是否应该打开首页
   */
  public final boolean shouldOpenHome() {
    return ThirdPartCallHelper.allActivitiesIgnored();
  }

  public final void navigateToForbiddenPage() {
    final Postcard forbiddenPostcard = CRouter.postcardForPath("/unified/web_forbidden");
    // The flag is set only when ThirdPartCallHelper.allActivitiesIgnored() is true; otherwise the
    // postcard carries no "__open_home__" extra.
    if (shouldOpenHome()) {
      forbiddenPostcard.withBoolean("__open_home__", true);
    }
    // The forbidden path is not "/unified/web", so this navigation passes through this
    // interceptor's first check.
    forbiddenPostcard.navigation();
  }

  @Override
  public void process(@NonNull Postcard postcard, @NonNull InterceptorCallback callback) {
    Logger4.debug(TAG, "path = " + postcard.getPath());
    // The callback must be called exactly once per process call, which is why every branch below
    // returns right after calling it.
    if (!isUnifiedWebRoute(postcard)) {
      callback.onContinue(postcard);
      return;
    }

    final String url = getUrl(postcard);
    if (StringUtils5.isEmpty(url)) {
      // The original navigation is interrupted before the fallback page starts; greenChannel makes
      // that fallback skip the interceptors.
      callback.onInterrupt(new Throwable("url not valid..."));
      // 直接跳转404页
      CRouter.postcardForPath("/home/router_not_found").greenChannel().navigation();
      return;
    }

    // 拦截黑名单
    if (isBlacklisted(url)) {
      // The blacklist message is logged here. The host branch below does not log because
      // isForbiddenHost already has.
      final String report = String.format("%s 命中黑名单，未通过安全校验流程", url);
      WebViewLogger.logVerbose(report);
      callback.onInterrupt(new Throwable(report));
      navigateToForbiddenPage();
      return;
    }

    // 拦截欺骗host
    if (isForbiddenHost(url)) {
      final String report = String.format("%s 命中host欺骗规则，未通过安全校验流程", url);
      callback.onInterrupt(new Throwable(report));
      navigateToForbiddenPage();
      return;
    }

    // 如果需要禁止重复打开页面，则打开文章详情页之前检查一下
    if (isDuplicateOpening(postcard) && TopActivityTracker.isInForeground()) {
      // Blocks only when the app is in the foreground. A duplicate requested while in the
      // background still opens.
      final Throwable exception = new Throwable("The page is opening");
      callback.onInterrupt(exception);
      return;
    }

    // 视频封面预加载
    prefetchVideoCover(postcard);

    // The prefetch is only submitted, not awaited, so navigation continues without waiting for the
    // download.
    callback.onContinue(postcard);
  }

  public final void prefetchVideoCover(@NonNull Postcard postcard) {
    final Bundle bundle = postcard.getExtras();
    final String videoCover = bundle == null ? null : bundle.getString("video_cover");
    if (StringUtils5.isEmpty(videoCover)) return;

    // If the cover is already in Glide's disk cache, no request is made.
    final File cachedFile = GlideCacheHelper.getCachedFile(videoCover);
    if (cachedFile != null && cachedFile.exists()) {
      Logger4.debug("VideoWrapperLayout", "VideoCover cached..." + videoCover);
      return;
    }

    Logger4.debug("VideoWrapperLayout", "prefetchVideoCover start..." + videoCover);

    // The application context is used so the download is not tied to any activity's lifecycle.
    // downloadOnly fetches the image into the cache as a File without decoding it.
    Glide.with(AppContextHolder3.getContext())
        .downloadOnly()
        .load(videoCover)
        .listener(new RequestListener<File>() {
          // Returning false lets Glide carry on with its default failure handling; the prefetch
          // fails silently.
          @Override public boolean onLoadFailed(@Nullable GlideException e, Object obj, Target<File> target, boolean b) {
            return false;
          }

          @Override public boolean onResourceReady(File file, Object obj, Target<File> target, DataSource dataSource, boolean b) {
            Logger4.debug("VideoWrapperLayout", "prefetchVideoCover onResourceReady");
            return false;
          }
        })
        .submit();
  }

  /**
   * Nothing is set up; the interceptor relies on singletons at call time.
   */
  @Override public void init(Context context) {
  }
}
