/*
 * A foreground overlay for the subject header: it inflates its own layout and looks up a corner
 * mark view, a title container and a colour mask view. bind records the card and header item,
 * fills the corner mark from the card's content, and passes both to the title container.
 * updateCardMainColor paints the mask with a vertical gradient that goes from transparent to the
 * card's main colour. The observer and title visibility are both forwarded to the title container.
 */
package com.calteno.open.feedsimpl.channel.ui.card.specialsubject;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import unnamed.ArticleItem2;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.ViewIds9;

/**
 * 专题卡片 顶部板块 浮层View
 */
public class SubjectHeaderForegroundView extends ConstraintLayout implements View.OnClickListener {

    @Nullable
    private FeedItem mArticle;
    @Nullable
    private ArticleItem2 mHeaderItem;

    @NonNull
    private OpMarkView mOpMarkView;
    @NonNull
    private SubjectTitleView mTitleContainer;
    @NonNull
    private View mMainColorMaskView;

    public SubjectHeaderForegroundView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, the inflated children become children of this view, which
        // the findViewById lookups below depend on.
        LayoutInflater.from(getContext()).inflate(LayoutRes7.feeds_subject_header_foreground_widget, this, true);
        mOpMarkView = findViewById(ViewIds9.subject_header_op_mark);
        mTitleContainer = findViewById(ViewIds9.subject_title_container);
        mMainColorMaskView = findViewById(ViewIds9.subject_title_mask_view);
    }

    public void bind(@NonNull FeedItem data, @Nullable ArticleItem2 item) {
        mArticle = data;
        mHeaderItem = item;
        // 角标
        FeedCardUtils.bindOpMark(mOpMarkView, data.getContent().op_mark_v2);
        // 标题
        mTitleContainer.bind(data, item);
    }

    public void setObserver(@Nullable IObserver observer) {
        mTitleContainer.setObserver(observer);
    }

    /**
     * GONE, rather than INVISIBLE, also removes the title from layout.
     */
    public void setTitleContainerVisible(boolean titleVisible) {
        mTitleContainer.setVisibility(titleVisible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
    }

    public void updateCardMainColor(int color) {
        // Only the alpha is cleared and the RGB is kept, so 0xFF3366CC becomes 0x003366CC. The
        // gradient then fades from fully transparent at the top to the opaque main colour at the
        // bottom.
        int translateMainColor = ColorUtils.setAlphaComponent(color, 0);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                translateMainColor, color
        });
        mMainColorMaskView.setBackgroundDrawable(drawable);
    }
}
