/*
 * Shows the search error state: it inflates the error layout into itself, lets callers attach a
 * click listener to the retry button, and reports page views to the Seer tracker. Each change to
 * VISIBLE tags the view with the page name, app key, priority and, when search options are set,
 * the search scope, then registers it. Any other visibility unregisters it. setQuery writes the
 * query tag at once, while setSearchOptions only takes effect at the next change to VISIBLE.
 */
package com.calteno.open.searchimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;

import unnamed.AppContextHolder;
import unnamed.DimenResIds;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.SearchLayoutIds;

/**
 * 错误页
 */
public class ErrorView extends LinearLayout {

    private static final String TAG = ErrorView.class.getSimpleName();

    private static final String BIZ_PAGE = "search_error_page";
    private static final String ENTRANCE = "entrance";
    private static final String ARG_QUERY = "query";

    /**
     * Last visibility handled, so repeated callbacks with an unchanged value do not register or
     * unregister the page twice.
     */
    private int mCurrentVisibility;
    private String mQuery;
    private ConvertInterface.ISearchOptions mSearchOptions;

    /**
     * Null until initView finds it in the inflated layout.
     */
    private DesignTokenButton mRetryBtn;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LinearLayout.inflate(getContext(), SearchLayoutIds.layout_default_state_error, this);
        mRetryBtn = findViewById(ViewIds.btn_default_state_error_retry);
        // A negative top padding of one search bar height pulls the content up by that height.
        setPadding(0, -ResHelper.getDimenAsInt(DimenResIds.search_bar_height), 0, 0);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility passed in belongs to changedView, which may be this view or one of its
        // ancestors.
        if (mCurrentVisibility == visibility) {
            return;
        }
        mCurrentVisibility = visibility;
        if (visibility == VISIBLE) {

            TrackerHelper.putBizPage(this, BIZ_PAGE);
            TrackerHelper.putBizType(this, AppUtils.getMetaData(AppContextHolder.getContext(), "appKey"));
            TrackerHelper.putPagePriority(this, 3);
            if (mSearchOptions != null) {
                // The entrance comes from the searchScope option and falls back to "0" when that
                // option is absent; with no options set, no entrance tag is written.
                TrackerHelper.putPageArgs(this, ENTRANCE, mSearchOptions.get("searchScope", "0"));
            }
            Seer.getTracker().registerPageView(this);
        } else {
            Seer.getTracker().unregisterPageView(this);
        }
    }

    public void serOnRetryClickListener(View.OnClickListener onClickListener) {
        // Does nothing if the retry button was not found in the inflated layout.
        if (mRetryBtn != null) {
            mRetryBtn.setOnClickListener(onClickListener);
        }

    }

    public void setQuery(String query) {
        mQuery = query;
        // The query is written to the tracker tags immediately rather than at the next change to
        // VISIBLE.
        TrackerHelper.putPageArgs(this, ARG_QUERY, mQuery);
    }

    public void setSearchOptions(@Nullable ConvertInterface.ISearchOptions options) {
        // Only read at the next change to VISIBLE, so it must be set before the view is shown to
        // be tracked.
        mSearchOptions = options;
    }
}
