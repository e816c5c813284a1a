/*
 * Shows a video's summary as collapsible text that opens a detail dialog when clicked. init sets
 * the max line count from TinyVideoAguaManager, along with the font, size, colour, line spacing
 * and the expand span. setVideoData stores the VideoData, puts its displaySummary into the
 * expandable text and then shows or hides the view. A click opens TinyVideoSummaryDialogFragment
 * for the stored video id. If an ImmersiveVideoViewModel has been set, it is flagged before the
 * dialog is shown. A theme change rebuilds the expand span with the same spacing.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.TinyVideoSummaryDialogFragment;
import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.util.SummaryUtil;
import com.calteno.open.framework.ui.widget.textview.ExpandableEditText;

import unnamed.ColorResources;
import unnamed.DimenResIds;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringResources;
import unnamed.StringUtils;

/**
 * Desc: 视频简介中的展开收起文本框
 */
public class TinyVideoSummaryView extends ExpandableEditText {
    /**
     * Tag passed to FragmentManager.show, so the shown dialog can later be looked up by this tag.
     */
    public final static String DETAIL_DIALOG_TAG = "summary_detail_dialog";
    private VideoData mVideoData;
    /**
     * Extra line spacing in pixels, worked out once in init and reused by both expand-span builds
     * so the span matches the text's spacing.
     */
    private int mLineSpacing;

    /**
     * Null until setImmersiveViewModel is called, so showDetailDialog checks it before use.
     */
    private ImmersiveVideoViewModel mImmersiveVideoViewModel;

    public TinyVideoSummaryView(Context context) {
        this(context, null);
    }

    public TinyVideoSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TinyVideoSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Read once when the view is built; a later change in the manager's value does not reach
        // an existing instance.
        setMaxLines(TinyVideoAguaManager.getInstance().getSummaryMaxShowLine());
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showDetailDialog();
            }
        });
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResIds.common_dimen_14));
        setTypeface(FontLoader.getTypeface());
        int fontMetricsInt = getPaint().getFontMetricsInt(null);
        // Adds the extra needed to make each line about 20dp tall: at density 3, 20dp is 60px, and
        // a 50px font line height gives 10px extra. The result is negative if the font's own line
        // height is more than 20dp.
        mLineSpacing = ResHelper.dpToPxInt(20f) - fontMetricsInt;
        setLineSpacing(mLineSpacing, 1f);
        setTextColor(ResHelper.getColor(ColorResources.common_white_75_color));
        setExpandDesc(ResHelper.getString(StringResources.tiny_video_summary_expand_desc));
        // The span gets the same spacing so the expand label lines up with the text lines.
        setCustomClickSpan(SummaryUtil.createExpandSpan(mLineSpacing));
    }

    private void showDetailDialog() {
        // With no data bound yet, a click does nothing.
        if (mVideoData == null) {
            return;
        }
        // Only a FragmentActivity has the support FragmentManager the dialog needs; any other
        // context skips the dialog without error.
        if (getContext() instanceof FragmentActivity) {
            if (mImmersiveVideoViewModel != null) {
                // The flag is set before show, so the view model already knows a dialog is on its
                // way when the fragment starts.
                mImmersiveVideoViewModel.setWaitingDialogPresent(true);
            }
            TinyVideoSummaryDialogFragment.newInstance(mVideoData.id)
                    .show(((FragmentActivity) getContext()).getSupportFragmentManager(), DETAIL_DIALOG_TAG);
        }
    }

    public void setVideoData(VideoData videoData) {
        mVideoData = videoData;
        // Text is set before visibility; both read the same mVideoData.
        updateTextContent();
        updateVisibility();
    }

    private void updateTextContent() {
        // Null data or an empty summary clears the text, so a reused view never keeps the previous
        // video's summary.
        if (mVideoData != null && StringUtils.isNotEmpty(mVideoData.displaySummary)) {
            setOriginalText(mVideoData.displaySummary);
        } else {
            setOriginalText("");
        }
    }

    /**
     * 判断是简介内容是否为空
     */
    private void updateVisibility() {
        // Visible only when all four hold: data is present, the per-video switch is on, the global
        // switch is on, and the summary is not empty.
        if (mVideoData != null && mVideoData.summaryImmerseSwitch
                && TinyVideoAguaManager.getInstance().isSummaryDisplaySwitch()
                && !StringUtils.isEmpty(mVideoData.displaySummary)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onThemeChanged() {
        // A detached view skips the rebuild, so its span keeps the old theme until the next theme
        // change while attached.
        if (ViewCompat.isAttachedToWindow(this)) {
            setCustomClickSpan(SummaryUtil.createExpandSpan(mLineSpacing));
            invalidate();
        }
    }


    public void setImmersiveViewModel(@NonNull ImmersiveVideoViewModel vm) {
        mImmersiveVideoViewModel = vm;
    }
}
