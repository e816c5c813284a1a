/*
 * Shows a vote title over a background image, inside a RelativeLayout inflated from its own
 * layout. initWithConfig stores the style and sets the title's text size, color, typeface and
 * paddings. onMeasure reads that stored style to pick the title's paddings from its measured line
 * count, so initWithConfig must run before layout for the checked style to take effect. The
 * background comes either from a drawable resource or from a chained image task whose callbacks
 * switch the title color.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import unnamed.ChainedImageTask;
import unnamed.DimenResIds;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.VoteStyle;
import unnamed.ViewIds9;
import unnamed.ViewStyleUtils;

public class MultiVoteTitleView extends RelativeLayout{
    /**
     * Pixel paddings read once per instance from resources; initWithConfig and onMeasure choose
     * among them.
     */
    private final int mPadding8 = ResHelper.getDimenAsInt(DimenResIds.common_dimen_8);

    private final int mPadding10 = ResHelper.getDimenAsInt(DimenResIds.common_dimen_10);

    private final int mPadding12 = ResHelper.getDimenAsInt(DimenResIds.common_dimen_12);

    private final int mPadding22 = ResHelper.getDimenAsInt(DimenResIds.common_dimen_22);

    private ImageView mBgIv;

    private TextView mTitleTv;

    private VoteStyle mConfig;

    public MultiVoteTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, LayoutRes7.multi_vote_title_layout, this);
        mBgIv = findViewById(ViewIds9.bg_img);
        mTitleTv = findViewById(ViewIds9.title_tv);
    }

    public TextView getTitleView(){
        return mTitleTv;
    }

    public void initWithConfig(@NonNull VoteStyle config){
        mConfig = config;
        ViewStyleUtils.setTextSizePx(mTitleTv, config.getTextSize());
        // When checked, the outer layout takes the vertical padding and onMeasure sets the title's
        // own padding. Otherwise the outer padding is cleared and the title keeps a fixed 10-unit
        // top and bottom padding.
        if (mConfig.isChecked()){
            setPadding(0, mPadding10, 0, mPadding8);
        }else {
            setPadding(0, 0, 0, 0);
            mTitleTv.setPadding(0, mPadding10, 0, mPadding10);
        }
        mTitleTv.setTextColor(config.getTextColor());
        Typeface typeface = config.getTypeface();
        if (typeface != null){
            mTitleTv.setTypeface(typeface);
        }
        ViewStyleUtils.setMaxLines(mTitleTv, config.getShadowRadius());
    }

    public void loadBgImage(@DrawableRes int bgResId){
        // A resource id of 0 clears the image instead of loading one.
        if (bgResId == 0){
            mBgIv.setImageDrawable(null);
        }else {
            mBgIv.setImageResource(bgResId);
        }
    }

    public void loadBgImage(@NonNull ChainedImageTask task){
        // Wraps the caller's task. The wrapper registers itself as the next step before delegating
        // display, so when recycle or cancel is reached through the chain, the title either gets
        // back its configured color or turns white.
        new ChainedImageTask() {
            @Override
            public void display(ImageView img) {
                task.setNext(this);
                task.display(img);
            }

            @Override
            public void recycle() {
                mTitleTv.setTextColor(mConfig.getTextColor());
            }

            @Override
            public void cancel() {
                mTitleTv.setTextColor(Color.WHITE);
            }
        }.display(mBgIv);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mConfig != null && mConfig.isChecked()){
            // The title is measured with the parent's specs first, only to learn its line count;
            // the padding chosen here then feeds into super.onMeasure. For example, a two-line
            // title gets 10 at top and bottom, a one-line title gets 22, and both get 12 at the
            // sides.
            mTitleTv.measure(widthMeasureSpec, heightMeasureSpec);
            if (mTitleTv.getLineCount() > 1){
                mTitleTv.setPadding(mPadding12, mPadding10, mPadding12, mPadding10);
            }else {
                mTitleTv.setPadding(mPadding12, mPadding22, mPadding12, mPadding22);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(CharSequence content) {
        mTitleTv.setText(content);
    }
}
