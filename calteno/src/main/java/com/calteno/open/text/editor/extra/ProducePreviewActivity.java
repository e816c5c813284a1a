/*
 * Shows a draft in a web preview page and lets the user go on to a next page with it. The draft
 * arrives as a JSON string in the arguments, beside a preview URL and a next route name. onCreate
 * needs mBizWebView, which initView assigns, to be set by the time super.onCreate returns;
 * initView in turn uses the title bar that newTitleBar stores. The page answers two JS bridge
 * calls from the loaded URL. It also subscribes to draft notifications, reloading when the same
 * draft's title changes and closing when told to. Tapping the title bar's right text records a
 * click and routes onward, passing the draft on as JSON.
 */
package com.calteno.open.text.editor.extra;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.MatrixAccountEntity;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.service.module.services.knife.IInterruptKnife;
import com.calteno.open.service.module.services.produce.IProduceService;
import com.calteno.open.service.module.services.web.IWebView;
import com.calteno.open.service.module.services.web.IWebViewProvider;
import com.calteno.open.service.module.services.web.IWebViewProviderService;
import com.calteno.open.text.editor.pojo.PreviewInfo;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

import unnamed.DraftNotifier;
import unnamed.JsonUtils;
import unnamed.LayoutIds4;
import unnamed.Logger4;
import unnamed.ManuscriptActionReporter;
import unnamed.BundleUtils;
import unnamed.ResHelper;
import unnamed.StringResources11;
import unnamed.StringUtils5;
import unnamed.TextEditorJsBridge;
import unnamed.ThumbnailDecoder;
import unnamed.TitleBar;
import unnamed.ViewIds14;

/**
 * Reached through the router path /editor/preview; the class also implements IInterruptKnife,
 * whose only method here returns true.
 */
@Route(path = "/editor/preview")
@GrayScaleIgnore
@Page(bizPage = "content_preview_page")
@FloatingHide
@FloatingRemove({2, 5, 1})
public class ProducePreviewActivity extends BaseLayoutActivity implements IInterruptKnife {
    // Consulted at the top of every method and lambda: when AndroidInstantRuntime.support accepts
    // it for that body's key, ipc$dispatch handles the call and the body below is skipped.
    private static transient /* synthetic */ IpChange $ipChange;

    private static final String TAG = ProducePreviewActivity.class.getSimpleName();
    // Assigned in newTitleBar; initView reads it to set the title, the back action and the
    // right-hand "more" text.
    private TitleBar mTitleBar;
    // Inflated in initView from the "draft" web view provider. onCreate binds and loads it, and
    // the draft observers reload its web view.
    private IWebView mBizWebView;
    // 草稿
    private DraftBean mDraftBean;
    public static final String ROUTE_MANUSCRIPT_UPLOAD = "/mobile_produce/manuscript_upload";
    public static final String ROUTE_REPORTER_VIDEO_MANUSCRIPT_UPLOAD = "/mobile_produce/reporter_video_manuscript_setting_page";
    public static final String ROUTE_REPORTER_GRAPHIC_MANUSCRIPT_UPLOAD = "/mobile_produce/reporter_graphic_manuscript_setting_page";

    @Override
    public int getLayoutResId() {
        // When ipc$dispatch handles the call, its result is returned unboxed from Integer in place
        // of the layout id below.
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17960")) {
            return ((Integer) ipChange.ipc$dispatch("17960", new Object[]{this})).intValue();
        }
        return LayoutIds4.activity_produce_preview;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18179")) {
            ipChange.ipc$dispatch("18179", new Object[]{this, savedInstanceState});
            return;
        }
        // The stub is the slot the provider inflates the preview web view into.
        ViewStub viewStub = findViewById(ViewIds14.biz_web_view);
        // 这里放一个"预览页"
        IWebViewProviderService webViewProviderService = ServiceManager.instance.getService(IWebViewProviderService.class);
        // A missing service gives a null provider, which reaches the AssertUtil.fail branch and
        // leaves mBizWebView unassigned.
        IWebViewProvider webViewProvider = (webViewProviderService == null ? null : webViewProviderService.getWebViewProvider("draft"));
        if (webViewProvider != null) {
            mBizWebView = webViewProvider.inflateIWebView(viewStub, false);
        } else {
            AssertUtil.fail("webViewProvider should not be null!!!");
        }

        mTitleBar.setLeftIcon(-1);
        mTitleBar.setTitle(ResHelper.getString3(StringResources11.text_editor_preview_title));
        // The left title bar action only closes this page; draft changes made elsewhere are not
        // touched.
        mTitleBar.setLeftClickListener(view -> {
            final IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "18262")) {
                ipChange2.ipc$dispatch("18262", new Object[]{this, view});
                return;
            }
            finish();
        });
        // tv_more comes from the title_bar_end_text_button layout that newTitleBar passes to
        // TitleBar, so the two must agree.
        TextView tvMore = mTitleBar.getContentView().findViewById(ViewIds14.tv_more);
        tvMore.setText(StringResources11.text_editor_preview_more_text);
        ThumbnailDecoder.applyTextStyle(tvMore, true);
        // The click is recorded before navigation, so the event is sent even when
        // openNextRoutePage stops on an empty route name.
        mTitleBar.setRightClickListener(view -> {
            final IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "18280")) {
                ipChange2.ipc$dispatch("18280", new Object[]{this, view});
                return;
            }
            statNextBtnClick();
            openNextRoutePage();
        });

        // Only the exact int 1 hides the next button: a missing key gives the default 0, so the
        // button stays visible, and 2 shows it too.
        boolean hideNextBtn = (BundleUtils.getIntOrDefault(ensureArguments(), "hideNextBtn", 0) == 1);
        Logger4.info(TAG, "hideNextBtn = " + hideNextBtn);
        tvMore.setVisibility(hideNextBtn ? View.GONE : View.VISIBLE);

        // The page layout plays no title or content animation, so there is none to turn off.
    }

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18848")) {
            return (TitleBar) ipChange.ipc$dispatch("18848", new Object[]{this, context});
        }
        // Stored here so initView can set up the same instance that the base activity receives.
        mTitleBar = new TitleBar(context, LayoutIds4.title_bar_end_text_button);
        return mTitleBar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19038")) {
            ipChange.ipc$dispatch("19038", new Object[]{this, savedInstanceState});
            return;
        }
        // Arguments are read only after super.onCreate; the web view used below is the one
        // initView assigned.
        super.onCreate(savedInstanceState);
        String data = ensureArguments().getString("data");
        Logger4.info(TAG, "data = " + data);
        // A missing or unparseable "data" leaves mDraftBean null, which sends the method down the
        // toast-and-finish path.
        mDraftBean = JsonUtils.fromJson(data, DraftBean.class);
        String previewWebUrl = ensureArguments().getString("previewWebUrl");
        // Reports the preview URL together with the next route name, even when the arguments later
        // prove invalid.
        ManuscriptActionReporter.previewUrl(previewWebUrl, ensureArguments().getString("jumpNextRouteName"));
        // Both a parsed draft and a non-empty preview URL are needed; failing either shows the
        // error toast and finishes the page.
        if (mDraftBean != null && !TextUtils.isEmpty(previewWebUrl)) {
            mBizWebView.bindToLifecycle(this, this);
            mBizWebView.loadUrl(previewWebUrl);
            com.uc.webview.export.WebView webview = (WebView) mBizWebView.getUCWebView();
            // The bridge is registered against this activity and the UC web view. Method names
            // match case-insensitively, so "Preview" and "preview" both reach handlePreview; any
            // other name goes to TextEditorJsBridge.
            JsBridgeDispatcher.getInstance().addLifecycleProcessor(this, (WebView) webview, new TextEditorJsBridge() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public boolean execute(@NonNull String method, @NonNull PluginContext pluginContext) {
                    final IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "17885")) {
                        return ((Boolean) ipChange2.ipc$dispatch("17885", new Object[]{this, method, pluginContext})).booleanValue();
                    }
                    if ("preview".equalsIgnoreCase(method)) {
                        handlePreview(pluginContext);
                        return true;
                    }
                    if ("getMatrixAccountInfo".equalsIgnoreCase(method)) {
                        getMatrixAccountInfo(pluginContext);
                        return true;
                    }
                    return super.execute(method, pluginContext);
                }
            });
            // Draft observers start only after the page has loaded, so a page that is finishing
            // never subscribes.
            observeLiveData();
            return;
        }
        ToastManager.getInstance().showText("参数有误", 0);
        finish();
    }

    private void statNextBtnClick() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19203")) {
            ipChange.ipc$dispatch("19203", new Object[]{this});
            return;
        }
        // Module "0", element "next_btn" and the "type" value "1" are the fixed values sent with
        // every next-button click.
        ClickEvent event = new ClickEvent();
        event.setModule("0");
        event.setElement("next_btn");

        Map<String, String> args = new HashMap<>();
        args.put("type", "1");
        event.setBizArgs(args);
        Seer.getTracker().click(event);
    }

    private void openNextRoutePage() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19123")) {
            ipChange.ipc$dispatch("19123", new Object[]{this});
            return;
        }
        // The same argument was reported in onCreate; when empty, AssertUtil.fail runs and no
        // navigation happens.
        String jumpNextRouteName = ensureArguments().getString("jumpNextRouteName");
        if (TextUtils.isEmpty(jumpNextRouteName)) {
            AssertUtil.fail("ProducePreviewActivity next route cannot be null!!");
            return;
        }
        // 跳页面时传递稿件信息
        CRouter.postcardForPath(jumpNextRouteName)
                .withString("data", JsonUtils.toJson(mDraftBean))
                .navigation();
    }

    private void getMatrixAccountInfo(@NonNull PluginContext pluginContext) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18057")) {
            ipChange.ipc$dispatch("18057", new Object[]{this, pluginContext});
            return;
        }
        // The draft's own account is used unless it is null or its matrixUserToken is empty. Only
        // then is the producer service's current role parsed as a MatrixAccountEntity, and the
        // result replaces the draft's account.
        MatrixAccountEntity matrixAccountEntity = mDraftBean.matrixAccountEntity;
        if (matrixAccountEntity == null || StringUtils5.isEmpty(matrixAccountEntity.matrixUserToken)) {
            IProduceService produceService = ServiceManager.instance.getService(IProduceService.class);
            if (produceService != null) {
                String currentProducerRole = produceService.getCurrentProducerRole();
                matrixAccountEntity = JsonUtils.fromJson(currentProducerRole, MatrixAccountEntity.class);
            }
        }
        // Both outcomes go through pluginContext.success; a missing account is reported inside the
        // payload as a failure result with the text "account info is null".
        if (matrixAccountEntity != null) {
            pluginContext.success(Result.success(ThumbnailDecoder.toMap(matrixAccountEntity)).toJSONObject());
            return;
        }
        pluginContext.success(Result.failure("account info is null").toJSONObject());
    }

    private void handlePreview(@NonNull PluginContext pluginContext) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18118")) {
            ipChange.ipc$dispatch("18118", new Object[]{this, pluginContext});
            return;
        }
        // 通过序列化复制一份草稿
        final DraftBean cloned = JsonUtils.fromJson(JsonUtils.toJson(mDraftBean), DraftBean.class);
        PreviewInfo previewInfo = new PreviewInfo(cloned, false);
        Logger4.info(TAG, "handlePreview..." + previewInfo);
        pluginContext.success(Result.success(previewInfo).toJSONObject());
    }

    // Each of the three subscriptions goes through bindUntilDestroy, so none outlives this
    // activity; errors are only logged and do not finish the page.
    private void observeLiveData() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18947")) {
            ipChange.ipc$dispatch("18947", new Object[]{this});
            return;
        }
        // 内存草稿变化时，标题不同则刷新预览
        DraftNotifier.getInstance().getMemoryDraftSubject()
                .to(bindUntilDestroy())
                .subscribe(draftBean -> {
                    final IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "18317")) {
                        ipChange2.ipc$dispatch("18317", new Object[]{this, draftBean});
                    } else if (needReload(draftBean)) {
                        this.mDraftBean = draftBean;
                        ((WebView) mBizWebView.getUCWebView()).reload();
                    }
                }, throwable -> {
                    final IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "18478")) {
                        ipChange2.ipc$dispatch("18478", new Object[]{throwable});
                    } else {
                        Logger4.error(TAG, "getMemoryDraftSubject...", throwable);
                    }
                });
        // 磁盘草稿变化时，标题不同则刷新预览
        DraftNotifier.getInstance().getDiskDraftSubject()
                .to(bindUntilDestroy())
                .subscribe(draftBean -> {
                    final IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "18509")) {
                        ipChange2.ipc$dispatch("18509", new Object[]{this, draftBean});
                    } else if (needReload(draftBean)) {
                        this.mDraftBean = draftBean;
                        ((WebView) mBizWebView.getUCWebView()).reload();
                    }
                }, throwable -> {
                    final IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "18591")) {
                        ipChange2.ipc$dispatch("18591", new Object[]{throwable});
                    } else {
                        Logger4.error(TAG, "getDiskDraftSubject...", throwable);
                    }
                });
        // 关闭页面
        DraftNotifier.getInstance().getDraftStateSubject()
                .to(bindUntilDestroy())
                .subscribe(closePage -> {
                    final IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "18611")) {
                        ipChange2.ipc$dispatch("18611", new Object[]{this, closePage});
                    } else if (closePage) {
                        finish();
                    }
                }, throwable -> {
                    final IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "18696")) {
                        ipChange2.ipc$dispatch("18696", new Object[]{throwable});
                    } else {
                        Logger4.error(TAG, "getClosePageSubject...", throwable);
                    }
                });
    }

    // A null on either side gives false. Otherwise draftIds are compared with TextUtils.equals, so
    // two null ids count as the same draft.
    public boolean isSameDraft(DraftBean newBean) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18241")) {
            return ((Boolean) ipChange.ipc$dispatch("18241", new Object[]{this, newBean})).booleanValue();
        }
        if (mDraftBean != null && newBean != null) {
            return TextUtils.equals(mDraftBean.draftId, newBean.draftId);
        }
        return false;
    }

    // The title check runs only once isSameDraft holds; TextUtils.equals treats two null titles as
    // equal, so null to null never reloads.
    public boolean needReload(DraftBean newBean) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18775")) {
            return ((Boolean) ipChange.ipc$dispatch("18775", new Object[]{this, newBean})).booleanValue();
        }
        Logger4.info(TAG, "draftBean.draftTitle = " + newBean.draftTitle + ",mDraftBean.draftTitle = " + mDraftBean.draftTitle);
        return isSameDraft(newBean) && !TextUtils.equals(newBean.draftTitle, mDraftBean.draftTitle);
    }

    // Returns true on every call, with no dependence on page state.
    @Override
    public boolean shouldInterruptKnife() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19162")) {
            return ((Boolean) ipChange.ipc$dispatch("19162", new Object[]{this})).booleanValue();
        }
        return true;
    }
}
