/*
 * Builds an empty-state panel by inflating comment_no_content into a vertical, centred
 * LinearLayout, then offers setters that change the icon, title and tips text and show or hide
 * them. initView runs once from the constructor and looks up the child views, and every other
 * method works on the views it found. A click on the retry button reaches onClick because this
 * view registers itself as that button's listener. onClick passes the click on to whatever
 * listener setRetryClickListener last stored. Each method first asks AndroidInstantRuntime whether
 * its key is supported and, if so, hands the receiver and arguments to $ipChange.ipc$dispatch
 * instead of running its own body.
 */
package com.calteno.open.feeddetailcomment.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.util.ImageUtils;

import unnamed.ResourceUtils;

public class STCommonNoContentView extends LinearLayout implements View.OnClickListener {

    private boolean isDetail;
    /**
     * Read by initView to add a 28 dp top margin above the icon.
     */
    private boolean isFromDialog;


    /**
     * Found in initView under no_content_icon; both setImageDrawable and the ImageUtils loader
     * draw into it.
     */
    private ImageView mIcon;

    /**
     * Tips line; setTips, setTipsTextColor, showTips and hideTips all act on this one view.
     */
    private TextView mTvTips;

    /**
     * Title line; setTitle, setTitleTextColor, showTitle and hideTitle all act on this one view.
     */
    private TextView mTvTitle;
    /**
     * Whole retry area, whose visibility setErrorLayoutVisibility sets; it is separate from the
     * button inside it.
     */
    @NonNull
    private View mLayoutRetry;

    /**
     * Retry button; its clicks come to onClick because initView sets this view as its listener.
     */
    @NonNull
    private View mBtnErrorRetry;

    /**
     * Stays null until setRetryClickListener is called; while null, onClick drops retry clicks.
     */
    @Nullable
    private View.OnClickListener mRetryClickListener;


    public STCommonNoContentView(Context context, boolean isDetail, boolean isFromDialog) {
        super(context);
        // Both flags are stored before initView runs, because initView reads isFromDialog; calling
        // it first would always see false.
        this.isDetail = isDetail;
        this.isFromDialog = isFromDialog;
        initView();
    }



    private void initView() {
        if (AndroidInstantRuntime
                .support($ipChange, "28846")) {
            $ipChange
                    .ipc$dispatch(
                            "28846",
                            new Object[] { this });
        } else {
            setOrientation(LinearLayout.VERTICAL);
            // attachToRoot is true, so the layout's views become children of this LinearLayout and
            // the findViewById calls below can find them.
            LayoutInflater.from(getContext()).inflate(R.layout.comment_no_content, this, true);
            setGravity(Gravity.CENTER);
            mIcon = findViewById(R.id.no_content_icon);
            mTvTitle = findViewById(R.id.no_content_text);
            mTvTips = findViewById(R.id.no_content_tips);
            mBtnErrorRetry = findViewById(R.id.btn_default_state_error_retry);
            mBtnErrorRetry.setOnClickListener(this);
            mLayoutRetry = findViewById(R.id.layout_retry);
            // The default icon goes through setImageDrawable, so a later setImageDrawable,
            // setIconResource or setImageDrawableRes call replaces it.
            Drawable d = ResourceUtils.getDrawable(R.drawable.comment_no_content);
            setImageDrawable(d);
            // 28 dp is converted to whole pixels; the cast relies on the icon's layout params
            // being LinearLayout.LayoutParams.
            if (isFromDialog) {
                ((LayoutParams) mIcon.getLayoutParams()).topMargin = ResourceUtils.dpToPxInt(28.0F);
            }
        }
    }

    public void hideTips() {
        if (AndroidInstantRuntime
                .support($ipChange, "28808")) {
            $ipChange
                    .ipc$dispatch(
                            "28808",
                            new Object[] { this });
        } else {
            mTvTips.setVisibility(View.GONE);
        }
    }

    public void hideTitle() {
        if (AndroidInstantRuntime
                .support($ipChange, "28840")) {
            $ipChange
                    .ipc$dispatch(
                            "28840",
                            new Object[] { this });
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime
                .support($ipChange, "28901")) {
            $ipChange
                    .ipc$dispatch(
                            "28901",
                            new Object[] { this, v });
        } else {
            // The id check means a click from any view other than the retry button never reaches
            // the retry callback.
            if (v.getId() == R.id.btn_default_state_error_retry) {
                if (mRetryClickListener != null) {
                    mRetryClickListener.onClick(v);
                }
            }
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole retry
     * area at once.
     */
    public void setErrorLayoutVisibility(int visibility) {
        if (AndroidInstantRuntime
                .support($ipChange, "28915")) {
            $ipChange
                    .ipc$dispatch(
                            "28915",
                            new Object[] { this, visibility });
        } else {
            mLayoutRetry.setVisibility(visibility);
        }
    }

    /**
     * Loads the icon from a local resource id through ImageUtils, in the same way as
     * setImageDrawableRes.
     */
    public void setIconResource(int iconRes) {
        if (AndroidInstantRuntime
                .support($ipChange, "28949")) {
            $ipChange
                    .ipc$dispatch(
                            "28949",
                            new Object[] { this, Integer.valueOf(iconRes) });
        } else {
            ImageUtils.loadLocalImage(mIcon, iconRes);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (AndroidInstantRuntime
                .support($ipChange, "28960")) {
            $ipChange
                    .ipc$dispatch(
                            "28960",
                            new Object[] { this, drawable });
        } else {
            mIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Same body as setIconResource: both pass the id to ImageUtils.loadLocalImage on the icon.
     */
    public void setImageDrawableRes(int iconRes) {
        if (AndroidInstantRuntime
                .support($ipChange, "28965")) {
            $ipChange
                    .ipc$dispatch(
                            "28965",
                            new Object[] { this, Integer.valueOf(iconRes) });
        } else {
            ImageUtils.loadLocalImage(mIcon, iconRes);
        }
    }

    public void setRetryClickListener(@Nullable OnClickListener retryClickListener) {
        if (AndroidInstantRuntime
                .support($ipChange, "28999")) {
            $ipChange
                    .ipc$dispatch(
                            "28999",
                            new Object[] { this, retryClickListener });
        } else {
            mRetryClickListener = retryClickListener;
        }
    }

    /**
     * The int is a string resource id, as TextView.setText(int) expects, not text to display.
     */
    public void setTips(int tips) {
        if (AndroidInstantRuntime
                .support($ipChange, "29028")) {
            $ipChange
                    .ipc$dispatch(
                            "29028",
                            new Object[] { this, Integer.valueOf(tips) });
        } else {
            mTvTips.setText(tips);
        }
    }

    /**
     * Takes a packed ARGB colour value, not a colour resource id.
     */
    public void setTipsTextColor(int color) {
        if (AndroidInstantRuntime
                .support($ipChange, "29115")) {
            $ipChange
                    .ipc$dispatch(
                            "29115",
                            new Object[] { this, Integer.valueOf(color) });
        } else {
            mTvTips.setTextColor(color);
        }
    }

    public void setTitle(CharSequence title) {
        if (AndroidInstantRuntime
                .support($ipChange, "29174")) {
            $ipChange
                    .ipc$dispatch(
                            "29174",
                            new Object[] { this, title });
        } else {
            mTvTitle.setText(title);
        }
    }

    public void setTitleTextColor(int color) {
        if (AndroidInstantRuntime
                .support($ipChange, "29240")) {
            $ipChange
                    .ipc$dispatch(
                            "29240",
                            new Object[] { this, Integer.valueOf(color) });
        } else {
            mTvTitle.setTextColor(color);
        }
    }

    /**
     * Setting text does not change visibility, so a tips line hidden by hideTips stays hidden
     * until this is called.
     */
    public void showTips() {
        if (AndroidInstantRuntime
                .support($ipChange, "29260")) {
            $ipChange
                    .ipc$dispatch(
                            "29260",
                            new Object[] { this });
        } else {
            mTvTips.setVisibility(View.VISIBLE);
        }
    }

    public void showTitle() {
        if (AndroidInstantRuntime
                .support($ipChange, "29278")) {
            $ipChange
                    .ipc$dispatch(
                            "29278",
                            new Object[] { this });
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Overload for literal text; the int version above takes a resource id instead.
     */
    public void setTips(CharSequence tips) {
        if (AndroidInstantRuntime
                .support($ipChange, "29075")) {
            $ipChange
                    .ipc$dispatch(
                            "29075",
                            new Object[] { this, tips });
        } else {
            mTvTips.setText(tips);
        }
    }

    /**
     * The int is a string resource id, as TextView.setText(int) expects; setTitle(CharSequence)
     * takes literal text.
     */
    public void setTitle(int titleRes) {
        if (AndroidInstantRuntime
                .support($ipChange, "29217")) {
            $ipChange
                    .ipc$dispatch(
                            "29217",
                            new Object[] { this, Integer.valueOf(titleRes) });
        } else {
            mTvTitle.setText(titleRes);
        }
    }

    /**
     * Static and shared by every instance; each method checks it through
     * AndroidInstantRuntime.support before running its own body.
     */
    private static transient IpChange $ipChange;
}
