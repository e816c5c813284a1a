/*
 * Builds an AlertDialog whose content is laid out in code and shows it right away: a centred title
 * row, a thin horizontal divider, and a row with two equal-width text buttons, cancel then
 * confirm, split by a vertical divider. The constructor must call buildContent before setView so
 * the layout exists. It then calls show and sets the window width to 80% of the display width.
 * Callers attach one click listener through setButtonListener and tell the buttons apart by
 * cancelButtonId and confirmButtonId. setTitle, show and dismiss act on the fields the constructor
 * fills.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;

/**
 * 确认对话框
 */
public class ConfirmDialog {
    /**
     * CancelButton
     */
    public static final int cancelButtonId = ViewUtils3.generateViewId();
    /**
     * ConfirmButton
     */
    public static final int confirmButtonId = ViewUtils3.generateViewId();

    /**
     * Used for every view buildContent creates and for looking up the window service when sizing
     * the dialog.
     */
    public Context context;

    public FontCompatTextView titleView;
    public FontCompatTextView cancelView;
    public FontCompatTextView confirmView;
    public AlertDialog dialog;
    public LinearLayout contentLayout;

    public ConfirmDialog(Context context) {
        this.context = context;

        // Created empty here so buildContent can supply the whole view tree instead of
        // builder-provided title or buttons.
        dialog = new AlertDialog.Builder(context).create();
        // Must come before setView, because contentLayout stays null until buildContent assigns
        // it.
        this.buildContent();
        dialog.setView(contentLayout);
        // The dialog is visible as soon as the constructor returns; the width change below is
        // applied once it is already showing.
        dialog.show();

        //设置宽度为屏幕宽度的80%
        Window dialogWindow = dialog.getWindow();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        double desiredWidthPercent = 0.8;
        // The cast truncates: a display 1080 px wide gives 1080 * 0.8 = 864 px, and 1079 px gives
        // 863.2, stored as 863.
        lp.width = (int) (displayMetrics.widthPixels * desiredWidthPercent);
        dialogWindow.setAttributes(lp);
    }

    /**
     * A second call is passed to the dialog again, and a later show() can bring it back.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void buildContent() {
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Used by the title and both buttons, and set with COMPLEX_UNIT_PX so the value is taken
        // as raw pixels without more scaling.
        int dimen17 = ResHelper.getDimenAsInt(DimenResource.dp17);

        // The title starts with no text until setTitle supplies one.
        titleView = new FontCompatTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen17);
        titleView.setTypeface(FontLoader.getFontByPath("DEFAULT"));
        titleView.setTextColor(ResHelper.getColor(ColorResources19.common_default_gray_color));
        titleView.setGravity(Gravity.CENTER);

        // The title row fills the width, and its fixed height comes from
        // common_dimen_dialog_width.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(DimenResource.common_dimen_dialog_width));

        contentLayout.addView(titleView, params);

        View split = new View(context);
        split.setBackgroundColor(ResHelper.getColor(ColorResources19.common_default_gray10_color));
        ViewGroup.LayoutParams splitParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(DimenResource.dp1)
        );
        contentLayout.addView(split, splitParams);

        LinearLayout buttonGroup = new LinearLayout(context);
        buttonGroup.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonGroupParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResHelper.getDimenAsInt(DimenResource.common_dimen_margin_left)
        );
        contentLayout.addView(buttonGroup, buttonGroupParams);

        cancelView = new FontCompatTextView(context);
        cancelView.setText(ResHelper.getString3(StringRes5.st_feeds_history_delete_cancel));
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen17);
        cancelView.setTypeface(FontLoader.getFontByPath("DEFAULT"));
        cancelView.setTextColor(ResHelper.getColor(ColorResources19.common_default_blue_color));
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setId(cancelButtonId);

        // Both buttons use MATCH_PARENT width with weight 1, so they split the row equally after
        // the divider. For a row of 864 px and a 3 px divider, each gets (864 - 3) / 2, about 430
        // px.
        LinearLayout.LayoutParams cancelViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        cancelViewParams.gravity = Gravity.CENTER;
        cancelViewParams.weight = 1;
        buttonGroup.addView(cancelView, cancelViewParams);

        // Has a fixed width and no weight, so it keeps its width and only the buttons share the
        // leftover space.
        View btnSplit = new View(context);
        btnSplit.setBackgroundColor(ResHelper.getColor(ColorResources19.common_default_gray10_color));
        LinearLayout.LayoutParams btnSplitParams = new LinearLayout.LayoutParams(
                ResHelper.getDimenAsInt(DimenResource.dp1),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        btnSplitParams.gravity = Gravity.CENTER;
        buttonGroup.addView(btnSplit, btnSplitParams);

        confirmView = new FontCompatTextView(context);
        confirmView.setText(ResHelper.getString3(StringRes5.st_feeds_comments_input_ok));
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen17);
        confirmView.setTypeface(FontLoader.getFontByPath("DEFAULT"));
        confirmView.setTextColor(ResHelper.getColor(ColorResources19.common_default_blue_color));
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setId(confirmButtonId);

        LinearLayout.LayoutParams confirmViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        confirmViewParams.gravity = Gravity.CENTER;
        confirmViewParams.weight = 1;
        buttonGroup.addView(confirmView, confirmViewParams);
    }

    /**
     * A null or empty title is ignored and leaves any earlier text in place.
     */
    public void setTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * The same listener goes on both buttons, so it has to check the clicked view's id against
     * cancelButtonId or confirmButtonId.
     */
    public void setButtonListener(View.OnClickListener listener) {
        if (cancelView == null || confirmView == null) {
            return;
        }
        cancelView.setOnClickListener(listener);
        confirmView.setOnClickListener(listener);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
