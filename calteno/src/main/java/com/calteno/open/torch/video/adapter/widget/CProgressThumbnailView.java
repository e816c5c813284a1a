/*
 * Shows a preview frame and the seek time during scrubbing, with a rounded, bordered thumbnail box
 * above a bold time line inside a centered vertical container. prepare must be called before any
 * real thumbnail appears; when the WebVTT config flag is on, it resets the box to a placeholder
 * and creates a ProgressThumbnailHelper for the given path. After that, requestBitmapAtPosition
 * asks the helper for a frame. The helper's result callback resizes the box to the bitmap's aspect
 * ratio, shows the bitmap and notifies the caller's listener.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.widget.roundedimageview.RoundedImageView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.torch.video.adapter.util.ProgressThumbnailHelper;

import unnamed.ColorResources21;
import unnamed.DimenResources4;
import unnamed.DisplayUtils3;
import unnamed.DrawableIds13;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.TimeRangeFormatter;
import unnamed.VideoConfig;

public class CProgressThumbnailView extends FrameLayout {

    @NonNull
    private TextView mTimeText;
    @NonNull
    private LinearLayout mContainer;
    /**
     * Starts as a 160dp square showing the default placeholder drawable until a bitmap arrives.
     */
    private RoundedImageView mThumbnailView;

    /**
     * Null until prepare runs with the flag on; each such prepare replaces it with a new helper.
     */
    private ProgressThumbnailHelper mThumbnailHelper;

    public CProgressThumbnailView(@NonNull Context context) {
        super(context);

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setGravity(Gravity.CENTER);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(mContainer, lp);

        mThumbnailView = new RoundedImageView(context);
        LinearLayout.LayoutParams lp_thumbnail = new LinearLayout.LayoutParams(DisplayUtils3.dpToPxFromResources(160f), DisplayUtils3.dpToPxFromResources(160f));
        lp_thumbnail.gravity = Gravity.CENTER_HORIZONTAL;
        mThumbnailView.setCornerRadius(5f);
        mThumbnailView.setBorderColor(ResHelper.getColor(ColorResources21.common_white_color));
        mThumbnailView.setBorderWidth(1.5f);
        mContainer.addView(mThumbnailView, lp_thumbnail);
        mThumbnailView.setImageDrawable(ResHelper.getDrawable(DrawableIds13.c_web_vtt_default_bg));

        mTimeText = new TextView(context);
        mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResources4.st_feeds_videoplayer_thumbnail_progress_time_text_size));
        mTimeText.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        mTimeText.setTypeface(FontLoader.getBoldTypeface());
        mTimeText.setSingleLine();
        mTimeText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams lp_time = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp_time.topMargin = DisplayUtils3.dpToPxFromResources(8f);
        mContainer.addView(mTimeText, lp_time);
    }

    /**
     * Fits the box inside a 160dp square while keeping the bitmap's aspect ratio, giving the
     * longer side 160dp and scaling and truncating the shorter side. For example, a 320x180 bitmap
     * with 160dp equal to 480px gives 480 by 270px. The three branches cover every width and
     * height pair. When params are null the size is left as it is, but the bitmap is still shown.
     */
    private void setBitMap(Bitmap bitmap, int width, int height) {
        if (mThumbnailView != null) {
            ViewGroup.LayoutParams params = mThumbnailView.getLayoutParams();
            if (params != null) {
                if (width == height) {
                    params.width = DisplayUtils3.dpToPxFromResources(160f);
                    params.height = DisplayUtils3.dpToPxFromResources(160f);
                    mThumbnailView.setLayoutParams(params);
                } else if (width > height) {
                    params.width = DisplayUtils3.dpToPxFromResources(160f);
                    params.height = (int) ((float) height / (float) width * DisplayUtils3.dpToPxFromResources(160f));
                    mThumbnailView.setLayoutParams(params);
                } else if (height > width) {
                    params.height = DisplayUtils3.dpToPxFromResources(160f);
                    params.width = (int) ((float) width / (float) height * DisplayUtils3.dpToPxFromResources(160f));
                    mThumbnailView.setLayoutParams(params);
                }
            }
            mThumbnailView.setImageBitmap(bitmap);
            mThumbnailView.setVisibility(View.VISIBLE);
        }
    }

    public void prepare(final String vttJsonPath, final ProgressThumbnailViewListener listener) {
        // With the flag off, no helper is created, so requestBitmapAtPosition does nothing and the
        // placeholder stays.
        if (!VideoConfig.isEnablePlayerWebVtt()) {
            return;
        }
        // Puts the placeholder back, replacing any bitmap shown after an earlier prepare.
        mThumbnailView.setImageDrawable(ResHelper.getDrawable(DrawableIds13.c_web_vtt_default_bg));
        mThumbnailHelper = new ProgressThumbnailHelper(vttJsonPath, new ProgressThumbnailHelper.ProgressThumbnailResultListener() {
            @Override
            public void onThumbnailGetSuccess(Bitmap bitmap) {
                // A null bitmap is dropped, so the box keeps its current image and neither
                // listener method is called.
                if (bitmap != null) {
                    setBitMap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                    if (listener != null) {
                        listener.onThumbnailGetSuccess();
                    }
                }
            }

            @Override
            public void onThumbnailGetFail() {
                if (listener != null) {
                    listener.onThumbnailGetFail();
                }
            }
        });
        // Starts the helper's preparation; later position requests go to this helper.
        mThumbnailHelper.prepareThumbnails();
    }

    /**
     * Does nothing until prepare has created a helper; otherwise it hands the position to the
     * helper, whose answer comes back through the callbacks set in prepare.
     */
    public void requestBitmapAtPosition(int progress) {
        if (mThumbnailHelper != null) {
            mThumbnailHelper.requestThumbnailAtPosition(progress);
        }
    }

    /**
     * Updates only the time line; the thumbnail changes separately, through
     * requestBitmapAtPosition.
     */
    public void setSeekPosition(int progress, long durationInMillisec) {
        mTimeText.setText(TimeRangeFormatter.createTimeRangeSpan(progress, durationInMillisec));
    }

    /**
     * Tells the caller whether a thumbnail request succeeded; success is reported only after the
     * bitmap is already shown.
     */
    public interface ProgressThumbnailViewListener {
        public void onThumbnailGetSuccess();

        public void onThumbnailGetFail();
    }
}
