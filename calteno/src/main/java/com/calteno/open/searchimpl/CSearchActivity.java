/*
 * Hosts the search screen: it reads launch arguments, places one GlobalContentFragment under a
 * fixed tag, and reacts to that fragment's panel clicks and fragment-type switches. The fragment
 * type (0, 1 or 2) decides whether the floating voice-search dialog is shown, and parallax slides,
 * orientation changes and finishing also show or dismiss it. Voice search first requests
 * permission, then starts a page for result, and that page's keyword is fed back into the fragment
 * in onActivityResult. finish is deferred and acts only once, and the fragment type survives
 * recreation through the saved state.
 */
package com.calteno.open.searchimpl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.application.common.VisiblePercent;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.keyboard.KeyboardHeightProvider;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.fragment.GlobalContentFragment;
import com.calteno.open.search.listener.OnSearchViewPanelEventListener;
import com.calteno.open.seer.annotation.Page;

import org.json.JSONObject;

import unnamed.SearchLogger;
import unnamed.TagInfo2;
import unnamed.ThreadManager;
import unnamed.TrackerLogger;
import unnamed.StatusBarUtils;
import unnamed.ConvertRegistry;
import unnamed.VoiceSearchRouter;
import unnamed.StringUtils;
import unnamed.FoldScreenHelper2;
import unnamed.AnimResources;
import unnamed.ResHelper;
import unnamed.SearchViewIds;
import unnamed.SearchLayoutIds;
import unnamed.ViewIds;
import unnamed.StringResources;

@ParallaxBack
@VisiblePercent(0.6f)
@Page(priority = -100)
@Route(path = "/search/search_page")
public class CSearchActivity extends BaseActivity implements ConvertInterface.ISearchOptions, ConvertInterface.IJSPlugin {
    /**
     * These keys name both the intent extras read into the autowired fields and the keys answered
     * by get.
     */
    public static final String ARGUMENT_KEYWORDS = "keywords";
    public static final String ARGUMENT_HINT = "hint";
    public static final String ARGUMENT_PAGE = "page";
    public static final String ARGUMENT_IS_SPEECH_INPUT = "is_speech_input";
    public static final String ARGUMENT_OPEN_SPEECH_INPUT = "open_speech_input";
    public static final String ARGUMENT_SEARCH_SCOPE = "searchScope";
    public static final String ARGUMENT_SUB_SEARCH_SCOPE = "subSearchScope";
    public static final String ARGUMENT_HIDE_VOICE_SEARCH = "hideVoiceSearch";

    public static final String PAGE_RESULT = "result";
    private static final String FRAGMENT_TAG = "global_content";
    private static final String TAG = CSearchActivity.class.getSimpleName();

    /**
     * Matched in onActivityResult to tell the voice page's result apart from others.
     */
    private static final int SPEECH_REQUEST_CODE = 10001;

    private static final String KEY_FRAGMENT_TYPE = "fragment_type";

    /**
     * Milliseconds that must pass between two voice-page launches; see goToSpeechInputPage.
     */
    private static final int MIN_OPEN_DELAY_TIME = 500;

    public GlobalContentFragment mGlobalContentFragment;

    private FragmentManager mFragmentManager;

    /**
     * 搜索框所在fragment类型标记
     */
    private int mFragmentType;

    @Autowired(name = ARGUMENT_KEYWORDS)
    public String mKeywords;

    @Autowired(name = ARGUMENT_HINT)
    public String mHint;

    @Autowired(name = ARGUMENT_PAGE)
    public String mPage;

    @Autowired(name = ARGUMENT_IS_SPEECH_INPUT)
    public boolean isSpeechInput;

    @Autowired(name = ARGUMENT_OPEN_SPEECH_INPUT)
    public boolean isOpenSpeechInput;

    @Autowired(name = ARGUMENT_SEARCH_SCOPE)
    public String mSearchScope = "0";

    @Autowired(name = ARGUMENT_SUB_SEARCH_SCOPE)
    public String mSubSearchScope = "0";

    /**
     * Set only by parseArgs; when true, no voice dialog or keyboard height provider is created.
     */
    private boolean mHideVoiceSearch = false;

    private KeyboardHeightProvider mKeyboardHeightProvider;

    /**
     * Stays null when voice search is hidden, so the show and hide helpers then do nothing.
     */
    private SpeechVoiceDialog mSpeechVoiceView;

    private long mLastOpenSpeechPageTime;

    private SpeechPermissionHandler mSpeechPermissionHandler;

    /**
     * Reset when the back layout enters state 1, and set by the first positive slide offset after
     * that.
     */
    private boolean isSlidePositionChanged;

    private View mFocusView;

    /**
     * Last state passed to onStateChanged, so focus is captured only on a change into state 1.
     */
    private int mParallaxLayoutState = 0;

    /**
     * Set when a slide ends while finishing; the delayed finish then swaps the exit animation.
     */
    private boolean isSlideToFinish;

    /**
     * Ids 1 and 2 finish the activity unless the fragment handles the back or cancel press itself;
     * id 3 opens the voice page. Other ids do nothing.
     */
    private OnSearchViewPanelEventListener mSearchViewPanelEventListener = new OnSearchViewPanelEventListener() {

        @Override
        public void onClick(int viewId) {
            switch (viewId) {
                case 1:
                    if (!mGlobalContentFragment.onBackPress()) {
                        finish();
                    }
                    break;
                case 2:
                    if (!mGlobalContentFragment.onCancelPress()) {
                        FoldScreenHelper2.hideKeyboard(getCurrentFocus());
                        SearchLogger.logSearchEvent("关闭搜索Activity");
                        finish();
                    }
                    break;
                case 3:
                    goToSpeechInputPage();
                    break;
            }
        }
    };

    /**
     * Records the type first, so later slides, rotations and saved state use it. Types other than
     * 0, 1 and 2 are stored without touching the dialog.
     */
    private void OnSearchFragmentSwitch(int fragmentType) {
        mFragmentType = fragmentType;
        switch (fragmentType) {
            case 1:
            case 0:
                showSpeechVoiceView();
                break;
            case 2:
                hideSpeechVoiceView();
                break;
        }
    }

    private ParallaxBackLayout.ParallaxSlideCallback createParallaxSlideCallback() {
        return new ParallaxBackLayout.ParallaxSlideCallback() {

            @Override
            public void onStateChanged(int state) {
                // On entering state 1, the focused view is kept and the keyboard hidden, so both
                // can be restored if the page stays open.
                if (state == 1) {
                    isSlidePositionChanged = false;
                    if (mParallaxLayoutState != state) {
                        mFocusView = getCurrentFocus();
                        if (mFocusView != null) {
                            FoldScreenHelper2.hideKeyboard(mFocusView);
                        }
                    }
                } else if (state == 0) {
                    // Reaching state 0 while finishing marks a slide-out; otherwise the dialog
                    // comes back unless the type is 2. Focus and keyboard return only if the slide
                    // moved and an EditText held focus.
                    if (isFinishing() || hasCalledFinish) {
                        isSlideToFinish = true;
                    } else {
                        if (mFragmentType != 2) {
                            showSpeechVoiceView();
                        }
                        if (isSlidePositionChanged && mFocusView instanceof EditText) {
                            mFocusView.requestFocus();
                            FoldScreenHelper2.showKeyboard(mFocusView);
                        }
                    }
                }
                mParallaxLayoutState = state;
            }

            @Override
            public void onPositionChanged(float slideOffset) {
                // Hides the dialog once per gesture: the flag blocks repeats until state 1 clears
                // it.
                if (slideOffset > 0 && !isSlidePositionChanged) {
                    isSlidePositionChanged = true;
                    hideSpeechVoiceView();
                }
            }

            @Override
            public void onSlideFinished() {

            }
        };
    }


    /**
     * Only mSearchScope gets the "0" fallback; mSubSearchScope is left as read.
     */
    private void ensureSearchScope() {
        if (StringUtils.isEmpty(mSearchScope)) {
            mSearchScope = "0";
        }
    }

    private void goToSpeechInputPage() {
        long current = SystemClock.elapsedRealtime();

        // Drops calls within 500 ms of the last accepted one. For example, with the last launch at
        // 10000 and now at 10300, 500 > 300, so it returns without opening anything.
        if (MIN_OPEN_DELAY_TIME > current - mLastOpenSpeechPageTime) {
            return;
        }

        // The time is stored before the permission check, so a denied request also starts the 500
        // ms window.
        mLastOpenSpeechPageTime = current;

        // Created lazily and reused for later requests.
        if (mSpeechPermissionHandler == null) {
            mSpeechPermissionHandler = new SpeechPermissionHandler(this);
        }

        mSpeechPermissionHandler.requestPermission(new SpeechPermissionHandler.OnRequestSpeechPermissionListener() {
            public void onRequestSpeechPermissionSuccess() {
                // The result comes back to onActivityResult under SPEECH_REQUEST_CODE.
                VoiceSearchRouter.startSearchVoice(CSearchActivity.this, mHint, mSearchScope, SPEECH_REQUEST_CODE);
            }

            public void onRequestSpeechPermissionFailure() {
            }
        });
    }

    private void hideSpeechVoiceView() {
        if (mSpeechVoiceView != null && mSpeechVoiceView.isShowing()) {
            mSpeechVoiceView.dismiss();
        }
    }

    /*
     * 读取参数，是否隐藏语音搜索
     * */
    private void parseArgs() {
        // The value may arrive as a String or a Boolean. For example, "true" gives true, while any
        // other type or a missing key leaves the field false.
        Object p = ensureArguments().get(ARGUMENT_HIDE_VOICE_SEARCH);
        if (p instanceof String) {
            mHideVoiceSearch = Boolean.parseBoolean(p.toString());
        } else if (p instanceof Boolean) {
            mHideVoiceSearch = (Boolean) p;
        }
    }

    private void showSpeechVoiceView() {
        if (mSpeechVoiceView != null && !mSpeechVoiceView.isShowing()) {
            mSpeechVoiceView.show();
        }
    }

    @Nullable
    @Override
    public JSONObject execute(@NonNull final ConvertInterface.JsPluginCall call) {
        // Only this action name is handled, ignoring case. It reports success even when no
        // fragment exists; any other name returns null.
        if ("closeSearchResultPage".equalsIgnoreCase(call.name)) {
            if (mGlobalContentFragment != null) {
                mGlobalContentFragment.closeSearchResultPage();
            }
            return ConvertInterface.JsResultHelper.putSuccessResult(new JSONObject());
        }
        return null;
    }

    /**
     * Guards finish so the delayed close is posted only once; the slide callback also reads it.
     */
    private boolean hasCalledFinish = false;

    @Override
    public void finish() {
        // The real finish runs 150 ms later on the posted task. Repeat calls in between are
        // ignored, and isFinishing stays false until then.
        if (!hasCalledFinish) {
            hasCalledFinish = true;
            ThreadManager.postToDelayed(2, new Runnable() {
                @Override
                public void run() {
                    CSearchActivity.super.finish();
                    // A slide-out has already moved the page, so the exit transition is replaced
                    // with anim_none.
                    if (isSlideToFinish) {
                        CSearchActivity.this.overridePendingTransition(0, AnimResources.anim_none);
                    }
                }
            }, 150L);
        }
    }

    @Nullable
    @Override
    public <T> T get(@NonNull String key, @Nullable T defaultValue) {
        // Scope keys return the field only when it is non-empty, otherwise defaultValue. The hide
        // key always returns the string form, such as "false", whatever T is; unknown keys return
        // defaultValue.
        if (StringUtils.isEqual(key, ARGUMENT_SEARCH_SCOPE)) {
            if (StringUtils.isNotEmpty(mSearchScope)) {
                return (T) mSearchScope;
            }
        } else if (StringUtils.isEqual(key, ARGUMENT_SUB_SEARCH_SCOPE)) {
            if (StringUtils.isNotEmpty(mSubSearchScope)) {
                return (T) mSubSearchScope;
            }
        } else if (StringUtils.isEqual(key, ARGUMENT_HIDE_VOICE_SEARCH)) {
            return (T) String.valueOf(mHideVoiceSearch);
        }
        return defaultValue;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean hasResult = false;
        // Loads the keyword only for RESULT_OK on the voice request with a non-empty keywords
        // extra. In every other case the fragment's event listener, if set, is asked to show the
        // middle page.
        if (Activity.RESULT_OK == resultCode && requestCode == SPEECH_REQUEST_CODE) {
            if (data != null && data.hasExtra(ARGUMENT_KEYWORDS)) {
                String speechKeyword = data.getStringExtra(ARGUMENT_KEYWORDS);
                if (StringUtils.isNotEmpty(speechKeyword)) {
                    hasResult = true;
                    TagInfo2 tagInfo = new TagInfo2("1", 6);
                    mGlobalContentFragment.loadKeywords(speechKeyword, tagInfo);
                }
            }
        }
        if (!hasResult && mGlobalContentFragment.getEventListener() != null) {
            mGlobalContentFragment.getEventListener().showMiddlePage(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume back; the activity handles it only when
        // that returns false.
        if (mGlobalContentFragment != null && mGlobalContentFragment.onBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // With type 2 the dialog stays as is. Otherwise landscape dismisses the dialog and hides
        // the keyboard, and any other orientation shows it again.
        if (mFragmentType != 2) {
            int configuration = newConfig.orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == configuration) {
                if (mSpeechVoiceView != null) {
                    mSpeechVoiceView.dismiss();
                }
                FoldScreenHelper2.hideKeyboard(getCurrentFocus());
            } else {
                if (mSpeechVoiceView != null) {
                    mSpeechVoiceView.show();
                }
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.makeTransparentWindow(getWindow());

        StatusBarUtils.setLightStatusBar(this, false);

        // parseArgs and ensureSearchScope follow this call and read the fields it may set.
        CRouter.inject2(this);

        //解析参数
        parseArgs();

        //处理可能出现的异常情况
        ensureSearchScope();

        TrackerLogger.debug("search", "search")
                .message("search activity create, searchScope: " + mSearchScope + " ，subSearchScope: " + mSubSearchScope)
                .print();

        ConvertRegistry.getInstance().attachAdapters();
        setContentView(SearchLayoutIds.search_search_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        View ll_root_fragment_container = findViewById(SearchViewIds.ll_root_fragment_container);

        mFragmentManager = getSupportFragmentManager();

        ll_root_fragment_container.setVisibility(View.VISIBLE);

        if (StringUtils.isEmpty(mHint)) {
            mHint = ResHelper.getString(StringResources.search_hot_words_default);
        }
        //解决内存被回收后，Fragment被重新创建与mGlobalContentFragment不一致的问题
        if (null != savedInstanceState) {
            mGlobalContentFragment = (GlobalContentFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        }

        if (mGlobalContentFragment == null) {
            // The fourth argument is 2 when the page argument equals "result", else 0.
            boolean showResultFragment = PAGE_RESULT.equals(mPage);
            mGlobalContentFragment = GlobalContentFragment.newInstance(mHint, mKeywords, isSpeechInput,
                    showResultFragment ? 2 : 0);
            mFragmentManager.beginTransaction().replace(ViewIds.ll_root_fragment_container, mGlobalContentFragment,
                    FRAGMENT_TAG).commitAllowingStateLoss();
        }

        // Listeners are set on both new and restored fragments, since a restored one does not keep
        // them.
        mGlobalContentFragment.setOnSearchViewPanelEventListener(mSearchViewPanelEventListener);
        mGlobalContentFragment.setOnSearchFragmentSwitchListener(fragmentType -> OnSearchFragmentSwitch(fragmentType));

        if (isOpenSpeechInput) {
            goToSpeechInputPage();
        }

        if (!mHideVoiceSearch) {
            // The keyboard height provider reports to the dialog, and it is started on window
            // focus.
            mSpeechVoiceView = new SpeechVoiceDialog(this, this, () -> goToSpeechInputPage());
            mKeyboardHeightProvider = new KeyboardHeightProvider(this);
            mKeyboardHeightProvider.setKeyboardHeightObserver(mSpeechVoiceView);
            TrackerLogger.debug("search", "search").message("the mSearchScope: " + mSearchScope + " ,speech is show").print();
        }

        ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(this);
        if (backLayout != null) {
            backLayout.setSlideCallback(createParallaxSlideCallback());
        }
        // The restored type re-shows the dialog for 0 or 1 without waiting for a new switch.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_FRAGMENT_TYPE)) {
                mFragmentType = savedInstanceState.getInt(KEY_FRAGMENT_TYPE);
            }
            if (mFragmentType == 0 ||
                    mFragmentType == 1) {
                showSpeechVoiceView();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachAdapters in onCreate.
        ConvertRegistry.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup runs only when finishing: listeners are detached, the provider is closed and the
        // dialog dismissed, so nothing reaches the closing activity.
        if (isFinishing()) {
            if (mGlobalContentFragment != null) {
                mGlobalContentFragment.setOnSearchViewPanelEventListener(null);
                mGlobalContentFragment.setOnSearchFragmentSwitchListener(null);
            }
            if (mKeyboardHeightProvider != null) {
                mKeyboardHeightProvider.close();
            }
            if (mSpeechVoiceView != null && mSpeechVoiceView.isShowing()) {
                mSpeechVoiceView.dismiss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putInt(KEY_FRAGMENT_TYPE, mFragmentType);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The provider is null when voice search is hidden.
        if (hasFocus) {
            if (mKeyboardHeightProvider != null) {
                mKeyboardHeightProvider.start();
            }
        }
    }

    public String getPageName() {
        return "search_mid_page";
    }
}
