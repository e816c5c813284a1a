/*
 * Shows a bottom-sheet dialog with up to two horizontal rows. The first row holds share targets,
 * built from installed apps only when share info is given. The second holds action plugins
 * supplied by the caller. onCreateView inflates the layout and initView fills both rows. A share
 * click logs a click event, rewrites a webpage URL, hands off to ShareHelper.share and dismisses;
 * an action click runs the matching plugin's onClick and dismisses. Action plugins can push new
 * PluginInfo back through updatePluginInfo to refresh one cell. Every dismissal runs clear, which
 * releases the plugins and drops the listener, owner, activity and share info.
 */
package com.calteno.open.cauthshareimpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.ISocialPlugin;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.framework.ui.dialog.SafeDialogFragmentV4;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.theme.extra.nightmode.NightModeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.RecyclerScrollHelper;
import unnamed.ResHelper;
import unnamed.StringUtils5;

public class ShareMenuPanelV4 extends SafeDialogFragmentV4 implements LifecycleObserver, IUpdatePluginInfoHandler {

    /**
     * Checked at the top of every method here; when AndroidInstantRuntime.support accepts it for
     * the method's key, the call goes to ipc$dispatch and the body below is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    private static final String TAG = ShareMenuPanelV4.class.getSimpleName();

    /**
     * Applied to the dialog window in setWindowAttributes unless setDimAmount changed it first.
     */
    private static final float DEFAULT_DIM_AMOUNT = 0.4f;
    public LifecycleOwner mLifecycleOwner;
    public Activity mActivity;
    private List<ISharePlugin> mSharePluginList;
    private List<BaseActionPlugin> mActionPluginList;
    private List<PluginInfo> mSharePluginInfoList;
    private List<PluginInfo> mActionPluginInfoList;
    public IShareListener mShareListener;
    public BaseShareInfo mShareInfo;
    private float mDimAmount = DEFAULT_DIM_AMOUNT;
    /**
     * Value 1 selects the dark colour resources in initView and the adapters; any other value
     * selects the light ones.
     */
    private int mThemeStyle = 0;
    /**
     * Left gap for every item after the first, shared by both rows; 0 means not yet computed, so
     * findTargetOffset runs at most once per instance while it returns non-zero.
     */
    private int mItemLeftOffset;
    private String mModule;
    private Map<String, String> mBizArgs;
    private String mCurrentPluginKey;

    private ShareAdapter mShareAdapter;
    private ShareAdapter mActionAdapter;

    /**
     * Screen edges read in onCreate and refreshed in onConfigurationChanged; a change in either
     * one dismisses the panel.
     */
    private int mLastDeviceShortEdge;
    private int mLastDeviceLongEdge;

    /**
     * Used when the framework recreates the fragment; every field set by the other constructors
     * stays null, which onCreate detects.
     */
    public ShareMenuPanelV4() {
    }

    /**
     * 纯分享, 无菜单
     */
    @SuppressLint("ValidFragment")
    public ShareMenuPanelV4(@NonNull LifecycleOwner lifecycleOwner,
                            @NonNull Activity activity,
                            @NonNull BaseShareInfo shareInfo) {
        // Share-only mode: no action plugins, so initActionList hides the action row.
        this(lifecycleOwner, activity, null, shareInfo);
    }

    /**
     * 纯菜单
     */
    @SuppressLint("ValidFragment")
    public ShareMenuPanelV4(@NonNull LifecycleOwner lifecycleOwner,
                            @NonNull Activity activity,
                            List<BaseActionPlugin> actionPluginList) {
        // Menu-only mode: share info is null, so initShareList builds no share plugins and hides
        // the share row.
        this(lifecycleOwner, activity, actionPluginList, null);
    }

    @SuppressLint("ValidFragment")
    public ShareMenuPanelV4(@NonNull LifecycleOwner lifecycleOwner,
                            @NonNull Activity activity,
                            @Nullable List<BaseActionPlugin> actionPluginList,
                            @Nullable BaseShareInfo shareInfo) {
        mActivity = activity;
        mShareInfo = shareInfo;
        mLifecycleOwner = lifecycleOwner;
        // The list is copied so later changes to the caller's list don't affect the panel; a null
        // or empty list leaves mActionPluginList null.
        if (!CollectionUtils3.isCollectionEmpty(actionPluginList)) {
            mActionPluginList = new ArrayList<>(actionPluginList);
        }
    }

    @Override
    public int getTheme() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14740")) {
            return ((Integer) ipChange.ipc$dispatch("14740", new Object[]{this})).intValue();
        }
        // Dialog style resource used by the fragment for its window.
        return R.style.Theme_Dialog_ShareMenuPanelTheme;
    }

    /**
     * The share row is only built if share info is present when the view is created, so this must
     * be called before the panel is shown to get share targets.
     */
    public void setShareInfo(@NonNull BaseShareInfo shareInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15521")) {
            ipChange.ipc$dispatch("15521", new Object[]{this, shareInfo});
        } else {
            mShareInfo = shareInfo;
        }
    }

    public void setShareListener(IShareListener shareListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15541")) {
            ipChange.ipc$dispatch("15541", new Object[]{this, shareListener});
        } else {
            mShareListener = shareListener;
        }
    }

    public void setDimAmount(float dimAmount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15454")) {
            ipChange.ipc$dispatch("15454", new Object[]{this, Float.valueOf(dimAmount)});
        } else {
            mDimAmount = dimAmount;
        }
    }

    /**
     * Read by initView and the adapters during onCreateView, so it has no effect once the view
     * exists.
     */
    public void setThemeStyle(int themeStyle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15593")) {
            ipChange.ipc$dispatch("15593", new Object[]{this, Integer.valueOf(themeStyle)});
        } else {
            mThemeStyle = themeStyle;
        }
    }

    /**
     * Read on every share click; bizArgs entries are merged last and so override share_channel,
     * is_entry and share_url when keys collide.
     */
    public void setShareStatInfo(@NonNull String module, Map<String, String> bizArgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15573")) {
            ipChange.ipc$dispatch("15573", new Object[]{this, module, bizArgs});
            return;
        }
        mModule = module;
        mBizArgs = bizArgs;
    }

    /**
     * Runs from onDismiss. ShareHelper.clear gets the owner before mLifecycleOwner is nulled
     * further down, so this order must stay. Each action plugin is asked to clean itself before
     * the list is dropped.
     */
    public void clear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14328")) {
            ipChange.ipc$dispatch("14328", new Object[]{this});
            return;
        }
        ShareHelper.clear(mLifecycleOwner, mSharePluginList);
        mSharePluginList = null;
        mSharePluginInfoList = null;

        if (!CollectionUtils3.isCollectionEmpty(mActionPluginInfoList)) {
            mActionPluginInfoList.clear();
            mActionPluginInfoList = null;
        }

        if (!CollectionUtils3.isCollectionEmpty(mActionPluginList)) {
            for (BaseActionPlugin plugin : mActionPluginList) {
                plugin.clean();
            }
            mActionPluginList = null;
        }

        mShareListener = null;
        mLifecycleOwner = null;
        mShareInfo = null;
        mActivity = null;
    }

    /**
     * Rebuilds the share list on each call. Plugins are requested by number from a fresh factory,
     * and the order of the addPluginIfAvailable calls is the order the targets appear in the row.
     */
    private void getSharePluginList(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14685")) {
            ipChange.ipc$dispatch("14685", new Object[]{this, context});
            return;
        }
        mSharePluginList = new ArrayList<>();

        IPluginFactory<ISharePlugin> factory = new SharePluginFactoryImpl();

        ISharePlugin wechatPlugin = factory.getPlugin(1, mThemeStyle);
        ISharePlugin wechatMomentsPlugin = factory.getPlugin(2, mThemeStyle);
        ISharePlugin sinaPlugin = factory.getPlugin(3, mThemeStyle);
        ISharePlugin qqPlugin = factory.getPlugin(4, mThemeStyle);
        ISharePlugin qZonePlugin = factory.getPlugin(5, mThemeStyle);
        ISharePlugin copyPlugin = factory.getPlugin(6, mThemeStyle);

        addPluginIfAvailable(context, mSharePluginList, wechatPlugin);
        addPluginIfAvailable(context, mSharePluginList, wechatMomentsPlugin);
        addPluginIfAvailable(context, mSharePluginList, sinaPlugin);
        addPluginIfAvailable(context, mSharePluginList, qqPlugin);
        addPluginIfAvailable(context, mSharePluginList, qZonePlugin);
        addPluginIfAvailable(context, mSharePluginList, copyPlugin);
    }

    /**
     * A plugin is kept only if the factory returned one and isAppInstalled reports its app on this
     * device; kept plugins are also registered with the ShareFrameworkService singleton. With a
     * null plugin or a missing app nothing happens.
     */
    public void addPluginIfAvailable(Context context, List<ISharePlugin> pluginList, ISharePlugin plugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14261")) {
            ipChange.ipc$dispatch("14261", new Object[]{this, context, pluginList, plugin});
        } else if (plugin != null && plugin.isAppInstalled(context)) {
            pluginList.add(plugin);
            ShareFrameworkService.getInstance().registerPlugin(plugin);
        }
    }

    /**
     * Maps a plugin key to the share_channel value logged on click. Null info, or any key not
     * listed such as poster_share_plugin, yields an empty string.
     */
    private String getChannel(PluginInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14528")) {
            return (String) ipChange.ipc$dispatch("14528", new Object[]{this, info});
        } else if (info == null) {
            return "";
        } else {
            if ("wechat_share_plugin".equals(info.pluginKey)) {
                return "share_wechat";
            } else if ("wechat_moment_share_plugin".equals(info.pluginKey)) {
                return "share_wechat_timeline";
            } else if ("weibo_share_plugin".equals(info.pluginKey)) {
                return "share_weibo";
            } else if ("qq_share_plugin".equals(info.pluginKey)) {
                return "share_qq";
            } else if ("qzone_share_plugin".equals(info.pluginKey)) {
                return "share_qq_zone";
            } else if ("copy_plugin".equals(info.pluginKey)) {
                return "share_copy_url";
            }
            return "";
        }
    }

    /**
     * Builds the share row's data from mSharePluginList, skipping plugins that are null or report
     * no info. It leaves an empty list when no share plugin survived, and that empty list makes
     * initShareList hide the row.
     */
    private void getSharePluginInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14629")) {
            ipChange.ipc$dispatch("14629", new Object[]{this});
            return;
        }
        mSharePluginInfoList = new ArrayList<>();
        if (mSharePluginList != null && !mSharePluginList.isEmpty()) {
            for (ISharePlugin socialPlugin : mSharePluginList) {
                if (!(socialPlugin == null || socialPlugin.getPluginInfo() == null)) {
                    mSharePluginInfoList.add(socialPlugin.getPluginInfo());
                }
            }
        }
    }

    /**
     * Skips the same entries as the action click handler (null plugin or null info), so the row
     * position i maps to the i-th plugin that passes this check. Each kept plugin gets this panel
     * as its update handler so it can call updatePluginInfo later.
     */
    private void getActionPluginInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14521")) {
            ipChange.ipc$dispatch("14521", new Object[]{this});
            return;
        }
        mActionPluginInfoList = new ArrayList<>();
        if (!CollectionUtils3.isCollectionEmpty(mActionPluginList)) {
            for (BaseActionPlugin plugin : mActionPluginList) {
                if (!(plugin == null || plugin.getPluginInfo() == null)) {
                    plugin.setUpdatePluginInfoHandler(this);
                    mActionPluginInfoList.add(plugin.getPluginInfo());
                }
            }
        }
    }

    public void initView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14913")) {
            ipChange.ipc$dispatch("14913", new Object[]{this, view});
            return;
        }
        // Theme style 1 paints the sheet dark; any other value paints it light.
        view.setBackgroundColor(mThemeStyle == 1 ? ResHelper.getColor(R.color.common_fg_dark_color) : ResHelper.getColor(R.color.common_fg_light_color));
        Button cancel = (Button) view.findViewById(R.id.btn_share_cancel);
        if (mThemeStyle == 1) {
            cancel.setBackgroundColor(ResHelper.getColor(R.color.common_white_5_color));
            cancel.setTextColor(ResHelper.getColor(R.color.common_white_75_color));
        } else {
            cancel.setBackgroundColor(ResHelper.getColor(R.color.common_bg_base_color));
            cancel.setTextColor(ResHelper.getColor(R.color.common_level2_color));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "14067")) {
                    ipChange.ipc$dispatch("14067", new Object[]{this, v});
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        // The share row is set up before the action row; the two are independent, and either can
        // end up hidden.
        initShareList(view);
        initActionList(view);
    }

    private void initShareList(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14839")) {
            ipChange.ipc$dispatch("14839", new Object[]{this, view});
            return;
        }
        // Without share info no share plugins are created, so mSharePluginInfoList stays null and
        // the row is hidden just below.
        if (mShareInfo != null) {
            getSharePluginList(mActivity);
            getSharePluginInfo();
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.share_platform_list);
        if (CollectionUtils3.isCollectionEmpty(mSharePluginInfoList)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.addItemDecoration(getItemDecoration(mSharePluginInfoList));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mShareAdapter = new ShareAdapter(mSharePluginInfoList);
        mShareAdapter.setThemeStyle(mThemeStyle);
        mShareAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onItemClick(int position, PluginInfo info) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "14134")) {
                    ipChange.ipc$dispatch("14134", new Object[]{this, Integer.valueOf(position), info});
                } else if (mShareInfo == null) {
                    Logger4.w(TAG, "shareInfo is null");
                    notifyShareError(info.pluginKey, "shareInfo is null");
                } else {
                    ClickEvent event = new ClickEvent();
                    event.setModule(mModule);
                    event.setElement("share_btn");
                    // Defaults go in first so caller-supplied mBizArgs, merged later, can replace
                    // them.
                    Map<String, String> bizArgs = new HashMap<>(16);
                    bizArgs.put("share_channel", getChannel(info));
                    bizArgs.put("is_entry", "1");

                    // For webpage shares, common parameters tied to the chosen plugin key are
                    // added to the URL. The result is written back into the share info, so the URL
                    // that is shared is the same one logged as share_url.
                    if (mShareInfo instanceof WebpageShareInfo) {
                        WebpageShareInfo webpageShareInfo = (WebpageShareInfo) mShareInfo;
                        if (!StringUtils5.isEmpty(webpageShareInfo.url)) {
                            String shareUrl = ShareHelper.addCommonParamsToShareUrl(webpageShareInfo.url, info.pluginKey);
                            webpageShareInfo.url = shareUrl;
                            bizArgs.put("share_url", shareUrl);
                        }
                    }

                    if (!CollectionUtils3.isMapEmpty(mBizArgs)) {
                        bizArgs.putAll(mBizArgs);
                    }
                    event.setBizArgs(bizArgs);
                    event.setLogCategory(LogCategory.RealTime);
                    Seer.getTracker().click(event);

                    // The share is started before dismissing, because dismissal triggers clear,
                    // which nulls mActivity, mShareInfo and mShareListener.
                    ShareHelper.share(mActivity, info.pluginKey, mShareInfo, mShareListener);
                    mCurrentPluginKey = info.pluginKey;
                    dismissAllowingStateLoss();
                }
            }
        });
        recyclerView.setAdapter(mShareAdapter);
    }

    private void initActionList(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14803")) {
            ipChange.ipc$dispatch("14803", new Object[]{this, view});
            return;
        }
        // Info is collected only when action plugins were given; otherwise mActionPluginInfoList
        // stays null and the row is hidden.
        if (!CollectionUtils3.isCollectionEmpty(mActionPluginList)) {
            getActionPluginInfo();
        }
        RecyclerView actionListView = (RecyclerView) view.findViewById(R.id.action_list);
        if (CollectionUtils3.isCollectionEmpty(mActionPluginInfoList)) {
            actionListView.setVisibility(View.GONE);
            return;
        }
        actionListView.setVisibility(View.VISIBLE);
        actionListView.addItemDecoration(getItemDecoration(mActionPluginInfoList));
        actionListView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // The action row is laid out horizontally but does not scroll.
        RecyclerScrollHelper.setScrollEnabled(actionListView, false);
        mActionAdapter = new ShareAdapter(mActionPluginInfoList);
        mActionAdapter.setThemeStyle(mThemeStyle);
        mActionAdapter.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onItemClick(int position, PluginInfo info) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "14143")) {
                    ipChange.ipc$dispatch("14143", new Object[]{this, Integer.valueOf(position), info});
                    return;
                }
                // The counter advances only for plugins with non-null info, mirroring
                // getActionPluginInfo, so position 2 picks the third such plugin even when null
                // entries come before it. The panel dismisses whether or not a plugin matched.
                int index = 0;
                for (BaseActionPlugin plugin : mActionPluginList) {
                    if (plugin == null || plugin.getPluginInfo() == null) {
                        continue;
                    }
                    if (index++ == position) {
                        plugin.onClick();
                        break;
                    }
                }
                dismissAllowingStateLoss();
            }
        });
        actionListView.setAdapter(mActionAdapter);
    }

    /**
     * Builds the spacing used by both rows. The first item gets a 16dp left inset, each later item
     * gets the shared mItemLeftOffset, and the last item also gets a 16dp right inset.
     */
    private RecyclerView.ItemDecoration getItemDecoration(@NonNull List infoList) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "14571") ? (RecyclerView.ItemDecoration) ipChange.ipc$dispatch("14571", new Object[]{this, infoList}) : new RecyclerView.ItemDecoration() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "14197")) {
                    ipChange.ipc$dispatch("14197", new Object[]{this, outRect, view, parent, state});
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DisplayUtils3.dpToPx(16.0f);
                } else {
                    // Computed lazily on first need because it depends on the screen width; the
                    // panel is dismissed on a screen size change, so the cached value does not
                    // outlive the width it was computed for.
                    if (mItemLeftOffset == 0) {
                        mItemLeftOffset = findTargetOffset(ResHelper.getDimenAsInt(R.dimen.share_item_size), ResHelper.dpToPxInt(16.0f), ResHelper.dpToPxInt(60.0f));
                    }
                    outRect.left = mItemLeftOffset;
                }

                // A one-item row matches both checks, so its single item gets 16dp on each side.
                if (parent.getLayoutManager() != null && position == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.right = DisplayUtils3.dpToPx(16.0f);
                }
            }
        };
    }

    /**
     * Subtracts a 16dp margin and four and a half item widths from the screen width, splits the
     * rest over four gaps, then clamps it to the min and max. For example, a 1080px width with
     * 16dp = 48px, 60dp = 180px and a 180px item gives (1080 - 48 - 810) / 4 = 55px, which lies
     * within [48, 180] and is returned as is. A result below 48 would return 48.
     */
    private int findTargetOffset(int mItemSize, int minOffset, int maxOffset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14350")) {
            return ((Integer) ipChange.ipc$dispatch("14350", new Object[]{this, Integer.valueOf(mItemSize), Integer.valueOf(minOffset), Integer.valueOf(maxOffset)})).intValue();
        }
        // spacing so that four and a half items fit into the visible width
        int tmp = (int) ((DisplayUtils3.getResourcesWidth() - ResHelper.dpToPxInt(16.0f) - mItemSize * 4.5) / 4.0);
        Logger4.d(TAG, "offset: " + tmp + "  , minOffset: " + minOffset + "  , maxOffset: " + maxOffset);
        if (tmp < minOffset) {
            return minOffset;
        }
        if (tmp > maxOffset) {
            return maxOffset;
        }
        return tmp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15086")) {
            ipChange.ipc$dispatch("15086", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // On recreation from saved state the no-argument constructor was used, so the owner and
        // every other input are null; the panel dismisses itself instead of showing empty.
        if (savedInstanceState != null) {
            if (mLifecycleOwner == null) {
                dismissAllowingStateLoss();
            }
        }
        // Baseline for onConfigurationChanged to compare against.
        mLastDeviceShortEdge = DisplayUtils3.getMinScreenSide();
        mLastDeviceLongEdge = DisplayUtils3.getMaxScreenSide();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15093")) {
            return (Dialog) ipChange.ipc$dispatch("15093", new Object[]{this, savedInstanceState});
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet dismisses it, which also runs clear through onDismiss.
        dialog.setCanceledOnTouchOutside(true);
        NightModeHelper.getInstance().applyToDialog(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15228")) {
            return (View) ipChange.ipc$dispatch("15228", new Object[]{this, inflater, container, savedInstanceState});
        }
        // initView must run here, after the setters, because it reads the theme style, share info
        // and action plugins to build the rows.
        View view = inflater.inflate(R.layout.share_dialog_share_menu_panel, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15438")) {
            ipChange.ipc$dispatch("15438", new Object[]{this});
            return;
        }
        super.onStart();
        // Window attributes are applied here because the dialog window exists by onStart; the dim
        // amount in effect at this point is the one used.
        setWindowAttributes();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15000")) {
            ipChange.ipc$dispatch("15000", new Object[]{this, newConfig});
            return;
        }
        super.onConfigurationChanged(newConfig);
        int deviceShortEdge = DisplayUtils3.getMinScreenSide();
        int deviceLongEdge = DisplayUtils3.getMaxScreenSide();
        // The panel is dismissed only when either stored edge value changes; both baselines are
        // then updated.
        if (deviceShortEdge != mLastDeviceShortEdge || deviceLongEdge != mLastDeviceLongEdge) {
            onScreenSizeChanged();
            mLastDeviceShortEdge = deviceShortEdge;
            mLastDeviceLongEdge = deviceLongEdge;
        }
    }

    private void onScreenSizeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15405")) {
            ipChange.ipc$dispatch("15405", new Object[]{this});
        } else if (isAdded() || isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    private void setWindowAttributes() {
        Window window;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15624")) {
            ipChange.ipc$dispatch("15624", new Object[]{this});
            return;
        }
        Dialog dialog = getDialog();
        // Nothing is changed when the dialog or its window is missing.
        if (!(dialog == null || dialog.getWindow() == null || (window = dialog.getWindow()) == null)) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The sheet spans the full width at the bottom.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Anchors the sheet to the bottom of the screen.
            lp.gravity = Gravity.BOTTOM;
            window.setDimAmount(mDimAmount);
            window.setAttributes(lp);
        }
    }

    /**
     * Reports a failure for the given plugin key as an IllegalStateException carrying the message;
     * it does nothing when no listener is set.
     */
    public void notifyShareError(String pluginKey, String errorMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14965")) {
            ipChange.ipc$dispatch("14965", new Object[]{this, pluginKey, errorMessage});
        } else if (mShareListener != null) {
            mShareListener.onShareFailure(pluginKey, new IllegalStateException(errorMessage));
        }
    }

    @Override
    public void updatePluginInfo(PluginInfo pluginInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15634")) {
            ipChange.ipc$dispatch("15634", new Object[]{this, pluginInfo});
        } else if (!(pluginInfo == null || StringUtils5.isEmpty(pluginInfo.pluginKey) || CollectionUtils3.isCollectionEmpty(mActionPluginInfoList))) {
            int position = mActionPluginInfoList.indexOf(pluginInfo);
            mActionPluginInfoList.set(position, pluginInfo);
            if (mActionAdapter != null) {
                mActionAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15341")) {
            ipChange.ipc$dispatch("15341", new Object[]{this, dialog});
            return;
        }
        // super.onDismiss runs first, then clear releases the plugins and references, so the panel
        // holds nothing after it closes.
        super.onDismiss(dialog);
        clear();
    }
}
