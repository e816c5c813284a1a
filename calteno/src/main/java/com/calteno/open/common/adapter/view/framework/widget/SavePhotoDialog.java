/*
 * Alert dialog, built in code, that offers save-to-gallery, identify-QR-code and cancel rows. The
 * constructor builds a vertical container and hands it to setView: a top group holds save, a
 * divider and the QR row, and the cancel row sits below it after a margin. onStart docks the
 * window at the bottom with a dim. One listener from setOnClickListener serves all three rows, and
 * callers tell them apart by the generated ids. The QR row starts hidden, and showIdentifyQrCode
 * toggles it with an optional short transition.
 */
package com.calteno.open.common.adapter.view.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.calteno.open.common.adapter.R;
import com.calteno.open.framework.ui.base.CommonAlertDialog;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.ViewUtils3;

/**
 * 保存图片的Dialog
 **/
public class SavePhotoDialog extends CommonAlertDialog {

    private static final String TAG = "SavePhotoDialog";
    private static final int DEFAULT_ALPHA_ELEMENT = 0x66;
    private static final int DEFAULT_ALPHA_DENOMINATOR = 0xFF;

    /**
     * These ids are generated once, when the class loads, so every dialog instance shares them and
     * a listener can compare the clicked view's id against these constants.
     */
    public static final int SAVE_CONFIRM = ViewUtils3.generateViewId();
    public static final int SAVE_CANCEL = ViewUtils3.generateViewId();
    public static final int IDENTIFY_QR_CODE = ViewUtils3.generateViewId();

    private TextView mSave;
    private TextView mCancel;
    private TextView mIdentifyQrCode;
    private View mDivider;

    private LinearLayout mTopContainer;
    private LinearLayout mContainer;
    private AutoTransition mAutoTransition;

    public SavePhotoDialog(Context context) {
        super(context);
        // initView has to run first because it creates mContainer, which setView receives.
        initView(context);
        setView(mContainer);
    }

    private void initView(Context context) {
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(ResHelper.getColor(R.color.common_fg_light_color));

        // The save and QR rows get their own container so it can serve as the root of the delayed
        // transition in showIdentifyQrCode, keeping the cancel row outside that group.
        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams topContainerLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.addView(mTopContainer, topContainerLP);

        // Dimensions arrive as pixel values, hence COMPLEX_UNIT_PX in each setTextSize call.
        int textSize = ResHelper.getDimenAsInt(R.dimen.browser_dp17);
        int textColor = ResHelper.getColor(R.color.common_level1_color);
        mSave = new TextView(context);
        mSave.setBackgroundColor(Color.WHITE);
        mSave.setText(ResHelper.getString3(R.string.browser_saveToGallery));
        mSave.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mSave.setTextColor(textColor);
        mSave.setGravity(Gravity.CENTER);
        mSave.setId(SAVE_CONFIRM);
        LinearLayout.LayoutParams saveLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(R.dimen.browser_dp56));
        mTopContainer.addView(mSave, saveLP);

        mDivider = new View(context);
        mDivider.setBackgroundColor(ResHelper.getColor(R.color.common_line_light_color));
        LinearLayout.LayoutParams dividerLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(R.dimen.browser_dp1));
        mTopContainer.addView(mDivider, dividerLP);

        mIdentifyQrCode = new TextView(context);
        mIdentifyQrCode.setBackgroundColor(Color.WHITE);
        mIdentifyQrCode.setText(ResHelper.getString3(R.string.browser_identifyQrCode));
        mIdentifyQrCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mIdentifyQrCode.setTextColor(textColor);
        mIdentifyQrCode.setGravity(Gravity.CENTER);
        mIdentifyQrCode.setId(IDENTIFY_QR_CODE);
        LinearLayout.LayoutParams identifyQrCodeLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(R.dimen.browser_dp56));
        mTopContainer.addView(mIdentifyQrCode, identifyQrCodeLP);

        // The QR row and its divider start hidden without animation, and passing false also
        // matters here because mAutoTransition is only created further down.
        showIdentifyQrCode(false, false);

        mCancel = new TextView(context);
        mCancel.setText(ResHelper.getString3(R.string.browser_cancel));
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResHelper.getDimenAsInt(R.dimen.browser_dp16));
        mCancel.setTextColor(textColor);
        mCancel.setGravity(Gravity.CENTER);
        mCancel.setBackgroundColor(Color.WHITE);
        mCancel.setId(SAVE_CANCEL);
        LinearLayout.LayoutParams cancelLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(R.dimen.browser_dp56));
        // The margin leaves a strip of the container's background colour between the white action
        // group and the white cancel row.
        cancelLP.topMargin = ResHelper.getDimenAsInt(R.dimen.browser_dp6);
        mContainer.addView(mCancel, cancelLP);

        mAutoTransition = new AutoTransition();
        // A 50 ms duration keeps showing or hiding the QR row close to instant.
        mAutoTransition.setDuration(50);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the window is docked at the bottom, dimmed by 0.4, given a transparent
        // background so only the views' own colours show, and sized to full width and content
        // height. If there is no window, this is only logged and the defaults stay.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.4F);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            Logger4.w(TAG, "onStart-window:NULL");
        }
    }

    /**
     * The same listener is attached to all three rows, so one handler has to branch on
     * SAVE_CONFIRM, SAVE_CANCEL and IDENTIFY_QR_CODE.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (mSave != null) {
            mSave.setOnClickListener(onClickListener);
        }
        if (mCancel != null) {
            mCancel.setOnClickListener(onClickListener);
        }
        if (mIdentifyQrCode != null) {
            mIdentifyQrCode.setOnClickListener(onClickListener);
        }
    }

    public void showIdentifyQrCode(boolean show, boolean transition) {
        // beginDelayedTransition has to come before the visibility changes so it captures the old
        // state and animates to the new one.
        if (transition && mTopContainer != null) {
            TransitionManager.beginDelayedTransition(mTopContainer, mAutoTransition);
        }

        // GONE rather than INVISIBLE, so the hidden divider and QR row take no height and the
        // dialog shrinks accordingly.
        if (mDivider != null) {
            mDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mIdentifyQrCode != null) {
            mIdentifyQrCode.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
