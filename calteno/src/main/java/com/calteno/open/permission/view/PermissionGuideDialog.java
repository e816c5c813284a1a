/*
 * Builds a centered permission-guide alert in code: a white rounded card with a title, a body
 * text, a thin divider and a row of cancel and confirm buttons split by a vertical line. The
 * constructor creates the whole view tree with initView and hands it to CommonAlertDialog through
 * setView. Window styling (not cancelable, dimmed backdrop, transparent background, fixed width)
 * is applied in onStart, every time the dialog starts. Callers fill in the text and the click
 * listeners through the setters.
 */
package com.calteno.open.permission.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.base.CommonAlertDialog;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.permission.R;

import unnamed.FontLoader;
import unnamed.LogUtils;
import unnamed.ResHelper;

/**
 * 权限引导弹窗
 */
public class PermissionGuideDialog extends CommonAlertDialog {
    private static final String TAG = "PermissionGuideDialog";
    /**
     * 取消 按钮 id
     */
    public static final int PERMISSION_ID_CANCEL = 0x1f91;
    /**
     * 确定 按钮 id
     */
    public static final int PERMISSION_ID_CONFIRM = 0x1f90;
    /**
     * 弹窗布局
     */
    private LinearLayout mContainer;
    /**
     * 标题
     */
    private TextView mTitle;
    /**
     * 内容
     */
    private TextView mContent;
    /**
     * 取消 按钮
     */
    private TextView mCancelButton;
    /**
     * 确定 按钮
     */
    private TextView mConfirmButton;

    private static final int DEFAULT_ALPHA_ELEMENT = 0x66;
    private static final int DEFAULT_ALPHA_DENOMINATOR = 0xFF;

    /**
     * Checked at the start of each method except the constructor; when
     * AndroidInstantRuntime.support accepts it for the method's key, the call goes to ipc$dispatch
     * instead of the body below.
     */
    private static transient IpChange $ipChange;

    public void setCancelButtonClickListener(final @NonNull View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12690")) {
            ipChange.ipc$dispatch("12690", new Object[]{this, listener});
            return;
        }
        // Guards against the button not having been built by initView; after a normal construction
        // it exists.
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(listener);
        }
    }

    public void setConfirmButtonClickListener(final @NonNull View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12698")) {
            ipChange.ipc$dispatch("12698", new Object[]{this, listener});
            return;
        }
        if (mConfirmButton != null) {
            mConfirmButton.setOnClickListener(listener);
        }
    }

    public PermissionGuideDialog(Context context) {
        // initView must run before setView, because setView receives mContainer, which initView
        // creates.
        super(context);
        initView(context);
        setView(mContainer);
    }

    @Override
    public void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12661")) {
            ipChange.ipc$dispatch("12661", new Object[]{this});
            return;
        }
        // Runs after super.onStart and again on every later start, so window settings made
        // elsewhere are overwritten by initDialog's values.
        super.onStart();
        initDialog();
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12809")) {
            ipChange.ipc$dispatch("12809", new Object[]{this, title});
            return;
        }
        // Unlike the listener setters this has no null check and relies on mTitle having been
        // built in the constructor.
        mTitle.setText(title);
    }

    public void setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12708")) {
            ipChange.ipc$dispatch("12708", new Object[]{this, content});
            return;
        }
        mContent.setText(content);
    }

    private void initDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12504")) {
            ipChange.ipc$dispatch("12504", new Object[]{this});
            return;
        }
        // Turns off dismissal by the back key and by touching outside, so the dialog closes only
        // from code such as the button listeners.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // 0.4 dims the content behind the dialog to 40 percent of full dim, and the
            // transparent background lets the card's rounded corners show instead of the window's
            // default frame.
            window.setDimAmount(0.4F);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Only the width is changed: it is set to the permission_dp280 dimension in pixels
                // whatever the screen size, and the height keeps its current value.
                attributes.width = ResHelper.getDimensionPixelSize(R.dimen.permission_dp280);
                window.setAttributes(attributes);
            } else {
                LogUtils.logDebug(TAG, "initDialog-window:NULL");
            }
        }
    }

    private void initView(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12593")) {
            ipChange.ipc$dispatch("12593", new Object[]{this, context});
            return;
        }
        // Builds the tree top to bottom; LinearLayout lays children out in the order they are
        // added, so the order of the addView calls is the order on screen.
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The white rounded background comes from a GradientDrawable, so no drawable resource is
        // needed; setBackgroundDrawable is the older name of setBackground.
        background.setCornerRadius(ResHelper.getDimensionPixelSize(R.dimen.permission_dp3));
        mContainer.setBackgroundDrawable(background);

        // 标题
        mTitle = new TextView(context);
        // Sizes use COMPLEX_UNIT_PX because getDimensionPixelSize already converts to pixels;
        // passing the same number as sp would scale it a second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimensionPixelSize(R.dimen.permission_dp16));
        mTitle.setTextColor(ResHelper.getColor(R.color.common_level1_color));
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTypeface(FontLoader.getTypeface());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = ResHelper.getDimensionPixelSize(R.dimen.permission_dp24);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.leftMargin = ResHelper.dp2px(24.0F);
        titleParams.rightMargin = ResHelper.dp2px(24.0F);
        mContainer.addView(mTitle, titleParams);

        // 内容
        mContent = new TextView(context);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimensionPixelSize(R.dimen.permission_dp14));
        mContent.setTextColor(ResHelper.getColor(R.color.common_level3_color));
        mContent.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ResHelper.getDimensionPixelSize(R.dimen.permission_dp8);
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentParams.leftMargin = ResHelper.getDimensionPixelSize(R.dimen.permission_dp24);
        contentParams.rightMargin = ResHelper.getDimensionPixelSize(R.dimen.permission_dp24);
        mContainer.addView(mContent, contentParams);

        // 横向分割线
        View horizontalLine = new View(context);
        horizontalLine.setBackgroundColor(ResHelper.getColor(R.color.common_line_light_color));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ResHelper.getDimensionPixelSize(R.dimen.permission_dp0d5));
        lineParams.topMargin = ResHelper.getDimensionPixelSize(R.dimen.permission_dp20d5);
        mContainer.addView(horizontalLine, lineParams);

        // 按钮栏
        LinearLayout buttonLayout = new LinearLayout(getContext());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ResHelper.getDimensionPixelSize(R.dimen.permission_dp44));
        mContainer.addView(buttonLayout, buttonLayoutParams);

        // 取消 按钮
        mCancelButton = new TextView(context);
        mCancelButton.setPadding(0, ResHelper.getDimensionPixelSize(R.dimen.permission_dp11), 0,
                ResHelper.getDimensionPixelSize(R.dimen.permission_dp11));
        mCancelButton.setClickable(true);
        // The fixed id is what lets a shared listener tell cancel from confirm.
        mCancelButton.setId(PERMISSION_ID_CANCEL);
        mCancelButton.setText(ResHelper.getString(R.string.speech_permission_button_cancel));
        mCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimensionPixelSize(R.dimen.permission_dp16));
        mCancelButton.setTextColor(ResHelper.getColor(R.color.common_default_gray50_color));
        mCancelButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With MATCH_PARENT widths and equal weights, LinearLayout shares the negative excess: for
        // an 840 px row and a 2 px divider, each button gets 840 + (840 - 1682) * 0.5 = 419 px, an
        // even split of the remaining width.
        cancelParams.weight = 0.5F;
        buttonLayout.addView(mCancelButton, cancelParams);

        // 纵向分割线
        View verticalLine = new View(context);
        verticalLine.setBackgroundColor(ResHelper.getColor(R.color.common_line_light_color));
        // The vertical divider's width comes from permission_dp0d5 and it has no weight, so it
        // keeps that width while the buttons share the rest.
        buttonLayout.addView(verticalLine, new LinearLayout.LayoutParams(
                ResHelper.getDimensionPixelSize(R.dimen.permission_dp0d5), LinearLayout.LayoutParams.WRAP_CONTENT));

        // 确定 按钮
        mConfirmButton = new TextView(context);
        mConfirmButton.setPadding(0, ResHelper.getDimensionPixelSize(R.dimen.permission_dp11), 0,
                ResHelper.getDimensionPixelSize(R.dimen.permission_dp11));
        mConfirmButton.setClickable(true);
        mConfirmButton.setId(PERMISSION_ID_CONFIRM);
        mConfirmButton.setText(ResHelper.getString(R.string.speech_permission_button_confirm));
        mConfirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimensionPixelSize(R.dimen.permission_dp16));
        // Confirm differs from cancel only in its highlight colour and its custom typeface.
        mConfirmButton.setTextColor(ResHelper.getColor(R.color.color_dialog_highlight));
        mConfirmButton.setGravity(Gravity.CENTER);
        mConfirmButton.setTypeface(FontLoader.getTypeface());
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.weight = 0.5F;
        buttonLayout.addView(mConfirmButton, confirmParams);
    }
}
