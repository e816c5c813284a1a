/*
 * Builds the home page header bar with a logo, a rotating hot-word search box and two themed
 * animated entry buttons (broadcast and TV), and reports clicks and exposures for them. The
 * constructor creates the hot-word presenter, calls ConvertRegistry to attach widgets, inflates
 * the layout and applies the current theme. After that, the host drives the panel through
 * onHostShown, onHostHide, onHostDestroy and onThemeChanged. Search clicks go to the presenter
 * through goToSearchPage. Entry button clicks resolve a route from the theme package, then the
 * remote dictionary, then manifest meta-data, and navigate with CRouter. Each time the top
 * container is laid out, the TV button's position is published as a sticky EventBus event.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.search.hotsearch.SearchTipView;
import com.calteno.open.service.module.home.IHostTabInfoProvider;
import com.calteno.open.themelottie.ThemeLottieView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AguaManagerImpl;
import unnamed.RectHolder;
import unnamed.SearchReporter;
import unnamed.BoolFlag;
import unnamed.BooleanHolder;
import unnamed.SearchParamsRequest;
import unnamed.SearchHotWordPresenter;
import unnamed.ConvertRegistry;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.StringUtils5;
import unnamed.SearchParams;
import unnamed.ColorResourceIds2;
import unnamed.DrawableRes4;
import unnamed.ResHelper;
import unnamed.ViewIds21;
import unnamed.SearchLayoutIds;
import unnamed.StringResources15;
import unnamed.SafeClickListener;
import unnamed.SearchHotWordPresenter;

/**
 * Every method starts by reading the static $ipChange hook; when AndroidInstantRuntime.support
 * accepts it for that method's key, the call is forwarded to ipc$dispatch with the same arguments
 * and the body below is skipped.
 */
public class CLogoSearchViewPanel extends FrameLayout {
    private static transient IpChange $ipChange;
    /**
     * Used both as manifest meta-data names and as selectors for remote dictionary keys in
     * getRouterFormAgua; the methods below repeat these values as literals, so a change here must
     * be mirrored there.
     */
    private static final String META_KEY_BROADCAST_ENTRANCE = "com.calteno.open.search.radio.url";
    private static final String META_KEY_TV_ENTRANCE = "com.calteno.open.search.tv.url";
    /**
     * Field values for the click and exposure reports built below; most uses write the same values
     * as literals rather than referencing these constants.
     */
    private static final String SEER_BIZ_PAGE = "home_page";
    private static final String SEER_C_ID = "cid";
    private static final String SEER_ELEMENT = "search_box";
    private static final String SEER_ELEMENT_BROADCAST_BTN = "listen_news_btn";
    private static final String SEER_ELEMENT_POS = "0";
    private static final String SEER_ELEMENT_TV_BTN = "tv_btn";
    private static final String SEER_MODULE = "toolbar_top";
    private static final String SEER_MODULE_POS = "0";
    private static final String SEER_PAGE_URL = "page_url";
    private static final String SEER_QUERY = "query";
    private static final String SEER_SPEECH_ELEMENT = "speech_btn";
    private static final String SEER_TAB_ID = "tabid";
    private static final String TAG = CLogoSearchViewPanel.class.getSimpleName();
    private Context mContext;
    private IHostTabInfoProvider mHostTabInfoProvider;
    private ImageView mIvSearch;
    private String mLogoUrl;
    private ImageView mLogoView;
    private ThemeLottieView mLtBroadcast;
    private ThemeLottieView mLtTelevision;
    /**
     * Last TV button rect posted by postTVStrongTipsLocationEvent, kept so that an unchanged
     * position is not posted again.
     */
    private Rect mLastRect = null;
    private SearchHotWordPresenter mSearchHotPresenter;
    private SearchTipView mSearchTipView;
    /**
     * Set when onThemeChanged arrives while the panel is detached, so that onAttachedToWindow can
     * apply the theme later.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;
    private LinearLayout mTopContainer;
    /**
     * Shared by the search box and its left icon: it opens search and then reports a click
     * carrying the text currently shown.
     */
    public SafeClickListener searchViewClickListener = new SafeClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onSafeClick(View v) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11323")) {
                ipChange.ipc$dispatch("11323", new Object[]{this, v});
                return;
            }
            // Navigation happens before the report is built, so a failure while building the
            // report cannot block opening search.
            CLogoSearchViewPanel.this.goToSearchPage(false);
            SearchParamsRequest req = new SearchParamsRequest();
            req.setPage(CLogoSearchViewPanel.SEER_BIZ_PAGE);
            req.setModule("toolbar_top");
            req.setElement("search_box");
            req.setModulePos("0");
            req.setElementPos("0");
            // Capacity 4 covers the query plus the tabid and cid entries that getHomeInfo may add.
            Map<String, String> params = new HashMap<>(4);
            params.put("query", CLogoSearchViewPanel.this.mSearchTipView.getSearchText().getText());
            // Null when no tab provider is set or no tab is current; in that case only the query
            // is sent.
            Map<String, String> homeParams = CLogoSearchViewPanel.this.getHomeInfo();
            if (homeParams != null) {
                params.putAll(homeParams);
            }
            req.setExtraParams(params);
            SearchReporter.getInstance().reportClick(req, null);
        }
    };

    public CLogoSearchViewPanel(Context context) {
        this(context, null);
    }

    public CLogoSearchViewPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CLogoSearchViewPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        if (this.mSearchHotPresenter == null) {
            this.mSearchHotPresenter = new SearchHotWordPresenter();
        }
        initSearchSdk();
        initView();
    }

    /**
     * Reloads every themed resource from ResHelper: logo, search icon, both entry buttons and the
     * marquee text colour. It needs the views found in initView, so it must not run before them.
     */
    private void dispatchThemeChange() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11473")) {
            ipChange.ipc$dispatch("11473", new Object[]{this});
            return;
        }
        this.mLogoView.setImageDrawable(ResHelper.getDrawable(DrawableRes4.theme_header_logo_image));
        this.mIvSearch.setImageDrawable(ResHelper.getDrawable(DrawableRes4.theme_search_icon_image));
        initThemeLottieBtn(this.mLtBroadcast, StringResources15.theme_header_broadcast_entrance_lottie, DrawableRes4.theme_header_broadcast_entrance_image);
        initThemeLottieBtn(this.mLtTelevision, StringResources15.theme_header_tv_entrance_lottie, DrawableRes4.theme_header_tv_entrance_image);
        ViewGroup group = this.mSearchTipView.getSearchText();
        int childCount = group.getChildCount();
        // The search text holds several rotating child views. Each one is recoloured so that words
        // which are not shown yet also match the theme when they rotate in.
        for (int i = 0; i < childCount; i++) {
            TextView searchMarqueeText = (TextView) group.getChildAt(i).findViewById(ViewIds21.search_marquee_text);
            if (searchMarqueeText != null) {
                searchMarqueeText.setTextColor(ResHelper.getColor(ColorResourceIds2.theme_search_text_color));
            }
        }
    }

    /**
     * Returns the current tab's iconUrl as text, or "0" when there is no tab info. String.valueOf
     * turns a null iconUrl into the text "null".
     */
    private String getCurrentSearchScope() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11617")) {
            return (String) ipChange.ipc$dispatch("11617", new Object[]{this});
        }
        IHostTabInfoProvider.TabInfo info = getCurrentTabInfo();
        return info != null ? String.valueOf(info.iconUrl) : "0";
    }

    /**
     * Null whenever setHostTabInfoProvider has not supplied a provider, or that provider itself
     * returns null.
     */
    @Nullable
    private IHostTabInfoProvider.TabInfo getCurrentTabInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11692")) {
            return (IHostTabInfoProvider.TabInfo) ipChange.ipc$dispatch("11692", new Object[]{this});
        }
        if (this.mHostTabInfoProvider != null) {
            return this.mHostTabInfoProvider.getCurrentTabInfo();
        }
        return null;
    }

    /**
     * Builds the tab fields for reports: tabid from tabId and cid from title. It returns null
     * rather than an empty map when there is no tab, so callers must handle null.
     */
    @Nullable
    private Map<String, String> getHomeInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11701")) {
            return (Map) ipChange.ipc$dispatch("11701", new Object[]{this});
        }
        IHostTabInfoProvider.TabInfo info = getCurrentTabInfo();
        if (info != null) {
            Map<String, String> params = new HashMap<>(4);
            params.put("tabid", info.tabId);
            params.put("cid", info.title);
            return params;
        }
        return null;
    }

    /**
     * Maps a meta key to a dictionary key, for example the radio key to "radio_entry_jump_url".
     * Any other key returns null straight away. If the "feed_common_config" dictionary gives an
     * empty value (the default is ""), the manifest meta-data under the same key is used instead.
     */
    @Nullable
    private String getRouterFormAgua(@NonNull String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11725")) {
            return (String) ipChange.ipc$dispatch("11725", new Object[]{this, key});
        }
        String dict = null;
        if ("com.calteno.open.search.radio.url".equals(key)) {
            dict = "radio_entry_jump_url";
        } else if ("com.calteno.open.search.tv.url".equals(key)) {
            dict = "tv_entry_jump_url";
        }
        if (StringUtils5.isEmpty(dict)) {
            return null;
        }
        String path = AguaManagerImpl.getInstance().getDictValue("feed_common_config", dict, "");
        if (StringUtils5.isEmpty(path)) {
            // fall back to the manifest meta-data entry
            path = AppUtils.getMetaData(AppContextHolder3.getAppContext(), key);
        }
        return path;
    }

    /**
     * Reads the string for the id through ResHelper, then reads it again from the application
     * context. The first result is returned only when it is non-empty and differs from the second;
     * otherwise the method returns null so that callers fall back to getRouterFormAgua.
     */
    @Nullable
    private String getRouterFromThemePackage(@StringRes int key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11862")) {
            return (String) ipChange.ipc$dispatch("11862", new Object[]{this, key});
        }
        String path = ResHelper.getString3(key);
        String fallback = AppContextHolder3.getAppContext().getString(key);
        AssertUtil.assertTrue(StringUtils5.isEmpty(fallback));
        // only a value overridden by the theme package counts
        if (StringUtils5.isNotEmpty(path) && !TextUtils.equals(path, fallback)) {
            return path;
        }
        return null;
    }

    /**
     * The shown word is null when the tip view is absent. The scope comes from
     * getCurrentSearchScope, so it is "0" without tab info. Nothing happens if the presenter is
     * null.
     */
    private void goToSearchPage(boolean fromInputBar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12002")) {
            ipChange.ipc$dispatch("12002", new Object[]{this, Boolean.valueOf(fromInputBar)});
            return;
        }
        SearchHotWordPresenter searchHotWordPresenter = this.mSearchHotPresenter;
        if (searchHotWordPresenter != null) {
            SearchTipView searchTipView = this.mSearchTipView;
            searchHotWordPresenter.startSearch(searchTipView == null ? null : searchTipView.getShowWord(), fromInputBar, getCurrentSearchScope());
        }
    }

    private void initSearchSdk() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12138")) {
            ipChange.ipc$dispatch("12138", new Object[]{this});
            return;
        }
        ConvertRegistry.getInstance().attachWidgets();
    }

    /**
     * Picks one of three looks in order of priority. A non-blank lottie file name from the theme
     * is set and played. Otherwise the theme drawable is shown. If that drawable is null too, the
     * button is hidden with GONE, and onHostShown then skips animating it.
     */
    private void initThemeLottieBtn(@NonNull ThemeLottieView view, @StringRes int key, @DrawableRes int res) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12143")) {
            ipChange.ipc$dispatch("12143", new Object[]{this, view, Integer.valueOf(key), Integer.valueOf(res)});
            return;
        }
        String lottieFile = ResHelper.getString3(key);
        Logger4.log(TAG, "initThemeLottieBtn:" + lottieFile);
        if (!StringUtils5.isBlank(lottieFile)) {
            view.setLottieFileName(lottieFile);
            view.playAnimation();
            return;
        }
        Drawable drawable = ResHelper.getDrawable(res);
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this panel
     * and findViewById can reach them. Every later lookup depends on this step running first.
     */
    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12157")) {
            ipChange.ipc$dispatch("12157", new Object[]{this});
            return;
        }
        LayoutInflater.from(getContext()).inflate(SearchLayoutIds.search_layout_logo_search_view_pannel, this, true);
        this.mTopContainer = (LinearLayout) findViewById(ViewIds21.top_container);
        this.mIvSearch = (ImageView) findViewById(ViewIds21.img_search_left);
        this.mLogoView = (ImageView) findViewById(ViewIds21.iv_logo_view);
        this.mLogoView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "10899")) {
                    ipChange.ipc$dispatch("10899", new Object[]{this, v});
                    return;
                }
                Logger4.log(CLogoSearchViewPanel.TAG, "initView:onClick-mLogoUrl:" + CLogoSearchViewPanel.this.mLogoUrl);
                // the logo click only logs; no navigation is done
                if (StringUtils5.isBlank(CLogoSearchViewPanel.this.mLogoUrl)) {
                }
            }
        });
        this.mSearchTipView = (SearchTipView) findViewById(ViewIds21.search_tip_view);
        // The search text may be null; every later use in this file checks it first.
        if (this.mSearchTipView.getSearchText() != null) {
            this.mSearchTipView.getSearchText().setAnimateFirstView(false);
        }
        this.mSearchTipView.setLeftOnClickListener(this.searchViewClickListener);
        this.mSearchTipView.setSearchViewOnClickListener(this.searchViewClickListener);
        // Each word rotation sends a new exposure report, so the report reflects whichever word
        // has just appeared.
        this.mSearchTipView.setOnSwitchSearchWordListener(new SearchTipView.OnSwitchSearchWordListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSwitch(SearchParams params) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "10927")) {
                    ipChange.ipc$dispatch("10927", new Object[]{this, params});
                    return;
                }
                CLogoSearchViewPanel.this.reportExposureOrSwitch();
            }
        });
        this.mLtBroadcast = (ThemeLottieView) findViewById(ViewIds21.lt_broadcast);
        // Automatic theme updates are switched off because dispatchThemeChange sets these buttons'
        // content itself.
        this.mLtBroadcast.enableAutoThemeChanged(false);
        this.mLtBroadcast.setAutoPlay(true);
        this.mLtBroadcast.setUseDrawingCache(false);
        // The numbers passed last are the stat source; 206 is also the value that makes the
        // listener post a BoolFlag event.
        this.mLtBroadcast.setOnClickListener(lottieBtnClickListener(StringResources15.theme_header_broadcast_entrance_url, "com.calteno.open.search.radio.url", "listen_news_btn", 209));
        this.mLtTelevision = (ThemeLottieView) findViewById(ViewIds21.lt_television);
        this.mLtTelevision.enableAutoThemeChanged(false);
        this.mLtTelevision.setAutoPlay(true);
        this.mLtTelevision.setUseDrawingCache(false);
        this.mLtTelevision.setOnClickListener(lottieBtnClickListener(StringResources15.theme_header_tv_entrance_url, "com.calteno.open.search.tv.url", SEER_ELEMENT_TV_BTN, 206));
        // Fires on every layout pass of the container; postTVStrongTipsLocationEvent drops
        // repeats, so frequent layouts post at most one event per new position.
        this.mTopContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "11015")) {
                    ipChange.ipc$dispatch("11015", new Object[]{this, v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)});
                    return;
                }
                CLogoSearchViewPanel.this.postTVStrongTipsLocationEvent();
            }
        });
        // Runs last, so that all views it themes have already been found.
        dispatchThemeChange();
    }

    /**
     * Builds a button listener that captures the theme string id, the meta key, the report element
     * and the stat source.
     */
    private SafeClickListener lottieBtnClickListener(@StringRes final int key, @NonNull final String metaKey, @NonNull final String element, final int source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12246")) {
            return (SafeClickListener) ipChange.ipc$dispatch("12246", new Object[]{this, Integer.valueOf(key), metaKey, element, Integer.valueOf(source)});
        }
        return new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "11342")) {
                    ipChange.ipc$dispatch("11342", new Object[]{this, v});
                    return;
                }
                // Only the TV button posts the BoolFlag event, and it does so before the route is
                // resolved. A click whose route later turns out empty still posts the event.
                if (source == 206) {
                    EventBus.getDefault().post(new BoolFlag(true));
                }
                FeedsDetailStat stat = new FeedsDetailStat();
                stat.setSource(source);
                // The theme package route takes priority; the remote dictionary and then manifest
                // meta-data are used only when it is empty.
                String path = CLogoSearchViewPanel.this.getRouterFromThemePackage(key);
                if (StringUtils5.isEmpty(path)) {
                    path = CLogoSearchViewPanel.this.getRouterFormAgua(metaKey);
                }
                // With no route found from any source, the assert fails and the method returns, so
                // neither navigation nor the click report happens.
                if (TextUtils.isEmpty(path)) {
                    AssertUtil.failWith("path is empty, see " + metaKey);
                    return;
                }
                // The stat object travels with the route under "key_stat". The report below
                // records the resolved path as page_url.
                CRouter.postcardForPath(path).withParcelable("key_stat", stat).navigation();
                SearchParamsRequest req = new SearchParamsRequest();
                req.setPage(CLogoSearchViewPanel.SEER_BIZ_PAGE);
                req.setModule("toolbar_top");
                req.setElement(element);
                Map<String, String> params = new HashMap<>();
                params.put("page_url", path);
                req.setExtraParams(params);
                SearchReporter.getInstance().reportClick(req, null);
            }
        };
    }

    /**
     * Computes where the TV button sits and posts it sticky, so that subscribers who register
     * later still receive the latest position. Nothing is posted until both views exist.
     */
    private void postTVStrongTipsLocationEvent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12651")) {
            ipChange.ipc$dispatch("12651", new Object[]{this});
        } else if (this.mLtTelevision != null && this.mTopContainer != null) {
            int[] location = new int[2];
            this.mLtTelevision.getLocationInWindow(location);
            int[] topLocation = new int[2];
            this.mTopContainer.getLocationInWindow(topLocation);
            // top of the container and distance of the TV button from the container's right edge
            Rect rect = new Rect();
            rect.top = topLocation[1];
            rect.right = this.mTopContainer.getWidth() - location[0];
            Rect rect2 = this.mLastRect;
            if (rect2 == null || !rect2.equals(rect)) {
                this.mLastRect = rect;
                EventBus.getDefault().postSticky(new RectHolder(rect));
            }
        }
    }

    /**
     * Sends nothing unless this panel's own visibility is VISIBLE; the visibility of its parents
     * is not checked here.
     */
    private void reportExposureOrSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12662")) {
            ipChange.ipc$dispatch("12662", new Object[]{this});
        } else if (getVisibility() == View.VISIBLE) {
            SearchParamsRequest req = new SearchParamsRequest();
            req.setPage(SEER_BIZ_PAGE);
            req.setModule("toolbar_top");
            req.setElement("search_box");
            SearchTipView searchTipView = this.mSearchTipView;
            if (!(searchTipView == null || searchTipView.getSearchText() == null)) {
                // Keywords are set only when the search text exists. The extra params below may be
                // null when there is no tab info.
                req.setKeyWords(this.mSearchTipView.getSearchText().getText());
            }
            req.setExtraParams(getHomeInfo());
            SearchReporter.getInstance().reportExposure(req, null);
        }
    }

    /**
     * Clears leftover animation and translation on each child so that a half-run transition does
     * not leave a word offset. It then turns transitions off and shows the first child, so the
     * next word appears without animating in.
     */
    private void resetSearchTipView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12721")) {
            ipChange.ipc$dispatch("12721", new Object[]{this});
        } else if (this.mSearchTipView.getSearchText() != null) {
            for (int i = 0; i < this.mSearchTipView.getSearchText().getChildCount(); i++) {
                View childAt = this.mSearchTipView.getSearchText().getChildAt(i);
                childAt.clearAnimation();
                childAt.setTranslationY(0.0f);
            }
            this.mSearchTipView.getSearchText().setTransitionAnimation(false);
            this.mSearchTipView.getSearchText().setDisplayedChild(0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12416")) {
            ipChange.ipc$dispatch("12416", new Object[]{this});
            return;
        }
        // The superclass runs first; only after that is a theme change missed while detached
        // applied, and the flag is cleared so it is applied once.
        super.onAttachedToWindow();
        if (this.mThemeChangedAfterDetachedFromWindow) {
            this.mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    /**
     * Releases the presenter; the panel does nothing else on host destroy.
     */
    public void onHostDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12419")) {
            ipChange.ipc$dispatch("12419", new Object[]{this});
            return;
        }
        SearchHotWordPresenter searchHotWordPresenter = this.mSearchHotPresenter;
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.onDestroy();
        }
    }

    /**
     * Pauses the presenter and posts a sticky false. This pairs with the sticky true in
     * onHostShown, so subscribers can read the latest shown state at any time.
     */
    public void onHostHide() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12480")) {
            ipChange.ipc$dispatch("12480", new Object[]{this});
            return;
        }
        SearchHotWordPresenter searchHotWordPresenter = this.mSearchHotPresenter;
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.onHide();
        }
        EventBus.getDefault().postSticky(new BooleanHolder(false));
    }

    /**
     * Rebinds the tip view to the presenter on every show and then shows the presenter's previous
     * word. The reset runs before showing that word, and transitions are turned back on only
     * afterwards, so this first word appears without animation.
     */
    public void onHostShown(boolean visibleToUser) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12490")) {
            ipChange.ipc$dispatch("12490", new Object[]{this, Boolean.valueOf(visibleToUser)});
            return;
        }
        SearchHotWordPresenter searchHotWordPresenter = this.mSearchHotPresenter;
        if (searchHotWordPresenter != null) {
            searchHotWordPresenter.setView(this.mSearchTipView);
            SearchParams preWord = this.mSearchHotPresenter.getPreWord();
            if (this.mSearchTipView.getSearchText() != null) {
                resetSearchTipView();
                this.mSearchTipView.showSearchWord(preWord);
                this.mSearchTipView.getSearchText().setTransitionAnimation(true);
            }
            // Exposure polling starts only when the host says the panel is visible to the user.
            if (visibleToUser) {
                this.mSearchHotPresenter.pollingExposure();
            }
        }
        ThemeLottieView themeLottieView = this.mLtTelevision;
        // Only buttons that are attached and visible are animated, which skips any button
        // initThemeLottieBtn hid because it had no theme content.
        if (themeLottieView != null && ViewCompat.isAttachedToWindow(themeLottieView) && this.mLtTelevision.getVisibility() == View.VISIBLE) {
            this.mLtTelevision.startAnimation();
        }
        ThemeLottieView themeLottieView2 = this.mLtBroadcast;
        if (themeLottieView2 != null && ViewCompat.isAttachedToWindow(themeLottieView2) && this.mLtBroadcast.getVisibility() == View.VISIBLE) {
            this.mLtBroadcast.startAnimation();
        }
        EventBus.getDefault().postSticky(new BooleanHolder(true));
    }

    /**
     * Themes are applied only while attached; a change that arrives while detached sets a flag
     * instead.
     */
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12576")) {
            ipChange.ipc$dispatch("12576", new Object[]{this});
        } else if (ViewCompat.isAttachedToWindow(this)) {
            dispatchThemeChange();
        } else {
            // applied again in onAttachedToWindow
            this.mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    /**
     * A null provider is accepted. Without a provider the search scope is "0" and reports carry no
     * tabid or cid.
     */
    public void setHostTabInfoProvider(IHostTabInfoProvider hostTabInfoProvider) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12728")) {
            ipChange.ipc$dispatch("12728", new Object[]{this, hostTabInfoProvider});
            return;
        }
        this.mHostTabInfoProvider = hostTabInfoProvider;
    }

    public void setLightMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12801")) {
            ipChange.ipc$dispatch("12801", new Object[]{this});
        }
    }
}
