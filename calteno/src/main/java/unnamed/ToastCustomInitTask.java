/*
 * Init task that installs a toast view factory on ToastManager. build picks one of three layouts
 * from the icon id and message. Each builder inflates its layout and fills the icon and text views
 * it finds, and wrapView turns the view into a centered toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.initbase.BaseTask;

/**
 * 自定义的Toast初始化
 */
public class ToastCustomInitTask extends BaseTask {

    public ToastCustomInitTask() {
        super("inittask_toast_custom", false);
    }

    @Override
    public void execute() {
        ToastManager.getInstance().setCustomViewFactory(new ToastManager.ToastCustomViewFactory() {

            @Override
            public Toast build(@DrawableRes int iconDrawableId, String message) {
                Toast toast;
                // An icon id of 0 means no icon. A nonzero id with text gives icon and text, a
                // nonzero id with empty or null text gives icon only, and id 0 gives text only
                // even when the message is empty.
                if (iconDrawableId != 0 && !TextUtils.isEmpty(message)) {
                    toast = buildIconAndText(iconDrawableId, message);
                } else if (iconDrawableId != 0) {
                    toast = buildIconOnly(iconDrawableId);
                } else {
                    toast = buildTextOnly(message);
                }
                return toast;
            }

            private Toast buildTextOnly(String message) {
                // Inflating with a null parent means the layout root's own layout parameters are
                // not applied.
                View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(LayoutIds.layout_toast_custom_text_only, null);
                TextView textView = view.findViewById(ViewIds.tv_content);
                // A layout without the expected view is still wrapped, just without that content.
                if (textView != null) {
                    textView.setText(message);
                    // Only the text-only toast caps its width; the icon and text toast leaves
                    // width to its layout.
                    textView.setMaxWidth(computeMaxWidth());
                    textView.setTypeface(FontLoader.getTypeface());
                }
                return wrapView(view);
            }

            // Portrait leaves 120 dp of margin and landscape takes half the width; for example,
            // 1080 px wide at 3x density gives 1080 - 360 = 720 px, and 2340 px in landscape gives
            // 1170 px.
            private int computeMaxWidth() {
                if (SystemInfoHolder.systemInfo.isScreenPortrait()) {
                    return SystemInfoHolder.systemInfo.getScreenWidth(null) - ResHelper.dpToPxInt(120.0F);
                } else {
                    return SystemInfoHolder.systemInfo.getScreenWidth(null) / 2;
                }
            }

            private Toast buildIconAndText(@DrawableRes int iconDrawableId, String message) {
                View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(LayoutIds.layout_toast_custom_icon_text, null);
                ImageView imageView = view.findViewById(ViewIds.iv_icon);
                if (imageView != null) {
                    imageView.setImageResource(iconDrawableId);
                }
                TextView textView = view.findViewById(ViewIds.tv_content);
                if (textView != null) {
                    textView.setText(message);
                    textView.setTypeface(FontLoader.getTypeface());
                }
                return wrapView(view);
            }

            private Toast buildIconOnly(@DrawableRes int iconDrawableId) {
                View view = LayoutInflater.from(AppContextHolder.getContext()).inflate(LayoutIds.layout_toast_custom_icon_only, null);
                ImageView imageView = view.findViewById(ViewIds.iv_icon);
                if (imageView != null) {
                    imageView.setImageResource(iconDrawableId);
                }
                return wrapView(view);
            }

            @NonNull
            private Toast wrapView(@NonNull View view) {
                // Each call creates a new Toast on the app context, and center gravity with zero
                // offsets replaces the default position.
                Toast toast = new Toast(AppContextHolder.getContext());
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                return toast;
            }
        });
    }

}
