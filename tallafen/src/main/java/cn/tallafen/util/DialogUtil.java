/*
 * Shows modal confirmation dialogs, plus one full-screen dialog that holds a caller-supplied view.
 * The showDialog overloads resolve string resources and missing arguments, then delegate to the
 * five-argument version. That version, the six-argument one and showOnlyConfirm each create an
 * AlertDialog and show it before placing a layout in its window. They size the window and style
 * the buttons from a saved theme flag. The confirm button dismisses the dialog before calling the
 * caller's listener.
 */
package cn.tallafen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.tallafen.R;

public class DialogUtil {

    /**
     * Uses R.string.mobile_video_net_alert as the message and keeps the default button labels.
     */
    public static void showDialog(Context mContext,
                                  View.OnClickListener onConfirmClickListener) {
        showDialog(mContext, R.string.mobile_video_net_alert, onConfirmClickListener);
    }

    public static void showDialog(Context mContext, String msg,
                                  View.OnClickListener onConfirmClickListener) {
        showDialog(mContext, msg, null, null, onConfirmClickListener);
    }

    /**
     * getString resolves the resource id to text. Null labels make the five-argument version keep
     * the layout's own button text.
     */
    public static void showDialog(Context mContext, int msgResId,
                                  View.OnClickListener onConfirmClickListener) {
        showDialog(mContext, mContext.getString(msgResId), null, null, onConfirmClickListener);
    }

    public static void showDialog(Context mContext, int msgResId, String confirmMsg, String cancelMsg,
                                  View.OnClickListener onConfirmClickListener) {
        showDialog(mContext, mContext.getString(msgResId),
                confirmMsg, cancelMsg, onConfirmClickListener);
    }

    public static void showDialog(Context mContext, String msg, String confirmMsg, String cancelMsg,
                                  View.OnClickListener onConfirmClickListener) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        // With cancelling turned off, the back key and outside touches do not close the dialog, so
        // the buttons are the only way out.
        mAlertDialog.setCancelable(false);
        // show() runs before setContentView because AlertDialog installs its own content when
        // first shown. Content set on the window before that would be replaced.
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is four fifths of Utils.getWidthPixels, e.g. 1080 becomes 864. The height
        // wraps the layout.
        window.setLayout(Utils.getWidthPixels(mContext) * 4 / 5, LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_confirm);
        TextView tvConfirmTitle = (TextView) window.findViewById(R.id.tv_confirm_title);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        // Empty or null labels leave the text defined in dialog_confirm unchanged.
        if (!TextUtils.isEmpty(confirmMsg)) {
            btnConfirm.setText(confirmMsg);
        }
        if (!TextUtils.isEmpty(cancelMsg)){
            btnCancel.setText(cancelMsg);
        }
        tvConfirmTitle.setText(msg);
        // The flag comes from shared preferences under THEME_NIGHTORDAY, defaulting to 0. Values 0
        // and 2 use the day selector, 1 and 3 the night selector, and any other value leaves the
        // layout's backgrounds.
        int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        switch (themeFlag) {
            case 0:
            case 2:
                btnConfirm.setBackgroundResource(R.drawable.list_selector);
                btnCancel.setBackgroundResource(R.drawable.list_selector);
                break;
            case 1:
            case 3:
                btnConfirm.setBackgroundResource(R.drawable.list_selector_night);
                btnCancel.setBackgroundResource(R.drawable.list_selector_night);
                break;
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                // The listener runs after the dismiss. A null listener would throw after the
                // dialog is already closed.
                onConfirmClickListener.onClick(v);
            }
        });
        // In this overload, cancel only closes the dialog and notifies no one.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * The same as the five-argument version, except that the cancel button also calls
     * onCancelClickListener after dismissing.
     */
    public static void showDialog(Context mContext, String msg, String confirmMsg, String cancelMsg,
                                  View.OnClickListener onConfirmClickListener,
                                  View.OnClickListener onCancelClickListener) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(Utils.getWidthPixels(mContext) * 4 / 5, LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_confirm);
        TextView tvConfirmTitle = (TextView) window.findViewById(R.id.tv_confirm_title);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(confirmMsg)) {
            btnConfirm.setText(confirmMsg);
        }
        if (!TextUtils.isEmpty(cancelMsg)){
            btnCancel.setText(cancelMsg);
        }
        tvConfirmTitle.setText(msg);
        int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        switch (themeFlag) {
            case 0:
            case 2:
                btnConfirm.setBackgroundResource(R.drawable.list_selector);
                btnCancel.setBackgroundResource(R.drawable.list_selector);
                break;
            case 1:
            case 3:
                btnConfirm.setBackgroundResource(R.drawable.list_selector_night);
                btnCancel.setBackgroundResource(R.drawable.list_selector_night);
                break;
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                onConfirmClickListener.onClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                // The cancel listener is required here, just like the confirm listener.
                onCancelClickListener.onClick(v);
            }
        });
    }

    /**
     * This dialog is left cancelable and uses no shared layout. The given view fills the whole
     * window, since FILL_PARENT is the older name for MATCH_PARENT.
     */
    public static void showDialogFullScreen(Context mContext, View view) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        window.setContentView(view);
    }

    public static void showOnlyConfirm(Context mContext, String msg, String confirmMsg,
                                       View.OnClickListener onClickListener) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(Utils.getWidthPixels(mContext) * 4 / 5, LayoutParams.WRAP_CONTENT);
        // Uses the single-button layout. Its button text is always replaced by confirmMsg, even
        // when that is empty.
        window.setContentView(R.layout.dialog_only_confirm);
        TextView tvMessage = (TextView) window.findViewById(R.id.tv_confirm_title);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        tvMessage.setText(msg);
        btnConfirm.setText(confirmMsg);
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                // Called after dismissing, so the listener can open another dialog without this
                // one still showing.
                onClickListener.onClick(v);
            }
        });
    }
}
