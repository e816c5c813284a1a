/*
 * Hosts a rich-text editor whose editing surface is a web page loaded into a "draft" web view,
 * with native controls around it: a title bar with a done button, a formatting toolbar, and an
 * exit-confirmation dialog. The incoming HTML goes to the view model. The page fetches that HTML
 * through the loadData bridge action, then reports edits and active styles back through
 * onTextChange and onStyleChange. Those calls update the view model, whose live events drive the
 * done button and the toolbar tints. Toolbar taps travel the other way as named events fired at
 * the page, and the edited or original HTML is returned to the caller under KEY_HTML.
 */
package com.calteno.open.text.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;
import com.calteno.open.framework.ui.keyboard.KeyboardHeightProvider;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.service.module.services.knife.IInterruptKnife;
import com.calteno.open.service.module.services.web.IWebView;
import com.calteno.open.service.module.services.web.IWebViewProvider;
import com.calteno.open.service.module.services.web.IWebViewProviderService;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.TitleBar;
import unnamed.ColorResources;
import unnamed.DialogViewHolder;
import unnamed.EndTextTitleBar;
import unnamed.EventDispatcher;
import unnamed.FoldScreenHelper2;
import unnamed.FontLoader;
import unnamed.LayoutIds;
import unnamed.LogUtil;
import unnamed.ResHelper;
import unnamed.StringUtil;
import unnamed.TextEditorJsBridge;
import unnamed.ThumbnailDecoder;
import unnamed.ViewIds;

@Route(path = "/editor/rich_text")
@FloatingRemove({2, 5, 1})
@FloatingHide
@GrayScaleIgnore
public class TextEditorActivity extends BaseLayoutActivity implements View.OnClickListener,
    KeyboardHeightProvider.KeyboardHeightObserver, IInterruptKnife {
    private static final String TAG = TextEditorActivity.class.getSimpleName();

    // One key serves three purposes: it reads the starting HTML from the launch arguments, names
    // the extra in the result Intent, and names the field in the loadData reply.
    public static final String KEY_HTML = "html";

    private IWebView mBizWebView;
    private KeyboardHeightProvider mKeyboardHeightProvider;

    private EndTextTitleBar mTitleBar;
    private View mToolLayout;
    private TextView mTvMore;

    private TextEditorViewModel mViewModel;

    // Maps each toolbar style name to its icon. The keys are the same strings sent to the page in
    // notifyH5 and compared against the style list the page reports, so a new button needs the
    // same name in all three places.
    private Map<String, ImageView> mToolbarItemViewMap = new HashMap<>(8);

    // The page address is read once from the application's meta-data when the class loads, and is
    // loaded into the web view in onCreate.
    private static final String TEXT_EDIT_URL = AppUtils.getMetaData(AppContextHolder.getContext(), "com.calteno.open.text.editor.richText");

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_text_editor;
    }

    @Override
    public boolean shouldInterruptKnife() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        final ViewStub webViewContainer = findViewById(ViewIds.biz_web_view);
        IWebViewProviderService webViewProviderService = ServiceManager.instance.getService(IWebViewProviderService.class);
        // A missing service or provider yields null at each step, so either case reaches the
        // assertion below instead of throwing here.
        IWebViewProvider webViewProvider = webViewProviderService == null ? null : webViewProviderService.getWebViewProvider("draft");
        if (webViewProvider != null) {
            mBizWebView = webViewProvider.inflateIWebView(webViewContainer, false);
        } else {
            AssertUtil.failWith("webViewProvider should not be null!!!");
        }

        mToolLayout = findViewById(ViewIds.tool_layout);

        // Each formatting icon is registered under the style name the page uses for it, as
        // described for mToolbarItemViewMap.
        ImageView ivBold = findViewById(ViewIds.iv_bold);
        ivBold.setOnClickListener(this);
        mToolbarItemViewMap.put("bold", ivBold);

        ImageView ivItalic = findViewById(ViewIds.iv_italic);
        ivItalic.setOnClickListener(this);
        mToolbarItemViewMap.put("italic", ivItalic);

        ImageView ivAlignLeft = findViewById(ViewIds.iv_align_left);
        ivAlignLeft.setOnClickListener(this);
        mToolbarItemViewMap.put("alignLeft", ivAlignLeft);

        ImageView ivAlignCenter = findViewById(ViewIds.iv_align_center);
        ivAlignCenter.setOnClickListener(this);
        mToolbarItemViewMap.put("alignCenter", ivAlignCenter);

        ImageView ivAlignRight = findViewById(ViewIds.iv_align_right);
        ivAlignRight.setOnClickListener(this);
        mToolbarItemViewMap.put("alignRight", ivAlignRight);

        mLayoutDelegate.setFitsSystemWindows(false);
        mLayoutDelegate.setFitsSystemWindows(false, false, false, false);

        // mTitleBar is assigned in newTitleBar, which has to have run before this method.
        mTitleBar.setTitleBarBackground(Color.WHITE);
        mTitleBar.setTitle("编辑文字");
        mTvMore = mTitleBar.getEndView().findViewById(ViewIds.tv_more);
        // The done button starts hidden, and mMoreEnableLiveEvent shows it once the current HTML
        // is non-empty.
        ThumbnailDecoder.setVisible(mTvMore, false);
        mTvMore.setText("完成");
        // Done returns the current HTML, but a tap does nothing while that HTML is empty.
        mTitleBar.setOnEndClickListener(v -> {
            if (StringUtil.isNotEmpty(mViewModel.mHtml)) {
                setResultAndFinish(mViewModel.mHtml);
            }
        });
        // Routes the back arrow through the back dispatcher, so it takes the same path as the
        // system back key, including the unsaved-changes dialog.
        mTitleBar.setOnBackClickListener(v -> onBackPressed());

        // Height updates arrive in onKeyboardHeightChanged; the provider is started in onResume
        // and closed in onDestroy.
        mKeyboardHeightProvider = new KeyboardHeightProvider(this);
        mKeyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    @Nullable
    public TitleBar newTitleBar(Context context) {
        mTitleBar = new EndTextTitleBar(context, LayoutIds.title_bar_end_text_button);
        return mTitleBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.iv_bold) {
            notifyH5("bold");
        } else if (v.getId() == ViewIds.iv_italic) {
            notifyH5("italic");
        } else if (v.getId() == ViewIds.iv_align_left) {
            notifyH5("alignLeft");
        } else if (v.getId() == ViewIds.iv_align_center) {
            notifyH5("alignCenter");
        } else if (v.getId() == ViewIds.iv_align_right) {
            notifyH5("alignRight");
        }
    }

    // Fires the style name as an event, with no payload, into the editor page's UC WebView.
    private void notifyH5(String name) {
        EventDispatcher.getInstance().fireEvent((WebView) mBizWebView.getUCWebView(), name, null);
    }

    // Answers the page's loadData request with the HTML the activity was opened with, always taken
    // from mOriginalHtml rather than the edited text.
    private void handleLoadData(@NonNull PluginContext context) {
        Map<String, Object> resultData = new HashMap<>();
        resultData.put(KEY_HTML, mViewModel.mOriginalHtml);

        context.success(Result.success(resultData).toJSONObject());
    }

    private void handleOnStyleChange(@NonNull PluginContext context) {
        // The JSON payload is read from getPageUrl, and an empty payload is rejected as an illegal
        // argument.
        if (StringUtil.isEmpty(context.getPageUrl())) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        try {
            // optString yields the style field as text, or an empty string when it is absent, and
            // onStyleChange then parses that text as a list of style names.
            JSONObject jsonObject = new JSONObject(context.getPageUrl());
            String style = jsonObject.optString("style");
            mViewModel.onStyleChange(style);
        } catch (JSONException e) {
            // ignore
        }
        // Malformed JSON is swallowed above, so the page is told success even when nothing was
        // applied.
        context.success(Result.success().toJSONObject());
    }

    private void handleOnTextChange(@NonNull PluginContext context) {
        if (StringUtil.isEmpty(context.getPageUrl())) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(context.getPageUrl());
            // The html field replaces the current text and marks the editor as changed. An absent
            // field arrives as an empty string, which hides the done button.
            String html = jsonObject.optString("html");
            mViewModel.onTextChange(html);
        } catch (JSONException e) {
            // ignore
        }
        context.success(Result.success().toJSONObject());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before the bridge callbacks and the click handlers set up in
        // initView read it.
        mViewModel = obtainViewModel(TextEditorViewModel.class);

        Bundle bundle = ensureArguments();
        String html = bundle.getString(KEY_HTML);
        mViewModel.init(html);
        // Uses mBizWebView, so initView must already have inflated it by this point.
        mBizWebView.bindToLifecycle(this, this);
        mBizWebView.loadUrl(TEXT_EDIT_URL);

        WebView ucWebView = (WebView) mBizWebView.getUCWebView();
        // Handles the three editor actions by name, ignoring case, and passes every other action
        // to the base bridge.
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, ucWebView, new TextEditorJsBridge() {
            @Override
            public boolean execute(@NonNull String action, @NonNull PluginContext context) {
                if ("onTextChange".equalsIgnoreCase(action)) {
                    handleOnTextChange(context);
                    return true;
                }
                if ("loadData".equalsIgnoreCase(action)) {
                    handleLoadData(context);
                    return true;
                }
                if ("onStyleChange".equalsIgnoreCase(action)) {
                    handleOnStyleChange(context);
                    return true;
                }
                return super.execute(action, context);
            }
        });

        // Registered with this activity as owner, so both the system back key and the title bar
        // arrow land here. Changed content asks for confirmation; otherwise the screen closes
        // without setting a result.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LogUtil.d(TAG, "hasTextChanged = " + mViewModel.hasTextChanged());
                if (mViewModel.hasTextChanged()) {
                    showDialog();
                } else {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        observeLiveData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard provider that onResume starts.
        mKeyboardHeightProvider.close();
    }

    private void observeLiveData() {
        // The done button's visibility follows whether the current HTML is non-empty.
        mViewModel.mMoreEnableLiveEvent.observe(this, result -> ThumbnailDecoder.setVisible(mTvMore, result));
        mViewModel.mToolbarItemSelectLiveEvent.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> styles) {
                // Every registered icon is retinted on each update: names in the list get the
                // primary colour and all others the level-2 colour. For example,
                // ["bold","alignLeft"] highlights those two icons and resets italic, alignCenter
                // and alignRight.
                for (Map.Entry<String, ImageView> entry : mToolbarItemViewMap.entrySet()) {
                    if (styles.contains(entry.getKey())) {
                        ImageViewCompat.setImageTintList(entry.getValue(), ColorStateList.valueOf(ResHelper.getColor(ColorResources.common_primary1_color)));
                    } else {
                        ImageViewCompat.setImageTintList(entry.getValue(), ColorStateList.valueOf(ResHelper.getColor(ColorResources.common_level2_color)));
                    }
                }
            }
        });
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // The formatting toolbar is only shown while the keyboard is open
        if (height > 250) {
            mToolLayout.setVisibility(View.VISIBLE);
        } else {
            mToolLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The provider is started each time the activity returns to the foreground.
        mKeyboardHeightProvider.start();
    }

    // Returns RESULT_OK with the HTML under KEY_HTML, then goes through the overridden finish so
    // the keyboard is hidden.
    private void setResultAndFinish(String html) {
        Intent intent = new Intent();
        intent.putExtra(KEY_HTML, html);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Shown only when the view model reports changes. The left button abandons the edit and still
    // returns the original HTML as an OK result, while the right button only dismisses the dialog
    // so editing continues.
    private void showDialog() {
        new CommonDialogFragment.Builder(getSupportFragmentManager())
            .setLayoutRes(LayoutIds.layout_title_content_two_button_dialog)
            .setDimAmountWithContext(this, 0.75f)
            .setOnBindViewListener(new OnBindViewListener() {
                @Override
                public void bindView(DialogViewHolder viewHolder) {
                    // The title asks whether to leave, the content warns that edits will not be
                    // kept, and the buttons read discard and continue editing. The title and the
                    // continue button are bold, and the continue button uses the primary colour.
                    viewHolder.setText2(ViewIds.tv_title, "是否退出当前文字编辑页").setText2(ViewIds.tv_content, "退出后将不保留本次编辑或修改的文字内容")
                        .setText2(ViewIds.btn_left, "放弃编辑").setText2(ViewIds.btn_right, "继续编辑")
                        .setTextColor2(ViewIds.btn_right, ResHelper.getColor(ColorResources.common_primary1_color))
                        .setTypeface(ViewIds.tv_title, FontLoader.getBoldTypeface())
                        .setTypeface(ViewIds.btn_right, FontLoader.getBoldTypeface());
                }
            })
            .setOnViewClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(DialogViewHolder holder, View v, CommonDialogFragment fragment) {
                    final int id = v.getId();
                    if (id == ViewIds.btn_left) {
                        fragment.dismiss();
                        setResultAndFinish(mViewModel.mOriginalHtml);
                    } else if (id == ViewIds.btn_right) {
                        fragment.dismiss();
                    }
                }
            }, ViewIds.btn_left, ViewIds.btn_right)
            .build()
            .show();
    }

    @Override
    public void finish() {
        // Every exit path calls this, including the done button, back with no edits, and the
        // dialog. The keyboard is therefore always closed before the activity closes.
        FoldScreenHelper2.hideSoftInput(this);
        super.finish();
    }
}
