/*
 * Shows a native dialog for a web page. showDialog parses the call's JSON into a DialogInfo, and
 * createDialog picks a layout from its style. The title, message and button texts are then bound
 * and the fragment is shown. Button presses go back to the page later as a "dialog" event carrying
 * the identifier and "ok" or "cancel"; the original call is answered as soon as the dialog is
 * shown. The two-button and single-button paths share one builder and one title/content binder,
 * and differ only in layout and in which button ids give which result.
 */
package com.calteno.open.js.biz;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.DialogInfo;
import com.calteno.open.js.pojo.Result;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseJsPlugin;
import unnamed.ColorResIds;
import unnamed.DialogViewHolder;
import unnamed.FontLoader;
import unnamed.JsonUtils;
import unnamed.LayoutResources;
import unnamed.PluginUtils2;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewIdResources;

public class BizDialogJsBridge extends BaseJsPlugin {

    /**
     * Only "style0" (two buttons) and "style1" (one button) are recognised. Any other or missing
     * style returns null, which showDialog reports as an illegal-argument failure.
     */
    public final @Nullable CommonDialogFragment createDialog(@NonNull PluginContext context, @NonNull FragmentManager fm,
                                            @NonNull DialogInfo info) {
        if ("style0".equals(info.style)) {
            return createTwoButtonDialog(context, fm, info);
        } else if ("style1".equals(info.style)) {
            return createSingleButtonDialog(context, fm, info);
        }
        return null;
    }

    /**
     * Common base for both layouts: a 0.4 background dim, with outside-touch cancelling taken from
     * the request. Callers add the layout and listeners before build.
     */
    public final @NonNull
    CommonDialogFragment.Builder createDialogBuilder(@NonNull FragmentManager fm, @NonNull DialogInfo info) {
        return new CommonDialogFragment.Builder(fm)
                .setDimAmount(0.4f)
                .setCancelableOutside(info.cancelableOutside());
    }

    /**
     * Left button maps to cancel and right button to ok, and only those two ids are registered for
     * clicks.
     */
    public final @NonNull   CommonDialogFragment createTwoButtonDialog(@NonNull PluginContext context, @NonNull FragmentManager fm,
                                                 @NonNull DialogInfo info) {
        return createDialogBuilder(fm, info)
                .setLayoutRes(LayoutResources.layout_image_title_content_two_button_dialog)
                .setOnBindViewListener(holder -> bindTwoButtonContent(info, holder))
                .setOnViewClickListener((holder, v, dialog) -> onTwoButtonClick(context, info, holder, v, dialog),
                        ViewIdResources.btn_left, ViewIdResources.btn_right)
                .build();
    }

    /**
     * The single button sits at btn_left but reports "ok", unlike the two-button layout, where
     * btn_left means cancel.
     */
    public final @NonNull   CommonDialogFragment createSingleButtonDialog(@NonNull PluginContext context, @NonNull FragmentManager fm,
                                                    @NonNull DialogInfo info) {
        return createDialogBuilder(fm, info)
                .setLayoutRes(LayoutResources.layout_image_title_content_single_button_dialog)
                .setOnBindViewListener(holder -> bindSingleButtonContent(info, holder))
                .setOnViewClickListener((holder, v, dialog) -> onSingleButtonClick(context, info, holder, v, dialog)
                        , ViewIdResources.btn_left)
                .build();
    }

    /**
     * Values sent as the "type" field of the result event. Source retention means the annotation
     * exists only for the compiler.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String cancel = "cancel";
        String ok = "ok";
    }

    /**
     * Texts are replaced only when non-empty, so otherwise the layout's own labels stay. Colors
     * are parsed from the request, with common_level1_color passed as the fallback. Only the ok
     * button gets the loaded typeface.
     */
    private void bindTwoButtonContent(DialogInfo info, DialogViewHolder holder) {
        bindTitleAndContent(holder, info);
        Button okButton = (Button) holder.findView(ViewIdResources.btn_right);
        if (null != okButton) {
            okButton.setTypeface(FontLoader.getTypeface());
            if (StringUtils5.isNotEmpty(info.okText)) {
                okButton.setText(info.okText);
            }
            okButton.setTextColor(PluginUtils2.parseColorOrDefault(info.okTextColor, ResHelper.getColor(ColorResIds.common_level1_color)));
        }
        Button cancelButton = (Button) holder.findView(ViewIdResources.btn_left);
        if (null != cancelButton) {
            if (StringUtils5.isNotEmpty(info.cancelText)) {
                cancelButton.setText(info.cancelText);
            }
            cancelButton.setTextColor(PluginUtils2.parseColorOrDefault(info.cancelTextColor, ResHelper.getColor(ColorResIds.common_level1_color)));
        }
    }

    /**
     * Fires the event first and then dismisses, and only for the two known ids; a click on any
     * other view does nothing.
     */
    private void onTwoButtonClick(PluginContext context, DialogInfo info, DialogViewHolder holder, View v, CommonDialogFragment dialog) {
        int id = v.getId();
        if (ViewIdResources.btn_left == id) {
            context.fireEvent2("dialog", buildResultJson(info, Type.cancel));
            dialog.dismiss();
        } else if (ViewIdResources.btn_right == id) {
            context.fireEvent2("dialog", buildResultJson(info, Type.ok));
            dialog.dismiss();
        }
    }

    private void bindSingleButtonContent(DialogInfo info, DialogViewHolder holder) {
        bindTitleAndContent(holder, info);
        Button okButton = (Button) holder.findView(ViewIdResources.btn_left);
        if (null != okButton) {
            okButton.setTypeface(FontLoader.getTypeface());
            if (StringUtils5.isNotEmpty(info.okText)) {
                okButton.setText(info.okText);
            }
            okButton.setTextColor(PluginUtils2.parseColorOrDefault(info.okTextColor, ResHelper.getColor(ColorResIds.common_level1_color)));
        }
    }

    private void onSingleButtonClick(PluginContext context, DialogInfo info, DialogViewHolder holder, View v, CommonDialogFragment dialog) {
        int id = v.getId();
        if (ViewIdResources.btn_left == id) {
            context.fireEvent2("dialog", buildResultJson(info, Type.ok));
            dialog.dismiss();
        }
    }

    /**
     * Builds the event payload: identifier "a1" with type ok gives
     * {"identifier":"a1","type":"ok"}. A JSONException is swallowed, so whatever was put before it
     * is still returned.
     */
    public final String buildResultJson(DialogInfo info, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("identifier", info.identifier);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            // ignored
        }
        return jsonObject.toString();
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        // Exact, case-sensitive match; other actions fall through to the base plugin.
        if ("showDialog".equals(action)) {
            showDialog(context);
            return true;
        }
        return super.execute(action, context);
    }

    public final void bindTitleAndContent(DialogViewHolder holder, DialogInfo info) {
        // Both layouts have a head image that this bridge never fills, so it is hidden on every
        // bind.
        holder.setVisibility(ViewIdResources.iv_head_image, View.GONE);

        TextView titleTextView = (TextView) holder.findView(ViewIdResources.tv_title);
        // A missing view or an empty title or message leaves the layout's default text untouched.
        if (null != titleTextView && StringUtils5.isNotEmpty(info.title)) {
            titleTextView.setTypeface(FontLoader.getTypeface());
            titleTextView.setText(info.title);
        }
        TextView contentTextView = (TextView) holder.findView(ViewIdResources.tv_content);
        if (null != contentTextView && StringUtils5.isNotEmpty(info.message)) {
            contentTextView.setText(info.message);
        }
    }


    public final void showDialog(@NonNull PluginContext context) {
        FragmentManager fragmentManager = null;
        // A FragmentManager is available only when the hosting context is a FragmentActivity; any
        // other host ends in the failure below.
        if (context.getContext() instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context.getContext()).getSupportFragmentManager();
        }
        if (null == fragmentManager) {
            context.fail(Result.failure("WebView not support Dialog....").toJSONObject());
            return;
        }

        // The call's JSON payload is read from getPageUrl and parsed into DialogInfo; a null
        // result means it could not be parsed.
        DialogInfo info = JsonUtils.fromJson(context.getPageUrl(), DialogInfo.class);
        if (info == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        CommonDialogFragment dialog = createDialog(context, fragmentManager, info);
        if (dialog == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        // The outside-touch flag is also applied as the fragment's general cancelable setting.
        dialog.setCancelable(info.cancelableOutside());
        dialog.show();

        // Success is reported once the dialog is shown, before any button is pressed. The user's
        // choice arrives separately through the "dialog" event.
        context.success(Result.success().toJSONObject());
    }

    @Override
    public @NonNull
    String jsClassName() {
        return "TOCDialogJSBridge";
    }
}
