/*
 * Provides one shared page watcher that forwards every page-tracking call to a PageWatcherImpl and
 * adds lookups for the parameters and the business page and type attached to a page. A page
 * reference is either an Activity, whose values come from its launching Intent extras, or a View,
 * whose values come from tag maps read through SeerUtils. Any other object yields empty results.
 * Building the single instance first registers the activity lifecycle dispatcher with the
 * application and then creates the delegate. For business page and type, values carried with the
 * page win, and AnnotationUtils is the fallback when they are empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.pagedetector.IPageChangeObserver;
import com.calteno.open.pagedetector.IPageWatcher;
import com.calteno.open.seer.annotation.AnnotationUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面监听类代理，基于现有实现{@link PageWatcherImpl}，将外部调用代理至PageWatcherImpl的方法调用
 */
public class SeerPageWatcher implements IPageWatcher {
    /**
     * Key read both from the "seer" Intent bundle and from a View's tag map.
     */
    private static final String BIZ_PAGE = "biz_page";
    private static final String BIZ_TYPE = "biz_type";
    /**
     * Key of the serialized map held inside a named Intent bundle.
     */
    private static final String DOMAIN_ARGS_KEY = "args";
    /**
     * Receives every IPageWatcher call made on this class.
     */
    public final PageWatcherImpl delegate;


    private SeerPageWatcher() {
        // Runs before the delegate is created, so lifecycle registration is done by the time the
        // delegate exists.
        ActivityLifecycleDispatcher.register(AppContextHolder3.getApplication());
        delegate = new PageWatcherImpl();
    }

    /**
     * The JVM initialises the holder class only on the first getInstance call, so the instance is
     * built lazily and only once, even across threads.
     */
    private static final class SingletonHolder {
        public static final SeerPageWatcher INSTANCE = new SeerPageWatcher();
    }

    public static SeerPageWatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 获取业务方通过seer透传的参数
     *
     * @param ref
     * @return
     */
    public Map<String, String> getPageParams(Object ref) {
        return getParamsByType(ref, "seer");
    }

    /**
     * Only the bizName "common_page" selects a different source. Any other value, including
     * "seer", reads the seer extras for an Activity or the two seer tag maps for a View. Callers
     * get a fresh mutable map, except on the Activity "common_page" path, which may return the
     * bundle's own map or an immutable empty map.
     */
    public Map<String, String> getParamsByType(Object ref, String bizName) {
        Map<String, String> seerParams = new HashMap<String, String>();
        //当前页面时Activity
        if (ref instanceof Activity) {
            Activity activity = (Activity) ref;
            if (TextUtils.equals("common_page", bizName)) {
                seerParams = getParamsFromIntent(activity.getIntent(), bizName);
            } else {
                seerParams = getSeerParamsFromIntent(activity.getIntent());
            }

        } else if (ref instanceof View) {
            View view = (View) ref;
            if (TextUtils.equals("common_page", bizName)) {
                seerParams.putAll(SeerUtils.getUnmodifiableTagMap(view, 1027182804));
            } else {
                // Both tag maps merge into one map; a key present in both ends with the value from
                // the second.
                seerParams.putAll(SeerUtils.getUnmodifiableTagMap(view, 1027182802));
                seerParams.putAll(SeerUtils.getUnmodifiableTagMap(view, 1027182803));
            }

        }

        // A ref that is neither an Activity nor a View gives an empty map.
        return seerParams;
    }

    /*
     *  ----------------------------业务特性注册--------------------------
     */

    /**
     * 当前页面是Activity时，会先从intent里面获取。
     *
     * @param ref
     */
    public String getBizPage(Object ref) {
        // Starts empty, so a ref that is neither an Activity nor a View returns an empty string
        // rather than null.
        String bizPage = "";
        if (ref instanceof Activity) {
            Activity activity = (Activity) ref;
            // Without an Intent or a "seer" bundle, the annotation value is used directly. With
            // one, an empty or missing biz_page still falls back to the annotation.
            if (activity.getIntent() != null && activity.getIntent().getBundleExtra("seer") != null) {
                bizPage = activity.getIntent().getBundleExtra("seer").getString(BIZ_PAGE, "");

                if (TextUtils.isEmpty(bizPage)) {
                    bizPage = AnnotationUtils.getBizPage(ref);
                }
            } else {
                bizPage = AnnotationUtils.getBizPage(ref);
            }
        } else if (ref instanceof View) {
            // The View's tag map under this key supplies biz_page. A missing key gives null, which
            // TextUtils.isEmpty treats as empty, so the annotation fallback runs.
            Map<String, String> params = SeerUtils.getUnmodifiableTagMap((View) ref, 1027182801);
            bizPage = params.get(BIZ_PAGE);
            if (TextUtils.isEmpty(bizPage)) {
                bizPage = AnnotationUtils.getBizPage(ref);
            }
        }

        return bizPage;
    }

    /**
     * 当前页面是Activity时，会先从intent里面获取。
     *
     * @param ref
     */
    public String getBizType(Object ref) {
        // Same lookup order as getBizPage, reading biz_type instead of biz_page.
        String bizType = "";
        if (ref instanceof Activity) {
            Activity activity = (Activity) ref;
            if (activity.getIntent() != null && activity.getIntent().getBundleExtra("seer") != null) {
                bizType = activity.getIntent().getBundleExtra("seer").getString(BIZ_TYPE, "");
                if (TextUtils.isEmpty(bizType)) {
                    bizType = AnnotationUtils.getBizType(ref);
                }
            } else {
                bizType = AnnotationUtils.getBizType(ref);
            }
        } else if (ref instanceof View) {
            Map<String, String> params = SeerUtils.getUnmodifiableTagMap((View) ref, 1027182801);
            bizType = params.get(BIZ_TYPE);
            if (TextUtils.isEmpty(bizType)) {
                bizType = AnnotationUtils.getBizType(ref);
            }
        }

        return bizType;
    }


    /*
     *  ----------------------------Helper--------------------------
     */

    /**
     * 尝试获取传递过来的参数
     *
     * @param intent
     * @return map key->value
     */
    public final Map<String, String> getSeerParamsFromIntent(Intent intent) {
        // A null Intent returns this empty map at once.
        Map<String, String> params = new HashMap<String, String>(20);
        if (intent == null) {
            return params;
        }
        Bundle bundle = intent.getExtras();
        Serializable utMapObject;
        Serializable argsMapObject;
        try {
            // Maps are merged in the order "ut-map", "page_args", then the "seer" bundle's args,
            // so a later source overrides an earlier one. For example, ut-map {a=1}, page_args
            // {a=2} and seer args {a=3} give a=3. Values that are not Maps are skipped.
            if (bundle != null) {
                //set 1
                utMapObject = bundle.getSerializable("ut-map");
                argsMapObject = bundle.getSerializable("page_args");
                if (utMapObject instanceof Map) {
                    params.putAll((Map) utMapObject);
                }
                if (argsMapObject instanceof Map) {
                    params.putAll((Map) argsMapObject);
                }
            }
            //set 2
            bundle = intent.getBundleExtra("seer");
            if (bundle != null) {
                argsMapObject = bundle.getSerializable(DOMAIN_ARGS_KEY);
                if (argsMapObject instanceof Map) {
                    params.putAll((Map) argsMapObject);
                }
            }

        } catch (ClassCastException e) {
            AssertUtil.reportFatal(e);
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        return params;
    }

    //通过bundle传参时候的key
    @NonNull
    public final Map<String, String> getParamsFromIntent(@Nullable Intent intent, String bizName) {
        // The "seer" name is routed to the merged lookup above; any other name reads only the args
        // map of the bundle with that name.
        if (TextUtils.equals(bizName, "seer")) {
            return getSeerParamsFromIntent(intent);
        }
        try {
            if (intent != null) {
                Bundle bundle = intent.getBundleExtra(bizName);
                if (bundle != null) {
                    // The cast is unchecked for key and value types. A stored value that is not a
                    // Map throws ClassCastException, which is caught below and turned into the
                    // empty map.
                    Map<String, String> args = (Map<String, String>) bundle.getSerializable(DOMAIN_ARGS_KEY);
                    if (args != null) {
                        return args;
                    }
                }
            }
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        // A missing Intent, bundle or args value, and any caught exception, all end here with an
        // immutable empty map.
        return Collections.emptyMap();
    }

    /*
     *  -----------------------代理至{@link PageWatcherImpl}的方法--------------------------
     */
    @Override
    public String getPageUniqueIdentity(Object ref) {
        // From here on, each IPageWatcher method forwards its arguments unchanged to the delegate
        // and returns the delegate's result.
        return delegate.getPageUniqueIdentity(ref);
    }

    /**
     * 通知页面切换
     *
     * @param ref
     */
    @Override
    public void notifyPageAppear(Object ref) {
        delegate.notifyPageAppear(ref);
    }

    /**
     * 通知页面切换
     */
    @Override
    public void notifyPageChanged() {
        delegate.notifyPageChanged();
    }

    /**
     * 通知页面切换
     */
    @Override
    public void notifyPageDisappear() {
        delegate.notifyPageDisappear();
    }

    /**
     * 页面更新时，通知seer更新页面的唯一标记
     */
    @Override
    public void onJsPageLoaded(PopupRequest request) {
        delegate.onJsPageLoaded(request);
    }

    /**
     * 页面更新时，通知seer更新页面的唯一标记
     */
    @Override
    public void onJsPageLoaded(String seerId, PopupRequest request) {
        delegate.onJsPageLoaded(seerId, request);
    }

    /**
     * 页面更新时，通知seer更新页面的唯一标记
     */
    @Override
    public void onJsPageUpdate(String seerId, PopupRequest request) {
        delegate.onJsPageUpdate(seerId, request);
    }

    /**
     * 用于注册页面变化监听
     *
     * @param observer
     */
    @Override
    public void registerPageObserver(IPageChangeObserver observer) {
        delegate.registerPageObserver(observer);
    }

    @Override
    public void registerPageView(View ref) {
        delegate.registerPageView(ref);
    }

    /**
     * 用于反注册页面变化监听
     *
     * @param observer
     */
    @Override
    public void unRegisterPageObserver(IPageChangeObserver observer) {
        delegate.unRegisterPageObserver(observer);
    }

    @Override
    public void unregisterPageView(View ref) {
        delegate.unregisterPageView(ref);
    }

    @Override
    public void updatePageUniqueIdentity(Object ref) {
        delegate.updatePageUniqueIdentity(ref);
    }

    /**
     * Overload taking a PageSource instead of a View; it forwards to the matching delegate
     * overload.
     */
    @Override
    public void registerPageView(@NonNull PageSource pageSource) {
        delegate.registerPageView(pageSource);

    }

    @Override
    public void onJsPageUpdate(PopupRequest request) {
        delegate.onJsPageUpdate(request);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void refreshPageState() {
    }
}
