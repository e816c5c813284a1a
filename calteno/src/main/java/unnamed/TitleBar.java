package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

/**
 * The title bar that the framework's pages, fragments and dialogs put above their content: a back
 * button (btn_navigation, which the pages find in the window, or iv_back), a title (tv_title), a right action (tv_more or iv_right), a more icon
 * (iv_more) and a bottom divider (divider), inflated from getLayoutId(); a layout may leave any of them out. Colours and icons are
 * resource ids.
 */
public class TitleBar {
    public final Context context;
    public final int layoutId;
    @Nullable
    public View contentView;
    @Nullable
    public ImageView backView;
    @Nullable
    public TextView titleView;
    @Nullable
    public View rightView;
    @Nullable
    public ImageView moreView;
    @Nullable
    public View dividerView;

    public TitleBar(Context context) {
        this(context, 0);
    }

    public TitleBar(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public final View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        backView = view.findViewById(R.id.btn_navigation);
        if (backView == null) {
            backView = view.findViewById(R.id.iv_back);
        }
        titleView = view.findViewById(R.id.tv_title);
        rightView = view.findViewById(R.id.tv_more);
        if (rightView == null) {
            rightView = view.findViewById(R.id.iv_right);
        }
        moreView = view.findViewById(R.id.iv_more);
        dividerView = view.findViewById(R.id.divider);
        return view;
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getRightView() {
        return rightView;
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleTextColor(@ColorRes int colorRes) {
        setTitleColorRes(colorRes);
    }

    public void setTitleColorRes(@ColorRes int colorRes) {
        if (titleView != null) {
            titleView.setTextColor(ResHelper.getColor(colorRes));
        }
    }

    public void setTitleTypeface(Typeface typeface) {
        if (titleView != null) {
            titleView.setTypeface(typeface);
        }
    }

    public void setTitleVisibility(int visibility) {
        setVisibility(titleView, visibility);
    }

    public void setBackgroundColor(@ColorRes int colorRes) {
        setBackgroundColorRes(colorRes);
    }

    public void setBackgroundColorRes(@ColorRes int colorRes) {
        if (contentView != null) {
            contentView.setBackgroundColor(ResHelper.getColor(colorRes));
        }
    }

    public void setVisibility(int visibility) {
        setVisibility(contentView, visibility);
    }

    public void setBarVisibility(int visibility) {
        setVisibility(visibility);
    }

    // back button

    // -1 (no resource, as the preview page passes) keeps the layout's icon.
    public void setLeftIcon(@DrawableRes int iconRes) {
        if (backView != null && iconRes != -1) {
            backView.setImageResource(iconRes);
        }
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        setOnClickListener(backView, listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        setOnBackClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        setOnBackClickListener(listener);
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        setOnBackClickListener(listener);
    }

    public void setNavigationVisibility(int visibility) {
        setVisibility(backView, visibility);
    }

    public void setBackIconTint(@ColorRes int colorRes) {
        setTint(backView, colorRes);
    }

    public void setLeftIconColor(@ColorRes int colorRes) {
        setTint(backView, colorRes);
    }

    // right action

    public void setRightIcon(@DrawableRes int iconRes) {
        if (rightView instanceof ImageView) {
            ((ImageView) rightView).setImageResource(iconRes);
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        setOnClickListener(rightView, listener);
    }

    public void setRightVisibility(int visibility) {
        setVisibility(rightView, visibility);
    }

    public void setRightIconColor(@ColorRes int colorRes) {
        if (rightView instanceof ImageView) {
            setTint((ImageView) rightView, colorRes);
        }
    }

    // more icon

    public void setMoreClickListener(View.OnClickListener listener) {
        setOnClickListener(moreView, listener);
    }

    public void setMoreVisibility(int visibility) {
        setVisibility(moreView, visibility);
    }

    public void setDividerVisibility(int visibility) {
        setVisibility(dividerView, visibility);
    }

    public void setMoreIconVisibility(int visibility) {
        setVisibility(moreView, visibility);
    }

    public void setMenuVisibility(int visibility) {
        setVisibility(moreView, visibility);
    }

    public void setMoreIconTint(@ColorRes int colorRes) {
        setTint(moreView, colorRes);
    }

    // all of them

    /** Shows or hides, in order, the back button, the title, the right action and the more icon. */
    public void setActionsVisible(boolean back, boolean title, boolean right, boolean more) {
        setNavigationVisibility(back ? View.VISIBLE : View.GONE);
        setTitleVisibility(title ? View.VISIBLE : View.GONE);
        setRightVisibility(right ? View.VISIBLE : View.GONE);
        setMoreVisibility(more ? View.VISIBLE : View.GONE);
    }

    public void setStyle(boolean back, boolean title, boolean right, boolean more) {
        setActionsVisible(back, title, right, more);
    }

    public void setTitleBarConfig(boolean back, boolean title, boolean right, boolean more) {
        setActionsVisible(back, title, right, more);
    }

    public void setOnViewClickListener(View.OnClickListener listener) {
        setOnClickListener(backView, listener);
        setOnClickListener(titleView, listener);
        setOnClickListener(rightView, listener);
        setOnClickListener(moreView, listener);
    }

    /** Tints the back, right and more icons. */
    public void setIconColor(@ColorRes int colorRes) {
        setButtonColorRes(colorRes);
    }

    public void setButtonColorRes(@ColorRes int colorRes) {
        setTint(backView, colorRes);
        setRightIconColor(colorRes);
        setTint(moreView, colorRes);
    }

    /** Tints the icons and the title. */
    public void setTintColor(@ColorRes int colorRes) {
        setButtonColorRes(colorRes);
        setTitleColorRes(colorRes);
    }

    private static void setVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private static void setOnClickListener(@Nullable View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private static void setTint(@Nullable ImageView view, @ColorRes int colorRes) {
        if (view != null) {
            ImageViewCompat.setImageTintList(view, ResHelper.getColorStateList(colorRes));
        }
    }
}
