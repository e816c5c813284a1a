/*
 * Shows a vote title as a text view over a background image, both inflated from a layout in the
 * constructor. initWithConfig stores the style and applies text size, hint color and an optional
 * typeface to the title, and picks a padding scheme from the bold flag. In bold mode the title's
 * padding is chosen again on every measure pass, after measuring it, from how many lines it wraps
 * to. The background comes either from a drawable resource id or from an ImageStage chain rendered
 * into the image view.
 */
package com.calteno.open.commonui.vote.multi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import unnamed.Dimens;
import unnamed.ImageStage;
import unnamed.ResHelper;
import unnamed.TextStyle;
import unnamed.ViewIdConstants;
import unnamed.VoteLayoutIds;
import unnamed.ViewStyleUtils;

public class MultiVoteTitleView extends RelativeLayout {

    private ImageView mBgIv;
    private TextView mTitleTv;
    /**
     * Stays null until initWithConfig runs, and onMeasure skips the line-count padding while it is
     * null.
     */
    private TextStyle mConfig;

    /**
     * Each padding is read from ResHelper once, when the view is created, and reused on every
     * configure and measure pass.
     */
    private final int mPadding8 = ResHelper.getDimenAsInt(Dimens.common_dimen_8);

    private final int mPadding10 = ResHelper.getDimenAsInt(Dimens.common_dimen_10);
    private final int mPadding12 = ResHelper.getDimenAsInt(Dimens.common_dimen_12);
    private final int mPadding22 = ResHelper.getDimenAsInt(Dimens.common_dimen_22);

    public MultiVoteTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below find them. Every other method uses the two fields set here.
        RelativeLayout.inflate(context, VoteLayoutIds.multi_vote_title_layout, this);
        mBgIv = findViewById(ViewIdConstants.bg_img);
        mTitleTv = findViewById(ViewIdConstants.title_tv);
    }

    public void initWithConfig(@NonNull TextStyle config) {
        this.mConfig = config;

        ViewStyleUtils.setTextSizePx(mTitleTv, config.getTextSize());
        // Bold puts the vertical padding on this container and leaves the title's padding to
        // onMeasure. Non-bold clears the container padding and fixes the title padding here, so a
        // reconfigure from bold to non-bold undoes the container padding.
        if (this.mConfig.isBold()) {
            setPadding(0, mPadding10, 0, mPadding8);
        } else {
            setPadding(0, 0, 0, 0);
            mTitleTv.setPadding(0, mPadding10, 0, mPadding10);
        }
        mTitleTv.setTextColor(config.getHintColor());

        // A null typeface leaves the title's current typeface in place.
        Typeface typeface = config.getTypeface();
        if (typeface != null) {
            mTitleTv.setTypeface(typeface);
        }
    }

    public void setText(String text) {
        mTitleTv.setText(text);
    }

    public void loadBgImage(@DrawableRes int defBgImgResId) {
        // A resource id of 0 names no drawable, so the image is cleared instead.
        if (defBgImgResId == 0) {
            mBgIv.setImageDrawable(null);
        } else {
            mBgIv.setImageResource(defBgImgResId);
        }
    }

    public void loadBgImage(@NonNull ImageStage stage) {
        // The wrapper gives the given stage a terminal no-op next before delegating, so the stage
        // renders into the background view.
        ImageStage ins = new ImageStage() {
            @Override
            public void render(ImageView iv) {
                stage.setNext(new ImageStage() {
                    @Override
                    public void render(ImageView next) {
                    }
                });
                stage.render(iv);
            }
        };
        ins.render(mBgIv);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The title is measured with this view's specs to learn its line count. Two or more lines
        // get mPadding10 above and below, and a single line gets mPadding22. Both cases get
        // mPadding12 at the sides. super.onMeasure then measures everything again with the new
        // padding.
        if (mConfig != null && mConfig.isBold()) {
            // Measure the title first so the padding can depend on its line count
            mTitleTv.measure(widthMeasureSpec, heightMeasureSpec);
            int lineCount = mTitleTv.getLineCount();
            if (lineCount > 1) {
                mTitleTv.setPadding(mPadding12, mPadding10, mPadding12, mPadding10);
            } else {
                mTitleTv.setPadding(mPadding12, mPadding22, mPadding12, mPadding22);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
