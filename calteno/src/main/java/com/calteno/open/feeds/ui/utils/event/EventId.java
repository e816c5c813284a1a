/*
 * Event ids held as int interface constants, implicitly public static final, so their values are
 * compiled into the code that uses them and changing one needs those callers rebuilt. Values are
 * neither ordered by number nor kept in strict ranges, and no two constants currently share a
 * value, so a new id must be checked against the whole list.
 */
package com.calteno.open.feeds.ui.utils.event;

public interface EventId {
    int TabPagerChange = 4;//tab切换事件
    int RefreshCurrentTab = 5;//刷新当前tab

    int StatChannelArticlesResponse = 9;
    int OnSeparatorClicked = 10;
    /**
     * 215 belongs numerically with the tab ids 212 to 220 declared further down.
     */
    int OnPageSliding = 215;

    //频道栏点击事件
    int ChannelPlusIconClicked = 201;
    int ChannelFoldIconClicked = 202;
    /**
     * Declared after 201 and 202, though it is the lowest of the three channel bar ids.
     */
    int ChannelTitleClicked = 200;
    int GetChannelContentChannelItems = 11;  //获取频道内容的频道列表

    int WemediaAuthorClick = 7;//作者点击
    int OnSubCardShown = 12;
    /**
     * 15 falls between ColumnNavigationClick at 14 and InitChannelPagerContent at 17; 13 and 16
     * are not used here.
     */
    int CardShown = 15;

    int InitChannelPagerContent = 17;

    /**
     * 111 is distinct from 1111, used for RegisterCommentStatusChangedListener, despite the
     * similar digits.
     */
    int GetChannelItem = 111;

    int GetTabResumeState = 219;
    int RequestArticles = 23; //请求翻页数据
    int UpdateArticleCache = 24; //更新翻页缓存
    int NotifyDataChanged = 25; //刷新一次adapter数据
    int ColumnNavigationClick = 14;
    //获取列表item-view的实际宽度
    int GetKingkongSubItemWidthConfig = 1319;
    //下拉刷新
    int OnChannelPullDownRefresh = 1320;

    int NotifyContainerChannelChanged = 108;  //通知容器频道变化
    int NotifyContainerResponse = 109;  //通知容器收到响应
    int NotifyWindowStateChanged = 110; //通知容器窗口状态变化
    int UpdateChannelAdapterData = 107; //更新adapter的频道集合
    int RefreshChannelAdapterData = 106; //刷新adapter的频道集合数据
    /**
     * The 212 to 220 tab and page ids are spread across the file: 213, 216, 217 and 220 sit
     * further down and 215 near the top.
     */
    int OnPageBeginDragged = 212;
    int OnTabChangeStart = 214;
    int OnSelectedDateChangedManually = 1330;
    int OnCardTriggerPlay = 1332;

    //ListView事件
    int ListViewScrollUp = 445;
    int ListViewScrollDown = 446;
    /**
     * ListViewScrollEnd is 43, far from the 445 and 446 of the two scroll-direction ids above it.
     */
    int ListViewScrollEnd = 43;

    int DESTROY_TAB_VIEW = 1306;
    int ListItemClicked = 22; //列表点击
    int OnSubChannelClicked = 451;  // 二级频道点击
    int OnSubChannelTabChanged = 452;
    int onChannelRecycle = 460;   // 频道回收

    //更新当前tab的pager
    int UPDATE_TAB_PAGER = 1305;
    /**
     * Together with UPDATE_TAB_PAGER at 1305, this falls inside the 1301 to 1310 span of the
     * local-page block below, though it is declared outside it.
     */
    int ON_LOCAL_CHANNEL_SWITCHED = 1304;
    /**
     * 1335 and 1336 pair with OnLianBoLiveStopped at 1334 near the end of the file.
     */
    int OnLianBoHeaderCardAdded = 1335;
    int OnLianBoHeaderCardRemoved = 1336;
    //本地页事件id start

    //本地页-切换定位地
    int ON_LOCAL_CHANNEL_CHANGE_AREA = 1301;

    //本地页-weather区域点击
    int ON_LOCAL_CHANNEL_WEATHER_CLICK = 1302;
    //本地页-location点击
    int ON_LOCAL_CHANNEL_AREA_CLICKED = 1303;
    //本地页-location点击并强制刷新
    int ON_LOCAL_CHANNEL_AREA_CLICKED_FORCE_REFRESH = 1310;
    //本地页-子项点击
    int ON_LOCAL_CHANNEL_CHILD_CLICK = 1308;
    //本地页-分组点击
    int ON_LOCAL_CHANNEL_GROUP_CLICK = 1307;
    //处理频道条目
    int ON_DEALWITH_CHANNEL_ITEM = 1309;

    //本地页事件id end
    int ON_CLICK_TO_START_VIDEO = 1311;//视频卡片点击播放
    //视频卡片 允许非wifi播放
    int ON_CLICK_ALLOW_PLAY_VIDEO_IN_MOBILE_NETWORK = 1312;
    int ON_VIDEO_CARD_PLAY_COMPLETED = 1313;//播放完成
    /**
     * 48 sits with ClickHyperlink at 47 and OPEN_THIRD_PARTY at 49, which are declared just after
     * it.
     */
    int ON_TAB_EXITED = 48;
    //取消当前的网络请求
    int CancelCurrentRequesting = 1337;

    //点击超链接
    int ClickHyperlink = 47;
    //语音按钮点击
    int ClickVoiceButton = 112;

    //打开第三方
    int OPEN_THIRD_PARTY = 49;
    int CloseChannelEditWindow = 278;
    //关注icon点击
    int ChannelFollowClicked = 1314;
    /**
     * The tab lifecycle ids here are 220, 217, 213 and 216 in declaration order, interleaved with
     * 45 and 46.
     */
    int OnTabCreated = 220;
    int OnTabDestroyed = 217;
    int OnTabChangeStop = 213;

    int OnTabSelected = 216;
    int OnTabEntered = 45;
    int OnTabShown = 46;
    //频道被替换
    int OnChannelReplaced = 218;
    //可见性变化
    int OnVisibleChanged = 1204;
    //列表window状态变化
    int onInfoFlowListWinStateChange = 379;


    int OnHistoryRefreshTipsClick = 37;//历史刷新提示点击
    int OnChannelWindowOpened = 44;
    int onVideoOperationCardSwitchVideoTabClick = 352;


    int pullToWeather = 315;//上拉天气tab

    //关注状态修改
    int ChangeFollowState = 1002;

    //查询自媒体
    int QueryWeMedia = 1003;

    /**
     * 1203 continues the 1200 to 1202 like and share ids at the end of the file, and
     * OnVisibleChanged takes 1204.
     */
    int OnResponse = 1203;
    int OpenWeMediaPage = 1004;//打开自媒体页面
    int OpenMyWeMediaPage = 1005;//打开我的自媒体页面
    int OpenAllWeMediaPage = 1006; // 打开全部自媒体页面
    /**
     * 1113 follows the 1111 and 1112 comment-status listener ids rather than the 1004 to 1006
     * page-open ids it is listed with.
     */
    int OpenPlayListPage = 1113;
    //获取我的自媒体feeds
    int QueryMyWeMediaFeeds = 1007;
    int RegisterCommentCountChangedListener = 1008;//注册评论数修改监听
    int UnRegisterCommentCountChangedListener = 1009;//解注册评论数修改监听

    int RegisterCommentStatusChangedListener = 1111;//注册评论状态修改监听
    int UnRegisterCommentStatusChangedListener = 1112;//解注册评论状态修改监听


    int PersonalCenterCommentItemDelete = 2000;//个人中心的评论列表删除
    int PersonalCenterCommentItemPraise = 2001;//个人中心的评论列表点赞
    int PersonalCenterCommentViewClick = 2002;//查看个人中心评论项的评论
    int PersonalCenterCommentSourceClick = 2003;//跳转原文
    int PersonalCenterCommentDeleteConfirm = 2004;//删除评论确认

    //标记文章已曝光
    int MarkArticlesExposed = 8;

    /**
     * The subscription listener pair uses 1000 and 1001, just below the ids that start at 1002.
     */
    int TvbItemClick = 1100;
    int UnRegisterSubscriptionChangedListener = 1001;//解注册订阅修改监听
    int RegisterSubscriptionChangedListener = 1000;// 注册订阅修改监听

    //天气tab 获取天气数据
    int REQUEST_WEATHER_RESPONSE = 26;
    /**
     * Pairs with REQUEST_WEATHER_RESPONSE at 26, which comes right after NotifyDataChanged at 25.
     */
    int REQUEST_WEATHER_ERROR = 27;

    int SeparatorCardBind = 329;//分隔卡片绑定
    int VIDEO_CARD_BIND = 330;//通知业务，VideoCard监测到bindView事件
    int VIDEO_CARD_UNBIND = 331;//VideoCard解绑

    int VideoCardTitleClicked = 1316;//视频卡片的标题点击

    /**
     * 1317 and 1318 sit beside 1319 and 1320, which are declared near the top.
     */
    int WemediaCardExposed = 1317;

    int OnCurrentChannelPageItemRetryClick = 1318;

    int FIND_NEXT_HIGHLIGHT_STATE_WIDGET = 1321;

    int OnRadioContentClicked = 1315;

    //点赞
    int onCardLikeClicked = 1322;
    //外部触发刷新
    int OnRefreshByOutside = 1324;

    //通知自动播放扩展的假滑动
    int NOTIFY_AUTO_PLAY_EXTENSION_FAKE_SCROLL= 1323;

    int onCardListenTvClicked = 1325;//点击了聆听电视组件

    int CreateChannelRef = 468;
    /**
     * 1331 to 1334 fill the gap between 1330 and the 1335 to 1337 ids declared earlier.
     */
    int ClearTargetChannelArticleData = 1331;
    int OnLianBoLiveStopped = 1334;
    int OnVideoCardClickRetry = 1333;

    //点赞点击
    int OnLikeClick = 1200;
    //分享
    int OnShareClick = 1201;
    //点赞数更新
    int OnLikeCountChanged = 1202;

}
