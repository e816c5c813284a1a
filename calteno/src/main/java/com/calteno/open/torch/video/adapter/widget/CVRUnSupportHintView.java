/*
 * Opaque black panel shown in place of a video that cannot be played, with a centred notice text
 * and an optional back button at the top left. Both views are created in code by the constructor.
 * The back button starts hidden and is shown only through setBackBtnVisibility. Tapping it sends
 * event 10126 to the observer set with setObserver.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;
import com.calteno.open.video.controller.view.constant.PlayerViewId;

import unnamed.StringResourceIds;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.ColorResources21;
import unnamed.DimenResources;
import unnamed.DrawableIds;
import unnamed.SafeClickListener;

public class CVRUnSupportHintView extends FrameLayout {

    private FontCompatTextView mHintTv;
    private ImageView mIvBack;

    /**
     * Null until setObserver is called; while it is null, back taps do nothing.
     */
    private IObserver mObserver;

    public CVRUnSupportHintView(@NonNull Context context) {
        this(context, null);
    }

    public CVRUnSupportHintView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CVRUnSupportHintView(
            @NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        setBackgroundColor(0xFF000000);

        mHintTv = new FontCompatTextView(getContext());
        // The size is converted to pixels and set in PX units, so the text stays at 14dp
        // regardless of the user's text-size setting.
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.dpToPxInt(14.0F));
        mHintTv.setTextColor(ResHelper.getColor(ColorResources21.common_default_white_color));
        mHintTv.setTypeface(FontLoader.getTypeface());
        mHintTv.setText(ResHelper.getString3(StringResourceIds.st_video_unsupport_tips));
        LayoutParams postParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int hintMargin = ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_16);
        // Equal side margins keep wrapped text off the screen edges.
        postParams.setMargins(hintMargin, 0, hintMargin, 0);
        postParams.gravity = Gravity.CENTER;
        addView(mHintTv, postParams);

        mIvBack = new ImageView(context);
        mIvBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Gives this button the same id the player uses for its top-bar back button.
        mIvBack.setId(PlayerViewId.VIDEO_TOP_BAR_BACK_BTN);
        mIvBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mObserver != null) {
                    // Only the event code is sent, with both other arguments null.
                    mObserver.handleEvent(10126, null, null);
                }
            }
        });
        int backSize = (int) ResHelper.getDimen(DimenResources.st_feeds_videoplayer_top_bar_back_img_size);
        int leftMargin = (int) ResHelper.getDimen(DimenResources.st_feeds_videoplayer_top_bar_back_img_left_margin);
        int topMargin = (int) ResHelper.getDimen(DimenResources.st_feeds_videoplayer_top_bar_back_img_left_margin);
        LayoutParams backParams = new LayoutParams(backSize, backSize);
        // The button is square and offset from the top-left corner by these margins.
        backParams.setMargins(leftMargin, topMargin, 0, 0);
        backParams.gravity = Gravity.TOP | Gravity.LEFT;
        addView(mIvBack, backParams);
        mIvBack.setImageResource(DrawableIds.icon_c_back);
        // Hidden until a caller asks for it through setBackBtnVisibility.
        mIvBack.setVisibility(View.GONE);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it directly to the back button.
     */
    public void setBackBtnVisibility(int visibility) {
        if (mIvBack != null) {
            mIvBack.setVisibility(visibility);
        }
    }

    public void setObserver(IObserver observer) {
        mObserver = observer;
    }

}
