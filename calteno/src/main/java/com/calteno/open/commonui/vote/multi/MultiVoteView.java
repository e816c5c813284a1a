/*
 * Builds a multiple-choice vote card from a title, a participation count row, a non-scrolling
 * choice list backed by MultiVoteAdapter inside MultiPolylineLayout, a status line and a submit
 * button. The constructor inflates and wires the children using a default TextStyle, and
 * initWithConfig later applies the real style to every part, including the adapter. setVoteInfo
 * and finish pass a status through updateStatus, which shows or hides the participation row,
 * forwards the status to the list container and hides or enables the submit button depending on
 * the vote type. A click on submit checks the selection against the style's span count and then
 * shows a toast or hands the selection to the listener from setOnVoteListener. The adapter reports
 * selection changes back through that same listener.
 */
package com.calteno.open.commonui.vote.multi;

import android.content.Context;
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

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;
import com.calteno.open.commonui.vote.multi.list.MultiPolylineLayout;
import com.calteno.open.commonui.vote.multi.list.MultiVoteAdapter;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.List;

import unnamed.ItemListCallback;
import unnamed.ResHelper;
import unnamed.ScoreItem;
import unnamed.StringUtils;
import unnamed.TextStyle;
import unnamed.ViewIdConstants;
import unnamed.VoteLayoutIds;
import unnamed.ViewStyleUtils;

public class MultiVoteView extends LinearLayout {

    private MultiVoteTitleView mTitleView;
    private View mParticipateLayout;
    private TextView mParticipateNum;
    private TextView mParticipateDesc;
    private RecyclerView mVoteListView;
    private TextView mStatusDescTv;
    private TextView mSubmitBtn;

    private MultiVoteAdapter mAdapter;
    private ItemListCallback mOnVoteListener;
    /**
     * A default style, so the adapter and click handler have a non-null config before
     * initWithConfig replaces it.
     */
    private TextStyle mConfig = TextStyle.newAttributes().wrap();

    private MultiPolylineLayout mPolylineLayout;

    public MultiVoteView(Context context) {
        this(context, null);
    }

    public MultiVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        this.initView(context);
    }

    private void configListView(Context context) {
        // Vertical scrolling is turned off in the layout manager, so the choice list does not
        // scroll on its own.
        mVoteListView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mVoteListView.setItemAnimator(null);
        mVoteListView.setHasFixedSize(true);
        mVoteListView.setOverScrollMode(OVER_SCROLL_NEVER);

        // 8dp is converted to pixels once and captured by the decoration as the gap below each
        // row.
        final int space = ResHelper.dpToPxInt(8.0f);
        mVoteListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A view tagged with Boolean true gets no bottom spacing
                final boolean lastItem;
                // Any other tag, or none, gets the gap. For example, three rows where only the
                // third is tagged true get a gap after the first and second rows.
                Object tag = view.getTag();
                if (tag instanceof Boolean) {
                    lastItem = (boolean) tag;
                } else {
                    lastItem = false;
                }
                final int bottom = lastItem ? 0 : space;
                outRect.set(0, 0, 0, bottom);
            }
        });

        // The adapter is created here with the default style, so mAdapter exists before
        // initWithConfig or setOnVoteListener dereference it.
        this.mAdapter = new MultiVoteAdapter();
        this.mAdapter.initWithConfig(this.mConfig);
        mVoteListView.setAdapter(this.mAdapter);
    }

    private void configParticipate(@NonNull TextStyle config) {
        // The check reads mConfig, not the argument. initWithConfig assigns mConfig first, so both
        // are the same there. When disabled, the texts are cleared and the row is hidden.
        if (!this.mConfig.isEnabled()) {
            this.mParticipateNum.setText("");
            this.mParticipateDesc.setText("");
            this.mParticipateLayout.setVisibility(GONE);
            return;
        }

        this.mParticipateLayout.setVisibility(VISIBLE);
        this.mParticipateNum.setTextColor(config.getLinkColor());
        Typeface typeface = config.getBoldTypeface();
        if (typeface != null) {
            this.mParticipateNum.setTypeface(typeface);
        }
        // Both participation texts take their pixel size from getLineSpacing of the style.
        ViewStyleUtils.setTextSizePx(this.mParticipateNum, config.getLineSpacing());

        this.mParticipateDesc.setTextColor(config.getHighlightColor());
        ViewStyleUtils.setTextSizePx(this.mParticipateDesc, config.getLineSpacing());
    }

    private void configSubmitBtn(boolean clickable, TextStyle config) {
        mSubmitBtn.setClickable(clickable);
        // A non-clickable button draws the title color at half alpha, and a clickable one draws it
        // fully opaque.
        mSubmitBtn.setBackgroundColor(ViewStyleUtils.applyAlpha(config.getTitleColor(), clickable ? 1.0f : 0.5f));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(VoteLayoutIds.multi_vote_layout, this, true);
        mTitleView = findViewById(ViewIdConstants.title);
        mParticipateLayout = findViewById(ViewIdConstants.participate_layout);
        mParticipateNum = mParticipateLayout.findViewById(ViewIdConstants.participate_num);
        mParticipateDesc = mParticipateLayout.findViewById(ViewIdConstants.participate_desc);
        mPolylineLayout = findViewById(ViewIdConstants.vote_list);
        mVoteListView = mPolylineLayout.getRecyclerView();
        configListView(context);
        mStatusDescTv = findViewById(ViewIdConstants.status_desc);
        mSubmitBtn = findViewById(ViewIdConstants.submit);
        mSubmitBtn.setTextColor(0xFFFFFFFF);
        mSubmitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a span count of 2 and one choice selected, only the toast with the style's
                // label appears. With two or more selected, the selection goes to the wrapped
                // listener, if one is set.
                int voteCount = mAdapter.getSelectedVotes().size();
                int spanCount = mConfig.getSpanCount();
                if (voteCount < spanCount) {
                    ToastManager.getInstance().showText(mConfig.getLabel(), Toast.LENGTH_SHORT);
                } else if (null != mOnVoteListener) {
                    mOnVoteListener.onItemsUpdated(mAdapter.getSelectedVotes());
                }
            }
        });
    }

    private void setParticipateVisibility(@VoteStatus int status) {
        // The row is hidden when the feature is disabled, when the status is 1, or when either
        // text is empty. Because setParticipateInfo clears both texts on bad input, the row stays
        // hidden until a valid number and description are both given.
        if (!this.mConfig.isEnabled() || ((1 == status) || StringUtils.isEmpty(this.mParticipateNum.getText().toString()) || StringUtils.isEmpty(this.mParticipateDesc.getText().toString()))) {
            this.mParticipateLayout.setVisibility(GONE);
        } else {
            this.mParticipateLayout.setVisibility(VISIBLE);
        }
    }

    private void updateStatus(@VoteStatus int status) {
        this.setParticipateVisibility(status);
        this.mPolylineLayout.updateStatus(status, mConfig);

        // Vote type 1 has no submit button. For other types the button's enabled look follows
        // ViewStyleUtils.isVoteChecked for the status.
        if (mConfig.getVoteType() == 1) {
            this.mSubmitBtn.setVisibility(GONE);
        } else {
            this.mSubmitBtn.setVisibility(VISIBLE);
            configSubmitBtn(ViewStyleUtils.isVoteChecked(status), mConfig);
        }
    }

    public void finish(boolean doVote, boolean closed, @NonNull List<ScoreItem> list) {
        // Status 3 is applied to the card before the adapter gets the final results.
        updateStatus(3);
        if (null != mAdapter) {
            mAdapter.finish(doVote, closed, list);
        }
    }

    @NonNull
    public MultiVoteTitleView getTitleView() {
        return mTitleView;
    }

    @Nullable
    public List<ScoreItem> getVoteData() {
        return mAdapter == null ? null : mAdapter.getVoteData();
    }

    public void initWithConfig(@NonNull TextStyle config) {
        this.mConfig = config;
        this.mTitleView.initWithConfig(config);
        configParticipate(config);
        this.mAdapter.initWithConfig(config);
        this.mStatusDescTv.setTextColor(config.getBackgroundColor());
        ViewStyleUtils.setTextSizePx(this.mStatusDescTv, config.getLineCount());
        // Every reconfigure leaves the submit button clickable at full alpha, whatever the current
        // status is.
        configSubmitBtn(true, config);
    }

    public void setOnVoteListener(@NonNull final ItemListCallback listener) {
        // notifyItems is handled here and not passed to the caller: it re-enables submit, but only
        // while the button is visible. onItemsUpdated is forwarded unchanged. A later call
        // replaces the wrapper for both the click handler and the adapter.
        mOnVoteListener = new ItemListCallback() {
            @Override
            public void notifyItems(@Nullable List<ScoreItem> list) {
                if (mSubmitBtn.getVisibility() == VISIBLE) {
                    configSubmitBtn(true, mConfig);
                }
            }

            @Override
            public void onItemsUpdated(@Nullable List<ScoreItem> list) {
                listener.onItemsUpdated(list);
            }
        };
        this.mAdapter.setOnVoteListener(mOnVoteListener);
    }

    public void setParticipateInfo(@Nullable String num, @Nullable String desc) {
        // On disabled or empty input the texts are cleared as well as hidden, which keeps
        // setParticipateVisibility from showing the row again on a later status change.
        if (!this.mConfig.isEnabled() || StringUtils.isEmpty(num) || StringUtils.isEmpty(desc)) {
            this.mParticipateNum.setText("");
            this.mParticipateDesc.setText("");
            this.mParticipateLayout.setVisibility(GONE);
        } else {
            this.mParticipateNum.setText(num);
            this.mParticipateDesc.setText(desc);
            this.mParticipateLayout.setVisibility(VISIBLE);
        }
    }

    public void setStatusDesc(String text) {
        this.mStatusDescTv.setText(text);
    }

    public void setSubmitText(String text) {
        this.mSubmitBtn.setText(text);
    }

    public void setTitle(String text) {
        this.mTitleView.setText(text);
    }

    public void setVoteInfo(@VoteStatus int status, List<ScoreItem> list) {
        // The status is applied to the card and list container first, and the adapter then gets
        // the same status together with the list.
        this.updateStatus(status);
        this.mAdapter.setData(status, list);
    }

}
