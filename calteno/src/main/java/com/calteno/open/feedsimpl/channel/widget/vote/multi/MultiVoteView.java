/*
 * Builds a vote card from a title view, an optional participant-count row, a non-scrolling option
 * list inside a polyline layout, a submit button and a bottom status bar. initWithConfig pushes
 * one VoteStyle to the title, the participant row, the adapter, the status bar and the button.
 * setVoteInfo and finish set the status shown by the row, list and button, then hand the option
 * data to the adapter. Option events flow from the adapter through the listener installed by
 * setOnVoteListener, and the submit button checks the number of selected options against the
 * style's minimum before passing the selection on.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteBottomStatusBar;
import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;
import com.calteno.open.feedsimpl.channel.widget.vote.multi.list.CMultiPolylineLayout;
import com.calteno.open.feedsimpl.channel.widget.vote.multi.list.MultiVoteAdapter;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import java.util.List;

import unnamed.AbstractListHandler;
import unnamed.CacheEntry2;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.VoteStyle;
import unnamed.ViewIds9;
import unnamed.ViewStyleUtils;

public class MultiVoteView extends LinearLayout {

    private MultiVoteTitleView mTitleView;

    private AbstractListHandler mOnVoteListener;

    private View mParticipateLayout;

    private RecyclerView mVoteListView;

    private CMultiPolylineLayout mPolylineLayout;

    private TextView mSubmitBtn;

    private TextView mParticipateNum;

    private TextView mParticipateDesc;

    private VoteBottomStatusBar mVoteBottomStatusBar;

    /**
     * Default style, so the adapter created during construction has a config before initWithConfig
     * supplies the real one.
     */
    private VoteStyle mConfig = VoteStyle
            .newBuilder()
            .build();

    private MultiVoteAdapter mAdapter;

    public MultiVoteView(Context context) {
        this(context, null);
    }

    public MultiVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void configListView(Context context) {
        // Vertical scrolling is refused, so the option list never scrolls by itself.
        mVoteListView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mVoteListView.setItemAnimator(null);
        mVoteListView.setHasFixedSize(true);
        mVoteListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Rows whose tag is missing, false or not a Boolean keep the 8dp bottom gap.
        int itemPadding = ResHelper.dpToPxInt(8f);
        mVoteListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                Object tag = view.getTag();
                // items tagged with Boolean.TRUE get no bottom spacing
                int bottom = itemPadding;
                if (tag instanceof Boolean){
                    boolean isFinish = (boolean) tag;
                    if (isFinish){
                        bottom = 0;
                    }
                }
                outRect.set(0, 0, 0, bottom);
            }
        });
        mAdapter = new MultiVoteAdapter();
        mAdapter.initWithConfig(mConfig);
        mVoteListView.setAdapter(mAdapter);
    }

    private void configParticipate(@NonNull VoteStyle config) {
        // Reads the stored mConfig flag rather than the argument; initWithConfig assigns both to
        // the same object before calling here. When the flag is off, both texts are blanked, so
        // setParticipateVisibility also keeps the row hidden later.
        if (!mConfig.isUnderlined()){
            mParticipateNum.setText("");
            mParticipateDesc.setText("");
            mParticipateLayout.setVisibility(GONE);
        }else {
            mParticipateLayout.setVisibility(VISIBLE);
            mParticipateNum.setTextColor(config.getStrokeColor());
            Typeface typeface = config.getShadowTypeface();
            if (typeface != null){
                mParticipateNum.setTypeface(typeface);
            }
            ViewStyleUtils.setTextSizePx(mParticipateNum, config.getShadowOffsetX());
            mParticipateDesc.setTextColor(config.getShadowColor());
            ViewStyleUtils.setTextSizePx(mParticipateDesc, config.getShadowOffsetX());
        }
    }

    private void configSubmitBtn(boolean canSubmit, VoteStyle config) {
        mSubmitBtn.setClickable(canSubmit);
        // A disabled button stays visible but dimmed: the style's background color has its alpha
        // scaled by 0.5, and clicks are turned off.
        mSubmitBtn.setBackgroundColor(ViewStyleUtils.applyAlpha(config.getBackgroundColor(), canSubmit ? 1f : 0.5f));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes7.multi_vote_layout, this, true);
        mTitleView = findViewById(ViewIds9.title);
        mParticipateLayout = findViewById(ViewIds9.participate_layout);
        mParticipateNum = mParticipateLayout.findViewById(ViewIds9.participate_num);
        mParticipateDesc = mParticipateLayout.findViewById(ViewIds9.participate_desc);
        mPolylineLayout = findViewById(ViewIds9.vote_list);
        mVoteListView = mPolylineLayout.getRecyclerView();
        configListView(context);
        mVoteBottomStatusBar = findViewById(ViewIds9.b_status_bar);

        mSubmitBtn = findViewById(ViewIds9.submit);
        mSubmitBtn.setTextColor(Color.WHITE);
        mSubmitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fewer selections than the style's minimum count, the style's label is shown
                // as a short toast and nothing is submitted.
                if (mAdapter.getSelectedVotes().size() < mConfig.getMinCount()){
                    ToastManager.getInstance().showText(mConfig.getLabel(), Toast.LENGTH_SHORT);
                    return;
                }

                if (mOnVoteListener != null){
                    mOnVoteListener.processList(mAdapter.getSelectedVotes());
                }
            }
        });
    }

    private void setParticipateVisibility(@VoteStatus int status) {
        // The row is hidden when the style flag is off, when status is 1, or when either
        // participant text is empty; setParticipateInfo is what fills those texts.
        if (!mConfig.isUnderlined() || (0 != status && 1 == status)
                || (StringUtils5.isEmpty(mParticipateNum.getText().toString()))
                || (StringUtils5.isEmpty(mParticipateDesc.getText().toString()))){
            mParticipateLayout.setVisibility(GONE);
        }else {
            mParticipateLayout.setVisibility(VISIBLE);
        }
    }

    private void updateStatus(@VoteStatus int status){
        setParticipateVisibility(status);
        mPolylineLayout.updateStatus(status, mConfig);
        // Single-choice votes get no submit button. For other vote types, the button is enabled or
        // dimmed depending on whether ViewStyleUtils.isVoteChecked accepts the status.
        if (mConfig.getVoteType() == MultiVoteType.SINGLE) {
            mSubmitBtn.setVisibility(GONE);
        }else {
            mSubmitBtn.setVisibility(VISIBLE);
            configSubmitBtn(ViewStyleUtils.isVoteChecked(status), mConfig);
        }
    }

    public void finish(boolean result, boolean updatePercent, @NonNull List<CacheEntry2> votes){
        // Applies status 3 to the row, list and button before the adapter receives the results.
        updateStatus(3);
        if (mAdapter != null){
            mAdapter.finish(result, updatePercent, votes);
        }
    }

    public OpMarkView getOpMarkView(){
        return mVoteBottomStatusBar.getOpMarkView();
    }

    @NonNull
    public TextView getTitleTextView() {
        return mTitleView.getTitleView();
    }

    @NonNull
    public MultiVoteTitleView getTitleView() {
        return mTitleView;
    }

    @Nullable
    public List<CacheEntry2> getVoteData() {
        // Returns null only when no adapter exists; the constructor always creates one, so after
        // construction this delegates to the adapter.
        return mAdapter == null ? null : mAdapter.getVoteData();
    }

    public void initWithConfig(@NonNull VoteStyle config){
        mConfig = config;
        mTitleView.initWithConfig(config);
        configParticipate(config);
        mAdapter.initWithConfig(config);
        mVoteBottomStatusBar.setStatusTextColor(config.getPressedColor());
        mVoteBottomStatusBar.setTextSize(config.getPressedAlpha());
        // A newly applied style always starts with the submit button enabled.
        configSubmitBtn(true, config);
    }

    public void setOnVoteListener(@NonNull final AbstractListHandler listener) {
        // The adapter and the submit button both call this wrapper, not the caller's listener.
        // Submissions go straight to the caller, while handleList only re-enables the submit
        // button if it is visible, so a dimmed button becomes active again.
        mOnVoteListener = new AbstractListHandler() {
            @Override
            public void processList(@Nullable List<CacheEntry2> options) {
                listener.processList(options);
            }

            @Override
            public void handleList(@Nullable List<CacheEntry2> options) {
                if (mSubmitBtn.getVisibility() == VISIBLE) {
                    configSubmitBtn(true, mConfig);
                }
            }
        };
        mAdapter.setOnVoteListener(mOnVoteListener);
    }

    public void setParticipateInfo(@Nullable String participateCount, @Nullable String description){
        // The row shows only when the style flag is on and both strings are non-empty. Otherwise
        // both texts are cleared and the row is hidden, and setParticipateVisibility then keeps it
        // hidden.
        if (!mConfig.isUnderlined() || StringUtils5.isEmpty(participateCount) || StringUtils5.isEmpty(description)){
            mParticipateNum.setText("");
            mParticipateDesc.setText("");
            mParticipateLayout.setVisibility(GONE);
        }else {
            mParticipateNum.setText(participateCount);
            mParticipateDesc.setText(description);
            mParticipateLayout.setVisibility(VISIBLE);

        }
    }

    public void setStatusDesc(String desc){
        mVoteBottomStatusBar.setStatusDesc(desc);
    }

    public void setSubmitText(String content){
        mSubmitBtn.setText(content);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setVoteInfo(@VoteStatus int status, List<CacheEntry2> votes) {
        // The status reaches the row, list and button before the adapter receives the new status
        // and options.
        updateStatus(status);
        mAdapter.setData(status, votes);
    }
}
