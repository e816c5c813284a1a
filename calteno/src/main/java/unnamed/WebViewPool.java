/*
 * Pools BizWebView instances per Activity. Each Activity's holder list is kept from least to most
 * recently used: recycleHolder and markRecentlyUsed move a holder to the end, and
 * onHolderDestroyed drops it. Creating the first list registers a lifecycle listener, which
 * removes a destroyed Activity's list and unregisters itself once the map is empty.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.calteno.unified.web.BizWebView;
import com.calteno.unified.web.IBizWebViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: H5容器复用池
 */
public class WebViewPool {

  private static final String TAG = "H5Pager-WebViewProvider";

  /**
   * 页面生命周期监听
   */
  public static ActivityLifecycleListener activityCallback;

  /**
   * 缓存H5容器
   */
  public static Map<Activity, List<IBizWebViewHolder>> webViewHolders = new HashMap<>();

  /**
   * 通过Activity生命周期更新
   */
  public static ActivityLifecycleListener setActivityCallback(
      final ActivityLifecycleListener lifecycleListener) {
    activityCallback = lifecycleListener;
    return lifecycleListener;
  }

  public static Map getHolderMap() {
    return webViewHolders;
  }

  /**
   * 判断传入的BizWebViewHolder是否可复用同一个WebView
   */
  public static boolean isReusable(IBizWebViewHolder prev, boolean useSystemView) {
    // A holder qualifies only if it currently has a web view and that view's isUseSystemCore value
    // equals useSystemView.
    return prev != null
        && prev.getBizWebView() != null
        && prev.getBizWebView().isUseSystemCore() == useSystemView;
  }

  /**
   * 从池中获取WebView實例
   * 每個Activity內最多複用3個WebView，超過會復用最久未使用的
   */
  @UiThread
  @NonNull
  public static BizWebView obtainWebView(@NonNull IBizWebViewHolder holder, boolean useSystemView) {

    Activity activity = holder.getActivity();
    List<IBizWebViewHolder> roomTabs = webViewHolders.get(activity);
    if (roomTabs == null) {
      roomTabs = new ArrayList<>();
      webViewHolders.put(activity, roomTabs);
      registerLifecycleCallback();
    }

    BizWebView target = null;
    // Example with 3 holders: if CollectionSearch finds one holding a matching view, that view is
    // detached and handed over, and the donor stays in the list, which then grows to 4. Otherwise
    // the oldest holder, at index 0, is removed and detached, a new view is created, and the count
    // stays at 3.
    if (roomTabs.size() >= 3) {
      //检查第一个是否释放，依次往后遍历，找到符合要求的可用H5复用
      IBizWebViewHolder prev = CollectionSearch.findOrDefault(roomTabs, webViewHolder -> isReusable(webViewHolder, useSystemView), null);
      if (prev != null) {
        Logger4.log(TAG, "detach prev webview, " + prev.desc());
        target = prev.detachWebView();
      } else {
        prev = roomTabs.remove(0);
        prev.detachWebView();
        Logger4.log(TAG, "detach prev webview, " + prev.desc() + " ,create new webview, " + holder.desc());

        target = new BizWebView(activity, useSystemView);
      }
    } else {
      Logger4.log(TAG, "create new webview, " + holder.desc());
      target =  new BizWebView(activity, useSystemView);
    }

    // The holder is appended as most recently used with no duplicate check, so obtaining twice for
    // one holder lists it twice.
    holder.attachWebView(target);
    roomTabs.add(holder);

    return target;
  }

  /**
   * 移除holder
   */
  @UiThread
  public static void onHolderDestroyed(@NonNull IBizWebViewHolder holder) {
    Logger4.log(TAG, "onHolderDestroy " + holder.desc());
    Activity activity = holder.getActivity();

    List<IBizWebViewHolder> holders = webViewHolders.get(activity);
    if (holders == null || holders.isEmpty()) { //已经被移除了，忽略
      return;
    }

    // Only a holder still in the list is detached; after its Activity's list is gone this does
    // nothing.
    if (holders.contains(holder)) {
      holder.detachWebView();
      holders.remove(holder);
    }
  }

  /**
   * 回收holder：detach webview 并移到列表末尾
   */
  @UiThread
  public static void recycleHolder(@NonNull IBizWebViewHolder holder) {
    Logger4.log(TAG, "recycle " + holder.desc());
    Activity activity = holder.getActivity();
    List<IBizWebViewHolder> holders = webViewHolders.get(activity);
    if (holders == null || holders.isEmpty()) { //已经被移除了，忽略
      return;
    }

    if (holders.contains(holder)) {
      // The holder stays pooled but loses its view and moves to the end, so eviction at index 0
      // reaches it last.
      holder.detachWebView();
      holders.remove(holder);
      holders.add(holder);
    }
  }

  public static void registerLifecycleCallback() {
    if (activityCallback == null) {
      activityCallback = setActivityCallback(new ActivityLifecycleListener() {
        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
          super.onActivityDestroyed(activity);
          // Drops the destroyed Activity's holders without detaching their views. Clearing
          // activityCallback lets the next new list register the listener again.
          if (getHolderMap().remove(activity) != null) {
            Logger4.log(TAG, "Remove Activity:" + activity);
          }
          if (getHolderMap().isEmpty()) {
            AppContextHolder3.getApplication().unregisterActivityLifecycleCallbacks(this);
            setActivityCallback(null);
          }
        }
      });
      AppContextHolder3.getApplication().registerActivityLifecycleCallbacks(activityCallback);
    }
  }


  /**
   * Moves the holder to the end like recycleHolder does, but keeps its web view attached.
   */
  @UiThread
  public static void markRecentlyUsed(@NonNull IBizWebViewHolder holder) {
    Activity activity = holder.getActivity();
    List<IBizWebViewHolder> tabs = webViewHolders.get(activity);
    if (tabs == null || tabs.isEmpty()) { //已经被移除了，忽略
      return;
    }

    if (tabs.contains(holder)) {
      tabs.remove(holder);
      tabs.add(holder);
    }
  }
}
