/*
 * Search bar panel that inflates the search view, a cancel button and a voice button, and forwards
 * clicks on the last two to the inherited panel listener as codes 2 and 3. A TextWatcher shows the
 * voice button only while the query is empty and voice is enabled. Attaching to the window and
 * each window-visibility change reschedule one delayed exposure report, and detaching cancels it.
 * The report is sent at most once per instance.
 */
package com.calteno.open.searchimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.widget.BaseSearchViewPanel;
import com.calteno.open.search.widget.GlobalSearchView;

import java.util.HashMap;
import java.util.Map;

import unnamed.SearchLogger;
import unnamed.SearchReporter;
import unnamed.SearchParamsRequest;
import unnamed.StringUtils5;
import unnamed.ResHelper;
import unnamed.ViewIds21;
import unnamed.TrackingParams;
import unnamed.SearchLayoutIds;
import unnamed.StringResources15;

/**
 * the class as the searching bar view .
 *
 */
public class CSearchViewPanel extends BaseSearchViewPanel implements View.OnClickListener {

    /**
     * 统计参数
     */
    /*页面*/
    private static final String SEER_BIZ_PAGE = "search_mid_page";
    /*模块*/
    private static final String SEER_MODULE = "inputbox";
    /** 模块位置 */
    private static final String SEER_MODULE_POS = "0";
    /** 元件位置 */
    private static final String SEER_ELEMENT_POS = "0";
    /** 元件 */
    private static final String SEER_ELEMENT = "0";
    /*词类型*/
    private static final String SEER_WORD_TYPE = "word_type";
    /*语音元件*/
    private static final String SEER_SPEECH_ELEMENT = "speech_btn";
    /*语音模块*/
    private static final String SEER_SPEECH_MODULE = "search_box";
    /** 曝光时间 */
    private static final int EXPOSURE_DELAY = 300;

    private GlobalSearchView mSearchView;
    private boolean isExposureReported;
    /**
     * Created in the constructor before initView, so the exposure scheduling triggered by attach
     * or visibility callbacks always has a handler.
     */
    private Handler mHandler;
    /**
     * Remembers whether voice is enabled so the TextWatcher does not show the button again after
     * setVoiceBtnVisibility turned it off.
     */
    private boolean needShowVoice = true;
    private ImageView mIvVoice;

    @Nullable
    private ConvertInterface.ISearchOptions mSearchOptions;

    public CSearchViewPanel(Context context) {
        this(context, null);
    }

    public CSearchViewPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSearchViewPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler();
        initView();
    }

    /**
     * The context must be an Activity, because it is cast for initSearchView.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(SearchLayoutIds.search_layout_search_view_pannel, this, true);
        TextView tvCancel = (TextView) findViewById(ViewIds21.tv_cancel);
        tvCancel.setOnClickListener(this);
        mSearchView = (GlobalSearchView) findViewById(ViewIds21.searchview);
        mIvVoice = (ImageView) findViewById(ViewIds21.iv_voice);
        mIvVoice.setOnClickListener(this);
        mSearchView.initSearchView((Activity) getContext(),
                ResHelper.getString3(StringResources15.search_hot_words_default), true);
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the voice button as soon as text is typed, and shows it again when the
                // text becomes empty only if needShowVoice is true.
                mIvVoice.setVisibility(StringUtils5.isEmpty(s.toString()) && needShowVoice ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public GlobalSearchView getSearchView() {
        // Looks the view up on each call rather than returning the field, so it reflects the view
        // currently inflated with that id.
        return (GlobalSearchView) findViewById(ViewIds21.searchview);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        startExposure();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startExposure();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending exposure post so the runnable does not fire after the view has left
        // the window.
        mHandler.removeCallbacks(exposureRunnable);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == ViewIds21.tv_cancel) {
            SearchLogger.logSearchEvent("点击取消搜索按钮");
            if (mSearchViewPanelEventListener != null) {
                // Cancel is sent to the listener as code 2. Nothing happens if no listener is set.
                mSearchViewPanelEventListener.onClick(2);
            }
        } else if (i == ViewIds21.iv_voice) {
            /* 点击语音按钮 */
            TrackingParams clickParams = new TrackingParams();
            clickParams.setModule(SEER_SPEECH_MODULE);
            clickParams.setElement(SEER_SPEECH_ELEMENT);
            // The voice click is reported first, and then the listener gets code 3.
            SearchReporter.getInstance().reportClick(clickParams, mSearchOptions);
            if (mSearchViewPanelEventListener != null) {
                mSearchViewPanelEventListener.onClick(3);
            }
        }
    }

    private void startExposure() {
        // Removing the pending runnable first means repeated triggers within 300 ms restart the
        // delay, so at most one post is pending.
        mHandler.removeCallbacks(exposureRunnable);
        mHandler.postDelayed(exposureRunnable, EXPOSURE_DELAY);
    }

    private void reportExposure() {
        // Once a report has been sent, every later trigger returns here.
        if (isExposureReported) {
            return;
        }
        // If the panel is not visible when the runnable fires, nothing is reported and the flag
        // stays false, so a later attach or visibility change can try again.
        if (getVisibility() == View.VISIBLE) {
            SearchParamsRequest request = new SearchParamsRequest();
            request.setPage(SEER_BIZ_PAGE);
            request.setModule(SEER_MODULE);
            request.setElement(SEER_ELEMENT);
            request.setModulePos(SEER_MODULE_POS);
            request.setElementPos(SEER_ELEMENT_POS);
            // The query hint is used as the keyword, and the keyword stays unset when there is no
            // hint.
            if (mSearchView != null && !TextUtils.isEmpty(mSearchView.getQueryHint())) {
                request.setKeyWords(mSearchView.getQueryHint().toString());
            }
            //search words
            Map<String, String> extraParams = new HashMap<>(4);
            extraParams.put(SEER_WORD_TYPE, "0");
            request.setExtraParams(extraParams);
            SearchReporter.getInstance().reportExposure(request, mSearchOptions);
            this.isExposureReported = true;
        }
    }

    private Runnable exposureRunnable = new Runnable() {
        @Override
        public void run() {
            reportExposure();
        }
    };

    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions searchOptions) {
        mSearchOptions = searchOptions;
    }

    public void setVoiceBtnVisibility(int visibility) {
        // Only an exact VISIBLE value enables voice. The visibility is also applied right away,
        // even if the query is not empty, until the next text change updates it.
        this.needShowVoice = (visibility == View.VISIBLE);
        if (mIvVoice != null) {
            mIvVoice.setVisibility(visibility);
        }
    }
}
