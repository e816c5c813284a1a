/*
 * Card body that shows a feed item's cover image, title and subtitle from a layout inflated into
 * itself. Every constructor ends in the three-argument one, which inflates once and looks up the
 * views. bind fills them from a FeedItem and unbind clears them so a reused widget shows no stale
 * content. Title and subtitle are null-checked, so a layout without them just skips those steps.
 */
package com.calteno.open.feedsimpl.channel.watchtv.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;

import unnamed.ColorResources5;
import unnamed.ViewIds9;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.FontLoader;
import unnamed.ResHelper;

public class AceShowContentWidget107 extends ConstraintLayout {

    public AceShowContentWidget107(Context context) {
        this(context, null);
    }

    public AceShowContentWidget107(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AceShowContentWidget107(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(LayoutRes7.ace_show_content_widget_107, this, true);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set until a parent replaces
        // these params.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        mIvCover = findViewById(ViewIds9.iv_cover);
        mTvTitle = findViewById(ViewIds9.tv_title);
        if (mTvTitle != null) {
            FeedsTextStyle.applyTextStyle(mTvTitle, "feed_normal_title");
        }
        mTvSubtitle = findViewById(ViewIds9.tv_subtitle);
        if (mTvSubtitle != null) {
            mTvSubtitle.setTypeface(FontLoader.getTypeface());
        }
    }

    private ImageView mIvCover;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    public void bind(FeedItemWrapper data) {
        // Only FeedItem data is drawn; any other wrapper leaves the views showing whatever they
        // held before.
        if (data instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) data;
            Glide.with(mIvCover)
                    .load(feedItem.getDefaultThumbnailUrl2())
                    .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources5.common_fg_light_color)))
                    .into(mIvCover);
            if (mTvTitle != null) {
                mTvTitle.setText(feedItem.getTitle());
                // A null or empty title is set to GONE so it takes no space; the subtitle below
                // follows the same rule.
                mTvTitle.setVisibility(TextUtils.isEmpty(feedItem.getTitle()) ? View.GONE : View.VISIBLE);
            }
            if (mTvSubtitle != null) {
                mTvSubtitle.setText(feedItem.getSubTitle());
                mTvSubtitle.setVisibility(TextUtils.isEmpty(feedItem.getSubTitle()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void unbind() {
        if (mIvCover != null) {
            // Visibility is not reset here; the next bind sets it again from the new data.
            mIvCover.setImageDrawable(null);
        }
        if (mTvTitle != null) {
            mTvTitle.setText("");
        }
        if (mTvSubtitle != null) {
            mTvSubtitle.setText("");
        }
    }
}
