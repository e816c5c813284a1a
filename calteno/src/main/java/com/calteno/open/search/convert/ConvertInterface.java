/*
 * Declares the contracts through which the search module obtains host-supplied behaviour: option
 * lookup, tracking arguments and click/exposure events, schema jumps, keyboard and network checks,
 * a key/value cache, filtering of the middle-page model, network requests, widget resource ids,
 * page colours, environment switches, adapters and an embedded web view. Most of the nested
 * interfaces extend Proxy; ISearchOptions, ITagWidgetLayout, IJSPlugin and ISearchWebView do not.
 * Almost every call can take an ISearchOptions, so one options object can travel through requests,
 * tracking, caching and view creation. SearchApi methods return void and deliver their results
 * through an ApiEventListener. Two small classes support JavaScript plugins: JsPluginCall carries
 * a call and JsResultHelper marks its result.
 */
package com.calteno.open.search.convert;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.search.convert.base.Proxy;
import com.calteno.open.search.listener.ApiEventListener;
import com.calteno.open.search.model.BaseModel;
import com.calteno.open.search.model.SuggestModel;
import com.calteno.open.search.widget.BaseSearchViewPanel;
import com.calteno.open.search.widget.recycle.CommonAdapter;
import com.calteno.open.search.widget.recycle.adapter.AbstractSuggestAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GroupItem;
import unnamed.MiddlePageModel;
import unnamed.SearchParams;
import unnamed.TrackingParams;

/**
 * 接口类。
 */
public interface ConvertInterface {
    //--------------------- 用户字符串配置方案-----------------
    interface ISearchOptions {
        /**
         * Java infers T from the defaultValue argument at the call site, so passing a literal null
         * as the default needs an explicit type argument.
         */
        @Nullable
        <T> T get(@NonNull String key, @Nullable T defaultValue);
    }

    //标签布局
    interface ITagWidgetLayout {
        /**
         * getChildView and getContent take the same index; getTotalChildCount gives the count that
         * callers can iterate over.
         */
        @Nullable
        View getChildView(int index);

        @Nullable
        String getContent(int index);

        int getTotalChildCount();
    }


    //埋点配置方案
    interface IStatCustomHandler extends Proxy {

        /**
         * 业务自定义的打点参数
         */
        Map<String, String> getSuggestionPvExtraBizArgs(@Nullable ISearchOptions config);

        /**
         * 业务自定义的打点参数
         */
        Map<String, String> getMiddlePvExtraBizArgs(@Nullable ISearchOptions config);

        /**
         * 业务自定义的打点参数
         */
        Map<String, String> getResultPvExtraBizArgs(@Nullable ISearchOptions config);

        /**
         * 打点bizType
         */
        String getBizType();

        /**
         * suggest 列表是否需要对Item曝光进行打点。
         */
        boolean needReportSuggestionItemExposure();
    }

    //点击与曝光打点
    interface Tracker extends Proxy {
        /**
         * The overloads come in pairs of three: the base call, one with args, and one with both
         * args and extraArgs. Exposure mirrors click exactly.
         */
        void trackerClick(TrackingParams params, @Nullable ISearchOptions config);

        void trackerClick(TrackingParams params, Map<String, String> args, @Nullable ISearchOptions config);

        void trackerClick(TrackingParams params, Map<String, String> args, Map<String, String> extraArgs, @Nullable ISearchOptions config);

        void trackerExposure(TrackingParams params, @Nullable ISearchOptions config);

        void trackerExposure(TrackingParams params, Map<String, String> args, @Nullable ISearchOptions config);

        void trackerExposure(TrackingParams params, Map<String, String> args, Map<String, String> extraArgs, @Nullable ISearchOptions config);
    }

    //Schema 跳转配置
    interface Schema extends Proxy {
        /**
         * Each overload returns a boolean result, and the last one also takes a Context for the
         * jump.
         */
        boolean jumpWebView(String url);

        boolean jumpWebView(Uri uri);

        boolean jumpWebView(Context context, Uri uri);
    }



    //--------------------- 基础能力-----------------
    //工具类配置方案。
    interface Tools extends Proxy {
        void hideKeyboard(Context context, View activity);

        boolean isNetworkConnected();
    }


    interface LocalCache extends Proxy {
        String getCache(String key, ISearchOptions config);

        long getLongCache(String key, ISearchOptions config);

        void saveCache(String key, String value, ISearchOptions config);

        void saveLongCache(String key, long value, ISearchOptions config);
    }

    //中间页数据筛选接口
    interface IFilter extends Proxy {
        /**
         * The filter takes one MiddlePageModel and returns a MiddlePageModel, so it can adjust the
         * page data before it is used.
         */
        MiddlePageModel filter(MiddlePageModel model);
    }

    //-----------------api 接口配置方案 -----
    interface SearchApi extends Proxy {
        /**
         * 获取联想词
         *
         * @param args   自定义的请求业务参数。
         * @param config 配置类
         */
        void getSuggest(@Nullable String key, @Nullable Map<String, String> args, @Nullable ISearchOptions config, @Nullable ApiEventListener<List<SuggestModel>> listener);

        /**
         * 获取中间页
         *
         * @param args   自定义的请求业务参数
         * @param config 配置类
         */
        void getMiddlePage(@Nullable Map<String, String> args, @Nullable ISearchOptions config, @Nullable ApiEventListener<MiddlePageModel> listener);

        /**
         * 获取热搜词
         *
         * @param args   自定义的请求业务参数。
         * @param config 配置类
         */
        void getHotWords(@Nullable Map<String, String> args, @Nullable ISearchOptions config, @Nullable ApiEventListener<List<SearchParams>> listener);
    }

    //------------------widget  配置方案 -----------
    //搜索框样式配置
    interface ISearchWidget extends Proxy {
        /**
         * Only the cursor id is annotated as a drawable resource; the colour, icon and size
         * getters return plain ints. getSearchViewPanel needs a non-null Context.
         */
        @DrawableRes
        int getCursorDrawableId();

        int getTextColor();

        int getTextHintColor();

        int getIconSearch();

        int getIconSearchClear();

        int getIconSearchColor();

        int getIconSearchClearColor();

        int getTextSize();

        BaseSearchViewPanel getSearchViewPanel(@NonNull Context context, @Nullable ISearchOptions config);
    }

    //搜索提示词widget
    interface ISearchTipWidget extends Proxy {
        /**
         * The layout id comes with the ids of the left image, right image and marquee views inside
         * that layout.
         */
        @LayoutRes
        int getLayoutId();

        @IdRes
        int getLeftImageId();

        @IdRes
        int getRightImageId();

        @IdRes
        int getMarqueeViewId();
    }

    //推词widget
    interface ISuggestWidget extends Proxy {
        //分割线颜色
        int getDividerColor();

        //分割线高度
        int getDividerHeight();
    }

    //热词Widget配置方案
    interface IHotWordMarqueeWidget extends Proxy {
        @LayoutRes
        int getLayoutId();

        @IdRes
        int getTextViewId();
    }


    //middle page的配置方案
    //搜索匹配词widget
    interface IMiddlePageTagWidgetView extends Proxy {
        @LayoutRes
        int getLayoutId();

        @IdRes
        int getText();
    }

    //中间页标题样式
    interface IMiddlePageHeadView extends Proxy {
        @LayoutRes
        int getLayoutId();

        @IdRes
        int getTitleTextViewId();

        @IdRes
        int getRightBtnId();

        @IdRes
        int getUnfoldBtnId();

        /**
         * This returns a line count used together with getUnfoldBtnId, not a resource id.
         */
        int getShowUnflodBtnLineCount();
    }

    //中间页一些样式配置
    //eg: 中间页列表里应该有那些item
    interface IMiddlePageElementController extends Proxy {
        /**
         * The history and hot-search checks receive the options, while the hot-string and hot-word
         * checks take no arguments.
         */
        boolean containHistorySearchList(@Nullable ISearchOptions optinos);

        boolean containHotSearchList(@Nullable ISearchOptions optinos);

        String getMiddlePageHotString();

        boolean containHotWordList();
    }

    //-------------------- webview 推荐项 扩展配置 ---------------------
    class JsPluginCall {
        /**
         * The only nullable payload is data; the other three fields are plain mutable strings.
         */
        @Nullable
        public JSONObject data;
        public String callbackId;
        public String name;
        public String params;
    }

    interface IJSPlugin {
        @Nullable
        JSONObject execute(@NonNull JsPluginCall jsPluginCall);
    }

    class JsResultHelper {
        /**
         * This writes the boolean under the key "__js_result__" into the given object and returns
         * that same object. For example, putSuccessResult(new JSONObject()) yields
         * {"__js_result__":true}. A JSONException is passed to AssertUtil.e, and the object is
         * still returned.
         */
        public static JSONObject putResult(final boolean success, @NonNull JSONObject jsonObj) {

            try {
                jsonObj.put("__js_result__", success);
            } catch (JSONException e) {
                AssertUtil.e(e);
            }
            return jsonObj;
        }

        public static JSONObject putSuccessResult(@NonNull JSONObject jsonObj) {
            return putResult(true, jsonObj);
        }
    }

    //webview 接口定义
    interface ISearchWebView {
        /**
         * Beyond loading and navigation, the interface exposes lifecycle hooks for create, pause,
         * resume and destroy.
         */
        @NonNull
        View getView();

        void loadUrl(String url);

        void setOnCoreScrollChangeListener(View.OnClickListener listener);

        boolean canGoBack();

        void goBack();

        void clear();

        void handleCreate();

        void handleDestory();

        void handlePause();

        void handleResume();

        void registerJsPlugin(@Nullable IJSPlugin jsPlugin);
    }

    interface ISearchWebViewProvider extends Proxy {
        ISearchWebView obtainSearchWebView(Context context, ISearchOptions config);
    }


    interface SearchAdapter extends Proxy {
        CommonAdapter getMiddlePageAdapter(FragmentActivity activity, List<GroupItem> list, @Nullable ISearchOptions config);

        AbstractSuggestAdapter getSuggestAdapter(Context context, List<BaseModel> list);
    }

    interface ConvertSwitch extends Proxy {
        /**
         * Three environment flags are matched by three URL getters, one each for daily, prepub and
         * online.
         */
        boolean isDevDaily();

        boolean isDevOnline();

        boolean isDevPrepub();

        boolean ishowSearchHead();

        String getDevDailyUrl(@Nullable ISearchOptions config);

        String getDevPrepubUrl(@Nullable ISearchOptions config);

        String getDevOnlineUrl(@Nullable ISearchOptions config);

        Map<String, String> getCustomParams(@Nullable ISearchOptions config);
    }

    /**
     * 各页面的背景色
     */
    interface IPageBackgroundColor extends Proxy {
        @ColorRes
        int getSuggestionPageBgColor();

        @ColorRes
        int getMiddlePageBgColor();

        int getResultPageBgColor();

        @ColorRes
        int getGlobalContainerBgColor();
    }


}
