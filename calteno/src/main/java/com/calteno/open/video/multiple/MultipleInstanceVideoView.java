/*
 * Hosts several item players in one FrameLayout and presents them to callers as a single
 * IVideoView. The first player added goes into the home container, and later ones stack in the sub
 * container up to a configured maximum. mItemPlayers is the shared record; each item carries its
 * own home or sub status, and tapping a sub player swaps it with the home one in both the view
 * tree and the list. Most IVideoView calls are forwarded to each item's video view, while the rest
 * do nothing or return fixed values. When a removal leaves one player, that player's view is
 * detached and, if a change callback is set, handed to it to continue as a single player.
 */
package com.calteno.open.video.multiple;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.bean.MediaLogLevel;
import com.calteno.open.mediacore.bean.MediaPropertyKey;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.OnReportEventListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AudioFocusUtil;
import unnamed.DisplayUtils3;
import unnamed.LayoutRes8;
import unnamed.MediaCacheConfig;
import unnamed.PlayerLogReporter;
import unnamed.PlayerStateUtil2;
import unnamed.ResHelper;
import unnamed.StringResources9;
import unnamed.VideoConfig;
import unnamed.VideoParams;
import unnamed.VideoViewImpl2;
import unnamed.ViewIds12;

public class MultipleInstanceVideoView extends FrameLayout implements IVideoView {

    /**
     * Keys that buildVideoSource looks up in the params map. A value of the wrong type is ignored
     * and a default is used instead: an empty cover or definition 0.
     */
    public static final String MULTIPLE_PLAYER_COVER_KEY = "MULTIPLE_PLAYER_COVER_KEY";
    public static final String MULTIPLE_PLAYER_DEFINITION_KEY = "MULTIPLE_PLAYER_DEFINITION_KEY";

    /**
     * The biz type falls back to BIZ_TYPE_LIVE_SHIFT when absent. The log key's value is used as
     * request headers only when it is a HashMap.
     */
    public static final String MULTIPLE_PLAYER_ITEM_PLAYER_BIZ_TYPE_KEY = "MULTIPLE_PLAYER_ITEM_PLAYER_BIZ_TYPE_KEY";
    public static final String MULTIPLE_PLAYER_LOG_KEY = "MULTIPLE_PLAYER_LOG_KEY";

    /**
     * Both containers are resolved by init from the inflated layout and may be null, so every
     * method checks them before use.
     */
    @Nullable
    private LinearLayout subPlayersContainer;
    @Nullable
    private FrameLayout homePlayerContainer;
    /**
     * List order matters: getHomePlayer returns the first item in home status, and
     * changeSubPlayer2Home swaps entries. Its size is checked against multipleMaxCount when
     * adding.
     */
    @NonNull
    private final List<ItemPlayer> mItemPlayers = new ArrayList<>();
    /**
     * One callback receives add, remove, index-change, home-change and last-player notifications.
     */
    private IVideoView.OnSubPlayerChangeCallBack mOnSubPlayerChangeCallBack;
    /**
     * Starts as true before any start call. start sets it and pause or stop clear it, and
     * isPlaying reports it without asking the item players.
     */
    private boolean mMultipleInstancePlayerIsPlaying = true;
    /**
     * Must be set through setDependentContext before addItemPlayer; until then, adds are only
     * logged and dropped.
     */
    private IDependentContext mDependentContext;

    /**
     * Read once per instance at construction, so a later config change does not affect an existing
     * view.
     */
    private final int multipleMaxCount = VideoConfig.getVideoMultipleInstanceMaxCount();

    public MultipleInstanceVideoView(@NonNull Context context) {
        super(context);
        init();
    }

    @NonNull
    private final ItemPlayer.ItemPlayerCallBack mItemPlayerCallBack = new ItemPlayer.ItemPlayerCallBack() {
        @Override
        public void closeClick(ItemPlayer itemPlayer) {
            // Removal goes by item id. If two items share an id, removeItemPlayer removes the
            // first match in list order.
            if (itemPlayer.getVideoView() != null) {
                // 销毁同时，要自动销毁自己，逻辑复用
                removeItemPlayer(itemPlayer.getItemId());
            }
        }

        @Override
        public void netWorkTipsClick(@NonNull ItemPlayer itemPlayer) {
            // The tapped item is skipped. Every other item gets auto-play enabled in its own
            // dependent context, has its network lock state moved to unlocked so its 4G reminder
            // matches, and is then started.
            for (ItemPlayer item : mItemPlayers) {
                if (!item.getItemId().equals(itemPlayer.getItemId())) {
                    netAutoPlay(item.getVideoView().getDependentContext());
                    // 当前的4g提醒状态也需要同步：
                    item.getVideoView().getStateManager().switchState(
                            PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock
                    );
                    item.getVideoView().start();
                }
            }

        }

    };

    /**
     * The layout is inflated with attachToRoot set to true, so its views become children of this
     * view and the findViewById calls below can resolve the two containers.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater != null) {
            inflater.inflate(LayoutRes8.layout_multiple_instance_player, this, true);
        }
        homePlayerContainer = findViewById(ViewIds12.homePlayerContainer);
        subPlayersContainer = findViewById(ViewIds12.subPlayersContainer);
    }

    public void setDependentContext(@NonNull IDependentContext dependentContext) {
        this.mDependentContext = dependentContext;
    }

    /**
     * Rejects the add when the limit is reached: with a maximum of 4 and 4 players present, a
     * fifth call logs, reports error 1, shows a toast with the count, and returns. Otherwise the
     * new player is placed, bound, recorded in the list, announced to the callback, and the
     * margins are refreshed.
     */
    public void addItemPlayer(String streamName, String itemId, @NonNull Map<String, Object> videoParams) {
        if (mItemPlayers.size() >= multipleMaxCount) {
            PlayerLogReporter.logMultipleInstancesEvent("子播放器数超过限制,提示用户");
            PlayerLogReporter.addPlayerError(1);
            ToastManager.getInstance().showText(
                    ResHelper.getFormattedString(
                            StringResources9.live_multiple_count_tips, multipleMaxCount), 1);
            return;
        }
        if (mDependentContext == null) {
            PlayerLogReporter.logMultipleInstancesEvent("添加播放器失败 mDependentContext为空");
            return;
        }
        ItemPlayer itemPlayer = new ItemPlayer(getContext(), mItemPlayerCallBack, mDependentContext);
        // Full width with wrap-content height. syncPlayerDecoration later adjusts only the top
        // margin of these params.
        itemPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Evaluated before the list grows, so only the first item added to an empty list becomes
        // the home player.
        boolean isMainWindow = mItemPlayers.size() == 0;
        if (isMainWindow) {
            PlayerLogReporter.logMultipleInstancesEvent("当前无播放器，第一个添加的内容作为主窗口");
            if (homePlayerContainer != null) {
                PlayerLogReporter.logMultipleInstancesEvent("将主窗口add到视图上");
                homePlayerContainer.addView(itemPlayer);
            }
        } else {
            if (subPlayersContainer != null) {
                subPlayersContainer.addView(itemPlayer);
            }
        }
        // itemId is used both as the item's id and as the liveRoomId stored in the source's
        // extras.
        itemPlayer.bindPlayer(
                buildVideoSource(streamName, itemId, videoParams),
                itemId,
                isMainWindow ? ItemPlayer.ItemPlayerStatus.HOME_PLAY :
                        ItemPlayer.ItemPlayerStatus.SUB_PLAY
        );


        if (itemPlayer.getVideoView() != null) {
            // The last argument is true when players already exist, because the new item has not
            // yet been added to the list.
            PlayerLogReporter.preAddPlayer(1, itemPlayer.getVideoView().getVideoUrl(), "", mItemPlayers.size() > 0);
        }

        // Only sub players get the tap-to-promote touch handling. A home player gets it later, if
        // it is demoted by a swap.
        if (!isMainWindow) {
            // 主播放器默认不处理这个点击，其他的需要根据触摸事件切换到主流，所以需要加一个Touch的事件来支持加到主流的时候还是可以支持touch事件
            setItemPlayerClickListener(itemPlayer);
        }

        // Added only after the view is placed and bound, so the callbacks and log below see the
        // new item.
        mItemPlayers.add(itemPlayer);
        if (mOnSubPlayerChangeCallBack != null) {
            mOnSubPlayerChangeCallBack.onAddSubPlayer(getSubPlayerIds());
            if (getHomePlayer() != null) {
                mOnSubPlayerChangeCallBack.onHomePlayerChange(getHomePlayer().getVideoView());
            }
        }
        syncPlayerDecoration();


        if (getHomePlayer() != null && getHomePlayer().getVideoView() != null) {
            PlayerLogReporter.addPlayer(mItemPlayers.size(),
                    getHomePlayer().getVideoView().getVideoUrl(), getSubPlayerUrls());
        }
    }

    // 同步边框配置等
    private void syncPlayerDecoration() {
        // Resets the home player's top margin to 0. Sub players get 0 for the first child and 2dp
        // for each one after it; with three subs, the margins are 0, 2dp and 2dp. Missing params
        // are created as match-parent by wrap-content.
        FrameLayout homePlayer = getHomePlayer();
        if (homePlayer != null) {
            // LayoutParams here resolves to FrameLayout.LayoutParams, the type of params used for
            // a child of the home container.
            LayoutParams p = ((LayoutParams) homePlayer.getLayoutParams());
            if (p == null) {
                p = new LayoutParams(-1, -2);
            }
            p.topMargin = 0;
            homePlayer.setLayoutParams(p);
        }
        if (subPlayersContainer != null) {
            for (int i = 0; i < subPlayersContainer.getChildCount(); i++) {
                View itemPlayer = subPlayersContainer.getChildAt(i);
                if (itemPlayer instanceof ItemPlayer) {
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) itemPlayer.getLayoutParams();
                    if (p == null) {
                        p = new LinearLayout.LayoutParams(-1, -2);
                    }
                    p.topMargin = i > 0 ? DisplayUtils3.dpToPx(2.0F) : 0;
                    itemPlayer.setLayoutParams(p);
                }
            }
        }

    }

    private void setItemPlayerClickListener(@NonNull ItemPlayer itemPlayer) {
        renderSubPlayerOnTouchListener(itemPlayer);
    }

    /**
     * Returns the ids of every non-null item in list order, including the home player's id, not
     * just the sub players' ids.
     */
    public List<String> getSubPlayerIds() {
        List<String> ids = new ArrayList<>();
        for (ItemPlayer mItemPlayer : mItemPlayers) {
            if (mItemPlayer != null) {
                ids.add(mItemPlayer.getItemId());
            }
        }
        return ids;
    }

    /**
     * Lets a single tap on a sub player swap it into the home slot. Single taps are confirmed only
     * after the double-tap window passes, and double taps are left unhandled.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void renderSubPlayerOnTouchListener(ItemPlayer itemPlayer) {
        if (itemPlayer == null) {
            return;
        }
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The item may already be home if it was promoted elsewhere. In that case the tap
                // is consumed without a swap.
                if (itemPlayer.isHomePlayStatus()) {
                    return true;
                }
                changeSubPlayer2Home(itemPlayer);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }


        };
        GestureDetector detector = new GestureDetector(getContext(), listener);

        // The listener returns true for every event, so the item's own onTouchEvent does not run
        // while the listener is attached. The detector still sees each event.
        itemPlayer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }


    /**
     * 只允许找到第一个
     *
     * @return homePlayer
     */
    @Nullable
    private ItemPlayer getHomePlayer() {
        // Returns null when the list is empty or no item has home status.
        for (ItemPlayer player : mItemPlayers) {
            if (player.isHomePlayStatus()) {
                return player;
            }
        }
        return null;
    }

    /**
     * An unknown id does nothing. For a match, the pre-remove log uses the list as it stands, then
     * the item is taken out of the list and destroyed before the callback receives the remaining
     * ids.
     */
    public void removeItemPlayer(String itemId) {
        // 具体解带销毁的是指定的VideoView
        // 1. 移除 2. destroy   3、V层去移除视图
        ItemPlayer itemPlayer = null;
        for (ItemPlayer item : mItemPlayers) {
            if (TextUtils.equals(itemId, item.getItemId())) {
                itemPlayer = item;
                break;
            }
        }

        if (itemPlayer != null) {
            // Logged before the list changes, so the reported count still includes the player
            // being removed.
            if (getHomePlayer() != null && getHomePlayer().getVideoView() != null) {
                PlayerLogReporter.preRemovePlayer(mItemPlayers.size(),
                        getHomePlayer().getVideoView().getVideoUrl(), getSubPlayerUrls());
            }
            mItemPlayers.remove(itemPlayer);
            itemPlayer.destroyPlayer();

            if (mOnSubPlayerChangeCallBack != null) {
                mOnSubPlayerChangeCallBack.onRemovePlayer(getSubPlayerIds());
            }

            // 只剩下一个播放器的时候，内部移除，释放，退化为单实例
            if (mItemPlayers.size() == 1 && mItemPlayers.get(0) != null && mItemPlayers.get(0).getVideoView() != null) {
                handleLastPlayer(mItemPlayers.get(0).getVideoView());
                return;
            }

            // When the home player leaves, the first child of the sub container is promoted to
            // fill the home container.
            if (itemPlayer.isHomePlayStatus()) {
                if (itemPlayer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) itemPlayer.getParent()).removeView(itemPlayer);
                }
                handleRemoveHomePlayer();
            } else {
                ((ViewGroup) itemPlayer.getParent()).removeView(itemPlayer);
            }
            // Margins are recomputed because the remaining sub players' child indexes may have
            // shifted.
            syncPlayerDecoration();

            if (mOnSubPlayerChangeCallBack != null && getHomePlayer() != null) {
                mOnSubPlayerChangeCallBack.onHomePlayerChange(getHomePlayer().getVideoView());
            }
            if (getHomePlayer() != null && getHomePlayer().getVideoView() != null) {
                PlayerLogReporter.removePlayer(mItemPlayers.size(),
                        getHomePlayer().getVideoView().getVideoUrl(), getSubPlayerUrls(), true);
            }
        }

    }

    /**
     * Moves child 0 of the sub container into the home container, gives it home status, and
     * removes its tap handler and clickability so taps no longer trigger a swap. The list order is
     * left as it is, because getHomePlayer finds the promoted item by its status. An empty sub
     * container returns null at index 0, so nothing moves.
     */
    private void handleRemoveHomePlayer() {
        // 1、 第一步：原视图移除VideoView，还原播放状态
        // 2、 第二步：移除subPlayerContainer 的0， 给主视图，同时状态转移为主流
        // 3、 第三步：型态修复
        if (subPlayersContainer == null || homePlayerContainer == null) {
            return;
        }
        if (subPlayersContainer.getChildAt(0) instanceof ItemPlayer) {
            final ItemPlayer subPlayer2000Home = ((ItemPlayer) subPlayersContainer.getChildAt(0));
            subPlayersContainer.removeView(subPlayer2000Home);
            homePlayerContainer.addView(subPlayer2000Home);
            subPlayer2000Home.toHomePlayStatus();
            subPlayer2000Home.setOnTouchListener(null);
            subPlayer2000Home.setClickable(false);
        }
    }

    /**
     * Swaps the home and sub items between their parents, each taking the other's index. For
     * example, with home at index 0 of the home container and the sub at index 2 of the sub
     * container, afterward the former sub sits at index 0 of the home container and the former
     * home sits at index 2 of the sub container.
     */
    private void changeSubPlayer2Home(@NonNull ItemPlayer subItemPlayer) {
        ItemPlayer homePlayer = getHomePlayer();
        if (homePlayer != null) {
            ViewGroup homePlayParent = (ViewGroup) homePlayer.getParent();
            ViewGroup subPlayParent = (ViewGroup) subItemPlayer.getParent();
            if (homePlayParent != null && subPlayParent != null) {
                // The indexes are read before any removal, because removing a view shifts the
                // indexes of its later siblings.
                int homePlayPosition = homePlayParent.indexOfChild(homePlayer);
                int subPlayPosition = subPlayParent.indexOfChild(subItemPlayer);
                // Both views are detached first, because Android's addView throws if a child still
                // has a parent.
                homePlayParent.removeView(homePlayer);
                subPlayParent.removeView(subItemPlayer);
                // This call demotes the home item, puts the sub item into the home parent, and
                // gives the demoted item the tap handler.
                handleSubPlayer2HomePlayer(homePlayParent, homePlayPosition, homePlayer, subItemPlayer);
                // This call promotes the sub item, puts the old home item into the sub parent, and
                // clears the promoted item's tap handler.
                handleHomePlayer2SubPlayer(subPlayParent, subPlayPosition, homePlayer, subItemPlayer);
                syncPlayerDecoration();
            }
            // The list swap runs even when a parent was null and the views were not moved, so the
            // list order and statuses follow the tap either way.
            Collections.swap(mItemPlayers, mItemPlayers.indexOf(homePlayer), mItemPlayers.indexOf(subItemPlayer));
            if (mOnSubPlayerChangeCallBack != null) {
                mOnSubPlayerChangeCallBack.onChangePlayerIndex(getSubPlayerIds());
                if (getHomePlayer() != null) {
                    mOnSubPlayerChangeCallBack.onHomePlayerChange(getHomePlayer().getVideoView());
                }
            }
            if (getHomePlayer() != null && getHomePlayer().getVideoView() != null) {
                PlayerLogReporter.changeHomePlayer(mItemPlayers.size(),
                        getHomePlayer().getVideoView().getVideoUrl(),
                        getSubPlayerUrls());
            }
        }
    }

    /**
     * Joins the URLs of non-home items in list order with no separator; sub URLs "a" and "b" give
     * "ab".
     */
    private String getSubPlayerUrls() {
        StringBuilder subPlayers = new StringBuilder();
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null
                    && !itemPlayer.isHomePlayStatus()
                    && itemPlayer.getVideoView() != null
                    && itemPlayer.getVideoView().getVideoUrl() != null) {
                subPlayers = subPlayers.append(itemPlayer.getVideoView().getVideoUrl());
            }
        }
        return subPlayers.toString();
    }


    private void handleHomePlayer2SubPlayer(@NonNull ViewGroup parent, int atIndex, @NonNull ItemPlayer homePlayer, @NonNull ItemPlayer subItemPlayer) {
        subItemPlayer.toHomePlayStatus();
        parent.addView(homePlayer, atIndex);
        subItemPlayer.setOnTouchListener(null);
        subItemPlayer.setClickable(false);
    }

    private void handleSubPlayer2HomePlayer(@NonNull ViewGroup parent, int atIndex, @NonNull ItemPlayer homePlayer, @NonNull ItemPlayer subItemPlayer) {
        homePlayer.toSubPlayStatus();
        parent.addView(subItemPlayer, atIndex);
        renderSubPlayerOnTouchListener(homePlayer);
    }

    /**
     * Destroys each item's player but leaves the list, the views and the callback untouched.
     */
    public void destroy() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null) {
                itemPlayer.destroyPlayer();
            }
        }
    }

    /**
     * The ids are collected first because removeItemPlayer changes mItemPlayers, and removing
     * while iterating the same list would throw ConcurrentModificationException. With a home
     * player and two subs, the first removal leaves two players and the second leaves one, which
     * triggers handleLastPlayer.
     */
    public void closeMultipleInstance() {
        List<String> needRemoveId = new ArrayList<>();
        for (ItemPlayer mItemPlayer : mItemPlayers) {
            if (!mItemPlayer.isHomePlayStatus()) {
                needRemoveId.add(mItemPlayer.getItemId());
            }
        }
        for (String itemId : needRemoveId) {
            removeItemPlayer(itemId);
        }
    }

    /**
     * Seeking is not forwarded to the item players. This and the query methods below do nothing or
     * return 0, false or an empty string.
     */
    @Override
    public void seekTo(long msec) {

    }

    @Override
    public void accurateSeekTo(long msec) {

    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public long getCurrentLiveTime() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getPlayerFps() {
        return 0;
    }

    @Override
    public String getPropertyKey(MediaPropertyKey key) {
        return "";
    }

    @Override
    public float getSpeed() {
        return 0;
    }

    @Override
    public String getType() {
        // Identifies this container as the multiple-instance player, distinct from an item's own
        // video view.
        return "multipleInstance";
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public int getVideoRotation() {
        return 0;
    }

    @Override
    @NonNull
    public ScaleMode getMode() {
        for (ItemPlayer mItemPlayer : mItemPlayers) {
            if (mItemPlayer == null || mItemPlayer.getVideoView() == null) {
                continue;
            }
            return mItemPlayer.getVideoView().getMode();
        }
        return VideoParams.defaultScaleMode;
    }

    @Override
    public String getVideoUrl() {
        // Returns no single URL, since each item has its own; use the item players' views to get
        // their URLs.
        return null;
    }

    @Override
    public View getVideoView() {
        // The container itself is the view to add to the layout.
        return this;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return AudioFocusUtil.handleTouchEvent(this, event);
    }

    @Override
    public void interruptReuseSurface(boolean keep) {
        // Forwarded to each item that has a video view. Most setters below follow the same pattern
        // of skipping null items or null video views.
        for (ItemPlayer mItemPlayer : mItemPlayers) {
            if (mItemPlayer == null || mItemPlayer.getVideoView() == null) {
                continue;
            }
            mItemPlayer.getVideoView().interruptReuseSurface(keep);
        }
    }

    @Override
    public boolean isDualScreenEnabled() {
        return false;
    }

    @Override
    public boolean isFloatingScreen() {
        return false;
    }

    @Override
    public boolean isGyroEnabled() {
        return false;
    }

    @Override
    public boolean isLooping() {
        return AudioFocusUtil.isLooping(this);
    }

    @Override
    public boolean isMute() {
        return false;
    }

    @Override
    public boolean isPreparing() {
        return false;
    }

    @Override
    public boolean isStarted() {
        return false;
    }

    @Override
    public boolean isVrPlayer() {
        return false;
    }

    @Override
    public void pause() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (PlayerStateUtil2.isInState(itemPlayer.getVideoView(), PlayerStateData.PlayStatus.Error)) {
                continue;
            }
            if (itemPlayer.getVideoView() != null) {
                itemPlayer.getVideoView().pause();
            }

        }
        mMultipleInstancePlayerIsPlaying = false;
    }

    @Override
    public boolean isPlaying() {
        return mMultipleInstancePlayerIsPlaying;
    }

    @Override
    public void recordRetryStart() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().recordRetryStart();
        }
    }

    @Override
    public void release() {
        for (ItemPlayer mItemPlayer : mItemPlayers) {
            if (mItemPlayer == null || mItemPlayer.getVideoView() == null) {
                continue;
            }
            mItemPlayer.getVideoView().release();
        }
    }

    @Override
    public void replay() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().replay();
        }
    }

    @Override
    public void requestSnapShot(Rect viewport, IVideoView.SnapShotCallback callback) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().requestSnapShot(viewport, callback);
        }
    }

    @Override
    public void retryConfig(int count) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().retryConfig(count);
        }
    }

    @Override
    public void setAlphaRenderMode(AlphaRenderMode mode) {

    }

    @Override
    public void enableLog(boolean shouldEnable) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().enableLog(shouldEnable);
        }
    }

    @Override
    public void enableHardwareDecoder(boolean shouldEnable) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().enableHardwareDecoder(shouldEnable);
        }
    }

    @Override
    public void setBusiness(String business) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setBusiness(business);
        }
    }

    @Override
    public void setCacheConfig(@NonNull MediaCacheConfig mediaCacheConfig) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setCacheConfig(mediaCacheConfig);
        }
    }

    @Override
    public void setCheckRenderStartWithPixel(boolean enable) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            // Unlike the setters above, this loop calls getVideoView on each item without a null
            // check.
            itemPlayer.getVideoView().setCheckRenderStartWithPixel(enable);
        }
    }

    @Override
    public void setDualScreenEnabled(boolean enable) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setDualScreenEnabled(enable);
        }
    }

    @Override
    public void setFloatingScreen(boolean isFloatingScreen) {

    }

    @Override
    public void setGyroEnabled(boolean enable) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setGyroEnabled(enable);
        }
    }

    @Override
    public void stopWithoutReset() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().stopWithoutReset();
        }
    }

    @Override
    public void timeOutConfig(int count) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().timeOutConfig(count);
        }
    }

    @Override
    public void setLogCallback(@Nullable MediaLogLevel level, @Nullable OnLogCallback onLogCallback) {

    }

    @Override
    public void clearScreen() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null && itemPlayer.getVideoView() != null) {
                itemPlayer.getVideoView().clearScreen();
            }
        }
    }

    @Override
    public void setLooping(boolean looping) {
        AudioFocusUtil.setLooping(this, looping);
    }

    @Override
    public void setMode(ScaleMode mode) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null && itemPlayer.getVideoView() != null) {
                itemPlayer.getVideoView().setMode(mode);
            }
        }
    }

    @Override
    public void setMuted(boolean muted) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null && itemPlayer.isHomePlayStatus()) {
                itemPlayer.setMuted(muted);
                break;
            }
        }
    }

    @Override
    public void setMutedWithAudioFocus(boolean muted) {
        AudioFocusUtil.setMutedWithAudioFocus(this, muted);
    }

    /**
     * Despite its name, this sets the callback used for every add, remove, swap and last-player
     * notification.
     */
    public void setOnSubPlayerRemoveCallBack(IVideoView.OnSubPlayerChangeCallBack onSubPlayerChangeCallBack) {
        this.mOnSubPlayerChangeCallBack = onSubPlayerChangeCallBack;
    }

    @Override
    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {

    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {

    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {

    }

    @Override
    public void setOnHlsKeyGenerateListener(OnHlsKeyInfoListener listener) {

    }

    @Override
    public void setOnInfoListener(OnMediaInfoListener listener) {

    }

    @Override
    public void setOnLoadingListener(OnLoadingListener listener) {

    }

    @Override
    public void setOnPauseListener(OnPauseListener listener) {

    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {

    }

    @Override
    public void setOnRenderingListener(OnRenderingListener listener) {

    }

    @Override
    public void setOnReportEventListener(@Nullable OnReportEventListener listener) {

    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {

    }

    @Override
    public void setOnStartListener(OnStartListener listener) {

    }

    @Override
    public void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener) {

    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {

    }

    @Override
    public void setOnVideoSourceChangedListener(OnVideoSourceChangedListener listener) {

    }


    @Override
    public void setPlayerLogLevel(MediaLogLevel level) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            itemPlayer.getVideoView().setPlayerLogLevel(level);
        }
    }

    @Override
    public void setPlayerNeedPlayHDR(boolean enablePlayerNeedPlayHDR) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setPlayerNeedPlayHDR(enablePlayerNeedPlayHDR);
        }
    }

    @Override
    public void setSpeed(float speed) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setSpeed(speed);
        }
    }

    @Override
    public void setTransform(Matrix matrix) {

    }

    @Override
    public void setVideoBackgroundColor(@ColorInt int color) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            itemPlayer.getVideoView().setVideoBackgroundColor(color);
        }
    }

    @Override
    public void setVideoReferer(String videoReferer) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setVideoReferer(videoReferer);
        }
    }

    @Override
    @Deprecated
    public void setVideoUrl(String videoUrl, @NonNull Map<String, Object> videoParams) {

    }

    @Override
    public void setVideoUserAgent(String videoUserAgent) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer == null || itemPlayer.getVideoView() == null) {
                continue;
            }
            itemPlayer.getVideoView().setVideoUserAgent(videoUserAgent);
        }
    }


    @Override
    public void start() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null && itemPlayer.getVideoView() != null) {
                itemPlayer.getVideoView().start();
            }
        }
        mMultipleInstancePlayerIsPlaying = true;
    }

    @Override
    public void stop() {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (PlayerStateUtil2.isInState(itemPlayer.getVideoView(), PlayerStateData.PlayStatus.Error)) {
                continue;
            }
            if (itemPlayer.getVideoView() != null) {
                itemPlayer.getVideoView().stop();
            }
        }
        mMultipleInstancePlayerIsPlaying = false;
    }


    /**
     * Builds the VideoSource for one item from the multiple-instance keys. For example, params
     * with definition 2 and no other keys give extras with video_definition_extra_int set to 2,
     * biz type BIZ_TYPE_LIVE_SHIFT and empty headers. liveRoomId is added to the second extras map
     * after build, under video_line_extra_string.
     */
    public VideoSource buildVideoSource(String streamName, String liveRoomId, @NonNull Map<String, Object> videoParams) {
        // 解析多实例的部分字段，新建VideoSource

        String cover = "";
        int definition = 0;
        VideoSource.BizType bizType;
        if (videoParams.get(MULTIPLE_PLAYER_COVER_KEY) instanceof String) {
            cover = (String) videoParams.get(MULTIPLE_PLAYER_COVER_KEY);
        }
        if (videoParams.get(MULTIPLE_PLAYER_DEFINITION_KEY) instanceof Integer) {
            definition = (Integer) videoParams.get(MULTIPLE_PLAYER_DEFINITION_KEY);
        }

        Map<String, String> videoHeaders = new HashMap<>();
        // Checked against HashMap, so a log-key value of any other Map type leaves the headers
        // empty.
        if (videoParams.get(MULTIPLE_PLAYER_LOG_KEY) instanceof HashMap) {
            videoHeaders = (Map<String, String>) videoParams.get(MULTIPLE_PLAYER_LOG_KEY);
        }

        if (videoParams.get(MULTIPLE_PLAYER_ITEM_PLAYER_BIZ_TYPE_KEY) instanceof VideoSource.BizType) {
            bizType = (VideoSource.BizType) videoParams.get(MULTIPLE_PLAYER_ITEM_PLAYER_BIZ_TYPE_KEY);
        } else {
            bizType = VideoSource.BizType.BIZ_TYPE_LIVE_SHIFT;
        }
        HashMap<String, Object> configParams = new HashMap<>();
        configParams.put("video_definition_extra_int", definition);
        VideoSource videoSource = new VideoSource
                .VideoSourceBuilder()
                .withSubtitle(streamName)
                .withBizType(bizType)
                .withHeaders(videoHeaders)
                .withExtras(configParams)
                .build();
        videoSource.getExtras2().put("video_line_extra_string", liveRoomId);
        return videoSource;
    }

    /**
     * Rebuilds and applies the source for every item whose id equals liveRoomId, not only the
     * first match. Items without a video view are skipped.
     */
    public void syncItemPlayerMediaSource(String streamName, String liveRoomId, @NonNull Map<String, Object> params) {
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null
                    && TextUtils.equals(liveRoomId, itemPlayer.getItemId())) {
                if (itemPlayer.getVideoView() != null) {
                    itemPlayer.getVideoView().setMediaSource(buildVideoSource(streamName, liveRoomId, params));
                }
            }
        }
    }

    /**
     * 将状态同步到每个播放器的状态机，绕过controller
     */
    public void syncPlayerState(Class<? extends IState> tClass, IState t) {
        // Each item's state manager switches directly, so every item receives the same state
        // instance t.
        for (ItemPlayer itemPlayer : mItemPlayers) {
            if (itemPlayer != null) {
                itemPlayer.getVideoView().getStateManager().switchState(tClass, t);
            }
        }
    }

    /**
     * Detaches the survivor's video view from its parent and unmutes it. When a callback is set,
     * it also resets the view, clears the player's state manager, empties mItemPlayers and passes
     * the player to onLastSubPlayer; the cast requires that view to be an AbstractMediaPlayer. The
     * final log reports size 0 when the list was cleared, and 1 otherwise.
     */
    private void handleLastPlayer(@NonNull VideoViewImpl2 videoViewImpl2) {
        ViewGroup parent = (ViewGroup) videoViewImpl2.getVideoView().getParent();
        if (parent != null) {
            parent.removeView(videoViewImpl2.getVideoView());
        }
        videoViewImpl2.setMuted(false);
        if (mOnSubPlayerChangeCallBack != null) {
            videoViewImpl2.resetView();
            AbstractMediaPlayer ap = (AbstractMediaPlayer) videoViewImpl2.getVideoView();
            ap.getStateManager().clear();
            mItemPlayers.clear();
            mOnSubPlayerChangeCallBack.onLastSubPlayer(ap);
        }
        PlayerLogReporter.removePlayer(mItemPlayers.size(), videoViewImpl2.getVideoUrl(), getSubPlayerUrls(), false);
    }

    /**
     * Enables network auto-play in the given context's external setting. It does nothing if the
     * context or its setting is null.
     */
    private void netAutoPlay(IDependentContext context) {
        if (context != null
                && context.getExternalSetting() != null) {
            context.getExternalSetting().setNetAutoPlay(true);
        }
    }


}
