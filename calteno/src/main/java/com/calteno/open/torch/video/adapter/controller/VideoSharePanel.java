/*
 * Builds and runs the full-screen share panel of the video player: a dimmed vertical layout
 * holding a title, a row of installed share targets and a row of action items (favorite, an extra
 * action item, download or close, plus items bound by ShareMenuBinder). The constructor builds the
 * views and the share and favorite plugins. Each time the root view is attached to a window,
 * refreshShareItems rebuilds both rows from the current media source options and gives the two
 * rows one shared width. The state table in setupStateData decides when the root is visible, and
 * the close and download items also hide it directly. Favorite state flows from FavoriteHelper
 * callbacks and player favorite notifications into CollectActionPlugin and then into the favorite
 * item's icon and label, and an Initialized play state re-checks the favorite and swaps the share
 * menu binder when the article id changes.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.authshareframework.share.plugin.ISharePlugin;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.BizPluginInfo;
import com.calteno.open.cauthshareimpl.CWebPageShareInfo;
import com.calteno.open.cauthshareimpl.IPluginFactory;
import com.calteno.open.cauthshareimpl.R;
import com.calteno.open.cauthshareimpl.ShareHelper;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.SharePluginFactoryImpl;
import com.calteno.open.cauthshareimpl.ShareStatUtils;
import com.calteno.open.feeds.model.api.bean.dataitem.IFeedsDetail;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.util.FavoriteHelper;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.BaseVideoFunction;
import unnamed.ChannelConfig3;
import unnamed.ColorResources21;
import unnamed.ContextUtils;
import unnamed.DimenResources4;
import unnamed.FavoriteData;
import unnamed.CollectActionPlugin;
import unnamed.FavoriteStateNotifier;
import unnamed.FloatSmallScreenEntry;
import unnamed.FontLoader;
import unnamed.Logger4;
import unnamed.PlaySettingSharePlugin;
import unnamed.PlayerLogReporter;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.ShareMenuBinder;
import unnamed.ShareTracker;
import unnamed.StringResourceIds;
import unnamed.StringUtils5;
import unnamed.TimerDialogHelper;
import unnamed.VideoEnvHelper;
import unnamed.ViewUtils3;

public class VideoSharePanel extends BaseVideoFunction<VideoSharePanel.PanelVisibility> implements PlayerCallBack.PlayerFavoriteListener, PlayerCallBack.PlayStateChangedListener {
    /**
     * Most methods below first check this hook with AndroidInstantRuntime.support and their own
     * key string; when it is accepted, the call goes through ipc$dispatch with the receiver and
     * arguments, its result is returned where the method has one, and the method's own body is
     * skipped.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "VideoSharePanel";
    /**
     * Extra action item plugin created in the constructor; bindActionPlugin shows it through
     * extraItemLayout when non-null and removes that layout when null, and
     * unregisterStateListeners calls clean on it.
     */
    @Nullable
    public BaseActionPlugin actionPlugin;
    /**
     * Layout of the close item; refreshShareItems sets it to null after detaching it, so the next
     * addCloseItem builds a fresh one.
     */
    @Nullable
    public LinearLayout closeItemLayout;
    /**
     * Created lazily by addCloseItem and reused after that; onCloseClick forwards to its action
     * plugin.
     */
    public PlaySettingSharePlugin closeHelper;
    /**
     * Built by createFavoritePlugin during initView, so it is set before refreshShareItems or
     * addFavoriteItem can read it.
     */
    public CollectActionPlugin favoritePlugin;
    /**
     * Current favorite item view; addFavoriteItem replaces it and inserts the new one at index 0
     * of itemContainer.
     */
    public LinearLayout favoriteItemLayout;
    /**
     * Created lazily by addDownloadIfAvailable; its shouldShowSettings decides whether the
     * download item is shown.
     */
    public FloatSmallScreenEntry downloadHelper;
    public LinearLayout downloadItemLayout;
    @Nullable
    public LinearLayout extraItemLayout;
    /**
     * Player environment supplying the media source, options, headers and callback; most methods
     * read it without a null check, while resolveVideoItem and isLiveChannel allow null.
     */
    public IVideoEnv env;
    /**
     * Holds the favorite state: favorite clicks track its getFavorite value, and player
     * notifications update it through setFavorite.
     */
    @NonNull
    public final FavoriteHelper favoriteHelper;
    /**
     * Favorite data of the last video seen at Initialized; notifyPlayStateChanged re-checks the
     * favorite icon only when the new item differs from it, so reloading the same video does not
     * start a second check.
     */
    @Nullable
    public FavoriteData lastVideoItem;
    /**
     * Read from the env source value at construction and replaced when the article id changes; it
     * is passed to ShareHelper.share and compared in notifyPlayStateChanged.
     */
    @Nullable
    public ShareMenuContext shareMenuContext;
    /**
     * Binds extra menu items into itemContainer; on an article change it is replaced by a new
     * binder after the old one is cleared and released.
     */
    @NonNull
    public ShareMenuBinder shareMenuBinder;
    /**
     * Listener passed to ShareHelper.share; onShareSuccess is the only callback with behaviour of
     * its own.
     */
    public IShareListener shareListener = new IShareListener() {
        private static transient IpChange $ipChange;

        @Override // com.calteno.open.authshareframework.share.plugin.IShareListener
        public void onShareStart(String pluginKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31274")) {
                ipChange.ipc$dispatch("31274", new Object[]{this, pluginKey});
            }
        }

        @Override // com.calteno.open.authshareframework.share.plugin.IShareListener
        public void onImageDownloadProgress(long dlnow, long dltotal) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31234")) {
                ipChange.ipc$dispatch("31234", new Object[]{this, Long.valueOf(dlnow), Long.valueOf(dltotal)});
            }
        }

        @Override // com.calteno.open.authshareframework.share.plugin.IShareListener
        public void onShareSuccess(String pluginKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31280")) {
                ipChange.ipc$dispatch("31280", new Object[]{this, pluginKey});
            } else if ("copy_plugin".equals(pluginKey)) {
                // Only the copy plugin gets feedback, a success toast; other plugin keys and the
                // other outcomes show nothing here.
                ToastManager.getInstance().showText(ResHelper.getString3(R.string.share_copy_success), 0);
            }
        }

        @Override // com.calteno.open.authshareframework.share.plugin.IShareListener
        public void onShareFailure(String pluginKey, Exception error) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31263")) {
                ipChange.ipc$dispatch("31263", new Object[]{this, pluginKey, error});
            }
        }

        @Override // com.calteno.open.authshareframework.share.plugin.IShareListener
        public void onShareCancel(String pluginKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31255")) {
                ipChange.ipc$dispatch("31255", new Object[]{this, pluginKey});
            }
        }
    };
    /**
     * Horizontal row of action items (favorite, extra, download or close, binder items) placed
     * below shareRow.
     */
    public LinearLayout itemContainer;
    /**
     * The panel's view as returned by getView; its attach callback triggers refreshShareItems.
     */
    public LinearLayout rootLayout;
    /**
     * Horizontal row of installed share targets; updateItemWidths keeps its width equal to
     * itemContainer's.
     */
    public LinearLayout shareRow;

    /**
     * Value filled into the player state table for each display and extend status;
     * applyDisplayState turns visible into VISIBLE and not visible into GONE.
     */
    public static class PanelVisibility {
        public boolean visible;

        public PanelVisibility(boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Wraps a new panel in a PlayerLayerBean with match-parent layout params (-1, -1) and hides
     * its view, so the view stays GONE until the state listener or another caller shows it.
     */
    public static PlayerLayerBean create(Context context, IObserver observer, IVideoEnv env) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31546")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("31546", new Object[]{context, observer, env});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new VideoSharePanel(context, observer, env);
        // -1 for both dimensions is MATCH_PARENT, so the dim overlay covers the whole player
        // layer.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        playerLayerBean.layerView.getView().setVisibility(View.GONE);
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

    /**
     * Order matters here: actionPlugin is set before initView, and initView creates
     * favoritePlugin, so both exist before the root is attached and refreshShareItems reads them;
     * shareMenuBinder is built last from the env's share menu context.
     */
    public VideoSharePanel(Context context, IObserver observer, IVideoEnv env) {
        super(context, observer, env);
        this.env = env;
        this.favoriteHelper = new FavoriteHelper();
        this.actionPlugin = TimerDialogHelper.createTimerItem(1, this.env);
        initView();
        // The same source value is read again for the log line below, so the log shows what the
        // env holds rather than the cast field.
        ShareMenuContext shareMenuContext = (ShareMenuContext) VideoEnvHelper.getSourceValue(env, "EXPAND_PARAM_SHARE_MENU_CONTEXT");
        this.shareMenuContext = shareMenuContext;
        this.shareMenuBinder = new ShareMenuBinder(env, shareMenuContext, plugin -> createInitialItemView(plugin));
        Logger4.log(TAG, "setShareMenuContext:" + VideoEnvHelper.getSourceValue(env, "EXPAND_PARAM_SHARE_MENU_CONTEXT"));
    }

    /**
     * Item factory for the first ShareMenuBinder; it returns the same kind of view as
     * createRefreshedItemView, a tracked clickable item from createClickableItem.
     */
    private ViewGroup createInitialItemView(BaseActionPlugin plugin) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "31840") ? (ViewGroup) ipChange.ipc$dispatch("31840", new Object[]{this, plugin}) : createClickableItem(plugin);
    }

    private ViewGroup createRefreshedItemView(BaseActionPlugin plugin) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "31856") ? (ViewGroup) ipChange.ipc$dispatch("31856", new Object[]{this, plugin}) : createClickableItem(plugin);
    }

    /**
     * Handler set in bindActionPlugin: when the action plugin reports new info, the extra item's
     * icon and label are rebound in place rather than rebuilt.
     */
    private void updateExtraItem(PluginInfo pluginInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31724")) {
            ipChange.ipc$dispatch("31724", new Object[]{this, pluginInfo});
            return;
        }
        bindPluginInfo(this.extraItemLayout, pluginInfo);
    }

    /**
     * Click path of items made by createActionItem: tracking with the env headers runs only when
     * hasTrack is true, and it runs before the plugin's own onClick.
     */
    private void onItemClick(boolean hasTrack, BaseActionPlugin plugin, View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31744")) {
            ipChange.ipc$dispatch("31744", new Object[]{this, Boolean.valueOf(hasTrack), plugin, v});
            return;
        }
        if (hasTrack) {
            ShareTracker.trackShareItem(plugin, VideoEnvHelper.getHeaders(this.env));
        }
        plugin.onClick();
    }

    /**
     * Builds share info from the media source and hands it to ShareHelper. With a null info
     * object, url falls back to the media source cover, title, description and thumbnail become
     * empty strings, itemId stays empty and itemType is -1.
     */
    private void onSharePluginClick(final ISharePlugin sharePlugin, PluginInfo pluginInfo, View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31762")) {
            ipChange.ipc$dispatch("31762", new Object[]{this, sharePlugin, pluginInfo, v});
            return;
        }
        String link = "";
        ChannelConfig3 shareData = this.env.getMediaSource_2().getInfo();
        String url = shareData != null ? shareData.getIcon() : this.env.getMediaSource_2().getCover();
        // Tracking and event 10098 are sent before sharing starts, so both happen even when no
        // activity is found below.
        ShareTracker.trackShare(this.env.getMediaSource_2().getHeaders(), ShareStatUtils.getChannel(sharePlugin), pluginInfo.pluginKey, url);
        this.observer.handleEvent(10098, null, null);
        CWebPageShareInfo shareInfo = new CWebPageShareInfo();
        shareInfo.title = shareData != null ? shareData.getKey() : "";
        shareInfo.url = url;
        shareInfo.description = shareData != null ? shareData.getTitle() : "";
        shareInfo.thumbUrl = shareData != null ? shareData.getDesc() : "";
        if (shareData != null) {
            link = shareData.getLink();
        }
        shareInfo.itemId = link;
        shareInfo.itemType = shareData != null ? shareData.getType() : -1;
        // The plugin key used for sharing comes from the tag that createSharePluginItem set on the
        // clicked view, not from the pluginInfo argument.
        PluginInfo tagPluginInfo = ((ISharePlugin) v.getTag()).getPluginInfo();
        Activity activity = ContextUtils.findActivity(this.context);
        // With no Activity reachable from the context, nothing is shared and no listener callback
        // follows.
        if (activity != null) {
            ShareHelper.share(activity, tagPluginInfo.pluginKey, shareInfo, this.shareListener, this.shareMenuContext);
        }
    }

    /**
     * Runs the close helper's action and hides the panel root directly, without going through the
     * state table.
     */
    private void onCloseClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31779")) {
            ipChange.ipc$dispatch("31779", new Object[]{this, v});
            return;
        }
        this.closeHelper.getActionPlugin().onClick();
        this.rootLayout.setVisibility(View.GONE);
    }

    /**
     * Callback of FavoriteHelper.checkFavoriteStatus: updates the plugin's favorite state and
     * rebinds the favorite item's icon and label; the null check makes it do nothing when the
     * assertion does not throw.
     */
    private void onFavoriteChanged(boolean val) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31793")) {
            ipChange.ipc$dispatch("31793", new Object[]{this, Boolean.valueOf(val)});
            return;
        }
        AssertUtil.assertNotNull(this.favoritePlugin);
        CollectActionPlugin favoritePlugin = this.favoritePlugin;
        if (favoritePlugin != null) {
            favoritePlugin.updatePluginInfo(val);
            bindSharePlugin(this.favoriteItemLayout, this.favoritePlugin);
        }
    }

    /**
     * State listener set in setupStateData: looks the id up inside rootLayout, where the root
     * itself matches VIDEO_SHARE_PANEL, and sets that view VISIBLE or GONE; a null value or a
     * missing view leaves everything unchanged.
     */
    private void applyDisplayState(int viewId, PanelVisibility panelVisibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31809")) {
            ipChange.ipc$dispatch("31809", new Object[]{this, Integer.valueOf(viewId), panelVisibility});
        } else if (panelVisibility == null) {
        } else {
            View view = this.rootLayout.findViewById(viewId);
            if (view == null) {
                return;
            }
            view.setVisibility(panelVisibility.visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A tap on the dim background sets the extend status to None, so the Share status that
     * setupStateData needs for visibility no longer holds, and passes HoverOn and HoverOff to
     * setHoverStatus.
     */
    private void onRootClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31828")) {
            ipChange.ipc$dispatch("31828", new Object[]{this, v});
            return;
        }
        PlayerStateUtil2.setExtendStatus(this.env, PlayerExtendStateData.ExtendStatus.None);
        PlayerStateUtil2.setHoverStatus(this.env, PlayerExtendStateData.HoverStatus.HoverOn, PlayerExtendStateData.HoverStatus.HoverOff);
    }

    /**
     * Standard item with horizontal margins from the 12 dimension; its click goes through
     * onItemClick. hasTrack is false for the favorite item and true for binder items made through
     * createClickableItem.
     */
    @NonNull
    public final LinearLayout createActionItem(@NonNull final BaseActionPlugin plugin, final boolean hasTrack) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31414")) {
            return (LinearLayout) ipChange.ipc$dispatch("31414", new Object[]{this, plugin, Boolean.valueOf(hasTrack)});
        }
        PluginInfo pluginInfo = plugin.getPluginInfo();
        LinearLayout itemLayout = createItemLayout(pluginInfo);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        int margin = DimenResources4.videoplayer_common_dimen_12;
        params.leftMargin = ResHelper.getDimenAsInt(margin);
        params.rightMargin = ResHelper.getDimenAsInt(margin);
        itemLayout.setLayoutParams(params);
        // The lambda captures plugin and hasTrack, so each item keeps the plugin it was built for
        // even when fields change later.
        itemLayout.setOnClickListener(v -> onItemClick(hasTrack, plugin, v));
        return itemLayout;
    }

    /**
     * Share target item; the plugin is stored as the view tag so that onSharePluginClick can read
     * its key from the clicked view.
     */
    public final View createSharePluginItem(final ISharePlugin sharePlugin, int pluginType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31462")) {
            return (View) ipChange.ipc$dispatch("31462", new Object[]{this, sharePlugin, Integer.valueOf(pluginType)});
        }
        final PluginInfo pluginInfo = sharePlugin.getPluginInfo();
        LinearLayout itemLayout = createItemLayout(pluginInfo);
        itemLayout.setTag(sharePlugin);
        itemLayout.setOnClickListener(v -> onSharePluginClick(sharePlugin, pluginInfo, v));
        return itemLayout;
    }

    /**
     * Vertical item with the icon above the label. The icon and text get fixed ids so that
     * bindPluginInfo and refreshFavoriteIcon can find them later.
     */
    public final LinearLayout createItemLayout(PluginInfo pluginInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31474")) {
            return (LinearLayout) ipChange.ipc$dispatch("31474", new Object[]{this, pluginInfo});
        }
        LinearLayout itemLayout = new LinearLayout(this.context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        ImageView imageView = new ImageView(this.context);
        imageView.setId(PlayerViewId.VIDEO_SHARE_PANEL_ITEM_IMG);
        // A BizPluginInfo drawable is shown as the image content; otherwise iconResource is set as
        // the background, so the two paths fill different ImageView slots.
        Drawable drawable = pluginInfo instanceof BizPluginInfo ? ((BizPluginInfo) pluginInfo).iconDrawable : null;
        if (drawable == null) {
            imageView.setBackgroundResource(pluginInfo.iconResource);
        } else {
            imageView.setImageDrawable(drawable);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int dimenAsInt = ResHelper.getDimenAsInt(DimenResources4.video_adapter_common_dimen_60);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(dimenAsInt, dimenAsInt);
        imgParams.gravity = Gravity.CENTER;
        itemLayout.addView(imageView, imgParams);
        TextView textView = new TextView(this.context);
        textView.setId(PlayerViewId.VIDEO_SHARE_PANEL_ITEM_TEXT);
        textView.setText(pluginInfo.name);
        textView.setTextColor(ResHelper.getColor(ColorResources21.common_white_75_color));
        // The size is given in pixels (COMPLEX_UNIT_PX) because getDimenAsInt has already
        // converted the dimension.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResources4.video_adapter_common_dimen_13));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
        textParams.gravity = Gravity.CENTER;
        textParams.topMargin = ResHelper.dpToPxInt(8.0f);
        itemLayout.addView(textView, textParams);
        return itemLayout;
    }

    /**
     * Appends the download item at the end of itemContainer once; if its layout is already
     * attached, the call returns after only making the container visible. Its click runs the
     * plugin and then hides the root.
     */
    public final void addDownloadItem(final BaseActionPlugin plugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31482")) {
            ipChange.ipc$dispatch("31482", new Object[]{this, plugin});
            return;
        }
        if (this.itemContainer.getVisibility() == View.GONE) {
            this.itemContainer.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout = this.downloadItemLayout;
        if (linearLayout != null && linearLayout.getParent() != null) {
            return;
        }
        // Widths are recomputed here only while the container is still empty; callers such as
        // refreshShareItems recompute them again after adding items.
        if (this.itemContainer.getChildCount() <= 0) {
            updateItemWidths();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        int margin = DimenResources4.videoplayer_common_dimen_12;
        params.leftMargin = ResHelper.getDimenAsInt(margin);
        params.rightMargin = ResHelper.getDimenAsInt(margin);
        this.downloadItemLayout = createItemLayout(plugin.getPluginInfo());
        this.downloadItemLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "31222")) {
                    ipChange2.ipc$dispatch("31222", new Object[]{this, v});
                    return;
                }
                plugin.onClick();
                VideoSharePanel.this.rootLayout.setVisibility(View.GONE);
            }
        });
        LinearLayout linearLayout2 = this.itemContainer;
        linearLayout2.addView(this.downloadItemLayout, linearLayout2.getChildCount(), params);
    }

    /**
     * Follows the same attach-once rule as addDownloadItem; the result is true on every path,
     * including when the close item already exists.
     */
    public final boolean addCloseItem(IVideoEnv env) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31492")) {
            return ((Boolean) ipChange.ipc$dispatch("31492", new Object[]{this, env})).booleanValue();
        }
        if (this.itemContainer.getVisibility() == View.GONE) {
            this.itemContainer.setVisibility(View.VISIBLE);
        }
        LinearLayout linearLayout = this.closeItemLayout;
        if (linearLayout != null && linearLayout.getParent() != null) {
            return true;
        }
        if (this.itemContainer.getChildCount() <= 0) {
            updateItemWidths();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        int margin = DimenResources4.videoplayer_common_dimen_12;
        params.leftMargin = ResHelper.getDimenAsInt(margin);
        params.rightMargin = ResHelper.getDimenAsInt(margin);
        PlaySettingSharePlugin playSettingSharePlugin = this.closeHelper;
        if (playSettingSharePlugin == null) {
            // The helper is kept across calls, so a new close layout reuses the same plugin.
            playSettingSharePlugin = new PlaySettingSharePlugin(1, env);
        }
        this.closeHelper = playSettingSharePlugin;
        this.closeItemLayout = createItemLayout(this.closeHelper.getActionPlugin().getPluginInfo());
        this.closeItemLayout.setOnClickListener(v -> onCloseClick(v));
        LinearLayout linearLayout2 = this.itemContainer;
        linearLayout2.addView(this.closeItemLayout, linearLayout2.getChildCount(), params);
        return true;
    }

    /**
     * Favorite data of the current media source, or null when env or its media source is null; the
     * favorite flows compare against this value.
     */
    @Nullable
    public final FavoriteData resolveVideoItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31510")) {
            return (FavoriteData) ipChange.ipc$dispatch("31510", new Object[]{this});
        }
        VideoSource videoData = this.env == null ? null : this.env.getMediaSource_2();
        if (videoData != null) {
            return videoData.getConfig();
        }
        return null;
    }

    /**
     * First resets the favorite icon to the plugin's normal drawable, then asks FavoriteHelper for
     * the status of the current video; onFavoriteChanged applies the answer.
     */
    public final void refreshFavoriteIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31527")) {
            ipChange.ipc$dispatch("31527", new Object[]{this});
            return;
        }
        ImageView favoriteImage = this.favoriteItemLayout == null ? null : (ImageView) this.favoriteItemLayout.findViewById(PlayerViewId.VIDEO_SHARE_PANEL_ITEM_IMG);
        if (favoriteImage != null) {
            CollectActionPlugin favoritePlugin = this.favoritePlugin;
            if (favoritePlugin != null) {
                favoriteImage.setImageDrawable(favoritePlugin.getNormalDrawable());
            }
        }
        // A null video item from resolveVideoItem is passed on as is to checkFavoriteStatus.
        this.favoriteHelper.checkFavoriteStatus(resolveVideoItem(), val -> onFavoriteChanged(val));
    }

    /**
     * Item id of the context's article, or null when the context or its article item is null; a
     * null previous id stops the binder swap in notifyPlayStateChanged.
     */
    @Nullable
    public final String getArticleItemId(@Nullable ShareMenuContext context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31537")) {
            return (String) ipChange.ipc$dispatch("31537", new Object[]{this, context});
        }
        IFeedsDetail item = context == null ? null : context.getArticleItem();
        if (item != null) {
            return item.getItemId();
        }
        return null;
    }

    /**
     * Shows the download item and returns true when the helper's shouldShowSettings is true;
     * otherwise detaches any download layout and returns false, which lets refreshShareItems add
     * the close item instead.
     */
    public final boolean addDownloadIfAvailable(IVideoEnv env) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31621")) {
            return ((Boolean) ipChange.ipc$dispatch("31621", new Object[]{this, env})).booleanValue();
        }
        FloatSmallScreenEntry floatSmallScreenEntry = this.downloadHelper;
        if (floatSmallScreenEntry == null) {
            floatSmallScreenEntry = new FloatSmallScreenEntry(1, env);
        }
        this.downloadHelper = floatSmallScreenEntry;
        if (this.downloadHelper.shouldShowSettings()) {
            addDownloadItem(this.downloadHelper.getActionPlugin());
            return true;
        }
        ViewUtils3.removeViewFromParent(this.downloadItemLayout);
        return false;
    }

    /**
     * Fills the share row first, then creates the favorite plugin; the favorite view itself is
     * added later by refreshShareItems.
     */
    public final void initShareItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31373")) {
            ipChange.ipc$dispatch("31373", new Object[]{this});
            return;
        }
        addSharePlugins();
        createFavoritePlugin();
    }

    /**
     * Builds the view tree from top to bottom: title, shareRow, then itemContainer, all inside a
     * bottom-centred root with the common_black_50 background colour.
     */
    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31657")) {
            ipChange.ipc$dispatch("31657", new Object[]{this});
            return;
        }
        // Anonymous subclass so that every attach to a window re-runs refreshShareItems and keeps
        // the items in step with the current media source options.
        this.rootLayout = new LinearLayout(this.context) {
            private static transient IpChange $ipChange;

            @Override // android.view.ViewGroup, android.view.View
            public void onAttachedToWindow() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "31167")) {
                    ipChange2.ipc$dispatch("31167", new Object[]{this});
                    return;
                }
                super.onAttachedToWindow();
                VideoSharePanel.this.refreshShareItems();
            }
        };
        this.rootLayout.setId(PlayerViewId.VIDEO_SHARE_PANEL);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.rootLayout.setBackgroundColor(ResHelper.getColor(ColorResources21.common_black_50_color));
        TextView titleText = new TextView(this.context);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        int textSize16 = DimenResources4.text_size_16;
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(textSize16));
        titleText.setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
        titleText.setText(ResHelper.getString3(StringResourceIds.st_player_share));
        titleText.setTypeface(FontLoader.getBoldTypeface());
        this.rootLayout.addView(titleText);
        this.shareRow = new LinearLayout(this.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // The share row's top margin reuses the value of the 16 text size dimension.
        params.topMargin = ResHelper.getDimenAsInt(textSize16);
        params.bottomMargin = ResHelper.getDimenAsInt(DimenResources4.videoplayer_common_dimen_20);
        this.shareRow.setLayoutParams(params);
        this.shareRow.setOrientation(LinearLayout.HORIZONTAL);
        this.rootLayout.addView(this.shareRow);
        this.itemContainer = new LinearLayout(this.context);
        LinearLayout.LayoutParams operatorParams = new LinearLayout.LayoutParams(-2, -2);
        operatorParams.bottomMargin = ResHelper.getDimenAsInt(DimenResources4.video_adapter_common_dimen_24);
        this.itemContainer.setLayoutParams(operatorParams);
        this.itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.rootLayout.addView(this.itemContainer);
        initShareItems();
        // The root consumes taps on its empty area, and onRootClick turns them into a state
        // change.
        this.rootLayout.setOnClickListener(v -> onRootClick(v));
    }

    /**
     * True only for the LIVE_BIZ_LAND and LIVE_BIZ_TV live types; a null env or media source gives
     * false. refreshShareItems adds no close item for live channels.
     */
    public final boolean isLiveChannel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31674")) {
            return ((Boolean) ipChange.ipc$dispatch("31674", new Object[]{this})).booleanValue();
        }
        IVideoEnv iVideoEnv = this.env;
        if (iVideoEnv != null) {
            VideoSource mediaSource = iVideoEnv.getMediaSource_2();
            if (mediaSource != null) {
                return mediaSource.getLiveBizType() == VideoSource.LiveBizType.LIVE_BIZ_LAND || mediaSource.getLiveBizType() == VideoSource.LiveBizType.LIVE_BIZ_TV;
            }
            return false;
        }
        return false;
    }

    /**
     * Registers the two state dimensions that the table in setupStateData is keyed on.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> observable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31608")) {
            ipChange.ipc$dispatch("31608", new Object[]{this, observable});
            return;
        }
        observable.add(PlayerExtendStateData.DisplayStatus.class);
        observable.add(PlayerExtendStateData.ExtendStatus.class);
    }

    /**
     * Fills the visibility table and routes each resolved value to applyDisplayState.
     */
    @Override
    public void setupStateData(PlayerStateData<PanelVisibility> panelVisibilityPlayerStateData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31643")) {
            ipChange.ipc$dispatch("31643", new Object[]{this, panelVisibilityPlayerStateData});
            return;
        }
        // Table keyed by the panel's view id: in mini screen every extend status maps to hidden;
        // in full screen the Share status maps to visible, and the bitwise complement of Share,
        // meaning every other status bit, maps to hidden.
        panelVisibilityPlayerStateData.setPrimaryKeys(PlayerViewId.VIDEO_SHARE_PANEL).setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.ExtendStatus.ALL).fillValues(new PanelVisibility(false)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.ExtendStatus.Share.value()).fillValues(new PanelVisibility(true)).setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), ~PlayerExtendStateData.ExtendStatus.Share.value()).fillValues(new PanelVisibility(false));
        panelVisibilityPlayerStateData.setListener((viewId, panelVisibility) -> applyDisplayState(viewId, panelVisibility));
    }

    /**
     * Removes the favorite item only when it is a child of itemContainer; the field keeps pointing
     * at the detached layout.
     */
    public final void removeFavoriteItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31920")) {
            ipChange.ipc$dispatch("31920", new Object[]{this});
        } else if (this.favoriteItemLayout != null && this.favoriteItemLayout.getParent() == this.itemContainer) {
            this.itemContainer.removeView(this.favoriteItemLayout);
        }
    }

    /**
     * Gives both rows the same width, enough for the longer row at one icon plus two margins per
     * item, so the rows line up. For example, if the dimensions resolve to 60 and 12 px, 6 share
     * targets and 3 actions give (60 + 24) × 6 = 504 px for both rows. When both rows are empty,
     * widths are left unchanged.
     */
    public final void updateItemWidths() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31933")) {
            ipChange.ipc$dispatch("31933", new Object[]{this});
            return;
        }
        int shareCount = this.shareRow.getChildCount();
        int actionCount = this.itemContainer.getChildCount();
        if (shareCount != 0 || actionCount != 0) {
            int maxCount = Math.max(shareCount, actionCount);
            int width = (ResHelper.getDimenAsInt(DimenResources4.video_adapter_common_dimen_60) + (ResHelper.getDimenAsInt(DimenResources4.videoplayer_common_dimen_12) * 2)) * maxCount;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.shareRow.getLayoutParams();
            params.width = width;
            this.shareRow.setLayoutParams(params);
            LinearLayout.LayoutParams actionParams = (LinearLayout.LayoutParams) this.itemContainer.getLayoutParams();
            actionParams.width = width;
            this.itemContainer.setLayoutParams(actionParams);
        }
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "31561") ? (View) ipChange.ipc$dispatch("31561", new Object[]{this}) : this.rootLayout;
    }

    /**
     * After the base refresh, registers this panel with the env through PlayerStateUtil2;
     * unregisterStateListeners undoes this.
     */
    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31893")) {
            ipChange.ipc$dispatch("31893", new Object[]{this});
            return;
        }
        super.refreshStates();
        PlayerStateUtil2.registerPanel(this.env, this);
    }

    /**
     * Re-syncs both rows with the media source options; without a media source or options, only
     * the widths are recomputed. isShowStar controls the favorite item, isShareEnabled controls
     * the share row, and the close item appears only when neither the download item nor a live
     * channel applies.
     */
    public void refreshShareItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31946")) {
            ipChange.ipc$dispatch("31946", new Object[]{this});
            return;
        }
        if (this.env.getMediaSource_2() != null && this.env.getMediaSource_2().getOptions() != null) {
            boolean showStar = this.env.getMediaSource_2().getOptions().isShowStar();
            boolean showLocal = this.env.getMediaSource_2().getOptions().isShareEnabled();
            if (!showStar) {
                removeFavoriteItem();
            } else if (this.favoriteItemLayout == null || this.favoriteItemLayout.getParent() != this.itemContainer) {
                // Re-adds the favorite item when it is missing from itemContainer, including when
                // it was detached earlier.
                addFavoriteItem(this.favoritePlugin);
            }
            if (!showLocal) {
                this.shareRow.removeAllViews();
            } else if (this.shareRow.getChildCount() == 0) {
                // The share row is rebuilt only when it is empty; when the favorite is shown too,
                // addFavoriteItem runs again, but it removes the old layout first, so the item is
                // replaced rather than doubled.
                addSharePlugins();
                if (showStar) {
                    addFavoriteItem(this.favoritePlugin);
                }
            }
            // Runs before the download and close items are appended, so the extra item's index
            // counts only the items already present.
            bindActionPlugin();
            // The close item is shown only when download is hidden and the channel is not live;
            // otherwise it is detached and the field reset.
            if (!addDownloadIfAvailable(this.env) && !isLiveChannel()) {
                addCloseItem(this.env);
            } else {
                ViewUtils3.removeViewFromParent(this.closeItemLayout);
                this.closeItemLayout = null;
            }
            if (this.itemContainer != null) {
                // The binder adds its own items after the panel's items.
                this.shareMenuBinder.bindTo(this.itemContainer);
            }
            updateItemWidths();
            // Hides the root when both rows end up empty, so no empty overlay stays visible after
            // this refresh.
            if (this.shareRow.getChildCount() == 0 && this.itemContainer.getChildCount() == 0 && this.rootLayout.getVisibility() != View.GONE) {
                this.rootLayout.setVisibility(View.GONE);
            }
        } else {
            updateItemWidths();
        }
    }

    /**
     * Hides the root for events 10098 and 10104, the same codes this panel sends on share and
     * favorite clicks; it returns false for every event.
     */
    @Override
    public boolean handleEvent(int what, RecyclableBundle args, RecyclableBundle result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31578")) {
            return ((Boolean) ipChange.ipc$dispatch("31578", new Object[]{this, Integer.valueOf(what), args, result})).booleanValue();
        }
        if (what == 10098 || what == 10104) {
            this.rootLayout.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * Tears down in reverse order of setup: base listeners, the panel registration from
     * refreshStates, the action plugin's clean, then the share menu binder's release.
     */
    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31900")) {
            ipChange.ipc$dispatch("31900", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        PlayerStateUtil2.unregisterPanel(this.env, this);
        BaseActionPlugin baseActionPlugin = this.actionPlugin;
        if (baseActionPlugin != null) {
            baseActionPlugin.clean();
        }
        this.shareMenuBinder.release();
    }

    /**
     * Without the hook, every command returns false.
     */
    @Override
    public boolean processCommand(int what, RecyclableBundle args, RecyclableBundle result) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "31903") ? ((Boolean) ipChange.ipc$dispatch("31903", new Object[]{this, Integer.valueOf(what), args, result})).booleanValue() : false;
    }

    /**
     * Rebinds the icon and label of an item made by createItemLayout, found through its fixed ids;
     * nothing changes unless both views are found, so a null layout is accepted.
     */
    public final void bindPluginInfo(@Nullable LinearLayout itemLayout, @NonNull PluginInfo info) {
        ImageView imageView;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31980")) {
            ipChange.ipc$dispatch("31980", new Object[]{this, itemLayout, info});
            return;
        }
        if (itemLayout != null) {
            imageView = (ImageView) itemLayout.findViewById(PlayerViewId.VIDEO_SHARE_PANEL_ITEM_IMG);
        } else {
            imageView = null;
        }
        TextView textView = itemLayout != null ? (TextView) itemLayout.findViewById(PlayerViewId.VIDEO_SHARE_PANEL_ITEM_TEXT) : null;
        if (imageView != null && textView != null) {
            Drawable drawable = info instanceof BizPluginInfo ? ((BizPluginInfo) info).iconDrawable : null;
            if (drawable == null) {
                imageView.setBackgroundResource(info.iconResource);
            } else {
                imageView.setImageDrawable(drawable);
            }
            textView.setText(info.name);
        }
    }

    /**
     * Checks the plugin and its info with AssertUtil, then rebinds through bindPluginInfo.
     */
    public final void bindSharePlugin(@Nullable LinearLayout itemLayout, @NonNull ISharePlugin plugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31972")) {
            ipChange.ipc$dispatch("31972", new Object[]{this, itemLayout, plugin});
            return;
        }
        AssertUtil.assertNotNull(plugin);
        AssertUtil.assertNotNull(plugin.getPluginInfo());
        bindPluginInfo(itemLayout, plugin.getPluginInfo());
    }

    /**
     * Acts only when the new status is Initialized; the previous status is not read.
     */
    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus prePlayStatus, final PlayerStateData.PlayStatus nowPlayStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31860")) {
            ipChange.ipc$dispatch("31860", new Object[]{this, prePlayStatus, nowPlayStatus});
        } else if (PlayerStateData.PlayStatus.Initialized.equals(nowPlayStatus)) {
            final FavoriteData videoItem = resolveVideoItem();
            PlayerLogReporter.reportLiveRetry("切换播放视频,收藏信息是：" + videoItem);
            // A null item, or the same item as last time, skips the favorite re-check.
            if (videoItem != null && !videoItem.equals(this.lastVideoItem)) {
                this.lastVideoItem = videoItem;
                refreshFavoriteIcon();
            }
            // The context is read fresh from the env and compared by article id with the one held
            // since construction or the last swap.
            final ShareMenuContext freshContext = (ShareMenuContext) VideoEnvHelper.getSourceValue(this.env, "EXPAND_PARAM_SHARE_MENU_CONTEXT");
            String previousArticleId = getArticleItemId(this.shareMenuContext);
            String currentArticleId = getArticleItemId(freshContext);
            // The binder is swapped only when there was a previous article id and it differs from
            // the new one: old id A with new id B rebuilds it, while old null with new B does not.
            // The old binder is cleared and released before the new one binds into itemContainer.
            if (previousArticleId != null && !StringUtils5.isEqual(previousArticleId, currentArticleId) && this.itemContainer != null) {
                this.shareMenuBinder.clear();
                this.shareMenuBinder.release();
                this.shareMenuContext = freshContext;
                this.shareMenuBinder = new ShareMenuBinder(this.env, freshContext, plugin -> createRefreshedItemView(plugin));
                this.shareMenuBinder.bindTo(this.itemContainer);
            }
        }
    }

    /**
     * Forwards to FavoriteStateNotifier with this panel, without the hook check.
     */
    @Override
    public void onPlayerFavoriteStateChanged(FavoriteData favorVideoItem, boolean selectedFav) {
        FavoriteStateNotifier.notifyFavoriteChanged(this, favorVideoItem, selectedFav);
    }

    /**
     * Applies a favorite change reported for a video; reports for any item other than the current
     * one are ignored, and otherwise FavoriteHelper, the plugin and the favorite item's view are
     * updated in that order.
     */
    @Override
    public void notifyPlayerFavorite(@NonNull FavoriteData favorVideoItem, boolean selectedFav) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31875")) {
            ipChange.ipc$dispatch("31875", new Object[]{this, favorVideoItem, Boolean.valueOf(selectedFav)});
            return;
        }
        AssertUtil.assertNotNull(this.favoritePlugin);
        if (this.favoritePlugin == null) {
            return;
        }
        // equals decides whether the report is for the current video, so a null from
        // resolveVideoItem never matches.
        if (!favorVideoItem.equals(resolveVideoItem())) {
            return;
        }
        this.favoriteHelper.setFavorite(selectedFav);
        this.favoritePlugin.updatePluginInfo(selectedFav);
        bindSharePlugin(this.favoriteItemLayout, this.favoritePlugin);
    }

    /**
     * Removes any current favorite item, then adds a fresh untracked one at index 0 only when
     * isShowStar is true; the plugin argument must be non-null.
     */
    public final void addFavoriteItem(@NonNull CollectActionPlugin plugin) {
        boolean showStar;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31320")) {
            ipChange.ipc$dispatch("31320", new Object[]{this, plugin});
            return;
        }
        removeFavoriteItem();
        if (this.env.getMediaSource_2() != null && this.env.getMediaSource_2().getOptions() != null && this.env.getMediaSource_2().getOptions().isShowStar()) {
            showStar = true;
        } else {
            showStar = false;
        }
        if (!showStar) {
            return;
        }
        this.favoriteItemLayout = createActionItem(plugin, false);
        // Index 0 keeps the favorite item first in the action row, ahead of the extra, download
        // and close items.
        this.itemContainer.addView(this.favoriteItemLayout, 0);
        updateItemWidths();
    }

    /**
     * Favorite plugin whose click tracks the current favorite state, sends event 10104 and then
     * toggles the favorite of the current video.
     */
    public final void createFavoritePlugin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31334")) {
            ipChange.ipc$dispatch("31334", new Object[]{this});
        } else {
            this.favoritePlugin = new CollectActionPlugin(1) {
                private static transient IpChange $ipChange;

                @Override
                public void onClick() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "31198")) {
                        ipChange2.ipc$dispatch("31198", new Object[]{this});
                        return;
                    }
                    // Tracking uses the state before the toggle, because toggleFavorite runs only
                    // afterwards.
                    ShareTracker.trackFavorite(VideoSharePanel.this.env.getMediaSource_2().getHeaders(), VideoSharePanel.this.favoriteHelper.getFavorite());
                    VideoSharePanel.this.observer.handleEvent(10104, null, null);
                    final FavoriteData data = VideoSharePanel.this.resolveVideoItem();
                    // A null video item stops the click after tracking and the event, so nothing
                    // is toggled.
                    if (data == null) {
                        return;
                    }
                    VideoSharePanel.this.favoriteHelper.toggleFavorite(data, val -> onFavoriteResult(data, val));
                }

                // Result of the toggle: updates the plugin state, rebinds the favorite item, then
                // tells other listeners through the player callback when one exists.
                private void onFavoriteResult(FavoriteData data, boolean val) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "31186")) {
                        ipChange2.ipc$dispatch("31186", new Object[]{this, data, Boolean.valueOf(val)});
                        return;
                    }
                    updatePluginInfo(val);
                    VideoSharePanel videoSharePanel = VideoSharePanel.this;
                    VideoSharePanel.updateItemInfo(videoSharePanel, videoSharePanel.favoriteItemLayout, this);
                    if (VideoSharePanel.this.env.getPlayerCallBack() != null) {
                        VideoSharePanel.this.env.getPlayerCallBack().dispatchPlayerFavoriteStateChanged(data, val);
                    }
                }
            };
        }
    }

    /**
     * Registers a plugin with ShareFrameworkService only when it is non-null and its app is
     * installed; the return value tells addSharePlugins whether to show it.
     */
    public final boolean registerIfInstalled(Context context, ISharePlugin plugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31346")) {
            return ((Boolean) ipChange.ipc$dispatch("31346", new Object[]{this, context, plugin})).booleanValue();
        }
        if (plugin == null || !plugin.isAppInstalled(context)) {
            return false;
        }
        ShareFrameworkService.getInstance().registerPlugin(plugin);
        return true;
    }

    /**
     * Clears and refills the share row with up to six targets from the factory, in fixed order by
     * types 1 to 6, each shown only when registerIfInstalled accepts it.
     */
    public final void addSharePlugins() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31358")) {
            ipChange.ipc$dispatch("31358", new Object[]{this});
            return;
        }
        this.shareRow.removeAllViews();
        // One params object is shared by every share item, so all get the same margins from the 12
        // dimension.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        int margin = DimenResources4.videoplayer_common_dimen_12;
        params.leftMargin = ResHelper.getDimenAsInt(margin);
        params.rightMargin = ResHelper.getDimenAsInt(margin);
        IPluginFactory<ISharePlugin> sharePluginFactory = new SharePluginFactoryImpl();
        ISharePlugin weiXinPlugin = sharePluginFactory.getPlugin(1, 1);
        if (registerIfInstalled(this.context, weiXinPlugin)) {
            this.shareRow.addView(createSharePluginItem(weiXinPlugin, 1), params);
        }
        ISharePlugin weiBoPlugin = sharePluginFactory.getPlugin(2, 1);
        if (registerIfInstalled(this.context, weiBoPlugin)) {
            this.shareRow.addView(createSharePluginItem(weiBoPlugin, 2), params);
        }
        ISharePlugin qqPlugin = sharePluginFactory.getPlugin(3, 1);
        if (registerIfInstalled(this.context, qqPlugin)) {
            this.shareRow.addView(createSharePluginItem(qqPlugin, 3), params);
        }
        ISharePlugin zfbPlugin = sharePluginFactory.getPlugin(4, 1);
        if (registerIfInstalled(this.context, zfbPlugin)) {
            this.shareRow.addView(createSharePluginItem(zfbPlugin, 4), params);
        }
        ISharePlugin weiXinCirclePlugin = sharePluginFactory.getPlugin(5, 1);
        if (registerIfInstalled(this.context, weiXinCirclePlugin)) {
            this.shareRow.addView(createSharePluginItem(weiXinCirclePlugin, 5), params);
        }
        ISharePlugin copyPlugin = sharePluginFactory.getPlugin(6, 1);
        if (registerIfInstalled(this.context, copyPlugin)) {
            this.shareRow.addView(createSharePluginItem(copyPlugin, 6), params);
        }
    }

    /**
     * Adds the extra item once; later calls keep the existing layout, whose info is updated
     * through updateExtraItem instead.
     */
    public final void addExtraItem(@NonNull final BaseActionPlugin plugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31386")) {
            ipChange.ipc$dispatch("31386", new Object[]{this, plugin});
            return;
        }
        if (this.extraItemLayout == null) {
            this.extraItemLayout = createItemLayout(plugin.getPluginInfo());
            this.extraItemLayout.setOnClickListener(v -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "31687")) {
                    ipChange2.ipc$dispatch("31687", new Object[]{plugin, v});
                    return;
                }
                plugin.onClick();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            int margin = DimenResources4.videoplayer_common_dimen_12;
            params.leftMargin = ResHelper.getDimenAsInt(margin);
            params.rightMargin = ResHelper.getDimenAsInt(margin);
            // The insert index is min(3, child count): with 5 children the item lands at index 3,
            // and with 1 child at index 1.
            this.itemContainer.addView(this.extraItemLayout, Math.min(3, this.itemContainer.getChildCount()), params);
            updateItemWidths();
        }
    }

    /**
     * With an action plugin, links its info updates to updateExtraItem and makes sure the extra
     * item exists; with none, detaches the extra layout and clears the field.
     */
    public final void bindActionPlugin() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31407")) {
            ipChange.ipc$dispatch("31407", new Object[]{this});
        } else if (this.actionPlugin != null) {
            this.actionPlugin.setUpdatePluginInfoHandler(pluginInfo -> updateExtraItem(pluginInfo));
            addExtraItem(this.actionPlugin);
        } else {
            ViewUtils3.removeViewFromParent(this.extraItemLayout);
            this.extraItemLayout = null;
        }
    }

    /**
     * Item factory for ShareMenuBinder items; every item it builds has click tracking enabled.
     */
    @NonNull
    public final LinearLayout createClickableItem(@NonNull final BaseActionPlugin plugin) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31443")) {
            return (LinearLayout) ipChange.ipc$dispatch("31443", new Object[]{this, plugin});
        }
        return createActionItem(plugin, true);
    }

    /**
     * Static accessors to the panel's fields and methods; updateItemInfo is how the favorite
     * plugin's result callback rebinds the favorite item.
     */
    public static IVideoEnv getEnv(VideoSharePanel panel) {
        return panel.env;
    }

    public static FavoriteHelper getFavoriteHelper(VideoSharePanel panel) {
        return panel.favoriteHelper;
    }

    public static IObserver getObserver(VideoSharePanel panel) {
        return panel.observer;
    }

    public static void updateItemInfo(VideoSharePanel panel, LinearLayout layout, ISharePlugin plugin) {
        panel.bindSharePlugin(layout, plugin);
    }

    public static LinearLayout getRootLayout(VideoSharePanel panel) {
        return panel.rootLayout;
    }

    public static FavoriteData getVideoItem(VideoSharePanel panel) {
        return panel.resolveVideoItem();
    }

    public static LinearLayout getFavoriteItemLayout(VideoSharePanel panel) {
        return panel.favoriteItemLayout;
    }
}
