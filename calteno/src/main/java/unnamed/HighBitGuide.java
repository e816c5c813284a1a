/*
 * Tells the user how to get ultra-HD screen casting, either as a dialog or as a toast, depending
 * on the high-bit alert switch. The dialog's title, highlighted app name, description template and
 * icon URL come from the remote screen-cast config JSON, each with a built-in default. The bind
 * callback fills the inflated layout through bindLogo and bindSubtitleDesc, and the OK button
 * dismisses the dialog. The toast text is a single dictionary entry of the same config.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.agua.export.AguaEntry;
import com.bumptech.glide.Glide;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;

import java.util.Arrays;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 高码率投屏引导视图
 */
public final class HighBitGuide {

    @NotNull
    public static final HighBitGuide INSTANCE = new HighBitGuide();

    private HighBitGuide() {
    }

    /**
     * 展示引导
     */
    @JvmStatic
    public static void showGuide(@Nullable Context context) {
        // The switch picks exactly one path: enabled shows the dialog, disabled falls back to the
        // toast.
        if (UhdMultiScreenUtil.INSTANCE.isHighBitAlertEnabled()) {
            showGuideDialog(context);
        } else {
            INSTANCE.showHighBitToast();
        }
    }

    @JvmStatic
    public static void showGuideDialog(Context context) {
        // The dialog needs a fragment manager, so a context that resolves to no FragmentActivity
        // ends silently with nothing shown.
        FragmentActivity fragmentActivity = ContextUtils.findFragmentActivity(context);
        if (fragmentActivity == null) {
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // A missing or unparsable config becomes an empty object, so every optString below falls
        // back to its default.
        JSONObject jsonObject = JsonUtils2.parseJsonObject(AguaEntry.getInstance().getValue("yxw_screen_cast_config", "{}"));
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        final String title = jsonObject.optString("high_bit_title", "体验超高清投屏画质");
        final String subtitleName = jsonObject.optString("high_bit_subtitle_name", "「示例应用」");
        final String subtitleDescTemplate = jsonObject.optString("high_bit_subtitle_desc", "电视安装并使用%s体验超高清画质");
        final String iconUrl = jsonObject.optString("high_bit_icon_url", "");

        // The strings read above are captured by the bind callback, so the layout is filled with
        // the config values read when the dialog was requested.
        new CommonDialogFragment.Builder(fragmentManager, "CCTVMultiScreenGuideDialog")
                .setLayoutRes(R.layout.dialog_cctv_multi_screen_guide)
                .setWidth((int) ResHelper.dpToPxInt(280f))
                .setCancelableOutside(true)
                .setGravity(Gravity.CENTER)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public final void bindView(DialogViewHolder viewHolder) {

                        View bindView = viewHolder.rootView;
                        bindView.setBackground(DrawableUtils.createUniformRoundRect(ResHelper.dpToPxInt(8f), -1));
                        HighBitGuide.INSTANCE.bindLogo(viewHolder, iconUrl);
                        viewHolder.setText2(R.id.tv_high_bit_title, title);
                        HighBitGuide highBitGuide = HighBitGuide.INSTANCE;
                        String descTemplate = subtitleDescTemplate;
                        String nameText = subtitleName;
                        highBitGuide.bindSubtitleDesc(viewHolder, descTemplate, nameText);
                    }
                })
                .setOnViewClickListener(DismissClickListener.INSTANCE, R.id.tv_ok)
                .build().show();
    }

    public final void bindSubtitleDesc(DialogViewHolder viewHolder, String format, String namePart) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Example with the defaults: replacing %s with the name gives a message in which the name
        // starts at index 7 and spans 6 characters, so the color span covers 7 to 13.
        String message = String.format(format, Arrays.copyOf(new Object[]{namePart}, 1));
        spannableStringBuilder.append((CharSequence) message);
        // Case-sensitive search for the first occurrence of the name in the formatted text.
        int start = StringsKt.indexOf(message, namePart, 0, false);
        // The configured template may not contain the name placeholder
        if (start >= 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResHelper.getColor(R.color.common_level1_color)), start, namePart.length() + start, 33);
        }
        viewHolder.setText2(R.id.tv_high_bit_subtitle_desc, (CharSequence) spannableStringBuilder);
    }
    
    public final void bindLogo(DialogViewHolder viewHolder, String iconUrl) {
        ImageView logoIv = viewHolder.findView(R.id.iv_logo);
        if (logoIv == null) {
            return;
        }
        // With no icon URL, the image keeps whatever the layout gives it.
        if (!(iconUrl == null || iconUrl.length() == 0)) {
            Glide.with(logoIv).load(iconUrl).into(logoIv);
        }
    }

    public final void showHighBitToast() {
        String dictValue = AguaEntry.getInstance().getDictValue("yxw_screen_cast_config", "high_bit_alert_toast", "电视安装并使用「示例应用」体验超高清画质");
        // The toast shows only when the alert dialog is switched off and the configured text is
        // not empty.
        if (!UhdMultiScreenUtil.INSTANCE.isHighBitAlertEnabled()) {
            if (!(dictValue == null || dictValue.length() == 0)) {
                ToastManager.getInstance().showText(dictValue, 1);
            }
        }
    }
}
