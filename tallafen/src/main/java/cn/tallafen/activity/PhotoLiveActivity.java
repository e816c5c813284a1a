/*
 * Runs one interactive live room: a play area at the top that shows a head image, an embedded
 * video player or a launcher for a separate VR player, over a list of live messages that pages
 * downward and refreshes itself on a timer. The item from the launching intent gives the live-list
 * URL. Its response in fillData(url, result) sets up the lines, the description, the ads flag and
 * the praise button, then requests page 1 of the message list. fillData(url, result, isFromCahce)
 * and refreshData merge messages into liveMsgItems by comparing msgIds against currentMaxMsgId and
 * currentMinMsgId. A scheduled task repeats the detail request while the room reports liveState 1.
 * Comment posting, favourites, sharing and orientation changes act on the same item, player
 * fragment and play area.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.common.utils.UrlUtil;
import cn.ixtato.player.entity.AdInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.ixtato.player.listeners.OnMediaPlayAdListener;
import cn.tallafen.R;
import cn.tallafen.adapter.PhotoLiveDetailAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.CommentEntity;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LiveLineInfo;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.entity.PhotoLiveItem;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.fragment.FollowCommentFragment;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.share.ShareView;
import cn.tallafen.share.ShareViewForPlayer;
import cn.tallafen.util.CommenOperationTools;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.FragUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.StringTools;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.EditBox;
import cn.tallafen.view.PhotoLiveButton;
import cn.tallafen.vr.playdata.BasePlay;
import cn.tallafen.vr.playdata.OnPlayInteractionListener;
import cn.tallafen.vr.playdata.VRLivePlay;
import cn.tallafen.vr.playdata.VRVodPlay;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share callbacks receive results that onNewIntent passes on from the share handlers. The
 * EditBox listener methods receive the submit and cancel actions of the comment input box.
 */
public class PhotoLiveActivity extends BaseActivity implements WbShareCallback, EditBox.OnEditEventListener {
    /**
     * These values are compared with liveType, which setLiveInfo parses from the "liveType" string
     * of each line, so the server must send these same numbers.
     */
    public final static int TYPE_PHOTO = 1; // 图片直播
    public final static int TYPE_LIVE = 2; // 视频直播
    public final static int TYPE_VOD = 3; // 点播

    public final static int TYPE_VR_LIVE =4;//VR直播
    public final static int TYPE_VR_VOD =5;//VR点播

    /**
     * Ratios are width divided by height; getPlayViewHeight divides the screen width by one of
     * them, so a larger ratio gives a shorter play area.
     */
    public static final float ASPECT_RATIO_LARGE = 16f / 9f;
    public static final float ASPECT_RATIO_SMALL = 4f / 3f;
    public static final float RATIO_IMAGE = 4f / 3f;

    /**
     * Static, so every instance of this activity shares the value. The header handlers write it,
     * and addPlayer and the portrait branch of onConfigurationChanged read it.
     */
    private static float currentRatio;

    private PhotoLiveButton photoLiveButton;
    private LinearLayout llPlayArea;// 播放区域（图文直播头图区域和视频直播区域）
    private FrameLayout flHeadPhoto;
    private ImageView ivHeadPhoto;// 头图
    private ImageView ivPlayIcon;// 播放按钮

    private MediaPlayFragment mpFrag;
    private ImageView ivEdit;// 点击变成输入框
    private ImageView ivStar;// 收藏按钮
    private ImageView ivChat;// 跳转评论页面
    private ImageView ivShare;// 详情分享
    private Button btnDesprition;// 显示简介
    private TextView tvNoData;// 加载失败
    private TextView tvLiveTitle;// 直播名称
    private MyListView lvPhotoLive;// 直播中的点滴
    private View headerView;// listview的头布局
    private View footRootView;// listview的尾布局
    private View replaceView;// 占位布局
    private View replaceDesprition;// 占位直播简介
    private ImageView vrLogo;//VRLogo
    /**
     * Height computed by getPlayViewHeight. setLiveInfo applies it to the header placeholder
     * replaceView so that the first list rows start below the floating play area.
     */
    private int bigImgHeight;

    private Item item;// 当前直播详情
    private LiveLineInfo liveLineInfo;// 当前直播线路
    private VideoInfo vInfo;// 播放信息
    /**
     * Stays TYPE_PHOTO until setLiveInfo parses a line's liveType. handleLinesData and startPlay
     * branch on it.
     */
    private int liveType = TYPE_PHOTO;// 直播类型
    private String liveUrl;// 视频播放详情链接
    private String liveTitle;// 直播名称
    private String commentListUrl = "http://203.0.113.10/index.php?action=comment-show";
    private String itemtype;
    private String liveImageUrl;// 直播头图
    private String detailUrl;//详情
    private String loadMoreUrl;//详情加载更多
    private String liveRollListUrl;//直播接口
    private String liveId;// 直播Id,用来加入评论流做标题
    private String desprition;// 直播简介

    private boolean mIsBroadCastFlag;
    private boolean isVideoScrollable;// 位置滚动
    private boolean isFromNotition;// 消息推送
    private boolean allowPraise;// 是否开启点赞
    private boolean isAdAllowed;// 上级广告控制（推送不插广告）

    /**
     * Seconds between automatic refreshes. Both writers keep the larger of the server's "refresh"
     * and the current value, so in this class it never drops below 10.
     */
    private int intervalRefreshTime = 10;// 刷新时间间隔（默认10s）
    /**
     * Last page requested when loading more. onScroll increments it, and refreshData steps it back
     * when a page comes back short or fails.
     */
    private int page = 1;//第几页
    private int pageSize = 20;//每页加载多少条
    /**
     * Size of the most recent page response. onScroll asks for another page only when this equals
     * pageSize, so a short page ends paging.
     */
    private int pageDataSize;//每页加载几条；
    /**
     * isRefreshDone is set by loadMoreComplete to stop further paging. The pull-to-refresh
     * listener clears it. isRefresh blocks overlapping load-more requests until refreshData
     * finishes.
     */
    private boolean isRefreshDone;//刷新完毕
    private boolean isRefresh;//正在刷新中

    private AnimController animationController = AnimController.getInstance();

    private PhotoLiveDetailAdapter liveAdapter;//图文直播
    private boolean isAutoRefreshTaskStart;
    private boolean isAutoRefreshTaskCancel;
    /**
     * Created on the first autoRefresh and shut down in onDestroy. scheduledFuture holds the
     * single repeating task so stopAutoRefresh can cancel it.
     */
    private ScheduledThreadPoolExecutor stpExecutor;
    private ScheduledFuture<?> scheduledFuture;
    private PopupWindow despritionPPW;// 简介
    private ShareView mShareView;// 分享
    private ShareViewForPlayer mShareView4Player;
    private EditBox mEditBox;// 输入框
    private boolean isDataException;//数据解析异常
    private boolean isHasNewData;// 有新数据
    private ImageView fakeHeaderView;
    private LinearLayout linesConainer;

    private ArrayList<LiveLineInfo> mLines = new ArrayList<LiveLineInfo>();
    private View currentLineView;

    /**
     * Taken from the detail response's "liveState". autoRefresh schedules nothing unless it is 1.
     */
    private int liveState = 1;

    /**
     * The adapter is built on this same list object, so the add methods change what the adapter
     * sees before notifyDataSetChanged.
     */
    private List<PhotoLiveItem> liveMsgItems = new ArrayList<PhotoLiveItem>();// 点滴数据
    private boolean isHasOldData;
    /**
     * The newest and oldest msgIds currently held: the first and last entries of liveMsgItems.
     * addNewToList keeps only items above the max, and addOldToList keeps only items below the
     * min.
     */
    private long currentMaxMsgId;// 当前点滴中最大msgId
    private long currentMinMsgId;// 当前点滴中最小msgId
    /**
     * Remembers which first-page URL the list was built from, so a first page for a different URL
     * resets the list.
     */
    private String listDetailUrl;// 当前点滴所属的详情链接

    private int themeFlag = 0;//主题模式
    /**
     * Set after the player goes away or through requestSetPosition. On the next touch scroll it
     * keeps the play area from following the list while lastScrollY is non-zero.
     */
    private boolean requestScroll;

    /**
     * Reads the theme before loading: theme values 2 and 3 hide the play area. It then requests
     * the live list, which drives the rest of the setup through fillData, and reports a read. It
     * uses llPlayArea and liveRollListUrl, so findViews and init must already have run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 检测主题
        themeFlag=Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);

        getmHeaderTitleBtn().setText(" ");
        currentRatio = ASPECT_RATIO_LARGE;// 竖屏时16:9
        if (themeFlag == 3 || themeFlag == 2) {// 夜间模式
            llPlayArea.setVisibility(View.GONE);
        } else {
            llPlayArea.setVisibility(View.VISIBLE);
        }
        initData(liveRollListUrl,true,true);

        updateReadNum();
    }

    @Override
    public void initBeforView() {
        Item tmpItem = (Item) getIntent().getSerializableExtra(Item.class.getName());
        init(tmpItem);
    }

    /**
     * A null item leaves the previous state as it is. Otherwise the item is forced to the
     * "it_flag" type, a generic header title is renamed, the item is saved to history, and
     * isFromNotition is set when the header title equals the push_from string.
     */
    private void init(Item tmpItem) {
        if (tmpItem == null)
            return;

        this.item = tmpItem;
        this.item.setItemType("it_flag");

        if ("直播".equals(this.item.getHeaderBarTitle())) {
            this.item.setHeaderBarTitle("互动直播");
        }

        saveItemRead(); // 保存到历史记录

        isFromNotition = getResources().getString(R.string.push_from).equals(this.item.getHeaderBarTitle());// 判断是不是从Notition点进来的

        try {
            // The live-list URL is the item's detail URL plus the app version code. If getting the
            // version throws, liveRollListUrl keeps its previous value, which is null on first
            // entry.
            liveRollListUrl = this.item.getDetailUrl() + "&version=" + Utils.getVersionCode(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isFullContentMode() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_photo_live;
    }

    // 保存到历史记录
    private void saveItemRead() {
        CommenOperationTools.saveToHistory(this, this.item, "互动直播");
    }

    /**
     * Binds every view and sets the favourite star from the Fav table. It dereferences item, so
     * initBeforView must have supplied a non-null item. The comment entry points are hidden unless
     * config "comment_enable" is "1".
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void findViews() {
        super.findViews();

        // 找到进入评论页按钮(自定义图标)
        photoLiveButton = (PhotoLiveButton) findViewById(R.id.photoLiveButton);
        photoLiveButton.setItem(item);

        llPlayArea = (LinearLayout) findViewById(R.id.ll_photo_live_area);// 播放区域（视频和图片）
        flHeadPhoto = (FrameLayout) llPlayArea.findViewById(R.id.photo_view);
        ivHeadPhoto = (ImageView) flHeadPhoto.findViewById(R.id.iv_live_headphoto);
        ivPlayIcon = (ImageView) flHeadPhoto.findViewById(R.id.iv_live_play);
        ivHeadPhoto.setBackgroundResource(R.drawable.bg_default_head_small);
        ivPlayIcon.setVisibility(View.GONE);

        mEditBox = (EditBox) findViewById(R.id.edit_box);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        ivChat = (ImageView) findViewById(R.id.iv_chat);
        ivStar = (ImageView) findViewById(R.id.iv_star);
        replaceDesprition = findViewById(R.id.replace_desprition);

        DBOperateUtils dbu = DBOperateUtils.getInstance(mContext);
        String itemID = item.getItemID();
        // The star reflects whether a Fav row exists for this item's id. starOperate later toggles
        // it through CommenOperationTools.
        if (dbu.isExistWhere(Fav.class, itemIdWhere(itemID))) {
            ivStar.setImageResource(R.drawable.icon_fav_done);
        } else {
            ivStar.setImageResource(R.drawable.icon_white_star);
        }
        ivShare = (ImageView) findViewById(R.id.iv_share);

        // 如果禁止评论，点开始直播按钮不会出现"说点什么"
        if (!"1".equals(MainConfig.getConfigData("comment_enable"))) {
            ivEdit.setVisibility(View.GONE);
            ivChat.setVisibility(View.GONE);
        }

        btnDesprition = (Button) findViewById(R.id.btn_desprition);// 显示/关闭简介
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        tvLiveTitle = (TextView) findViewById(R.id.tv_live_title);
        vrLogo = (ImageView) findViewById(R.id.iv_vr_logo);

        ImageButton btnBack = (ImageButton) findViewById(R.id.base_header_back);
        btnBack.setImageResource(R.drawable.base_header_back_circle);
        btnBack.setBackground(null);

        lvPhotoLive = (MyListView) findViewById(R.id.lv_photo_live);
        lvPhotoLive.setVerticalScrollBarEnabled(false);

        // ListView添加头文件，ListView必须添加头文件后，才能设置Adapter。
        headerView = LayoutInflater.from(this).inflate(R.layout.photo_live_header, null);

        //为了滚动上去不遮挡住控件占一个位置
        replaceView = headerView.findViewById(R.id.view_replace);

        fakeHeaderView = (ImageView) headerView.findViewById(R.id.fake_header);

        //左右滚动的控件
        linesConainer= (LinearLayout) headerView.findViewById(R.id.ll_lines);

        lvPhotoLive.addHeaderView(headerView);

        //图文直播的Adapter
        liveAdapter = new PhotoLiveDetailAdapter(this, lvPhotoLive, liveMsgItems, item,finalHttp);
        liveAdapter.setIsAdAllowed(isAdAllowed);
        lvPhotoLive.setAdapter(liveAdapter);

        // listview 页面，底部信息提示的布局
        footRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void setListensers() {
        super.setListensers();

        ivPlayIcon.setOnClickListener(mOnClickListener);
        btnDesprition.setOnClickListener(mOnClickListener);
        lvPhotoLive.setOnScrollListener(mOnScrollListener);
        lvPhotoLive.setOnRersh(mOnLiveRefreshListener);

        ivEdit.setOnClickListener(mOnClickListener);// 说点什么(输入框)
        ivChat.setOnClickListener(mOnClickListener);// 进入评论按钮
        ivStar.setOnClickListener(mOnClickListener);// 收藏按钮
        ivShare.setOnClickListener(mOnClickListener);// 分享按钮
        mEditBox.setOnEditEventListener(this);
    }

    // 显示浮动View
    private void updateFloatingViews() {
        // While the header row or the first row is the first visible position, y is the header
        // bottom minus its height, i.e. the header's top. For example, a 600px header with bottom
        // 450 gives y -150, so the play area moves up with the header. Further down it is parked
        // at minus the full header height.
        int y = getListViewScrollY();

        if (1 >= lvPhotoLive.getFirstVisiblePosition()) {
            setVideoPosition(y - headerView.getHeight());
        } else {
            setVideoPosition(-headerView.getHeight());
        }

    }

    /**
     * Moves the play area only while follow mode is on. The scroll listener turns follow mode on
     * during touch scrolls, and setVideoStandardPosition turns it off.
     */
    private void setVideoPosition(int y) {
        if (isVideoScrollable) {// 播放区域可跟随滚动
            llPlayArea.setY(y);
        }
    }

    /**
     * 获取ListView头布局底部的位置
     *
     * @return 距离ListView顶部的位置
     */
    private int getListViewScrollY() {
        if (headerView != null) {
            return headerView.getBottom();
        }

        return 0;
    }
    /**
     * Sends a fire-and-forget read-count request with the item id, only when MainConfig is
     * enabled. No callback is given, so the result is ignored.
     */
    private void updateReadNum(){
        if(MainConfig.isEnable()){
            finalHttp.get(MainConfig.getConfigData("itReadNumUpdate")+"&iid="+item.getItemID(), null);
        }
    }

    /**
     * Stops the news reading view held statically by NewsFragment, so its audio does not overlap
     * the video.
     */
    private void stopReadNews() {
        if (NewsFragment.cusSpeechView != null) {
            NewsFragment.cusSpeechView.stopRead();
        }
    }

    /** 点滴语音开始播放时，移除正在播放的视频，换回头图 */
    public void removeMediaFragment() {
        // Does nothing unless a player fragment is attached. commitAllowingStateLoss lets the
        // removal run even after state has been saved, and the head image and play icon are
        // restored in its place.
        if (mpFrag != null && mpFrag.isAdded()) {
            FragUtils.remove(FragUtils.getFragTran(this), mpFrag).commitAllowingStateLoss();
            mpFrag = null;
            animationController.slideRightIn(flHeadPhoto, 350, 0L);
            ivPlayIcon.setVisibility(View.VISIBLE);
            setHeadPhoto();
        }
    }

    /** 下一次滑动时让播放区回到头部位置 */
    public void requestSetPosition() {
        // Only sets the flag; the scroll listener reads it at the next touch scroll.
        requestScroll = true;
    }

    /**
     * Turns follow mode off first so scroll callbacks do not fight the 500ms animation that
     * returns the play area to translationY 0.
     */
    private void setVideoStandardPosition() {
        if (llPlayArea != null) {
            isVideoScrollable = false;// 池子滚动后开启点击事件，ListView不再响应
            llPlayArea.animate().translationY(0).setDuration(500).start();
        }
    }

    /**
     * Audio services and news reading are stopped first so only the video plays. Normal live and
     * on-demand lines embed the player after sliding the head photo out. VR lines open a separate
     * player activity. Photo lines start nothing but are still tracked.
     */
    private void startPlay() {
        // 停止直播音频服务
        stopLiveService();
        // 停止朗读新闻
        stopReadNews();
        switch (liveType) {
            case TYPE_VOD://新闻点播
            case TYPE_LIVE://新闻直播
                    animationController.slideLeftOut(flHeadPhoto,350,0);
                    addPlayer(liveUrl);
                break;
            case TYPE_VR_LIVE://VR直播
            case TYPE_VR_VOD://VR点播
                addVRPlayer(liveUrl);
                break;
        }
        MobileAppTracker.trackEvent(this.item.getItemTitle(), "直播视频", this.item.getHeaderBarTitle(), 15,
                this.item.getItemID(), "直播视频", PhotoLiveActivity.this);
    }
    /**
     * Builds a new popup each time it is shown, fills it with the description from the live list,
     * and dismisses it when its content is tapped.
     */
    private void showDesprition() {
        View view = LayoutInflater.from(PhotoLiveActivity.this).inflate(R.layout.photo_live_desprition, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        despritionPPW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text.setText(desprition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                despritionPPW.dismiss();
            }
        });
        // A background drawable together with outside-touchable and focusable lets taps outside
        // the popup, and the back key, close it.
        despritionPPW.setBackgroundDrawable(new BitmapDrawable());
        despritionPPW.setOutsideTouchable(true);
        despritionPPW.setFocusable(true);
        despritionPPW.setAnimationStyle(R.style.photo_live_despriton);

        // The popup is placed at the window y of the placeholder description view, so it covers
        // that spot. On one device model the status bar height is subtracted from that y.
        int[] location = new int[2];// 位置
        replaceDesprition.getLocationInWindow(location);
        // 该机型需减去状态栏高度
        if("SM-G9500".equals(Build.MODEL)){
            location[1]-= StatusBarUtil.getStatusBarHeight(PhotoLiveActivity.this);
        }
        despritionPPW.showAtLocation((View) findViewById(R.id.content), 0, 0, location[1]);
    }

    /**
     * Shows the input box and then, in a posted runnable, requests focus and opens the keyboard.
     * The post runs after the box has become visible, so the keyboard appears with it.
     */
    private void editOperate() {
        mEditBox.getEditText().setHint("说点什么吧！");
        mEditBox.setVisibility(View.VISIBLE);
        // 推迟弹出键盘，让其紧跟编辑框弹出
        mEditBox.getEditText().post(new Runnable() {
            @Override
            public void run() {
                mEditBox.getEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) mEditBox.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.showSoftInput(mEditBox, 0);
            }
        });
    }

    /**
     * Opens the comment list for the current item and records a tracking event.
     */
    private void chatOperate() {
        FollowCommentActivity.skip(this, item);
        MobileAppTracker.trackEvent(this.item.getItemTitle(), "评论", "互动直播", 15,
                this.item.getItemID(), "评论", mContext);
    }

    /**
     * CommenOperationTools.selected toggles the favourite and returns the new state. The star icon
     * follows that result.
     */
    private void starOperate() {
        if (CommenOperationTools.selected(this, item, "互动直播")) {
            ivStar.setImageResource(R.drawable.icon_fav_done);
        } else {
            ivStar.setImageResource(R.drawable.icon_white_star);
        }
    }

    /**
     * The share view is created once and reused. Nothing is shown while item is null.
     */
    private void shareOperate() {
        if (mShareView == null) {
            mShareView = new ShareView(this);
        }

        if (item != null) {
            String shareUrl = getShareUrl();

            mShareView.setShareDataVarItem(shareUrl, item);
            mShareView.show(llPlayArea);
        }
    }

    /**
     * The base URL comes from config and depends on whether the room has a message list. If it
     * already carries an id, only an app marker is added through UrlUtil.formatUrlString;
     * otherwise id is set to the item id.
     */
    public String getShareUrl() {// 获取详情链接
        String shareUrl;

        if (mIsBroadCastFlag) {
            shareUrl = MainConfig.getConfigData("it_url");
        } else {
            shareUrl = MainConfig.getConfigData("it_url_nomsg");
        }

        if (shareUrl.contains("id=")) {
            shareUrl = UrlUtil.formatUrlString(shareUrl, "fromapp=cctvnews");
        } else {
            shareUrl = UrlUtil.formatUrlString(shareUrl, "id=" + item.getItemID());
        }

        return shareUrl;
    }

    /**
     * Maps the item type to a numeric itemtype, for example "it_flag" to 4; unknown types map to
     * 0. It then appends the item id, type and first page of 20 to the comment-list base, which
     * comes from config "commentListUrl" when MainConfig is enabled.
     */
    private String getCommetUrl() {
        if (item.getItemType().equals("article_flag")) {
            itemtype = 0 + "";
        } else if (item.getItemType().equals("album_flag")) {
            itemtype = 1 + "";
        } else if (item.getItemType().equals("video_flag")) {
            itemtype = 2 + "";
        } else if (item.getItemType().equals("it_flag")) {
            itemtype = 4 + "";
        } else if (item.getItemType().equals("ad_url_flag")) {
            itemtype = 5 + "";
        } else if (item.getItemType().equals("vote_flag")) {
            itemtype = 6 + "";
        } else {// 其他类型保持itemid=0
            itemtype = 0 + "";
        }
        if(MainConfig.isEnable()){
            commentListUrl = MainConfig.getConfigData("commentListUrl");
        }
        commentListUrl = commentListUrl + "?app=news&itemid=" + item.getItemID() + "&itemtype=" + itemtype
                + "&prepage=20&page=1";
        return commentListUrl;
    }

    private Item getContentItem() {
        return item;
    }

    private Item getLinesItem() {
        return item;
    }

    /**
     * Returns a new Item that copies title, id and type, with the comment-list URL as its detail
     * URL, so the live item itself is left unchanged.
     */
    private Item getCommentItem() {
        Item commentItem = new Item();
        commentItem.setItemTitle(item.getItemTitle());
        commentItem.setItemID(item.getItemID());
        commentItem.setItemType(item.getItemType());
        commentItem.setDetailUrl(getCommetUrl());
        return commentItem;
    }

    // 处理图文直播数据
    private void handleData(boolean isBroadcastFlag) {
        // A false msgFlag shows the no-data text and skips the message request, so the list stays
        // empty and auto refresh has no detail URL to poll.
        if (isBroadcastFlag) {// 直播点滴
            requestBroadcastData();
        } else {// 无直播点滴
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    // 请求图文直播列表
    private void requestBroadcastData() {
        // Sets detailUrl before requesting it, because the data callbacks route a response to the
        // message parser only when its URL equals detailUrl.
        detailUrl=getPageUrl(1);
        initData(detailUrl,false,true);
    }

    /**
     * Adds "?" when there is no query, or "&" when the query does not already end in a separator.
     * For example, "list?id=5" with page 2 gives "list?id=5&page=2&pageSize=20".
     */
    private String getPageUrl(int page) {
        String url = item.getDetailUrl();
        if (!url.contains("?")) {
            url = url + "?";
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            url = url + "&";
        }
        return url+"page="+page+"&pageSize="+pageSize;
    }
    /**
     * Cached results are applied before the network answers. Message pages are parsed with
     * isFromCahce true, so they neither mark success nor restart auto refresh.
     */
    @Override
    protected void initDataOnStart(String url, String cacheResult) {
        super.initDataOnStart(url, cacheResult);

        if (url.equals(detailUrl)) {
            fillData(url, cacheResult, true);
        } else {// 请求直播列表
            fillData(url, cacheResult);
            // After a non-empty cached live list has been applied, the next network result for
            // that list is skipped (see initDataOnSucess).
            if (!TextUtils.isEmpty(cacheResult)) {
                hasCacheLoadOK = true;
            }
        }
    }
    /**
     * Network results for the message list are always parsed. For the live list the result is
     * dropped once if a non-empty cache was just shown, and the flag is reset either way.
     */
    @Override
    protected void initDataOnSucess(String url, String result) {
        super.initDataOnSucess(url, result);

        if (url.equals(detailUrl)) {
            fillData(url, result, false);
        } else {// 请求直播列表
            if (!hasCacheLoadOK) {
                fillData(url, result);
            }
            hasCacheLoadOK = false;
        }
    }
    /**
     * The praise button shows only when the server allows praise. In landscape it is also hidden
     * while the player's operation bars are showing. Every call in this class passes false for
     * that bar state.
     */
    private void showPhotoLiveButton(boolean allowPraise, boolean isOperateContrlShow) {
        if (allowPraise) {
            photoLiveButton.setVisibility(View.VISIBLE);
            if (!isPortraitScreen()) {// 横屏
                if (isOperateContrlShow) {// 是否上下Bar显示
                    photoLiveButton.setVisibility(View.GONE);
                }
            }
        } else {
            photoLiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only the live-list URL is handled. The steps run in order: the first line is applied through
     * setLiveInfo before handleLinesData, so liveType already reflects that line when the selector
     * is built. Any exception, including one from a bad number field, skips every step after it.
     */
    private void fillData(String url, String result) {
        if (url.equals(liveRollListUrl)) {
            try {
                JSONObject dataObj = new JSONObject(result).optJSONObject("data");


                allowPraise = "1".equals(dataObj.optString("allowPraise"));// 点赞按钮是否显示

                int refresh = dataObj.optInt("refresh");// 图文直播
                // For example, refresh 5 keeps 10 seconds and refresh 30 raises it to 30; a
                // missing field reads as 0 and changes nothing.
                intervalRefreshTime = refresh > intervalRefreshTime ? refresh : intervalRefreshTime;
                liveId = dataObj.optString("liveId");
                liveTitle = dataObj.optString("liveTitle");
                //从推送进入 不插广告
                String adAllowedFlag = dataObj.optString("allow_ad");
                // From a push notification ads are always off. Otherwise they are on only when
                // "allow_ad" is "1".
                isAdAllowed = !isFromNotition?"1".equals(adAllowedFlag):!isFromNotition;// 插不插广告
                liveAdapter.setIsAdAllowed(isAdAllowed);
                desprition = dataObj.optString("liveDesc");
                //显示简介按钮
                if (TextUtils.isEmpty(desprition)) {
                    btnDesprition.setVisibility(View.GONE);
                } else {
                    btnDesprition.setVisibility(View.VISIBLE);
                    ((TextView) replaceDesprition.findViewById(R.id.text)).setText(desprition);
                }
                showPhotoLiveButton(allowPraise, false);
                JSONArray jsonList = dataObj.optJSONArray("liveList");
                parseLiveLines(jsonList);
                // The first line becomes the current line without starting playback; the user
                // still has to tap play.
                if (mLines.size() > 0) {
                    setLiveInfo(mLines.get(0));// 手动更新
                }
                handleLinesData(mLines);
                setBubbleDrawable(dataObj);
                // A missing "msgFlag" defaults to 1, so the message list is requested unless the
                // server sends another value.
                mIsBroadCastFlag = 1 == dataObj.optInt("msgFlag", 1);// 直播点滴
                handleData(mIsBroadCastFlag);
                findViewById(R.id.fl_opration).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A null array leaves the previous lines in place. Otherwise the list is cleared and rebuilt
     * in server order, and every field is read with optString, so missing fields become empty
     * strings.
     */
    private void parseLiveLines(JSONArray jsonList) throws JSONException {
        if (jsonList == null) {
            return;
        }
        mLines.clear();
        for (int i = 0; i < jsonList.length(); i++) {
            JSONObject object = jsonList.getJSONObject(i);
            LiveLineInfo info = new LiveLineInfo();
            info.height = object.optString("height");
            info.width = object.optString("width");
            info.liveUrl = object.optString("liveUrl");
            info.liveTitle = object.optString("liveTitle");
            info.liveImage = object.optString("liveImage");
            info.liveType = object.optString("liveType");
            info.liveRate = object.optString("liveRate");
            info.livesort = object.optString("livesort");
            info.ad_liveUrl = object.optString("ad_liveUrl");
            mLines.add(info);
        }
    }

    /**
     * The line selector is shown only for video or VR rooms with at least two lines. Its views are
     * rebuilt from scratch each time, so repeated live-list loads do not stack them.
     */
    private void handleLinesData(ArrayList<LiveLineInfo> mLines2) {
        if (liveType == TYPE_PHOTO || mLines2.size() <= 1) {
            return;
        }
        linesConainer.setVisibility(View.VISIBLE);
        linesConainer.removeAllViews();
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(10, 10, 10, 10);
        for (int i = 0; i < mLines2.size(); i++) {
            LiveLineInfo lineInfo = mLines2.get(i);
            if (lineInfo != null)
                linesConainer.addView(initLineView(lineInfo, i), llp);
        }
    }

    /**
     * Each thumbnail is a quarter of the screen width less 25px, with a 178:100 aspect. On a
     * 1080px-wide screen that gives width 245 and height 245*100/178 = 137.
     */
    private View initLineView(final LiveLineInfo lineInfo, int index) {
        View lineView = LayoutInflater.from(this).inflate(R.layout.item_photo_live_line, null);
        ImageView img = (ImageView) lineView.findViewById(R.id.iv_img);
        int width = Utils.getWidthPixels(this) / 4 - 25;
        ViewGroup.LayoutParams llp = img.getLayoutParams();
        llp.width = width;
        llp.height = width * 100 / 178;
        img.setLayoutParams(llp);
        ImageUtils.getInstance().loadRoundImage(mContext, lineInfo.liveImage, img);
        lineView.setOnClickListener(new View.OnClickListener() {

            // Tapping a line highlights it, makes it the current line, starts playback and resets
            // the play area. currentLineView is updated last so resetCurrentLineView can clear the
            // previous highlight first.
            @Override
            public void onClick(View v) {
                resetCurrentLineView(v);
                setLiveInfo(lineInfo);// 手动更新视频信息
                startPlay();
                setVideoStandardPosition();
                currentLineView = v;
            }
        });
        return lineView;
    }

    /**
     * Passing null only clears the old highlight; the player error and completion callbacks use
     * this. The old view reference itself is not cleared here.
     */
    private void resetCurrentLineView(View newView) {
        if (currentLineView != null) {
            currentLineView.setBackground(null);
        }
        if (newView != null) {
            newView.setBackground(getResources().getDrawable(R.drawable.shape_round_blue));
        }
    }

    /**
     * A null info clears liveLineInfo and returns. Otherwise title, image and URL are copied from
     * the line, and the play area is resized for the line type. Any attached player is removed,
     * because it belongs to the previous line.
     */
    private void setLiveInfo(LiveLineInfo info) {
        // 设置视频相关信息
        liveLineInfo = info;
        if (info == null) {
            Log.d(getClass().getSimpleName(), "setLiveInfo（） ---视频信息为空");
            return;
        }

        liveTitle = info.liveTitle;
        item.setItemTitle(liveTitle);
        liveImageUrl = info.liveImage;
        liveUrl = info.liveUrl;
        if (!TextUtils.isEmpty(liveTitle.trim())) {
            // 设置直播Title
            tvLiveTitle.setVisibility(View.VISIBLE);
            tvLiveTitle.setFocusableInTouchMode(true);
            tvLiveTitle.setFocusable(true);
            tvLiveTitle.requestFocus();
            tvLiveTitle.setText(liveTitle);
        }

        // 直播间
        String liveTypeStr = info.liveType;
        if (!TextUtils.isEmpty(liveTypeStr)) {
            // Integer.parseInt throws on a non-numeric liveType. An empty value keeps the previous
            // type.
            liveType = Integer.parseInt(liveTypeStr);
        }

        // The item id is replaced by the liveId from the live list, so later favourites, comments
        // and ads use that id.
        item.setItemID(liveId);
        int width = 0; // 直播图宽
        int height = 0; // 直播图高
        if (!TextUtils.isEmpty(info.width) && !TextUtils.isEmpty(info.height)) {
            width = Integer.valueOf(info.width);
            height = Integer.valueOf(info.height);
        }
        String rate = info.liveRate;
        // 处理播放区域
        switch (liveType) {
            case TYPE_PHOTO:// 图文直播
                handlePhotoHeader(width, height);
                break;
            case TYPE_LIVE:// 视频直播
            case TYPE_VOD:// 点播
                handleMediaPhotoHeader(rate);
                break;
            case TYPE_VR_LIVE://VR直播
            case TYPE_VR_VOD://VR点播
                handleMediaPhotoHeader(rate);
                break;
        }
        // The header placeholder takes the same height as the play area, so the first list rows
        // stay clear of it.
        setViewHeight(replaceView, bigImgHeight);
        if (mpFrag != null && mpFrag.isAdded()) {
            FragUtils.remove(FragUtils.getFragTran(this), mpFrag).commit();// 移除播放
            animationController.slideRightIn(flHeadPhoto, 350, 0L);
            ivPlayIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the button image URL and then loads each "icon" in "iconList" asynchronously. Empty
     * icon URLs are skipped.
     */
    private void setBubbleDrawable(JSONObject object) throws Exception {
        String btnUrl = object.optString("btnIcon");
        if (photoLiveButton != null) {
            photoLiveButton.setLiveButtonImage(btnUrl);
        }
        JSONArray array = object.optJSONArray("iconList");
        if (array == null) {
            return;
        }
        final ArrayList<Drawable> iconList = new ArrayList<Drawable>();
        int iconSize = array.length();
        for (int i = 0; i < iconSize; ++i) {
            String iconUrl = array.getJSONObject(i).optString("icon");
            if (!TextUtils.isEmpty(iconUrl)) {
                // Each loaded bitmap is appended to the shared list in the order the callbacks
                // arrive, and the whole list is passed to the button again. The button's drawable
                // set therefore grows as images finish loading.
                ImageUtils.getInstance().getBitmap(iconUrl, new ImageUtils.ImageCallback() {
                    @Override
                    public void onDisplaySuccess(Bitmap bitmap) {
                        BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bitmap);
                        iconList.add(bd);
                        if (photoLiveButton != null) {
                            photoLiveButton.setDrawableList(iconList);
                        }
                    }
                });
            }
        }
    }

    // 处理图文直播头图区域
    private void handlePhotoHeader(int photoWidth, int photoHeight) {
        // The keyboard resizes the window for photo rooms. The ratio comes from the server's image
        // size when both are positive. For example, 640x480 gives 1.333 and a 1080px screen gives
        // a height of 810; otherwise 16:9 gives 607.
        currentRatio = RATIO_IMAGE;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (photoWidth > 0 && photoHeight > 0) {
            currentRatio = (float) photoWidth / (float) photoHeight;
        } else {
            currentRatio = ASPECT_RATIO_LARGE;
        }
        ivPlayIcon.setVisibility(View.GONE);
        bigImgHeight = getPlayViewHeight(currentRatio);
        setViewHeight(  llPlayArea, bigImgHeight);

        setHeadPhoto();
        // 检测主题
        themeFlag= Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        if (themeFlag == 3 ||  themeFlag == 2) {// 夜间模式
            llPlayArea.setVisibility(View.GONE);
        } else {
            llPlayArea.setVisibility(View.VISIBLE);
        }
        if (mpFrag != null && mpFrag.isAdded()) {
            mpFrag.removeSelf();
        }

    }

    /**
     * The head image is loaded from the current line's liveImage. After a player is removed it is
     * reloaded into the restored head photo.
     */
    private void setHeadPhoto() {
        ImageUtils.getInstance().displayImage(liveImageUrl, ivHeadPhoto);
    }

    // 处理视频和点播
    private void handleMediaPhotoHeader(String rateTag) {
        // 视频直播的头背景
        if ("0".equals(rateTag)) {
            // Rate tag "0" selects 4:3 and "1" selects 16:9; any other value falls back to
            // RATIO_IMAGE, which is also 4:3.
            currentRatio = ASPECT_RATIO_SMALL;
        } else if ("1".equals(rateTag)) {
            currentRatio = ASPECT_RATIO_LARGE;
        } else {
            currentRatio = RATIO_IMAGE;
        }
        // Video rooms pan the window instead of resizing it, so the keyboard does not shrink the
        // player area.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bigImgHeight = getPlayViewHeight(currentRatio);
        setViewHeight( llPlayArea, bigImgHeight);
        ivPlayIcon.setVisibility(View.VISIBLE);
        ivHeadPhoto.setBackgroundResource(R.drawable.bg_default_head_big);

        setHeadPhoto();
    }

    /**
     * A null URL or the message URL only ends the pull-to-refresh spinner. A live-list failure
     * slides the head photo back in if it is hidden.
     */
    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);

        if (url == null || url.equals(detailUrl)) {
            lvPhotoLive.endRefresh();// 请求失败时结束下拉刷新
        } else {// 请求直播列表
            if (!flHeadPhoto.isShown()) {
                animationController.slideRightIn(flHeadPhoto, 350, 0L);
            }
        }
    }

    /**
     * A manual refresh reloads the live list, which in turn requests the first message page again.
     */
    @Override
    protected void doRefreshData() {
        super.doRefreshData();
        initData(liveRollListUrl,true,true);
    }

    /**
     * Resuming restarts the timer. autoRefresh returns early if a task is already running or the
     * room is not live.
     */
    @Override
    protected void onResume() {
        super.onResume();
        autoRefresh(false);
    }

    /**
     * Pausing stops the timer and the adapter's audio and wave animation, so nothing keeps polling
     * or playing in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NeuService.onPause(mContext, "图文直播");
        stopAutoRefresh();
        if (liveAdapter != null) {
            liveAdapter.stopWaveView("");
            liveAdapter.releaseMediaPlayer();
        }
    }

    /**
     * shutdownNow interrupts any refresh still running, and clearing the reference lets
     * autoRefresh create a fresh executor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (stpExecutor != null) {
            stpExecutor.shutdownNow();
            stpExecutor = null;
        }

        System.gc();
    }

    /**
     * An unrepeated back key goes to the player first, for example to leave full screen, and is
     * consumed if the player handles it. Any key closes the description popup, and every key is
     * also passed to an attached player for volume handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mpFrag != null && mpFrag.onBackKeyDown()) {
                return true;
            }
        }
        if (despritionPPW != null && despritionPPW.isShowing()) {
            despritionPPW.dismiss();
        }
        if (mpFrag != null && mpFrag.isAdded()) {
            mpFrag.onKeyDownVolume(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The VR live type passes the URL as a detail URL and the VR on-demand type passes it as a
     * video id. startPlay calls this only for those two types, which is what keeps basePlay
     * non-null.
     */
    private void addVRPlayer(String liveUrl) {
        if (TextUtils.isEmpty(liveUrl)) {
            return;
        }
        BasePlay basePlay = null;
        VideoInfo tempInfo = new VideoInfo();
        switch (liveType){
            case TYPE_VR_LIVE:
                tempInfo.setDetailUrl(liveUrl);
                basePlay = new VRLivePlay(mContext,tempInfo);
                break;
            case TYPE_VR_VOD:
                tempInfo.setVid(liveUrl);
                basePlay = new VRVodPlay(mContext,tempInfo);
                break;
        }
        // On success a separate VR player activity is started with the title, the resolved path
        // and the live type. A failed request only shows a toast.
        basePlay.requestData(new OnPlayInteractionListener() {
            @Override
            public void onRequestSuccess(String path) {
                try {
                    LogUtil.i("vr","onRequestSuccess");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getItemTitle());
                    bundle.putString("vrpath", path);
                    bundle.putInt("type", liveType);
                    Intent intent = new Intent(mContext, VR360PlayerActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }catch (Exception e){
                    LogUtil.i("vr","vr播放器初始化异常");
                }
            }

            @Override
            public void onRequestError() {
                LogUtil.i("vr","onRequestError");
                ToastUtil.showToast(mContext,"获取数据异常");
            }

            @Override
            public void onAreaCopyright(boolean b) {

            }
        });
    }

    /**
     * Builds a new VideoInfo and replaces any attached player fragment in one transaction. The
     * ratio comes from currentRatio, and the player's own collect and share buttons are turned
     * off.
     */
    private void addPlayer(String liveUrl) {
        Log.e("PhotoLiveLog", "liveUrl=" + liveUrl);
        vInfo = new VideoInfo();
        vInfo.setHLive(true);// 支持横屏播放点滴中的视频
        AdInfo adInfo = new AdInfo();
        if (liveType == TYPE_LIVE) {
            vInfo.setFlag(Const.LIVE);
            vInfo.setP2pProgress(true);
            vInfo.setRate(200);
            // The URL length picks the source. For example, a 6-character value is a channel id, a
            // 20-character value is a p2p URL, and 30 characters or more, or null, is a detail URL
            // at rate 850.
            if (!(liveUrl == null || liveUrl.length() >= 10)) {
                vInfo.setChannelId(liveUrl);
            }else if(!(liveUrl == null || liveUrl.length() >= 30)){
                vInfo.setP2pUrl(liveUrl);
            }else {
                vInfo.setRate(850);
                vInfo.setDetailUrl(liveUrl);
            }
            // Ads are attached only when allowed, keyed by the room id, the current line's ad
            // channel and NewsFragment's identifier.
            if (isAdAllowed) {
                adInfo.setStudioId(item.getItemID());
                adInfo.setLiveChannel(liveLineInfo == null? "":liveLineInfo.ad_liveUrl);
                adInfo.setChannel(NewsFragment.getIdentify());
                vInfo.setAdInfo(adInfo);
            }
        } else if (liveType == TYPE_VOD){
            vInfo.setFlag(Const.VOD);
            vInfo.setVid(liveUrl);
            vInfo.setHasCollected( DBOperateUtils.getInstance(this).isExistWhere(Fav.class, itemIdWhere(vInfo.getVid())));
            if (isAdAllowed) {
                adInfo.setChannel(NewsFragment.getIdentify());
                adInfo.setVideoId(vInfo.getVid());
                adInfo.setStudioId(item.getItemID());
                vInfo.setAdInfo(adInfo);
            }
        }
        vInfo.setTitle(TextUtils.isEmpty(liveTitle) ? "直播频道" : liveTitle);
        vInfo.setAspectRatio(currentRatio);
        vInfo.setPort(true);// 设置传统播放模式
        vInfo.setAutoScreen(true);
        vInfo.setCollectable(false);
        vInfo.setShareable(false);
        // The old fragment's removal and the new fragment's add share one transaction, so at most
        // one player sits in the play area.
        FragmentTransaction fragTran = getSupportFragmentManager().beginTransaction();
        if (mpFrag != null && mpFrag.isAdded()) {
            fragTran.remove(mpFrag);
        }

        mpFrag = MediaPlayFragment.newInstance(vInfo);

        if (!mpFrag.isAdded()) {
            fragTran.add(R.id.ll_photo_live_area, mpFrag);
        }
        fragTran.commit();
        // Listeners are set on the new instance right after commit. They are in place before any
        // playback event reaches them.
        mpFrag.setOnPlayerListener(mOnPlayerListener);
        mpFrag.setOnShareListener(mOnShareListener);
        mpFrag.setOnCollectListener(mOnCollectListener);
        mpFrag.setOnOperateListener(new MediaPlayFragment.OnOperateListener() {

            @Override
            public void onShown() {
            }

            @Override
            public void onHidden() {
            }
        });
        mpFrag.setOnMediaPlayAdListener(new OnMediaPlayAdListener() {
            @Override
            public void OnAdPlayStart(int adCategory) {
            }

            @Override
            public void OnAdPlayCompleted() {
                showPhotoLiveButton(allowPraise, false);
            }

            @Override
            public void OnAdPlayError(int adCategory, String strMsg) {
            }
        });
    }

    /**
     * Error and completion both tear the player down the same way and set requestScroll, so the
     * next touch scroll keeps the restored play area in place.
     */
    private MediaPlayFragment.OnPlayerListener mOnPlayerListener = new MediaPlayFragment.OnPlayerListener() {
        @RequiresApi(api = 19)
        @Override
        public void onPlayStart() {

        }

        @Override
        public void onPlayPauseChanged(boolean isPause) {

        }

        // The error message is shown first, then the fragment is removed with state loss allowed,
        // since an error may arrive after state has been saved.
        @Override
        public void onPlayError(int errorNo, String errMsg) {
            MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
            resetCurrentLineView(null);
            FragUtils.remove(FragUtils.getFragTran(PhotoLiveActivity.this), mpFrag).commitAllowingStateLoss();
            mpFrag = null;
            animationController.slideRightIn(flHeadPhoto, 350, 0L);
            ivPlayIcon.setVisibility(View.VISIBLE);
            setHeadPhoto();
            requestScroll=true;
        }

        @Override
        public void onPlayComplete() {
            // The player is returned to portrait before removal so that closing from full screen
            // does not rely on a rotation. onNewIntent also calls this to tear down an active
            // player.
            mpFrag.setPortrait();// 非转屏方式退出
            resetCurrentLineView(null);
            FragUtils.remove(FragUtils.getFragTran(PhotoLiveActivity.this), mpFrag).commit();
            mpFrag = null;
            animationController.slideRightIn(flHeadPhoto, 350, 0L);
            ivPlayIcon.setVisibility(View.VISIBLE);
            setHeadPhoto();
            requestScroll=true;

        }

        @Override
        public void onPlayLive() {
        }

    };
    /**
     * The share sheet for the player is created once and filled from the room item, not from the
     * VideoInfo the player passes in.
     */
    private MediaPlayFragment.OnShareListener mOnShareListener = new MediaPlayFragment.OnShareListener() {

        @Override
        public void onShare(VideoInfo videoInfo) {
             if (mShareView4Player == null) {
                mShareView4Player = new ShareViewForPlayer((Activity) mContext);
            }

            ShareData shareData = ShareView.getShareDataVarItem(item);
            ShareTrackData shareTrackData = ShareView.getShareTrackDataVarItem(item);
            mShareView4Player.setShareData(shareData, shareTrackData);
            mShareView4Player.show();
        }
    };
    private MediaPlayFragment.OnCollectListener mOnCollectListener = new MediaPlayFragment.OnCollectListener() {

        // Toggles a Fav row keyed by the video id: an existing row is deleted, otherwise a
        // "player_flag" row is saved. The player's collect icon and the tracking event follow each
        // branch.
        @Override
        public void onCollect(VideoInfo videoInfo) {
            DBOperateUtils dbu = DBOperateUtils.getInstance(mContext);
            String vid = videoInfo.getVid();
            if (dbu.isExistWhere(Fav.class, itemIdWhere(vid))) {// 存在
                finalDb.deleteByWhere(Fav.class, itemIdWhere(videoInfo.getVid()));// 删除
                MyToast.showToast(mContext, R.string.fav_cancle, Toast.LENGTH_SHORT);
                if (mpFrag != null) {
                    mpFrag.updateCollectView(false);
                }
                //取消收藏统计
                MobileAppTracker.trackEvent(videoInfo.getTitle(), "取消收藏", item.getHeaderBarTitle(), 15,
                        item.getItemID(), "取消收藏", mContext);
            } else {// 不存在
                Fav fav = new Fav();
                fav.setItemID(videoInfo.getVid());
                fav.setVideoPlayID(videoInfo.getVid());
                fav.setItemType("player_flag");
                fav.setTimestamp(System.currentTimeMillis());
                fav.setItemTitle(videoInfo.getTitle());
                DBOperateUtils.getInstance(mContext).saveByWhere(fav, itemIdWhere(fav.getItemID()));
                MyToast.showToast(mContext, R.string.fav_success, Toast.LENGTH_SHORT);
                if (mpFrag != null) {
                    mpFrag.updateCollectView(true);
                }
                //统计收藏
                MobileAppTracker.trackEvent(videoInfo.getTitle(), "收藏", item.getHeaderBarTitle(), 15,
                        item.getItemID(), "收藏", mContext);
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @SuppressLint("NewApi")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_chat:// 评论列表
                    chatOperate();
                    break;
                case R.id.iv_live_play:// 播放选中新闻的按钮
                    // Without a connection nothing stops or starts. Otherwise message audio is
                    // stopped before the video plays.
                    if (!NetUtil.isNetConnect(PhotoLiveActivity.this)) {
                        ToastUtil.showToast(PhotoLiveActivity.this, R.string.network_exception);
                        return;
                    }
                    liveAdapter.stopVoice();// 停止点滴播放语音
                    liveAdapter.stopWaveView("");
                    // 移动网络
                    if (NetUtil.isMobileNet(PhotoLiveActivity.this) && Utils.isNetAlertOpen(PhotoLiveActivity.this)) {
                        DialogUtil.showDialog(PhotoLiveActivity.this, R.string.mobile_video_net_alert,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startPlay();
                                        setVideoStandardPosition();
                                    }
                                });
                    } else { // 非移动网络
                        startPlay();
                        setVideoStandardPosition();
                    }
                    break;
                case R.id.btn_desprition:// 显示/关闭简介
                    showDesprition();
                    break;
                case R.id.iv_star:// 收藏按钮
                    starOperate();
                    break;
                case R.id.iv_edit:// 编辑模式
                    editOperate();
                    break;
                case R.id.iv_share:
                    shareOperate();
                    break;

            }

        }
    };

    /**
     * Flinging and touch scrolling pause auto refresh and the header animation, and idle resumes
     * both. The casts assume the fake header's drawable is an AnimationDrawable.
     */
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_FLING:
                    stopAutoRefresh();
                    AnimationDrawable headerAnimation = (AnimationDrawable) fakeHeaderView.getDrawable();
                    headerAnimation.stop();
                    break;
                case SCROLL_STATE_IDLE:
                    autoRefresh(false);
                    updateFloatingViews();
                    // The header top at rest is saved so the next touch scroll can tell whether
                    // the list has moved from the top.
                    lastScrollY = headerView.getTop();
                    AnimationDrawable headerAnimationIdle = (AnimationDrawable) fakeHeaderView.getDrawable();
                    headerAnimationIdle.start();
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    stopAutoRefresh();
                    // With a player attached the play area stays fixed. Without one it follows the
                    // list, unless requestScroll is pending and the list is not at the top.
                    // Clearing requestScroll happens only in the follow branch.
                    if (mpFrag != null) {
                        isVideoScrollable = false;
                    }else{
                        if (requestScroll&&lastScrollY!=0){
                            isVideoScrollable = false;
                        }else{
                            isVideoScrollable  = true;
                            requestScroll = false;
                        }
                    }
                    AnimationDrawable headerAnimationScroll =(AnimationDrawable) fakeHeaderView.getDrawable();
                    headerAnimationScroll.stop();
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if(totalItemCount!=0){
                // Paging starts when the last row is visible, the list has items and no load is
                // running or finished. For example, a last page of 20 with pageSize 20 requests
                // page 2; a page of 12 ends paging.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                if (liveMsgItems.size() > 0 && !isRefreshDone && !isRefresh) {
                    if (pageDataSize == pageSize) {
                        isRefresh = true;// 防止多次快速滑动
                        page = page + 1;
                        loadMoreUrl = getPageUrl(page);
                        refreshData(loadMoreUrl);
                    } else {
                        loadMoreComplete();
                    }
                }
            }
            }
            updateFloatingViews();
        }
    };
    /**
     * Header top recorded at the last idle scroll state. Zero means the header sat at the list
     * top.
     */
    int lastScrollY = 0;

    private OnRersh mOnLiveRefreshListener = new OnRersh() {
        @Override
        public void OnRershListen() {
            isRefreshDone = false;
            isRefresh = false;
            initData(detailUrl,false,false);
        }
    };

    /**
     * Set once a non-empty cached live list is applied. The next network result for that list is
     * then not applied.
     */
    boolean hasCacheLoadOK = false;
    /**
     * Set by doSubmit and read by doSubmitComment for the cookie, so doSubmit must run first.
     */
    LoginUserInfo userInfo = null;


    /**
     * Parses a message page. An empty page shows a toast and stops the spinner. Otherwise new
     * items are merged at the top, and the adapter is rebound only when there is something new or
     * the previous parse failed.
     */
    private void fillData(String url, String result, boolean isFromCahce) {
        if (url.equals(detailUrl)) {
            try {
                JSONObject rootJson = new JSONObject(result);
                JSONObject dataObj = rootJson.optJSONObject("data");
                int refresh = dataObj.optInt("refresh");
                liveState = dataObj.optInt("liveState");
                // Same max rule as the live list, so the detail response can only lengthen the
                // interval.
                intervalRefreshTime = refresh > intervalRefreshTime ? refresh : intervalRefreshTime;

                List<PhotoLiveItem> newItems = ParseUtil.parseDataToCollection(
                        rootJson.optJSONArray("msgList"), PhotoLiveItem.class);

                if (newItems == null) {
                    newItems = new ArrayList<PhotoLiveItem>();
                }
                pageDataSize = newItems.size();
                LogUtil.i("PhotoLiveList","PhotoLiveContentFragment fillData newItems.size() = "+pageDataSize);
                if (pageDataSize == 0) {
                    MyToast.showToast(mContext, "暂无数据", Toast.LENGTH_SHORT);
                    lvPhotoLive.endRefresh();
                    return;
                }

                // A first-page response for another detail URL replaces the list and resets paging:
                // both msgId bounds return to 0, so every item with a positive id counts as new in
                // addNewToList.
                if (url.contains("page=1") && !url.equals(listDetailUrl)) {
                    listDetailUrl = url;
                    page = 1;
                    currentMaxMsgId = 0;
                    currentMinMsgId = 0;
                    liveMsgItems.clear();
                }
                // 添加到展示列表开头（直播流式不变，只增不减）
                addNewToList(newItems);

                // isDataException is set only in the catch below, so a successful parse after a
                // failure rebinds the adapter even without new items.
                if (isHasNewData || isDataException) {
                    isHasNewData = false;
                    isDataException = false;

                    liveAdapter.setData(liveMsgItems);
                    liveAdapter.notifyDataSetChanged();// 刷新数据
                    // The footer is added once the list holds at least a full page and is not
                    // added twice. loadMoreComplete removes it.
                    if(liveMsgItems.size() >= pageSize) {
                        if (lvPhotoLive.getFooterViewsCount() == 0) {// 添加加载提示
                            lvPhotoLive.addFooterView(footRootView);
                        }
                    }
                }

                // The success flag is set only for network results without a parse error.
                // autoRefresh checks this flag before it schedules polling.
                if (!isDataException && !isFromCahce) {
                    dataMap.get(url).setShowSuccess(true);
                }
                lvPhotoLive.endRefresh();
                // Every network message result calls autoRefresh again, which starts the timer
                // once it has been stopped.
                if (!isFromCahce) {
                    autoRefresh(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                isDataException = true;
            }
        }
    }


    /**
     * Loads an older page outside the base data path. Whatever the outcome, isRefresh is cleared
     * so paging can be tried again.
     */
    private void refreshData(String paramUrl) {
        finalHttp.get(paramUrl, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    List<PhotoLiveItem> oldItems = ParseUtil.parseDataToCollection(
                            new JSONObject(result).optJSONArray("msgList"), PhotoLiveItem.class);
                    pageDataSize=oldItems.size();
                    LogUtil.i("PhotoLiveList","PhotoLiveContentFragment fillData oldItems.size() = "+pageDataSize);
                    // A short page steps page back one. onScroll will not ask again anyway, since
                    // pageDataSize no longer equals pageSize.
                    if(pageDataSize<pageSize){
                        page = page -1;
                    }
                    if(pageDataSize!=0) {
                        addOldToList(oldItems);

                        if (isHasOldData) {
                            isHasOldData = false;
                            liveAdapter.setData(liveMsgItems);
                            liveAdapter.notifyDataSetChanged();// 刷新数据
                        }else {
                            // A non-empty page that added nothing older also ends paging.
                            loadMoreComplete();// 加载完毕
                        }
                        lvPhotoLive.endRefresh();
                    }else {
                        loadMoreComplete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    loadMoreComplete();
                } finally {
                    isRefresh = false;
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Undoes the increment from onScroll, so the next attempt asks for the same page.
                page -= 1;// 发生异常时，把加载分页值设置到服务器分页成功的值。
                isRefresh = false;
                Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 简短描述:添加数据到集合开头<br/>
     * 完整描述:添加所有新获取数据到集合开头，更新点滴中最大msgId,和最小msgId<br/>
     * @param newItems 添加到集合开头的数据
     */
    private void addNewToList(List<PhotoLiveItem> newItems) {
        // Expects newest-first input. It counts the leading items above currentMaxMsgId and stops
        // at the first one that is not. For example, with max 100 and ids 105, 103, 100, 98, n is
        // 2, so 105 and 103 go to the front.
        if (liveMsgItems == null) {
            liveMsgItems = new ArrayList<PhotoLiveItem>();
        }

        int n = 0;// 统计源集合中新数据到达目标集合 时，截取范围
        for (PhotoLiveItem item : newItems) {
            if (Utils.strToLong(item.getMsgId()) > currentMaxMsgId) {// 源集合中数据比目标集合大时（到达最新点滴）
                n++;
            } else {
                break;
            }
        }

        if (n > 0) {
            isHasNewData = true;// 设置有新数据
            List<PhotoLiveItem> subList = newItems.subList(0, n);// 从0开始截止到n
            liveMsgItems.addAll(0, subList);// 添加到liveMsgItems开头
        }

        // Both bounds are recomputed from the list ends. An empty list keeps the old bounds, which
        // are 0 after a reset.
        currentMaxMsgId = liveMsgItems.size() > 0 ? Utils.strToLong(liveMsgItems.get(0).getMsgId())
                : currentMaxMsgId;// 取liveMsgItems的第一项
        currentMinMsgId = liveMsgItems.size() > 0 ? Utils.strToLong(liveMsgItems.get(liveMsgItems.size() - 1).getMsgId())
                : currentMinMsgId;// 取liveMsgItems的最后一项

    }

    /**
     * 简短描述:添加数据到集合末尾<br/>
     * 完整描述:添加所有旧获取数据到集合末尾，更新点滴中最大msgId,和最小msgId<br/>
     * @param oldItems 添加到集合末尾的数据
     */
    private void addOldToList(List<PhotoLiveItem> oldItems) {
        // Sorts the page newest-first, then skips the leading items at or above currentMinMsgId.
        // For example, with min 50 and ids 52, 50, 48, 45, n is 2 and 48 and 45 are appended.
        if (liveMsgItems == null) {
            liveMsgItems = new ArrayList<PhotoLiveItem>();
        }

        Collections.sort(oldItems, new Comparator<PhotoLiveItem>() {
            @Override
            public int compare(PhotoLiveItem lhs, PhotoLiveItem rhs) {
                if (Utils.strToLong(lhs.getMsgId()) < Utils.strToLong(rhs.getMsgId())) {
                    return 1;
                } else if (Utils.strToLong(lhs.getMsgId()) > Utils.strToLong(rhs.getMsgId())) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        int n = 0;// 统计源集合中已存在的数据个数，作为截取起点
        for (PhotoLiveItem item : oldItems) {
            if (Utils.strToLong(item.getMsgId()) >= currentMinMsgId) {// 不比当前最小msgId小的数据已存在，跳过
                n++;
            } else {
                break;
            }
        }

        // With n 0 the whole page is older and is appended. If every item is at or above the min,
        // nothing is added and isHasOldData is false, which refreshData treats as the end.
        if (n == 0) {
            isHasOldData = true;
            liveMsgItems.addAll(oldItems);
        } else if (n > 0 && n < oldItems.size()) {
            isHasOldData = true;
            List<PhotoLiveItem> subList = oldItems.subList(n, oldItems.size());// 从n开始截止到末尾
            liveMsgItems.addAll(subList);// 添加到liveMsgItems末尾
        } else { // 没有更旧的数据
            isHasOldData = false;
        }

        currentMaxMsgId = liveMsgItems.size() > 0 ? Utils.strToLong(liveMsgItems.get(0).getMsgId())
                : currentMaxMsgId;// 取liveMsgItems的第一项
        currentMinMsgId = liveMsgItems.size() > 0 ? Utils.strToLong(liveMsgItems.get(liveMsgItems.size() - 1).getMsgId())
                : currentMinMsgId;// 取liveMsgItems的最后一项

    }

    /**
     * 开始自动刷新直播间
     *
     * @param isNowRefresh 立即刷新数据标识
     */
    private void autoRefresh(boolean isNowRefresh) {

        if (this == null) {
            return;
        }
        // The timer starts only for a live room whose message request has not failed to show, and
        // only once. A detailUrl with no dataMap entry passes the success check.
        if (liveState != 1) {
            return;
        }
        if (dataMap.get(detailUrl)!=null&&!dataMap.get(detailUrl).isShowSuccess()) {// 没有刷新成功
            return;
        }
        if (isAutoRefreshTaskStart) {// 如果直播刷新线程已经开启，不再运行
            return;
        }

        if (stpExecutor == null) {
            stpExecutor = new ScheduledThreadPoolExecutor(4); // 初始化核心线程池工厂
        }

        // The first run waits a full interval unless isNowRefresh is set. Each run requests the
        // message URL only when the base still tracks it and no load for it is in flight.
        scheduledFuture = stpExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (this == null) {
                    return;
                }
                if (dataMap.containsKey(detailUrl) && !dataMap.get(detailUrl).isNetLoading()) {
                    initData(detailUrl,false,false);
                }
            }
        }, isNowRefresh ? 0 : intervalRefreshTime, intervalRefreshTime, TimeUnit.SECONDS);

        isAutoRefreshTaskStart = true;
        isAutoRefreshTaskCancel = false;
    }

    /**
     * 停止自动刷新（直播间）
     */
    private void stopAutoRefresh() {
        // The task is cancelled with interruption and the start flag is cleared, so a later
        // autoRefresh can schedule a new task on the same executor.
        if (!isAutoRefreshTaskStart) {
            return;
        }
        if(scheduledFuture!=null){
            scheduledFuture.cancel(true);// 取消后台线程运行
        }
        isAutoRefreshTaskStart = false;
        isAutoRefreshTaskCancel = true;
    }

    /**
     * 简短描述:加载完毕<br/>
     * 完整描述:提示滑动到底部，footView消失<br/>
     */
    private void loadMoreComplete() {
        // Ends paging until the next pull-to-refresh, removes the footer if present and shows a
        // toast.
        isRefresh = false;// 标识为刷新到底部（单次加载完毕）
        isRefreshDone = true;// 标识为刷新到底部（完全加载完毕不再刷新）
        if (lvPhotoLive.getFooterViewsCount() > 0) {// 移除底部刷新View
            lvPhotoLive.removeFooterView(footRootView);
        }
        MyToast.showToast(mContext,R.string.loaded_already,Toast.LENGTH_SHORT);
    }

    /**
     * Without a network the box stays open with its text. Otherwise the comment is sent and the
     * keyboard and box are hidden at once.
     */
    @Override
    public void onSubmit(EditBox editbox, String content) {
        if (!NetUtil.isNetConnect(mContext)) {
            MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
            return;
        }
        doSubmit(content);
        hideSoftKeyboard();
    }

    @Override
    public void onCancel(EditBox editbox) {
        hideSoftKeyboard();
    }

    /**
     * Empty text only prompts. Signed-in users post as themselves. Anonymous posting, when config
     * allows it, uses the device IMEI or a fixed fallback as the user id. With anonymous posting
     * off, the login page opens instead.
     */
    public void doSubmit(String commentSting) {

        if (TextUtils.isEmpty(commentSting)) {// 内容提示
            MyToast.showToast(mContext, "写点评论吧...", Toast.LENGTH_SHORT);
            return;

        }
        String submitCommentUrl = MainConfig.getConfigData("commentNewPostUrl");

        if (!UserUtil.isLogin()) {// 用户未登陆，支持匿名评论
            if ("1".equals(MainConfig.getConfigData("anonymous_comment_enable"))) {
                userInfo = new LoginUserInfo();
                String imei;
                if (TextUtils.isEmpty(Utils.getImei())) {// 如果没有唯一标识符，默认11111111
                    imei = "11111111";
                } else {
                    imei = Utils.getImei();
                }
                userInfo.setUserid(imei);
                // The nickname ends with the last eight characters of the id, so the id must be at
                // least eight characters long; the fallback has exactly eight.
                userInfo.setNickname("央视网友" + imei.substring(imei.length() - 8, imei.length()));// 截取后八位
            } else {
                openLoginPage();// 关闭匿名评论，直接登陆状态
                return;
            }
        } else {
            userInfo = UserUtil.getLoginUserInfo();
        }

        AjaxParams params = new AjaxParams();
        params.put("authorid", userInfo.getUserid());
        params.put("author", userInfo.getNickname());
        params.put("app", "news");
        params.put("itemid", item.getItemID());
        params.put("itemtype", "0");
        params.put("message", commentSting);
        // Anonymous posts add a Base64 "data" field holding the user id and the current time in
        // milliseconds.
        if (!UserUtil.isLogin()) {
            params.put("data", StringTools.getBase64Data("uid=" + userInfo.getUserid() + "&time=" + System.currentTimeMillis()));
        }
        CommentEntity resultEntity = FollowCommentFragment.initResultCommentEntity(userInfo, commentSting);
        doSubmitComment(submitCommentUrl, params, resultEntity);
    }

    /**
     * A cookie header built from the stored verify code and user id is added to the shared
     * finalHttp client before posting.
     */
    private void doSubmitComment(String submitCommentUrl, AjaxParams params, final CommentEntity resultEntity) {
        SharedPreferences cookie_config = mContext.getSharedPreferences("cookie", Context.MODE_PRIVATE);
        String cookie = "verifycode=" + cookie_config.getString("verifycode", "") + ";userSeqId=" + userInfo.getUserid();
        finalHttp.addHeader("cookie", cookie);
        finalHttp.post(submitCommentUrl, params, new AjaxCallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Code 0 clears the input and records tracking events, code 20000 opens
                        // the login page, and any other code shows the server's "msg". Malformed
                        // JSON shows a data error.
                        int code = obj.getInt("code");
                        Log.e("PhotoLiveLog", "submitCommentUrl: " + code);
                        if (code == 0) {// 发表成功
                            mEditBox.getEditText().setText("");
                            Toast.makeText(mContext, R.string.submit_comment_success, Toast.LENGTH_SHORT).show();
                            setCommentMobileAppTracker();
                            // 统计参数 realsight={'itemId':'...'}
                            String labelNeu = String.format("realsight={'itemId':'%s'}", item.getItemID());
                            NeuService.onEvent(mContext, "_R_COMMENT", labelNeu);
                        } else if (code == 20000) {// 请先登录
                            openLoginPage();
                        } else {
                            String errMsg = obj.getString("msg");
                            MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.showToast(mContext, R.string.server_data_exception, Toast.LENGTH_SHORT);
                    }
                } else {
                    MyToast.showToast(mContext, R.string.server_exception, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Throwable t, int errNo, String strMsg) {
                MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
            }

            // Titles containing a given marker are tracked under a different category and label,
            // with title and id blanked. A null header title falls back to the room label.
            private void setCommentMobileAppTracker() {
                String ac = item.getItemTitle();
                String ex1 = item.getItemID();
                String car = "评论";
                String la;
                if (item.getHeaderBarTitle() != null) {
                    la = item.getHeaderBarTitle();
                    if (item.getHeaderBarTitle().contains("电视+")) {
                        car = "对话主播";
                        la = "电视+看电视";
                        ac = "";
                        ex1 = "";
                    }
                } else {
                    la = "互动直播";
                }
                MobileAppTracker.trackEvent(ac, car, la, 15,
                        ex1, "评论", mContext);
            }
        });
    }

    // 到登录页
    private void openLoginPage() {
        // Starts login without waiting for a result, so the comment is not resent after login.
        Intent loginIntent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(loginIntent);
    }

    /**
     * Hides the keyboard only when some view has focus, but always clears and hides the input box.
     */
    public void hideSoftKeyboard() {
        // 隐藏软键盘
        InputMethodManager mInputMethodMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            mInputMethodMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mEditBox.clearFocus();
        mEditBox.setVisibility(View.GONE);
    }

    /**
     * Share sheets and the description popup are closed on any rotation. Portrait restores the
     * bars, the operation row and the ratio-based height. Landscape hides system UI and bars and
     * gives the play area the full screen height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mShareView4Player != null) {
            mShareView4Player.hide();
        }
        if (mShareView != null) {
            mShareView.hide();
        }
        if (despritionPPW != null && despritionPPW.isShowing()) {
            despritionPPW.dismiss();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarUtil.transparencyBar((Activity) mContext);
            ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setHeadBarVisiblity(View.VISIBLE);
            findViewById(R.id.fl_opration).setVisibility(View.VISIBLE);
            bigImgHeight = getPlayViewHeight(currentRatio);
            setViewHeight(  llPlayArea, bigImgHeight);
            findViewById(R.id.view_replace).setVisibility(View.INVISIBLE);
            // While an ad plays, the praise button is hidden even when praise is allowed.
            if (mpFrag != null && mpFrag.isAdPlaying()) {
                showPhotoLiveButton(allowPraise, false);
                photoLiveButton.setVisibility(View.GONE);
            }
        } else {

            StatusBarUtil.hideSystemUI((Activity) mContext);
            setHeadBarVisiblity(View.GONE);
            findViewById(R.id.fl_opration).setVisibility(View.GONE);
            setViewHeight( llPlayArea, getResources().getDisplayMetrics().heightPixels);
            showPhotoLiveButton(allowPraise, false); // 不要加true
            findViewById(R.id.view_replace).setVisibility(View.GONE);
            if (photoLiveButton.getVisibility() == View.VISIBLE) {
                if (mpFrag != null && mpFrag.isAdPlaying()) {
                    photoLiveButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a Fav WHERE clause with the id quoted and escaped by sqlEscapeString. For example, id
     * 123 gives itemID='123', and a null id becomes the text "null".
     */
    private static String itemIdWhere(String id) {
        return "itemID=" + DatabaseUtils.sqlEscapeString(String.valueOf(id));
    }

    /**
     * Width is always forced to MATCH_PARENT. The view must already have layout params to modify.
     */
    private void setViewHeight(View iv, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        iv.setLayoutParams(layoutParams);
    }

    /**
     * 简短描述:获取播放高度<br/>
     * 完整描述:按屏幕宽度和宽高比计算播放区域高度<br/>
     */
    private int getPlayViewHeight( float ratio) {
        // For example, a 1080px-wide screen at 16:9 gives 607 (607.5 truncated), and at 4:3 gives
        // 810.
        int screenWidth = Utils.getWidthPixels(this);
        return (int) (screenWidth / ratio);
    }

    /**
     * An intent carrying an Item switches rooms: any player is finished through the completion
     * callback, then the item is re-initialised and the live list reloaded. Any other intent is
     * treated as a share result and passed to both share views' handlers.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        Item newItem = (Item) intent.getSerializableExtra(Item.class.getName());
        if (newItem != null) {
            if (mpFrag != null) {
                mOnPlayerListener.onPlayComplete();
            }
            init(newItem);
            initData(liveRollListUrl,true,false);
        } else {
            if (mShareView != null) {
                WbShareHandler shareHandler = mShareView.getSinaShareHandler();
                if (shareHandler != null) {
                    shareHandler.doResultIntent(intent, this);
                }
            }
            if (mShareView4Player != null) {
                WbShareHandler shareHandler = mShareView4Player.getSinaShareHandler();
                if (shareHandler != null) {
                    shareHandler.doResultIntent(intent, this);
                }
            }
        }
    }

    /**
     * Passes every activity result to the authorisation handlers of both share views, when they
     * exist.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareView != null) {
            SsoHandler shareHandler = mShareView.getSinaSsoHandler();
            if (shareHandler != null) {
                shareHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
        if (mShareView4Player != null) {
            SsoHandler shareHandler = mShareView4Player.getSinaSsoHandler();
            if (shareHandler != null) {
                shareHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The three share callbacks only show a toast for success, cancel or failure.
     */
    @Override
    public void onWbShareSuccess() {
        ToastUtil.showToast(this, R.string.share_sina_success);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.showToast(this, R.string.share_sina_cancel);
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast(this, R.string.share_sina_fail);
    }
}
