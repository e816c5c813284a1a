/*
 * Wraps a timeline feed card's content views in a padded frame that shows an hour text, an
 * optional article label and a share button. Every constructor ends in init, which inflates the
 * layout into this view and caches its subviews. Callers then add content views with addChildren,
 * register a share listener, and call bind per item. bind looks only at ArticleItem content to
 * decide whether the share button and label show.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import unnamed.ArticleItem;
import unnamed.CollectionUtils;
import unnamed.ColorResIds;
import unnamed.DimenResIds;
import unnamed.FeedItemWrapper;
import unnamed.ItemLabel;
import unnamed.LayoutResIds;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.ViewIds;

public class TimelineCardWrapperView extends ConstraintLayout {
    private TextView mTvHours;
    private TextView mTvLabel;
    /**
     * Holds the content views passed to addChildren.
     */
    private FrameLayout mContainer;

    private View mShareContainer;

    /**
     * Stays null until setOnShareClickListener is called.
     */
    @Nullable
    private View.OnClickListener mOnShareClickListener;

    public TimelineCardWrapperView(Context context) {
        this(context, null);
    }

    public TimelineCardWrapperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineCardWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching with true makes this view the parent, so the findViewById calls below find
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(LayoutResIds.time_line_card_container, this, true);
        mTvHours = findViewById(ViewIds.tv_hour);
        mTvLabel = findViewById(ViewIds.tv_label);
        mContainer = findViewById(ViewIds.content_container);

        int padding = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_12);
        setPadding(padding, padding, padding, padding);

        mShareContainer = findViewById(ViewIds.share_container);
        // The listener field is read when the click happens, so a listener set after init still
        // receives clicks; with none set, the click does nothing.
        mShareContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onClick(v);
                }
            }
        });
        setBackgroundColor(ResHelper.getColor(ColorResIds.common_bg_base_color));
    }

    public void addChildren(@NonNull List<View> exposureViews) {
        // Returns early when CollectionUtils reports the list empty; views already in the
        // container stay.
        if (CollectionUtils.isCollectionEmpty(exposureViews)) {
            return;
        }
        for (View v : exposureViews) {
            // Views are appended in list order and nothing is removed first, so a second call adds
            // to the existing children.
            mContainer.addView(v);
        }
    }

    public void bind(@NonNull FeedItemWrapper feedItemWrapper, String content, boolean offset) {
        mTvHours.setText(content);
        // Each branch sets both the share and label visibility, so no visibility from an earlier
        // bind remains; non-article content hides both.
        if (feedItemWrapper.getContent() instanceof ArticleItem) {
            ArticleItem articleItem = (ArticleItem) feedItemWrapper.getContent();
            mShareContainer.setVisibility(articleItem.shareEnable ? VISIBLE : GONE);

            if (CollectionUtils.isCollectionEmpty(articleItem.item_label)) {
                mTvLabel.setVisibility(GONE);
            } else {
                // Only the first label is used; a null first entry hides the label without
                // checking later entries.
                ItemLabel label = articleItem.item_label.get(0);
                if (label != null) {
                    mTvLabel.setText(label.content);
                    mTvLabel.setTextColor(getActualColor(label.color));
                    mTvLabel.setVisibility(VISIBLE);
                } else {
                    mTvLabel.setVisibility(GONE);
                }
            }
        } else {
            mShareContainer.setVisibility(GONE);
            mTvLabel.setVisibility(GONE);
        }
    }

    // Forces the label color to be fully opaque
    private int getActualColor(int label) {
        // For example 0x336699 becomes 0xFF336699, and 0x80336699 also becomes 0xFF336699.
        return label | 0xFF000000;
    }

    public void setOnShareClickListener(@NonNull OnClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }
}
