/*
 * Gives list-based content fragments a shared base. onCreateView places the subclass content
 * inside a RelativeLayout, together with a hidden loading/failure overlay and a back-to-top
 * button. The content comes from the layout id returned by setContentLayout, or from
 * setContentView when that id is 0. findViews then picks out the list that the rest of the class
 * works on. The inherited initDataOn* callbacks switch the overlay text between loading, hidden
 * and tap-to-retry, and a tap on the overlay reruns activityCreated. Video work goes through the
 * adapter a subclass returns from getAdapter: lifecycle callbacks stop the current item, rotation
 * restyles its view holder, and volume keys step the music stream.
 */
package cn.tallafen.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.player.entity.UnicomData;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.tallafen.R;
import cn.tallafen.adapter.BaseMediaAdpater;
import cn.tallafen.entity.Item;
import cn.tallafen.evenbus.DeleteVideoEvent;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.fragment.SecondPageFragment;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.Logs;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.FloatingActionButton;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.test.view.MyListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 * 1.设置loading页面操作以及相关失败

 */

public abstract class BaseFragment extends BaseLowFragment {

    /**
     * Obtained in onCreate; onKeyDownVolume reads and steps the music stream through it.
     */
    protected AudioManager mAudioManager;
    /**
     * Refreshed from the system before every key step in onKeyDownVolume, so changes made outside
     * this fragment are not overwritten.
     */
    protected int mCurrentVolume;
    /**
     * Upper bound for volume-up steps, read once in onCreate.
     */
    protected int mMaxVolume;
    /**
     * Holder of the item last clicked to play or restyled on rotation; setPlayComplete stops it,
     * and portrait rotation reuses it unless the adapter auto-advances.
     */
    protected BaseMediaAdpater.ViewHolder viewHolder;
    public TextView loading_text;
    protected ImageView ivLoadingEarth, ivLoadingText;
    public LinearLayout loadingLayout;
    /**
     * Set when going to landscape from whether the first visible position is 0; back in portrait
     * the to-top button is shown only when this is false.
     */
    protected boolean isOnTop;//是否在页面顶部
    /**
     * Set true only in initDataOnSucess; once true, onActivityCreated rebinds with initViewData
     * instead of requesting again.
     */
    public boolean mIsInitDataSuccess;//初始化数据是否成功标志
    private View.OnClickListener mOnClickListener;
    /**
     * True while in landscape, so onPause asks the adapter to force sensor portrait before the
     * page leaves.
     */
    private boolean isNeedPort;
    /**
     * Created lazily on the first startLoadingAnim and reused afterwards.
     */
    private RotateAnimation rotateAnim;
    /**
     * Used as the top offset when portrait rotation scrolls the played item back into view.
     */
    public int scrollY;//全屏状态记录滑动到视频View可视状态的scrollY
    public MyListView subListView;//下拉刷新现在扩展库中，每个模块的listview的id相同
    public RelativeLayout subclassCententView;//子类自己实现的传内容视图及可操作的View集合对象;
    public View centerView;
    public FloatingActionButton toTopView;//返回顶部按钮
    /**
     * Read from the "currentPageShow" argument; when true, onActivityCreated loads even if the
     * level key was already recorded.
     */
    public boolean mIsCurrentPageShow = false;
    public int titleHeight;
    protected Context context;//the older screens' name for mContext

    /**
     * Null here, and that null is the key hasExecute records, so subclasses that keep it share a
     * single entry in the static set.
     */
    @Override
    protected String getLevel() {
        return null;
    }


    /**
     * Static, so a key recorded by one instance suppresses the automatic load in every other
     * instance with the same key, until any instance's onDestroy or onDetach clears it.
     */
    public static Set<String> mHasExecuteMethodNames = new HashSet<String>();

    /**
     * Test-and-record: the first call for a key returns false and stores it, and later calls
     * return true. Example: "A" on an empty set gives false and {A}; a second "A" gives true.
     */
    private boolean hasExecute(String methodName){
        if (mHasExecuteMethodNames.contains(methodName)){
            return true;
        }else {
            mHasExecuteMethodNames.add(methodName);
            return false;
        }
    }

    /**
     * Empty hook where subclasses start their data request; onActivityCreated passes its bundle,
     * while loadData and the retry taps pass null.
     */
    protected void activityCreated(Bundle savedInstanceState) {

    }

    /** The older weibo page's request for its list (TallafenWeiboListFragment), run from its activityCreated. */
    public void getCctvnewsWeiboList() {
    }

    //初始化Bundle中对象
    protected void initVariable() {
        // Arguments are null when the fragment was created without a Bundle; the flag then keeps
        // its false default. refreshData calls this again after storing a new Item.
        Bundle arg = getArguments();
        if (arg != null) {
            mIsCurrentPageShow = arg.getBoolean("currentPageShow");
        }
    }

    /**
     * Public way to rerun the subclass load with no saved state.
     */
    public void loadData(){
        activityCreated(null);
    }

    @Override
    protected void listviewNotifyDataSetChanged(boolean isNight) {
        super.listviewNotifyDataSetChanged(isNight);
        // After the parent refresh, the content and overlay backgrounds are repainted to match day
        // or night mode.
        setThemeMode(isNight);
    }

    /**
     * Needs onCreateView to have run, since both views are created there.
     */
    private void setThemeMode(boolean isNight) {
        if(isNight) {
            subclassCententView.setBackgroundResource(R.color.whole_bg_night);
            loadingLayout.setBackgroundResource(R.color.whole_bg_night);
        } else {
            subclassCententView.setBackgroundResource(R.color.whole_bg);
            loadingLayout.setBackgroundResource(R.color.whole_bg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alias is only assigned here, so it is null until onCreate runs.
        context = mContext;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //最大音量， stream，音频流类型：如STREAM_MUSIC，STREAM_RING等
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //当前音量
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Reads mIsCurrentPageShow before onActivityCreated consults it.
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // initParent casts this root to RelativeLayout, so the base layout must have a
        // RelativeLayout root.
        rootView = inflater.inflate(R.layout.frag_base_layout, container, false);
        // Must run before findViews, which looks up children of the loadingLayout built here.
        initParent(inflater);
        if (rootView != null) {
            findViews(rootView);
        }
        return rootView;
    }

    public boolean isLoadingViewshow() {
       // isShown is true only when the overlay and all its ancestors are visible and attached;
       // requires onCreateView to have run.
       return loadingLayout.isShown();
    }

    private void initParent(LayoutInflater inflater) {
        subclassCententView = (RelativeLayout) rootView;
        // A nonzero id is inflated as the content; 0 means the subclass adds its own views through
        // setContentView.
        int contentLayout = setContentLayout();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if(contentLayout != 0){
            centerView = View.inflate(mContext, contentLayout, null);
            // Index 0 keeps the content beneath the overlay added at index 1, and findViews falls
            // back to child 0 as the list.
            subclassCententView.addView(centerView, 0, layoutParams);
        } else {
            // Returns before the overlay is built, so loadingLayout stays null on this path.
            if(rootView == null || !(rootView instanceof ViewGroup)) {
                MyToast.showToast(mContext, "视图加载异常!", Toast.LENGTH_SHORT);
                return;
            }
            setContentView(inflater,(ViewGroup) rootView);
        }

        loadingLayout = (LinearLayout) View.inflate(mContext, R.layout.loading_view, null);
        subclassCententView.addView(loadingLayout, 1, layoutParams);
        // Built hidden; initDataOnBefore only changes its text, so a subclass shows it through
        // setLoadingViewVisibility.
        loadingLayout.setVisibility(View.GONE);

        if(rootView != null
                && rootView instanceof ViewGroup){
            // attachToRoot appends the to-top layout last so it draws above both content and
            // overlay; findViews finds iv_toTop in it.
            inflater.inflate(R.layout.frag_base_to_top_layout, (ViewGroup)rootView, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches listeners to views found in findViews, so it must follow onCreateView.
        setListensers();
        // Already loaded, for example when the view is recreated: only rebind. Otherwise
        // hasExecute runs first and records the key even when mIsCurrentPageShow is true; a second
        // fragment with the same key and the flag false does not load.
        if(mIsInitDataSuccess) {
            initViewData();
        } else if(!hasExecute(getLevel()) || mIsCurrentPageShow){
            activityCreated(savedInstanceState);
        }
    }

    public void refreshData(Item item){
        // Stores the item under the Item class name in the existing arguments and rereads them; it
        // does not reload. Without arguments nothing changes.
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        bundle.putSerializable(Item.class.getName(), item);
        initVariable();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseMediaAdpater adapter = getAdapter();
        // isHidden is inherited; the share view is closed only for a fragment that is visible.
        if(adapter != null && !isHidden){
            adapter.hideShareView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseMediaAdpater adapter = getAdapter();
        if(adapter != null && !isHidden) {
            // Stops the current item and, if the page was left in landscape, requests sensor
            // portrait for the activity.
            adapter.playComplete(adapter.getCurrentPlay(), true);
            if (isNeedPort) {
                adapter.setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        // Subscribers receive a DeleteVideoEvent only when this fragment was visible.
        if(!isHidden) {
            EventBus.getDefault().post(new DeleteVideoEvent());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback before the list rows holding the video are released.
        BaseMediaAdpater adapter = getAdapter();
        if (adapter != null && !isHidden) {
            adapter.playComplete(adapter.getCurrentPlay(), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing lets the next fragment load on its first onActivityCreated again.
        mHasExecuteMethodNames.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here as well as in onDestroy, so detaching alone also resets the recorded keys.
        mHasExecuteMethodNames.clear();

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void findViews(View rootView) {
        // The list is headlines_list, or else child 0 (the content placed by initParent). It is
        // kept only if it is a MyListView; otherwise subListView stays null and the list-based
        // methods do nothing.
        toTopView = (FloatingActionButton) rootView.findViewById(R.id.iv_toTop);

        loading_text = (TextView) loadingLayout.findViewById(R.id.tv_msg_error);
        ivLoadingEarth = (ImageView) loadingLayout.findViewById(R.id.iv_loading_earth);
        ivLoadingText = (ImageView) loadingLayout.findViewById(R.id.iv_loading_text);
        View mListView = subclassCententView.findViewById(R.id.headlines_list);
        if(mListView == null) {
            mListView = subclassCententView.getChildAt(0);
        }
        if(mListView != null && mListView instanceof MyListView){
            subListView = (MyListView) mListView;
        }

    }

    //每次点击触发播放的时候，更新相对应的holder
    public void onItemClickToPlay(){
        // Refreshes viewHolder for the adapter's current play position after each click-to-play.
        BaseMediaAdpater adapter = getAdapter();
        if(adapter != null) {
            viewHolder = getViewHolder(adapter.getCurrentPlay());
        }
    }

    /**
     * Null here; every media path checks for it and does nothing, so subclasses with video
     * override this.
     */
    public BaseMediaAdpater getAdapter(){
        return null;
    }

    /**
     * Converts an adapter position to a child index among visible rows. Example: 2 headers,
     * position 5, first visible 4 gives 2+5-4=3. It returns 0 when there is no list or the
     * position is negative.
     */
    public int getPositionFromVisible(int position){
        int visiblePosition = 0;
        if(subListView != null){
            if (position >= 0){
                int headerViewsCount = subListView.getHeaderViewsCount();//获取headerView的个数
                visiblePosition = headerViewsCount + position - subListView.getFirstVisiblePosition();//获得可见见面的position
            }
        }
        return visiblePosition;
    }

    public View getView(int position){
        if(subListView != null && position >=0)  {
            // getChildAt returns null when the computed index falls outside the visible children,
            // so offscreen rows give null.
            return subListView.getChildAt(getPositionFromVisible(position));
        }
        return null;
    }

    /**
     * SecondPageFragment rows keep the holder under the integer_tag5 key, while other rows use the
     * plain tag. The result is null without a list, for a negative position or for an offscreen
     * row.
     */
    public BaseMediaAdpater.ViewHolder getViewHolder(int position ) {
        BaseMediaAdpater.ViewHolder viewHolder1 = null;
        if (subListView != null && position >= 0) {
            View view = getView(position);
            if(view != null) {
                if (this instanceof SecondPageFragment) {
                    viewHolder1 = (BaseMediaAdpater.ViewHolder)view.getTag(R.integer.integer_tag5);
                } else {
                    viewHolder1 = (BaseMediaAdpater.ViewHolder) view.getTag();
                }
            }
        }
        return viewHolder1;
    }

    //将点击的item定位到可见状态
    public void scrollListView(final int position, final int offsetY, Handler handler) {
        if(subListView != null
                && position >=0) {
            // The 500 ms delay lets a rotation finish laying out before the item (adapter position
            // plus header count) is placed offsetY pixels from the list top.
            subListView.postDelayed(new Runnable() {
                @TargetApi(21)
                @Override
                public void run() {
                    //获得可见见面的position
                    int visiblePosition = position + subListView.getHeaderViewsCount();
                    subListView.setSelectionFromTop(visiblePosition, offsetY);
                }
            }, 500);
        }
    }

    /**
     * Stops playback once the playing row leaves the visible range; -1 means nothing is playing.
     * Example: 1 header and current play 3 give list position 4; visible rows 5..9 exclude it, so
     * it stops.
     */
    protected void setPlayComplete() {
        BaseMediaAdpater adapter = getAdapter();
        if (subListView == null
                || adapter == null
                || adapter.getCurrentPlay() == -1) {
            return;
        }
        int firstVisibleItem = subListView.getFirstVisiblePosition();
        int lastVisiblePosition = subListView.getLastVisiblePosition();
        int currentPlayPosition = adapter.getCurrentPlay() + subListView.getHeaderViewsCount();
        //当前滚动到的位置如果在当前的播放位置的可见范围内那么不用处理；反之就完成播放
        if (firstVisibleItem > currentPlayPosition || lastVisiblePosition < currentPlayPosition) {
            // The offscreen row has no visible child to look up, so the holder saved earlier is
            // passed instead of a position.
            adapter.playComplete(viewHolder, true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BaseMediaAdpater adapter = getAdapter();

        // Hiding the fragment, for example when switching tabs, stops the current item.
        if(hidden && adapter != null ) {
            adapter.playComplete(adapter.getCurrentPlay(), true);
        }
    }

    /**
     * Holder fields may be null; those are skipped.
     */
    private void setViewVisibility(View view, int flag){
        if(view != null) {
            view.setVisibility(flag);
        }
    }

    /**
     * Always hidden first, then shown only in landscape when the adapter's isShowUnicom is set.
     */
    private void setUnicomFlagIsVisible(ImageView iv_unicom_flag, BaseMediaAdpater adapter) {
        if(iv_unicom_flag != null) {
            iv_unicom_flag.setVisibility(View.GONE);
        }
        if(!isPortraitScreen() && iv_unicom_flag != null && adapter != null && adapter.isShowUnicom) {
             iv_unicom_flag.setVisibility(View.VISIBLE);
        }
    }

    //监听联通免流量事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnicomData event){
        // Delivered on the main thread by EventBus. On wifi it only hides the flag. Otherwise it
        // pauses, shows the progress bar and hands the current playback position to unicomFreePlay
        // so play resumes from the same point.
        Logs.d("unicomFree", "wiff切换到4g 处理联通免流量功能");
        if(event == null){
            return;
        }
        BaseMediaAdpater adapter = getAdapter();
        BaseMediaAdpater.ViewHolder nowViewHolder = getViewHolder(adapter.getCurrentPlay());
        if(nowViewHolder == null){
            return;
        }
        if(event.isWiff()){
            setViewVisibility(nowViewHolder.iv_unicom_flag, View.GONE);
            return;
        }
        nowViewHolder.videoView.pause();
        nowViewHolder.pb_progressBar.setVisibility(View.VISIBLE);
        long playPostion = nowViewHolder.videoView.getCurrentPosition();
        adapter.unicomFreePlay(adapter.getCurrentPlay(), playPostion);
    }

    @RequiresApi(21)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BaseMediaAdpater adapter = getAdapter();

        if(subListView == null
                || adapter == null
                || isHidden) {
            return;
        }

        // Landscape: remembers that portrait must be restored and whether the list was at the top,
        // then works on the holder of the adapter's current complete position.
        if (!isPortraitScreen()) {
            isNeedPort = true;
            isOnTop = subListView.getFirstVisiblePosition() == 0;
            toTopView.hide();//横屏隐藏滑到顶部的按钮
            //将当前播放的item 的位置设置到屏幕的最顶端

            viewHolder = getViewHolder(adapter.getCurrentComplete());
            // With no visible holder, the list is only locked: no margin, no refresh, no sliding,
            // disabled.
            if (viewHolder == null) {
                setListViewMarginTop(subListView, 0);
                subListView.enableRefresh(false);
                subListView.enableSlide(false);
                subListView.setEnabled(false);

                return;
            }
            setUnicomFlagIsVisible(viewHolder.iv_unicom_flag,adapter);
            viewHolder.tv_title.getText().toString();
            viewHolder.tv_title.forceLayout();
            // The play area turns black, loses its margins and fills the screen with a stretched
            // video and no slide gestures.
            viewHolder.rl_play_area.setBackgroundColor(Color.BLACK);
            setRootMargin(viewHolder.rlRoot, 0);
            setViewHeightLand(viewHolder.rl_play_area);
            viewHolder.videoView.setVideoLayout(KooVideoView.VIDEO_LAYOUT_STRETCH);
            viewHolder.videoView.canSlide(false);
            viewHolder.videoView.setVisibility(View.VISIBLE);
            // Landscape controls: exit is shown; fullscreen, volume, download and share icons are
            // hidden; collect and share text appear in the right column; the lock is offered.
            setViewVisibility(viewHolder.btn_exit, View.VISIBLE);
            setViewVisibility(viewHolder.btn_fullscreen, View.GONE);
            setViewVisibility(viewHolder.ll_volume, View.GONE);
            setViewVisibility(viewHolder.btn_volumn, View.GONE);
            setViewVisibility(viewHolder.tv_bite, View.GONE);
            setViewVisibility(viewHolder.iv_download, View.GONE);
            setViewVisibility(viewHolder.iv_share, View.GONE);
            viewHolder.mediaController.setIsShowLock(true);
            setViewVisibility(viewHolder.pb_progressBar, View.GONE);
            viewHolder.mediaController.setShowRightView(true);
            setViewVisibility(viewHolder.ll_right, View.VISIBLE);
            setViewVisibility(viewHolder.tv_collect, View.VISIBLE);
            setViewVisibility(viewHolder.tv_share, View.VISIBLE);
            setViewVisibility(viewHolder.iv_player_mute, View.GONE);
            setViewVisibility(viewHolder.tv_play_timeLength, View.GONE);

            AutoUtils.autoSize(viewHolder.rlRoot);

            //语音播报
            if (NewsFragment.cusSpeechView != null) {
                // flagg remembers that the speech view was visible so portrait can restore it;
                // reading stops and the view is hidden.
                if (NewsFragment.cusSpeechView.getVisibility() == View.VISIBLE)
                    flagg = true;
                NewsFragment.cusSpeechView.stopRead();
                NewsFragment.cusSpeechView.setVisibility(View.INVISIBLE);
            }
            StatusBarUtil.hideSystemUI((Activity) mContext);
            int position = adapter.getCurrentComplete();
            // viewHolder is non-null here. The negative offset pulls the row up by the title line
            // height plus 9 scaled pixels so the play area starts at the top. Example: line height
            // 40 and 2 px per unit give -58.
            int offY = viewHolder == null ? -110 : -(viewHolder.tv_title.getLineHeight() + 9 * AutoUtils.getPercentHeight1px());
            scrollListView(position, offY, new Handler());
            // The top strip is 500 px in landscape and goes back to 30 in portrait.
            viewHolder.rl_top.getLayoutParams().height = 500;

        } else {
            // Portrait: the to-top button returns only if the list was away from the top before
            // rotating.
            isNeedPort = false;
            if (!isOnTop) {
                toTopView.show();
            }

            // With auto-next the playing item may have changed while in landscape, so the holder
            // is fetched again; otherwise the landscape holder is reused.
            if(adapter.isAutoNext()) {
                viewHolder = getViewHolder(adapter.getCurrentComplete());
            }

            if (viewHolder == null) {
                // Without a holder, the list is restored (negative divider margin, refresh, slide,
                // enabled) and nothing else changes.
                setListViewMarginTop(subListView, -1 * mContext.getResources().getDimensionPixelOffset(R.dimen.listview_divider_height));
                subListView.enableRefresh(true);
                subListView.enableSlide(true);
                subListView.setEnabled(true);
                return;
            }
            setUnicomFlagIsVisible(viewHolder.iv_unicom_flag,adapter);
            viewHolder.tv_title.getText().toString();
            // A nonzero value makes setRootMargin apply the normal item padding dimens.
            setRootMargin(viewHolder.rlRoot, getResources().getDimensionPixelOffset(R.dimen.item_normal_padding_top_bottom));
            setViewHeightPort(viewHolder.rl_play_area);
            viewHolder.rl_play_area.setBackgroundColor(Color.WHITE);
            viewHolder.videoView.setVideoLayout(KooVideoView.VIDEO_LAYOUT_FITXY);
            viewHolder.videoView.canSlide(false);
            viewHolder.videoView.setVisibility(View.VISIBLE);
            setViewVisibility(viewHolder.btn_exit, View.GONE);
            setViewVisibility(viewHolder.btn_fullscreen, View.VISIBLE);

            setViewVisibility(viewHolder.tv_bite, View.GONE);
            setViewVisibility(viewHolder.iv_download, View.GONE);
            setViewVisibility(viewHolder.iv_share, View.VISIBLE);
            viewHolder.mediaController.setIsShowLock(false);
            setViewVisibility(viewHolder.ll_volume, View.GONE);
            setViewVisibility(viewHolder.btn_volumn, View.GONE);
            viewHolder.mediaController.setShowRightView(true);
            setViewVisibility(viewHolder.ll_right, View.VISIBLE);
            setViewVisibility(viewHolder.tv_collect, View.GONE);
            setViewVisibility(viewHolder.tv_share, View.GONE);
            if(adapter != null) {
                // Nothing playing (-1): show the duration text and hide mute and the right column;
                // while playing, the reverse.
                if (adapter.getCurrentPlay() == -1) {
                    setViewVisibility(viewHolder.iv_player_mute, View.GONE);
                    setViewVisibility(viewHolder.ll_right, View.GONE);
                    setViewVisibility(viewHolder.tv_play_timeLength, View.VISIBLE);
                } else {
                    setViewVisibility(viewHolder.iv_player_mute, View.VISIBLE);
                    setViewVisibility(viewHolder.ll_right, View.VISIBLE);
                    setViewVisibility(viewHolder.tv_play_timeLength, View.GONE);
                }
            }
            AutoUtils.autoSize(viewHolder.rlRoot);

            //语音播报
            if (NewsFragment.cusSpeechView != null) {
                // The speech view reappears only if it was visible before landscape, and the flag
                // resets.
                if (flagg) {
                    NewsFragment.cusSpeechView.setVisibility(View.VISIBLE);
                    flagg = false;
                }
            }

            // A transparent status bar with the light-status-bar flag and white color restores the
            // normal portrait chrome.
            StatusBarUtil.transparencyBar((Activity) mContext);
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor((Activity) mContext, R.color.white);

            //视屏可视状态scrollY
            scrollListView(adapter.getCurrentComplete(), scrollY, new Handler());
            viewHolder.rl_top.getLayoutParams().height = 30;

            //全屏到小屏的时候复位
            setListViewMarginTop(subListView, (-1) * mContext.getResources().getDimensionPixelOffset(R.dimen.listview_divider_height));
            subListView.enableRefresh(true);
            subListView.enableSlide(true);
            subListView.setEnabled(true);
        }
    }

    /**
     * Empty hook; subclasses override it to move the list's top margin, and the base class does
     * nothing.
     */
    public void setListViewMarginTop(ListView listview, int topMargin) {

    }

    /**
     * 0 clears all four margins. Any other value only selects the padding dimens. Example: 12
     * still applies item_normal_padding sideways and item_normal_padding_top_bottom vertically.
     * The view must sit in a LinearLayout for the cast to hold.
     */
    private void setRootMargin(View view, int vale) {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (vale == 0) {
            layoutParams.leftMargin = vale;
            layoutParams.rightMargin = vale;
            layoutParams.topMargin = vale;
            layoutParams.bottomMargin = vale;
        } else {
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.item_normal_padding);
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.item_normal_padding);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.item_normal_padding_top_bottom);
            layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.item_normal_padding_top_bottom);
        }
        view.setLayoutParams(layoutParams);
    }

    //设置竖屏时宽高
    private void setViewHeightPort(View iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is 10/16 of screen width: 1080 px gives 675.
            layoutParams.height = Utils.getWidthPixels(mContext) * 10 / 16;
            iv.setLayoutParams(layoutParams);
        }
    }

    //设置横屏时宽高
    private void setViewHeightLand(View iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams != null) {
            // Landscape fills the full screen pixel size.
            layoutParams.width = Utils.getWidthPixels(mContext);
            layoutParams.height = Utils.getHeightPixels(mContext);
            iv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Steps the music volume by one, clamped to 0..max. Example: at max 15 a volume-up stays 15.
     * Only acts when the playing item has a visible holder, and ignores other keys.
     */
    public void onKeyDownVolume(int keyCode, KeyEvent event) {
        BaseMediaAdpater adapter = getAdapter();
        if(adapter == null){
            return;
        }
        BaseMediaAdpater.ViewHolder viewHolder = getViewHolder(adapter.getCurrentPlay());
        if (viewHolder == null) {
            return;
        }
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {// 音量减小
            if (mCurrentVolume >= 1) {
                mCurrentVolume--;
            }
            adapter.setVolume(mCurrentVolume, viewHolder.vsb_volume);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {// 音量增大
            if (mCurrentVolume < mMaxVolume) {
                mCurrentVolume++;
            }
            adapter.setVolume(mCurrentVolume, viewHolder.vsb_volume);
        }
    }

    /**
     * @param visibility View.VISIBLE，View.GONE 或 View.INVISIBLE
     */
    public void setLoadingViewVisibility(int visibility) {
        // Null-safe so it can be called before onCreateView.
        if(loadingLayout != null){
            loadingLayout.setVisibility(visibility);
        }
    }

    //请求条线的时候提示
    public void setTextIsLoading() {
        //设置loading 页面
        if (loadingLayout == null || loading_text == null) {
            return;
        }
        //加载中
        ivLoadingText.setVisibility(View.GONE);
        //清除左侧图片
        loading_text.setCompoundDrawables(null, null, null, null);
        // Not clickable while loading, so taps cannot start another request.
        loading_text.setText(R.string.Headline_footText);
        loading_text.setClickable(false);

    }

    //设置为点击刷新
    public void setTextLoadingFailed() {
        if (loadingLayout == null || loading_text == null) {
            return;
        }
        ivLoadingText.setVisibility(View.VISIBLE);
        //设置图片
        Drawable nav_up = mContext.getResources().getDrawable(R.drawable.icon_loading_failed);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would not appear.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        //在左边设置图片
        loading_text.setCompoundDrawables(nav_up, null, null, null);
        // With no connection the network message is shown; otherwise the server error text.
        if (!NetUtil.isNetConnect(mContext)) {
            loading_text.setText(R.string.error_net_exception);
        } else {
            loading_text.setText(R.string.Headline_footText_error);
        }
        // Clickable again, so a tap reruns activityCreated through the shared listener.
        loading_text.setClickable(true);
    }

    /** 页面自己的加载提示显示“正在加载”（与 BaseActivity 的同名方法相同） */
    protected void setTextIsLoading(LinearLayout llLoading, ImageView ivLoadingText, TextView tvText) {
        // Only updates while the layout is visible; the failed variant below updates
        // unconditionally.
        if (llLoading.getVisibility() == View.VISIBLE) {
            ivLoadingText.setVisibility(View.GONE);
            tvText.setCompoundDrawables(null, null, null, null);
            tvText.setText(R.string.Headline_footText);
            tvText.setClickable(false);
        }
    }

    /** 页面自己的加载提示显示失败，点击可重试（与 BaseActivity 的同名方法相同） */
    protected void setTextLoadingFailed(LinearLayout llLoading, ImageView ivLoadingText, TextView tvText) {
        ivLoadingText.setVisibility(View.VISIBLE);
        Drawable leftDrawable = mContext.getResources().getDrawable(R.drawable.icon_loading_failed);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        tvText.setCompoundDrawables(leftDrawable, null, null, null);
        tvText.setText(R.string.Headline_footText_error);
        tvText.setClickable(true);
    }

    /** 页面自己的加载提示：网络数据加载失败时显示失败状态（规则同 BaseActivity.setTextNetLoadingFailed） */
    protected void setTextNetLoadingFailed(LinearLayout llLoading, ImageView ivLoadingText, TextView tvText, String url) {
        // && binds tighter than ||, so failure shows when the url is empty, or when the request
        // for it finished without success. Example: complete true and success false show it;
        // complete false leaves the view alone.
        if (TextUtils.isEmpty(url) || cn.tallafen.work.RefreshStrategy.get(url).isNetComplete()
                && !cn.tallafen.work.RefreshStrategy.get(url).isNetSuccess()) {
            setTextLoadingFailed(llLoading, ivLoadingText, tvText);
        }
    }

    /**
     * The first call builds a 1 s linear full turn around the image centre, repeating forever, and
     * starts it on the earth image; later calls restart that same animation.
     */
    private void startLoadingAnim() {
        //当旋转动画为空的时候就new动画，否则直接开启
        if(rotateAnim == null) {
            rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(1000);//设置动画持续时间
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setRepeatCount(Animation.INFINITE);//设置重复次数
            ivLoadingEarth.startAnimation(rotateAnim);
        } else {
            rotateAnim.reset();
            rotateAnim.start();
        }
    }

    private void stopLoadingAnim() {
        if(rotateAnim != null) {
            rotateAnim.cancel();
        }
    }

    //设置异常过后切换到点击刷新
    public void setTextFailedOnException(String url){
        // An empty url changes nothing. The failure overlay appears only when no cache exists for
        // the url under fileCachePath; with a cache the page keeps showing cached data.
        if(TextUtils.isEmpty(url)){
            return;
        }
        //若没有缓存时显示点击刷新
        boolean cacheExist = FileUtils.checkCacheExist(fileCachePath, url);
        if(!cacheExist){
            MyToast.showToast(mContext, R.string.server_data_exception, Toast.LENGTH_SHORT);
            LogUtil.i("zl", "BaseFragment  setTextFailedOnException loadingview  visible.....");
            setLoadingViewVisibility(View.VISIBLE);
            setTextLoadingFailed();
        }
    }

    //设置头条头图高度
    public void setHeadPhotoHeight(ImageView iv) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height is 9/16 of screen width using integer division: 1080 px gives 607.
            layoutParams.height = Utils.getWidthPixels(mContext) * 9 / 16;
            iv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Set in landscape when the speech view was visible, and cleared once portrait restores it.
     */
    boolean flagg = false;
    @Override
    protected void setListensers() {
        super.setListensers();
        // One listener serves the to-top button and every overlay view; the trace enter and exit
        // calls bracket each click, and the early return exits first.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                switch (v.getId()) {
                    // 页面刷新
                    case R.id.tv_msg_error:
                    case R.id.base_frgment_loading_layout://未获取数据时加载失败，点击整个loading
                    case R.id.iv_loading_earth://未获取数据时加载失败，点击旋转的地球
                    case R.id.iv_loading_text://未获取数据时加载失败，点击“Loading....”
                        // Disabled before reloading so repeated taps do not stack requests; a
                        // later failure makes it clickable again.
                        loading_text.setClickable(false);
                        activityCreated(null);
                        break;
                    case R.id.iv_toTop:
                        // With a list, jump to the first row and hide the button; onToTopViewClick
                        // runs only when there is no list.
                        if(subListView != null) {
                            subListView.setSelection(0);
                            toTopView.hide();
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        onToTopViewClick();
                        break;
                    default:
                        break;
                }

                NBSEventTraceEngine.onClickEventExit();
            }
        };
        // These views come from findViews, so this needs onCreateView to have run.
        toTopView.setOnClickListener(mOnClickListener);
        loadingLayout.setOnClickListener(mOnClickListener);
        loading_text.setOnClickListener(mOnClickListener);
        ivLoadingEarth.setOnClickListener(mOnClickListener);
        ivLoadingText.setOnClickListener(mOnClickListener);
    }

    /**
     * Empty hook for to-top taps on pages without a list.
     */
    protected void onToTopViewClick(){

    }

    @Override
    protected void initDataOnBefore(String url) {
        super.initDataOnBefore(url);
        // Only the text switches to loading; the overlay's visibility is left as it was.
        setTextIsLoading();
    }

    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);
        // The overlay is hidden as soon as the start callback arrives.
        setLoadingViewVisibility(View.GONE);
    }

    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);
        //请求数据成功隐藏loadview
        mIsInitDataSuccess = true;
        setLoadingViewVisibility(View.GONE);
    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        // The failure state is set first, then the no-argument hook runs for subclass handling.
        setTextLoadingFailed();
        initDataOnFailure();
    }

    /**
     * Empty hook for subclasses, called after the failure text is in place.
     */
    protected void initDataOnFailure() {
    }

    /** The older screens' failure hook, handed the stored reply of the failed address (null when none). */
    protected void initDataOnFailure(String cacheResult) {
    }

    @Override
    protected void doReadCacheNull(String url) {
        super.doReadCacheNull(url);
        // Reading no cache for the url also puts the overlay text into the tap-to-retry state.
        setTextLoadingFailed();
    }
}
