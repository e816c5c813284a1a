/*
 * Shows a bottom share panel as a dialog fragment with two horizontal rows. The first row holds
 * share targets from a plugin factory, with an optional poster plugin and caller-inserted plugins
 * at the front. The second row holds action plugins from the constructor or from a
 * ShareMenuContext. Callers configure the panel through setters before it is shown, and
 * onCreateView builds both rows from that state. A share click either enters the poster flow or
 * calls ShareHelper.share with the page info or a cached poster image, logs a click event and
 * dismisses. On dismiss, handlePoster settles the poster state and clear() drops the plugins, the
 * listener and the references.
 */
package com.calteno.open.cauthshareimpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.foundation.utils.collection.Predicate;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.dialog.SafeDialogFragment;
import com.calteno.open.poster.plugin.PosterSharePlugin;
import com.calteno.open.poster.util.PosterPhotoHelper;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.service.SeerParamsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BaseSharePlugin2;
import unnamed.CollectionSearch;
import unnamed.CollectionUtils3;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.PosterHelper;
import unnamed.PosterShareHandler;
import unnamed.PosterTracker;
import unnamed.PosterUploadHelper;
import unnamed.PosterViewState;
import unnamed.RecyclerScrollHelper;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;
import unnamed.ViewUtils3;

/**
 * 弹层式分享面板
 */
public class ShareMenuPanel extends SafeDialogFragment implements LifecycleObserver, IUpdatePluginInfoHandler  {
    private static final String TAG = ShareMenuPanel.class.getSimpleName();
    /**
     * Action plugins from the constructor, held in a new list so the caller's list is not changed;
     * initActionList appends the context's enabled plugins to it, and it stays null when none were
     * given and no context is set.
     */
    private List<BaseActionPlugin> mActionPluginList;
    /**
     * Optional context whose enabled plugins join the action row and which is passed to
     * ShareHelper.share and the listener wrapper; it must be set before the view is built to
     * affect the row.
     */
    @Nullable
    private ShareMenuContext mShareMenuContext;
    /**
     * Called from handlePoster during onDismiss only when a callback is set, the share info
     * carries poster params and those params have notifyOnDismiss; the callback is dropped right
     * after, so it fires at most once per panel.
     */
    public interface DismissCallback{
        /**
         * dismiss的回调
         *
         * @param params 海报分享的参数
         */
        void onDismissCallback(PosterViewState params);
    }
    /**
     * Receives the measured panel height after the first layout pass; when one is set, the poster
     * view is not attached in onCreateView.
     */
    public interface ContentViewCreateCallback{
        void onCreateFinish(int shareMenuPanelHeight);
    }
    private static final float DEFAULT_DIM_AMOUNT = 0.4f;

    public Activity mActivity;
    public LifecycleOwner mLifecycleOwner;
    /**
     * Filled in by the runnable posted in onCreateView once views are measured; it stays 0 before
     * that, and handlePosterAction passes whatever value it holds into the poster params.
     */
    private int mShareMenuPanelHeight;
    private ShareAdapter mShareAdapter;
    /**
     * Kept as a field so updatePluginInfo can redraw a single action item.
     */
    private ShareAdapter mActionAdapter;
    /**
     * Container from the layout that can hold the poster view; tapping it dismisses the panel, and
     * handlePoster nulls it on dismiss when a dismiss callback is set.
     */
    private FrameLayout mExtraContainer;
    /**
     * Plugins added through insertPluginAtShareArea before the view exists; getSharePluginList
     * places them at the front of the share row.
     */
    @Nullable
    private List<ISharePlugin> mInsertSharePluginList;
    /**
     * Share row plugins in display order; handlePosterAction reads this list by the clicked
     * adapter position.
     */
    private List<ISharePlugin> mSharePluginList;
    private List<PluginInfo>mSharePluginInfoList;
    private List<PluginInfo>mActionPluginInfoList;
    /**
     * Created in every constructor, so it is never null; setShareListener and setShareMenuContext
     * forward into it, and clear() only removes its inner listener.
     */
    @NonNull
    public ShareHelper.ShareListenerWrapper mShareListener;
    public BaseShareInfo mShareInfo;
    private String mModule;
    /**
     * Stat args from setShareStatInfo; each share click merges them into the event args and may
     * rewrite their share_url entry.
     */
    private Map<String, String> mBizArgs;
    private float mDimAmount= DEFAULT_DIM_AMOUNT;
    private int mThemeStyle =0;
    private int mItemLeftOffset;
    /**
     * Cleared by the constructor for image shares and by updateShareMenuPanelConfig when the
     * poster status is 1.
     */
    private boolean mNeedShowCopyUrlPlugin=true;
    /**
     * Only updateShareMenuPanelConfig changes it; when false, getActionPluginInfo leaves the info
     * list unset and the action row is hidden.
     */
    private boolean mNeedShowActionPluginList=true;
    /**
     * Controls the factory platform plugins; the poster config can replace it with the wrapper's
     * needShowPluginList.
     */
    private boolean mNeedShowPluginList=true;
    /**
     * Set true only in handlePosterAction; on dismiss a false value makes handlePoster set status
     * -1 on the poster params, which closes the poster.
     */
    private boolean mClickPosterPlugin=false;//点击的平台是否是海报入口
    private DismissCallback mDismissCallback;
    private ContentViewCreateCallback mContentViewCreateCallback;

    /**
     * A fragment restored by the system uses this constructor, which leaves the lifecycle owner
     * null, so onCreate dismisses such an instance.
     */
    public ShareMenuPanel() {
        mShareListener = ShareHelper.createShareListenerWrapper(null, null);
    }

    public ShareMenuPanel(@NonNull LifecycleOwner lifecycleOwner, @NonNull Activity activity, @NonNull BaseShareInfo shareInfo) {
        this(lifecycleOwner, activity, null, shareInfo);
    }

    public ShareMenuPanel(@NonNull LifecycleOwner lifecycleOwner, @NonNull Activity activity,
                          List<BaseActionPlugin> actionPluginList) {
        this(lifecycleOwner, activity, actionPluginList, null);
    }

    /**
     * Logs the panel opening, keeps a copy of a non-empty action list, and hides the copy-URL
     * plugin for ImageShareInfo.
     */
    public ShareMenuPanel(@NonNull LifecycleOwner lifecycleOwner, @NonNull Activity activity,
                          @Nullable List<BaseActionPlugin> actionPluginList,
                          @Nullable BaseShareInfo shareInfo) {
        mShareListener = ShareHelper.createShareListenerWrapper(shareInfo, null);
        mActivity = activity;
        mShareInfo = shareInfo;
        trackShareInfo(shareInfo);
        mLifecycleOwner = lifecycleOwner;
        if (!CollectionUtils3.isCollectionEmpty(actionPluginList)) {
            mActionPluginList = new ArrayList<>(actionPluginList);
        }
        if (shareInfo instanceof ImageShareInfo){
            setNeedShowCopyUrlPlugin(false);
        }
    }

    /**
     * Releases what the panel built and is called from onDismiss after handlePoster. Share plugins
     * are cleared through ShareHelper with the lifecycle owner, each action plugin gets clean(),
     * and the wrapper survives without its inner listener. An empty action info list is left as it
     * is.
     */
    public void clear() {
        ShareHelper.clear(this.mLifecycleOwner, this.mSharePluginList);
        this.mSharePluginList = null;
        this.mSharePluginInfoList = null;
        if (!CollectionUtils3.isCollectionEmpty(this.mActionPluginInfoList)) {
            this.mActionPluginInfoList.clear();
            this.mActionPluginInfoList = null;
        }
        if (!CollectionUtils3.isCollectionEmpty(this.mActionPluginList)) {
            for (BaseActionPlugin actionPlugin : this.mActionPluginList) {
                actionPlugin.clean();
            }

            this.mActionPluginList = null;
        }

        this.mShareListener.setShareListener((IShareListener)null);
        this.mLifecycleOwner = null;
        this.mShareInfo = null;
        this.mActivity = null;
    }

    public FrameLayout getExtraContainer() {
        return this.mExtraContainer;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_Dialog_ShareMenuPanelTheme;
    }

    /**
     * initShareList runs first because insertPosterPlugin inside it can reset
     * mNeedShowActionPluginList before initActionList reads it.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void initView(View view) {
        // Theme style 1 takes the dark foreground color resource; any other value takes the light
        // one.
        view.findViewById(R.id.ll_operation).setBackgroundColor(ResHelper.getColor(this.mThemeStyle == 1 ? R.color.common_fg_dark_color : R.color.common_fg_light_color));
        Button cancelButton = view.findViewById(R.id.btn_share_cancel);
        if (this.mThemeStyle == 1) {
            cancelButton.setBackgroundColor(ResHelper.getColor(R.color.common_white_5_color));
            cancelButton.setTextColor(ResHelper.getColor(R.color.common_white_75_color));
        } else {
            cancelButton.setBackgroundColor(ResHelper.getColor(R.color.common_bg_base_color));
            cancelButton.setTextColor(ResHelper.getColor(R.color.common_level2_color));
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareMenuPanel.this.dismissAllowingStateLoss();
            }
        });
        initShareList(view);
        this.initActionList(view);
    }

    /**
     * Must be called before the view is created. getSharePluginList reverses this list and inserts
     * each item at index 0, so adding A then B gives B, A, then inserting B and then A yields a
     * row starting A, B. Plugins whose app is not installed are skipped.
     */
    public void insertPluginAtShareArea(ISharePlugin plugin) {
        if (this.mInsertSharePluginList == null) {
            this.mInsertSharePluginList = new ArrayList();
        }

        this.mInsertSharePluginList.add(plugin);
    }

    /**
     * Wraps the message in an IllegalStateException and reports it as a failure for the given
     * plugin key.
     */
    public void notifyShareError(String pluginKey, String error) {
        if (this.mShareListener != null) {
            this.mShareListener.onShareFailure(pluginKey, new IllegalStateException(error));
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance has no lifecycle owner or share info from a constructor, so it
        // dismisses itself instead of showing an empty panel.
        if (savedInstanceState != null && this.mLifecycleOwner == null) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog_share_menu_panel, container, false);
        this.initView(view);
        // Looked up after initView, so the rows are built before the container is wired.
        this.mExtraContainer = view.findViewById(R.id.fl_extra_container);
        this.mExtraContainer.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (ShareMenuPanel.this.isAdded()) {
                    ShareMenuPanel.this.dismissAllowingStateLoss();
                }

            }
        });

        // The poster flow gets the container so it can place the poster view inside the panel.
        PosterViewState posterShareParams = this.getPosterShareParamsByShareInfo();
        if (posterShareParams != null) {
            posterShareParams.extraContainer = this.mExtraContainer;
        }
       // Posted so the share row and cancel button are measured first. At density 2, with a 180px
       // row and a 100px button, the height is 32*2+180+100 = 344px.
       view.post(new Runnable() {
            @Override
            public void run() {
                mShareMenuPanelHeight = ResHelper.dpToPxInt(16.0F) * 2+
                        view.findViewById(R.id.share_platform_list).getMeasuredHeight() + view.findViewById(R.id.btn_share_cancel).getMeasuredHeight();
                // A content callback takes priority; otherwise the poster view is attached and
                // shown only when the poster status is 1 and a view exists.
                if (mContentViewCreateCallback != null){
                    mContentViewCreateCallback.onCreateFinish(mShareMenuPanelHeight);
                } else if (checkPosterSavePhotoStatus(posterShareParams) && posterShareParams.posterView != null) {
                    boolean flag = ViewUtils3.addViewSafely(mExtraContainer, posterShareParams.posterView);
                    // When attaching fails, the failure is logged and the poster view is not
                    // shown.
                    if (!flag) {
                        AssertUtil.dieEmpty();
                        //统计：绑定失败
                        PosterTracker.logPosterClick("-1", "海报视图没有添加到ExtraContainer成功");
                        return;
                    }
                    posterShareParams.posterView.show();
                }
            }
        });

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // handlePoster must run before clear(), because clear() nulls the share info that
        // handlePoster reads.
        super.onDismiss(dialog);
        this.handlePoster();
        this.clear();
    }

    @Override
    public void onSmallestScreenSize() {
        super.onSmallestScreenSize();
        // Any smallest-screen-size change closes the panel if it is added or visible.
        if (this.isAdded() || this.isVisible()) {
            this.dismissAllowingStateLoss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the dialog window exists, so dim and size are reapplied each
        // time.
        this.setWindowAttributes();
    }

    public void setContentViewCreateCallback(ContentViewCreateCallback contentViewCreateCallback){
        this.mContentViewCreateCallback=contentViewCreateCallback;
    }

    public void setDimAmount(float dimAmount) {
        this.mDimAmount = dimAmount;
    }

    public void setDismissCallBack(DismissCallback dismissCallBack) {
        this.mDismissCallback = dismissCallBack;
    }

    public void setNeedShowCopyUrlPlugin(boolean mNeedShowCopyUrlPlugin) {
        this.mNeedShowCopyUrlPlugin = mNeedShowCopyUrlPlugin;
    }

    public void setNeedShowPluginList(boolean mNeedShowPluginList) {
        this.mNeedShowPluginList = mNeedShowPluginList;
    }

    /**
     * Rows are built from this only if it is set before onCreateView; the share click reads it
     * again at click time.
     */
    public void setShareInfo(@NonNull BaseShareInfo shareInfo) {
        this.mShareInfo = shareInfo;
    }

    public void setShareListener(IShareListener listener) {
        this.mShareListener.setShareListener(listener);
    }

    public void setShareMenuContext(@Nullable ShareMenuContext shareMenuContext) {
        this.mShareMenuContext = shareMenuContext;
        this.mShareListener.setShareMenuContext(shareMenuContext);
        Logger4.debug(TAG, "setShareMenuContext:" + shareMenuContext);
    }

    /**
     * Stores a new map, so later changes to the caller's map don't reach the panel; null becomes
     * an empty map.
     */
    public void setShareStatInfo(@NonNull String module, Map<String, String> bizArgs) {
        this.mModule = module;
        this.mBizArgs = bizArgs == null ? new HashMap() : new HashMap(bizArgs);
    }

    public void setThemeStyle(int themeStyle) {
        this.mThemeStyle = themeStyle;
    }

    /**
     * Action plugins call this through the handler set in getActionPluginInfo. Calls with null
     * info or an empty key are ignored. The entry is found with indexOf, so PluginInfo equality
     * decides which item is replaced before that position is redrawn.
     */
    @Override
    public void updatePluginInfo(PluginInfo pluginInfo) {
        if (pluginInfo != null && !StringUtils5.isEmpty(pluginInfo.pluginKey)) {
            if (!CollectionUtils3.isCollectionEmpty(this.mActionPluginInfoList)) {
                int index = this.mActionPluginInfoList.indexOf(pluginInfo);
                this.mActionPluginInfoList.set(index, pluginInfo);
                if (this.mActionAdapter != null) {
                    this.mActionAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Context plugins are appended after constructor plugins. The row is hidden when no info was
     * collected, which includes the case where mNeedShowActionPluginList is false.
     */
    private void initActionList(View view) {
        if (this.mShareMenuContext != null) {
            if (this.mActionPluginList == null) {
                this.mActionPluginList = new ArrayList();
            }

            this.mActionPluginList.addAll(this.mShareMenuContext.getAllEnablePlugins());
        }

        if (!CollectionUtils3.isCollectionEmpty(this.mActionPluginList)) {
            this.getActionPluginInfo();
        }

        RecyclerView actionRecyclerView = (RecyclerView)view.findViewById(R.id.action_list);
        if (CollectionUtils3.isCollectionEmpty(this.mActionPluginInfoList)) {
            actionRecyclerView.setVisibility(View.GONE);
        } else {
            actionRecyclerView.setVisibility(View.VISIBLE);
            actionRecyclerView.addItemDecoration(this.getItemDecoration(this.mActionPluginInfoList));
            // Horizontal and not reversed; scrolling is turned off for this row.
            actionRecyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity, 0, false));
            RecyclerScrollHelper.setScrollEnabled(actionRecyclerView, false);
            this.mActionAdapter = new ShareAdapter(this.mActionPluginInfoList);
            this.mActionAdapter.setThemeStyle(this.mThemeStyle);
            this.mActionAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, PluginInfo pluginInfo) {
                    // The position counts only the plugins that contributed a PluginInfo to
                    // mActionPluginInfoList, so the others are skipped here too.
                    BaseSharePlugin2 plugin = null;
                    int index = 0;
                    for (BaseActionPlugin candidate : ShareMenuPanel.this.mActionPluginList) {
                        if (candidate == null || candidate.getPluginInfo() == null) {
                            continue;
                        }
                        if (index++ == position) {
                            plugin = (BaseSharePlugin2) candidate;
                            break;
                        }
                    }
                    AssertUtil.assertNotNull(plugin);
                    if (plugin != null) {
                        ShareStatUtils.clickShareItemStat(plugin, ShareMenuPanel.this.mModule, ShareMenuPanel.this.mBizArgs);
                        plugin.onClick();
                    }

                    // The panel is dismissed even when no plugin matched the position.
                    ShareMenuPanel.this.dismissAllowingStateLoss();
                }
            });
            actionRecyclerView.setAdapter(this.mActionAdapter);
        }
    }

    private void initShareList(View view) {
        // Without share info no plugins are built and the row is hidden.
        if (this.mShareInfo != null) {
            this.getSharePluginList(this.mActivity);
            this.getSharePluginInfo();
        }

        RecyclerView shareRecyclerView = (RecyclerView)view.findViewById(R.id.share_platform_list);
        if (CollectionUtils3.isCollectionEmpty(this.mSharePluginInfoList)) {
            shareRecyclerView.setVisibility(View.GONE);
        } else {
            shareRecyclerView.addItemDecoration(this.getItemDecoration(this.mSharePluginInfoList));
            shareRecyclerView.setLayoutManager(new LinearLayoutManager(this.mActivity, 0, false));
            this.mShareAdapter = new ShareAdapter(this.mSharePluginInfoList);
            this.mShareAdapter.setThemeStyle(this.mThemeStyle);
            this.mShareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, final PluginInfo pluginInfo) {
                    // Share info is read at click time; when it is missing, the failure goes to
                    // the listener and nothing is shared.
                    if (ShareMenuPanel.this.mShareInfo == null) {
                        Logger4.error(ShareMenuPanel.TAG, "shareInfo is null");
                        ShareMenuPanel.this.notifyShareError(pluginInfo.pluginKey, "shareInfo is null");
                        return;
                    }
                    ClickEvent event = new ClickEvent();
                    event.setModule(ShareMenuPanel.this.mModule);
                    event.setElement("share_btn");
                    Map<String, String> bizArgs = new HashMap(16);
                    // The channel comes from the plugin found by its PluginInfo, searching share
                    // plugins before action plugins.
                    bizArgs.put("share_channel", ShareStatUtils.getChannel(ShareMenuPanel.this.getSharePlugin(pluginInfo)));
                    bizArgs.put("is_entry", "1");
                    if (ShareMenuPanel.this.mShareInfo instanceof WebpageShareInfo) {
                        WebpageShareInfo webpageShareInfo = (WebpageShareInfo) ShareMenuPanel.this.mShareInfo;
                        // The url on the shared object itself is rewritten with common params for
                        // the chosen key. Without a url, a share_url in mBizArgs gets the current
                        // track_id instead.
                        if (!StringUtils5.isEmpty(webpageShareInfo.url)) {
                            webpageShareInfo.url = ShareHelper.addCommonParamsToShareUrl(webpageShareInfo.url, pluginInfo.pluginKey);
                            bizArgs.put("share_url", webpageShareInfo.url);
                        } else if (ShareMenuPanel.this.mBizArgs != null && ShareMenuPanel.this.mBizArgs.containsKey("share_url")) {
                            String url = (String) ShareMenuPanel.this.mBizArgs.get("share_url");
                            String trackId = SeerParamsUtils.getTrackId();
                            url = URLUtil.setParam(url, "track_id", trackId);
                            ShareMenuPanel.this.mBizArgs.put("share_url", url);
                        }
                    }
                    // Panel args are added after the per-click ones, so on equal keys mBizArgs
                    // wins; a share_url from setShareStatInfo replaces the one put above, and
                    // share_channel or is_entry can be replaced the same way.
                    if (!CollectionUtils3.isMapEmpty(ShareMenuPanel.this.mBizArgs)) {
                        bizArgs.putAll(ShareMenuPanel.this.mBizArgs);
                    }
                    event.setLogCategory(LogCategory.RealTime);
                    // Poster clicks log at once, report a start only when the status is 1, and
                    // leave the panel open while handlePosterAction drives the poster flow.
                    if (ShareMenuPanel.this.checkPosterPlugin(pluginInfo)) {
                        bizArgs.put("share_type", "1");
                        event.setBizArgs(bizArgs);
                        Seer.getTracker().click(event);
                        if (ShareMenuPanel.this.checkPosterSavePhotoStatus()) {
                            mShareListener.onShareStart(pluginInfo.pluginKey);
                        }
                        ShareMenuPanel.this.handlePosterAction(position, bizArgs);
                    } else {
                        // With poster status 1, the poster media is copied to cache and shared as
                        // an image; otherwise the original share info is shared.
                        mClickPosterPlugin = false;
                        PosterViewState composePosterOption = null;
                        String path = "";
                        if (checkPosterSavePhotoStatus()) {
                            ImageShareInfo imageShareInfo = new ImageShareInfo();
                            if (mShareInfo instanceof PageShareInfoWrapper) {
                                composePosterOption = ((PageShareInfoWrapper) mShareInfo).posterShareParams;
                                path = PosterPhotoHelper.copyMediaToCache(composePosterOption);
                            }
                            // With no cached path the click ends here, with no share, no click
                            // event and no dismiss.
                            if (!StringUtils5.isEmpty(path)) {
                                imageShareInfo.localPath = path;
                                bizArgs.put("share_type", "1");
                                ShareMenuPanel.this.fillShareInfoAndStatArgs(bizArgs, imageShareInfo);
                                ShareHelper.share(ShareMenuPanel.this.mActivity, pluginInfo.pluginKey, imageShareInfo, ShareMenuPanel.this.mShareListener, ShareMenuPanel.this.mShareMenuContext);
                                // The poster upload starts after the share call and carries the
                                // same stat args.
                                if (composePosterOption != null) {
                                    composePosterOption.bizArgs = bizArgs;
                                    PosterUploadHelper.uploadPoster(composePosterOption, path);
                                }
                            } else {
                                return;
                            }
                        } else {
                            bizArgs.put("share_type", "0");
                            ShareMenuPanel.this.fillShareInfoAndStatArgs(bizArgs, ShareMenuPanel.this.mShareInfo);
                            ShareHelper.share(ShareMenuPanel.this.mActivity, pluginInfo.pluginKey, ShareMenuPanel.this.mShareInfo, ShareMenuPanel.this.mShareListener, ShareMenuPanel.this.mShareMenuContext);
                        }
                        // The click is logged after the share call, then the panel closes.
                        event.setBizArgs(bizArgs);
                        Seer.getTracker().click(event);
                        ShareMenuPanel.this.dismissAllowingStateLoss();
                    }
                }
            });
            shareRecyclerView.setAdapter(this.mShareAdapter);
        }
    }
    private boolean checkPosterPlugin(PluginInfo pluginInfo) {
        return TextUtils.equals(pluginInfo.pluginKey, "poster_share_plugin");
    }
    /**
     * True only for page share info whose poster params have status 1; the overload below checks
     * params passed in directly.
     */
    private boolean checkPosterSavePhotoStatus() {
        BaseShareInfo shareInfo = mShareInfo;
        if (!(shareInfo instanceof PageShareInfoWrapper)) {
            return false;
        }
        PageShareInfoWrapper pageWrapper = (PageShareInfoWrapper) shareInfo;
        PosterViewState composePosterOption = pageWrapper.posterShareParams;
        return composePosterOption != null && composePosterOption.posterStatus == 1;
    }
    private boolean checkPosterSavePhotoStatus(PosterViewState posterShareParams) {
        return posterShareParams != null && posterShareParams.posterStatus == 1;
    }
    /**
     * True only when the page share info's poster params have status 0; handlePosterAction
     * combines this with the network check.
     */
    private boolean checkPosterShareStatus() {
        BaseShareInfo shareInfo = mShareInfo;
        if (!(shareInfo instanceof PageShareInfoWrapper)) {
            return false;
        }
        PageShareInfoWrapper pageWrapper = (PageShareInfoWrapper) shareInfo;
        PosterViewState posterParams = pageWrapper.posterShareParams;
        return posterParams != null && posterParams.posterStatus == 0;
    }
    /**
     * Drops translucent status, lets the window draw system bar backgrounds and keeps a stable
     * layout; nothing changes without a decor view.
     */
    private void configFlags(@NonNull Window window) {
        if (window.getDecorView() == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
    /**
     * The share info gets a snapshot of bizArgs taken before description and thumbUrl are added,
     * so those two go only into the stat event and not into shareInfo.bizArgs.
     */
    private void fillShareInfoAndStatArgs(@NonNull Map<String, String> bizArgs, @Nullable BaseShareInfo shareInfo) {
        if (shareInfo != null) {
            shareInfo.bizArgs = new HashMap(bizArgs);
        }

        if (shareInfo instanceof WebpageShareInfo) {
            WebpageShareInfo webPageShareInfo = (WebpageShareInfo)shareInfo;
            bizArgs.put("description", webPageShareInfo.description);
            bizArgs.put("thumbUrl", webPageShareInfo.thumbUrl);
        }

    }

    /**
     * For a 1080px screen at density 3 with 180px items: (1080 - 48 - 810) / 4 = 55.5, cut to 55,
     * which lies between 48 (16dp) and 180 (60dp), so 55 is used.
     */
    private int findTargetOffset(int itemWidth, int defaultOffset, int maxOffset) {
        // 按一屏展示4.5个条目计算间距，并限制在最小与最大偏移之间
        int targetOffset = (int) ((DisplayUtils3.getResourcesWidth() - ResHelper.dpToPxInt(16.0F) - itemWidth * 4.5D) / 4.0D);
        Logger4.debug(TAG, "offset: " + targetOffset + "  , minOffset: " + defaultOffset + "  , maxOffset: " + maxOffset);
        if (targetOffset < defaultOffset) {
            return defaultOffset;
        }
        if (targetOffset > maxOffset) {
            return maxOffset;
        }
        return targetOffset;
    }

    /**
     * Each plugin with info gets the panel as its update handler and, when present, the host
     * activity; plugins without info add nothing to the list.
     */
    private void getActionPluginInfo() {
        if (this.mNeedShowActionPluginList) {
            this.mActionPluginInfoList = new ArrayList();
            if (!CollectionUtils3.isCollectionEmpty(this.mActionPluginList)) {
                Iterator iterator = this.mActionPluginList.iterator();

                while(iterator.hasNext()) {
                    BaseActionPlugin plugin = (BaseActionPlugin)iterator.next();
                    if (plugin != null && plugin.getPluginInfo() != null) {
                        plugin.setUpdatePluginInfoHandler(this);
                        if (this.mActivity != null) {
                            plugin.setHostActivity(this.mActivity);
                        }

                        this.mActionPluginInfoList.add(plugin.getPluginInfo());
                    }
                }

            }
        }
    }
    /**
     * The first item gets 16dp on the left and the last 16dp on the right; all others get the
     * computed spacing. That spacing is cached in mItemLeftOffset and shared by both rows; since
     * it is at least 16dp it is non-zero and computed only once.
     */
    private RecyclerView.ItemDecoration getItemDecoration(@NonNull List list) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DisplayUtils3.dpToPx(16.0F);
                } else {
                    if (ShareMenuPanel.this.mItemLeftOffset == 0) {
                        ShareMenuPanel.this.mItemLeftOffset = ShareMenuPanel.this.findTargetOffset(ResHelper.getDimenAsInt(R.dimen.share_item_size), ResHelper.dpToPxInt(16.0F), ResHelper.dpToPxInt(60.0F));
                    }

                    outRect.left = ShareMenuPanel.this.mItemLeftOffset;
                }

                if (parent.getLayoutManager() != null && position == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = DisplayUtils3.dpToPx(16.0F);
                }

            }
        };
    }


    /**
     * Returns the poster params only for page share info, otherwise null.
     */
    private PosterViewState getPosterShareParamsByShareInfo() {
        PageShareInfoWrapper pageShareInfoWrapper;
        if (this.mShareInfo instanceof PageShareInfoWrapper) {
            pageShareInfoWrapper = (PageShareInfoWrapper)this.mShareInfo;
            return pageShareInfoWrapper.posterShareParams;
        } else {
            return null;
        }
    }

    /**
     * Searches share plugins, then action plugins, matching by PluginInfo equality; null info
     * gives null.
     */
    @Nullable
    private ISharePlugin getSharePlugin(@Nullable final PluginInfo pluginInfo) {
        if (pluginInfo == null) {
            return null;
        } else {
            Predicate predicate = (Predicate<ISharePlugin>) input -> {
                PluginInfo targetPluginInfo = input == null ? null : input.getPluginInfo();
                return targetPluginInfo != null && targetPluginInfo.equals(pluginInfo);
            };
            ISharePlugin target = (ISharePlugin)CollectionSearch.findOrDefault(this.mSharePluginList, predicate, null);
            if (target == null) {
                target = (ISharePlugin)CollectionSearch.findOrDefault(this.mActionPluginList, predicate, null);
            }

            return target;
        }
    }

    /**
     * Rebuilds the info list on each call, skips plugins without info, and sets the host activity
     * on BaseSharePlugin2 plugins.
     */
    private void getSharePluginInfo() {
        this.mSharePluginInfoList = new ArrayList();
        if (this.mSharePluginList != null && !this.mSharePluginList.isEmpty()) {
            Iterator iterator = this.mSharePluginList.iterator();

            while(iterator.hasNext()) {
                ISharePlugin plugin = (ISharePlugin)iterator.next();
                if (plugin != null && plugin.getPluginInfo() != null) {
                    if (plugin instanceof BaseSharePlugin2 && this.mActivity != null) {
                        ((BaseSharePlugin2)plugin).setHostActivity(this.mActivity);
                    }

                    this.mSharePluginInfoList.add(plugin.getPluginInfo());
                }
            }

        }
    }

    /**
     * insertPosterPlugin runs before the flag checks because its config can change
     * mNeedShowPluginList and mNeedShowCopyUrlPlugin. With inserted A and B, poster P and one
     * platform X, the final row is A, B, P, X.
     */
    private void getSharePluginList(Context context) {
        if (this.mSharePluginList == null) {
            this.mSharePluginList = new ArrayList();
        }

        IPluginFactory<ISharePlugin> pluginFactory = new SharePluginFactoryImpl();
        ISharePlugin wxFriendPlugin = pluginFactory.getPlugin(1, this.mThemeStyle);
        ISharePlugin wxCricleHPlugin = pluginFactory.getPlugin(2, this.mThemeStyle);
        ISharePlugin qqPlugin = pluginFactory.getPlugin(3, this.mThemeStyle);
        ISharePlugin mobileQQPlugin = pluginFactory.getPlugin(4, this.mThemeStyle);
        ISharePlugin weiboPlugin = pluginFactory.getPlugin(5, this.mThemeStyle);
      //海报插件插入到列表最前面
       if (this.mShareInfo instanceof PageShareInfoWrapper) {
            PageShareInfoWrapper pageShareInfoWrapper = (PageShareInfoWrapper)this.mShareInfo;
            if (PosterHelper.hasPosterContent(pageShareInfoWrapper.posterShareParams)) {
                this.insertPosterPlugin();
            }
        }

        if (this.mNeedShowPluginList) {
            this.addPluginIfAvailable(context, this.mSharePluginList, wxFriendPlugin);
            this.addPluginIfAvailable(context, this.mSharePluginList, wxCricleHPlugin);
            this.addPluginIfAvailable(context, this.mSharePluginList, qqPlugin);
            this.addPluginIfAvailable(context, this.mSharePluginList, mobileQQPlugin);
            this.addPluginIfAvailable(context, this.mSharePluginList, weiboPlugin);
        }

        if (this.mNeedShowCopyUrlPlugin) {
            ISharePlugin copyPlugin = pluginFactory.getPlugin(6, this.mThemeStyle);
            this.addPluginIfAvailable(context, this.mSharePluginList, copyPlugin);
        }

        if (!CollectionUtils3.isCollectionEmpty(this.mInsertSharePluginList)) {
            Collections.reverse(this.mInsertSharePluginList);
            for (ISharePlugin plugin : this.mInsertSharePluginList) {
                this.addPluginIfAvailable(context, this.mSharePluginList, plugin, 0);
            }
        }
    }
    /**
     * Status -1 marks the poster for closing. With a dismiss callback set, status becomes -1
     * unless the poster plugin was clicked, the container is detached, and the callback runs if
     * notifyOnDismiss is set. Whether or not a callback exists, status -1 then closes the poster.
     */
    private void handlePoster() {
        PosterViewState posterShareParams;
        if (this.mShareInfo instanceof PageShareInfoWrapper) {
            posterShareParams = ((PageShareInfoWrapper) this.mShareInfo).posterShareParams;
        } else {
            posterShareParams = null;
        }

        if (this.mDismissCallback != null) {
            if (!this.mClickPosterPlugin && posterShareParams != null) {
                posterShareParams.posterStatus = -1;
            }

            if (posterShareParams != null) {
                posterShareParams.extraContainer = null;
            }

            if (posterShareParams != null && posterShareParams.notifyOnDismiss) {
                this.mDismissCallback.onDismissCallback(posterShareParams);
            }

            this.mDismissCallback = null;
            this.mExtraContainer = null;
        }

        if (posterShareParams != null && posterShareParams.posterStatus == -1) {
            PosterHelper.closePoster(posterShareParams);
        }
    }

    /**
     * When offline with poster status 0, only a toast is shown. Otherwise the params are filled
     * with the activity, panel height, panel, the plugin's current status, container and args
     * before performPosterAction runs. The plugin is cast from the share list by position.
     */
    private void handlePosterAction(int position, @Nullable Map<String, String> bizArgs) {
        PosterViewState shareParams;
        if (!NetworkStatus.isNetworkConnected() && this.checkPosterShareStatus()) {
            ToastManager.getInstance().showText(ResHelper.getString3(R.string.network_invalidate_check_toast_tips), 0);
        } else {
            if (this.mShareInfo instanceof PageShareInfoWrapper) {
                shareParams = ((PageShareInfoWrapper)this.mShareInfo).posterShareParams;
                if (shareParams == null) {
                    return;
                }

                this.mClickPosterPlugin = true;
                shareParams.activity = this.getActivity();
                shareParams.shareMenuPanelHeight = this.mShareMenuPanelHeight;
                shareParams.shareMenuPanel = this;
                PosterSharePlugin plugin = (PosterSharePlugin)this.mSharePluginList.get(position);
                shareParams.posterStatus = plugin.queryPosterStatus();
                shareParams.extraContainer = this.mExtraContainer;
                shareParams.bizArgs = bizArgs;
                plugin.performPosterAction(shareParams, new PosterShareHandler(shareParams));
            }

        }
    }

    /**
     * Needs an attached activity. The plugin is switched to the current status with a dark flag
     * for theme style 1, inserted at index 0, and then the panel config is adjusted to that
     * status.
     */
    private void insertPosterPlugin() {
        if (this.mSharePluginList == null) {
            this.mSharePluginList = new ArrayList();
        }

        if (this.getActivity() != null) {
            if (this.mShareInfo instanceof PageShareInfoWrapper) {
                PageShareInfoWrapper pageShareInfoWrapper = (PageShareInfoWrapper)this.mShareInfo;
                PosterViewState shareParams = pageShareInfoWrapper.posterShareParams;
                shareParams.shareMenuPanel = this;
                int posterStatus = ((PageShareInfoWrapper)this.mShareInfo).posterShareParams.posterStatus;
                IPluginFactory<ISharePlugin> pluginFactory = new SharePluginFactoryImpl();
                ISharePlugin sharePlugin = pluginFactory.getPlugin(7, this.mThemeStyle);
                ((PosterSharePlugin)sharePlugin).switchPosterState(posterStatus, this.mThemeStyle == 1);
                this.addPluginIfAvailable(this.getActivity(), this.mSharePluginList, sharePlugin, 0);
                this.updateShareMenuPanelConfig(shareParams);
            }
        }
    }

    /**
     * Applies the dim amount, the full-screen size and the system bar flags to the dialog window,
     * and does nothing without a dialog or window.
     */
    private void setWindowAttributes() {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setDimAmount(this.mDimAmount);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both dimensions are MATCH_PARENT, so the window fills the screen. Taps on the
            // extra container above the panel then reach its dismiss listener.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            this.configFlags(window);
            window.setAttributes(lp);
        }
    }
    /**
     * Logs the panel opening with the share info rendered by ShareHelper.
     */
    private void trackShareInfo(@Nullable BaseShareInfo shareInfo) {
        TrackerLogger2.info("share", "share").message("打开分享面板，" + ShareHelper.toString(shareInfo)).log();
    }
    /**
     * Status 1 hides the copy-URL plugin and the action row, and any other status shows both; for
     * example, status 0 keeps both visible. The wrapper's needShowPluginList then decides the
     * platform plugins.
     */
    private void updateShareMenuPanelConfig(PosterViewState shareParams) {
        int posterStatus = shareParams.posterStatus;
        this.mNeedShowCopyUrlPlugin = posterStatus != 1;
        this.mNeedShowActionPluginList = posterStatus != 1;

        if (this.mShareInfo instanceof PageShareInfoWrapper) {
            PageShareInfoWrapper pageShareInfoWrapper = (PageShareInfoWrapper)this.mShareInfo;
            this.mNeedShowPluginList = pageShareInfoWrapper.needShowPluginList;
        }

    }

    /**
     * Adds a plugin and registers it with the framework service only when its app is installed;
     * null is skipped.
     */
    public void addPluginIfAvailable(Context context, List<ISharePlugin> pluginList, ISharePlugin plugin) {
        if (plugin != null && plugin.isAppInstalled(context)) {
            pluginList.add(plugin);
            ShareFrameworkService.getInstance().registerPlugin(plugin);
        }
    }
    /**
     * Same as the overload above but inserts at the given index, pushing later items back, so
     * repeated inserts at 0 put the last one first.
     */
    public void addPluginIfAvailable(Context context, List<ISharePlugin> pluginList, ISharePlugin plugin, int index) {
        if (plugin != null && plugin.isAppInstalled(context)) {
            pluginList.add(index, plugin);
            ShareFrameworkService.getInstance().registerPlugin(plugin);
        }

    }

}
