/*
 * A horizontal follow button made of an icon and a single-line label, built in code. initView adds
 * both children once at construction; setFollowState then switches the label's text, color and
 * typeface and shows the icon only in the not-followed state. Until setFollowState is called the
 * label is empty, in the primary color, with the icon visible.
 */
package com.calteno.open.feedsimpl.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.StringResources8;

public class SubscribeFollowButton extends LinearLayout {
    private static transient /* synthetic */ IpChange $ipChange;

    private ImageView mIcon;
    private TextView mText;

    public SubscribeFollowButton(Context context) {
        this(context, null, -1);
    }

    public SubscribeFollowButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubscribeFollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51650")) {
            ipChange.ipc$dispatch("51650", new Object[]{this});
            return;
        }

        setOrientation(LinearLayout.HORIZONTAL);

        mIcon = new ImageView(getContext());
        mIcon.setClickable(false);
        mIcon.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds2.icon_c_follow));
        // The icon is square at the resource size, with a 2 dp gap before the label.
        int iconSize = ResHelper.getDimenAsInt(DimenResIds.subscribe_header_button_icon_size);
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        params.setMarginEnd(ResHelper.dpToPxInt(2.0F));
        addView(mIcon, params);

        mText = new TextView(getContext());
        mText.setMaxLines(1);
        mText.setIncludeFontPadding(false);
        mText.setTextColor(ResHelper.getColor(ColorResources5.common_primary1_color));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenResIds.subscribe_header_button_text_size));
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mText, params1);
    }

    public void setFollowState(boolean isFollow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51651")) {
            ipChange.ipc$dispatch("51651", new Object[]{this, Boolean.valueOf(isFollow)});
            return;
        }

        // Followed: level5 color, regular typeface, icon gone. Not followed: primary color, bold
        // typeface, icon shown.
        String text = isFollow ? ResHelper.getString(StringResources8.followed) : ResHelper.getString(StringResources8.follow);
        mText.setText(text);

        if (!isFollow) {
            mText.setTextColor(ResHelper.getColor(ColorResources5.common_primary1_color));
            mText.setTypeface(FontLoader.getBoldTypeface());
        }  else {
            mText.setTextColor(ResHelper.getColor(ColorResources5.common_level5_color));
            mText.setTypeface(FontLoader.getTypeface());
        }

        // GONE rather than INVISIBLE, so the icon and its 2 dp margin give up their space and the
        // label moves to the start of the row.
        mIcon.setVisibility(isFollow ? GONE : VISIBLE);
    }

}
