/*
 * Turns a live room's push messages and feed data into observable UI state. The constructor
 * registers this view model as mModel's listener. Each onLive… callback then filters, merges or
 * delays its data before posting it to a LiveData in LiveDataHolder. Statistics and permission
 * flags live in two long-lived LiveStatusInfo objects that are changed in place and reposted, so
 * values from updateData, push messages and local likes merge into the same objects. History
 * comments are fetched on demand, compared with the last snapshot and published with a changed
 * flag, and onCleared cancels the pending status post, stops like-resource work and leaves the
 * room.
 */
package com.calteno.open.live.repositorys;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.UnPeekLiveData;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.collection.Predicate;
import com.calteno.open.live.BaseLiveViewModel;
import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.live.emotions.listeners.LiveCommentType;
import com.calteno.open.mqtt.protobuf.ContentUpdateMode;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.VideoStats;
import unnamed.CameraInterruptInfo;
import unnamed.CameraStatus;
import unnamed.CollectionUtils3;
import unnamed.CardExtension;
import unnamed.LikeResourceInfo;
import unnamed.CommentBean;
import unnamed.DoLikeResourceController;
import unnamed.ThreadManager;
import unnamed.RandomUtil;
import unnamed.LiveStatusInfo;
import unnamed.FeedItem;
import unnamed.AnnouncementMessage;
import unnamed.AdsResponse;
import unnamed.LiveRoomInfo;
import unnamed.FeedItem2;
import unnamed.LiveRoomHelper;
import unnamed.RoomCameraListResponse;
import unnamed.CampaignInfoResponse;
import unnamed.LiveVideoSourceHelper;
import unnamed.PlaybackInfo2;
import unnamed.LikeStyleHolder;
import unnamed.AppLogger;
import unnamed.RoomMenuAdResponse;
import unnamed.NoticeScriptMessage;
import unnamed.PopupWindowResponse;
import unnamed.ArticleItem2;
import unnamed.SceneResponse;
import unnamed.LiveRoomSettings;

/**
 * 直播间的数据交换类, 驱动UI刷新交互<br/>
 */
public class LiveCardViewModel extends BaseLiveViewModel implements IMessageArrivedListener {

	private static final String TAG = "LiveCardViewModel";

	/**
	 * Read at the top of each method and passed to AndroidInstantRuntime.support. When that
	 * returns true, the call is forwarded through ipc$dispatch and the method's own body is
	 * skipped.
	 */
	private static transient IpChange $ipChange;

	/**
	 * Hash of the last FeedItem given to updateData. It starts at 0, so the first call counts as
	 * changed unless the item's hashCode is 0.
	 */
	private int mArticleHashCode;
	@NonNull
	private final LiveDataHolder mLiveDataHolder;
	@NonNull
	private final LiveStatusInfo mStatisticsData;
	@NonNull
	private final LiveStatusInfo mSettingData;
	@NonNull
	private final List<CommentBean> mHistoryCommentList;
	@Nullable
	private List<Integer> mCommentTypes;
	@Nullable
	private Runnable mLiveStatusLiveDataUpdateRunnable;
	@NonNull
	private final DoLikeResourceController mLikeResourceHandler;

	public LiveCardViewModel(@NonNull Application application) {
		super(application);
		mLiveDataHolder = new LiveDataHolder();
		mStatisticsData = new LiveStatusInfo();
		mSettingData = new LiveStatusInfo();
		mHistoryCommentList = new ArrayList<>();
		// The holder must be created before this line because the controller is handed its
		// likeResourceData.
		mLikeResourceHandler = new DoLikeResourceController(mLiveDataHolder.likeResourceData);

		mModel.setBizMessageEnabled(false);
		// Registers this object for the onLive… callbacks below; business messages are switched
		// off on the line before.
		mModel.setListener(this);
		mModel.setSourceType(2);
	}

	/**
	 * 应用直播间自定义点赞资源的数据<br/>
	 */
	private void applyRoomDoLikeResourceData(@NonNull CardExtension extension) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48118")) {
			change.ipc$dispatch("48118", new Object[]{this, extension});
			return;
		}

		// Resolution uses the current article id, so setRoomInfo must have run first, as it does
		// in updateData. A non-null result becomes the live config that
		// onLiveRoomStatisInfoMessage later checks for a retry.
		LikeResourceInfo lastResource = LiveRoomHelper.resolveLikeResource(mModel.getArticleId(), extension, mLikeResourceHandler);
		//直播间点赞资源不为空
		if (lastResource != null) {
			mModel.setLiveConfig(lastResource);
		}
	}

	/**
	 * 过滤直播间的指定类型的评论<br/>
	 */
	private boolean filterCommentByType(@NonNull RvItemEvent<CommentBean> data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48120")) {
			return (Boolean) change.ipc$dispatch("48120", new Object[]{this, data});
		}

		// Returns true to let the event through. Without a type list everything passes, and a
		// single comment passes only if its type is listed. A list is pruned in place and passes
		// if anything remains: types [1,3] with comments typed [1,2,3] leaves [1,3] and returns
		// true. An event with neither data nor dataList also passes.
		if (mCommentTypes != null) {
			if (data.data != null) {
				return mCommentTypes.contains(data.data.getType());
			} else if (data.dataList != null) {
				CollectionUtils3.removeAllMatching(data.dataList, new Predicate<CommentBean>() {
					private transient IpChange $ipChange;

					@Override
					public boolean evaluate(CommentBean comment) {
						IpChange change = $ipChange;
						if (AndroidInstantRuntime.support(change, "48112")) {
							return (Boolean) change.ipc$dispatch("48112", new Object[]{this, comment});
						}

						// The predicate selects comments to remove, hence the negation.
						return !mCommentTypes.contains(comment.getType());
					}
				});

				return !CollectionUtils3.isCollectionEmpty(data.dataList);
			}
		}

		return true;
	}

	/**
	 * 处理历史评论事件<br/>
	 */
	private void handleHistoryCommentEvent(@NonNull RvItemEvent<CommentBean> event) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48134")) {
			change.ipc$dispatch("48134", new Object[]{this, event});
			return;
		}

		// A success event is always published. Its code becomes 1 only when the list differs from
		// the stored snapshot, so observers can tell a changed list from a repeat.
		RequestEvent<RvItemEvent<CommentBean>> requestEvent = RequestEvent.success(event);
		// A missing list is treated as empty, which always counts as changed, so the snapshot gets
		// cleared.
		List<CommentBean> data = event.dataList != null ? event.dataList : Collections.<CommentBean>emptyList();
		//评论列表是否更新了
		if (isHistoryCommentListChanged(mHistoryCommentList, data)) {
			mHistoryCommentList.clear();
			mHistoryCommentList.addAll(data);
			requestEvent.code = 1;
		}

		mLiveDataHolder.historyCommentData.setValue(requestEvent);
	}

	/**
	 * 历史评论列表是否有更新<br/>
	 */
	private boolean isHistoryCommentListChanged(@NonNull List<CommentBean> old,
	                                            @NonNull List<CommentBean> updated) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48138")) {
			return (Boolean) change.ipc$dispatch("48138", new Object[]{this, old, updated});
		}

		// An empty new list or a size difference counts as a change; otherwise entries are
		// compared pairwise by comment number. Old [#5,#6] against new [#5,#7] returns true at
		// index 1, and old [#5] against new [#5,#6] returns true on size.
		if (updated.isEmpty() || old.size() != updated.size()) {
			return true;
		}

		for (int i = 0; i < updated.size(); i++) {
			CommentBean left = old.get(i);
			CommentBean right = updated.get(i);

			// Positions where either side is null are skipped, so they never count as a change.
			if (left != null && right != null) {
				if (!TextUtils.equals(left.getCommentNumber(), right.getCommentNumber())) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 移除线上状态的延迟处理任务<br/>
	 */
	private void removeLiveStatusLiveDataUpdateRunnable() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48176")) {
			change.ipc$dispatch("48176", new Object[]{this});
			return;
		}

		// Called before a new status post is scheduled and in onCleared, so a new message replaces
		// a pending update instead of stacking on it.
		if (mLiveStatusLiveDataUpdateRunnable != null) {
			ThreadManager.cancelTask(mLiveStatusLiveDataUpdateRunnable);
		}

		mLiveStatusLiveDataUpdateRunnable = null;
	}

	/**
	 * 保存直播间的基本信息数据
	 */
	private void setRoomInfo(@Nullable String channelId, @Nullable String articeId) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48179")) {
			change.ipc$dispatch("48179", new Object[]{this, channelId, articeId});
			return;
		}

		// Nulls are stored as empty strings, so later TextUtils.equals checks and unsubscribe
		// calls get a non-null id.
		mModel.setChannelId(channelId != null ? channelId : "");
		mModel.setArticleId(articeId != null ? articeId : "");
	}

	/**
	 * 更新摄像机列表的数据<br/>
	 */
	private void updateCamerasLiveData(@NonNull List<LiveRoom.LiveCamera> cameras) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48183")) {
			change.ipc$dispatch("48183", new Object[]{this, cameras});
			return;
		}

		mLiveDataHolder.camerasData.setValue(cameras);
	}

	/**
	 * 更新线上状态的数据<br/>
	 */
	private void updateLiveStatusLiveData(LiveRoomInfo liveRoomInfo) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48185")) {
			change.ipc$dispatch("48185", new Object[]{this, liveRoomInfo});
			return;
		}

		// The update… helpers call setValue, which LiveData requires to run on the main thread.
		mLiveDataHolder.liveStatusData.setValue(liveRoomInfo);
	}

	/**
	 * 同步直播间的权限数据<br/>
	 */
	private void updateSettingLiveData(@NonNull LiveStatusInfo info) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48186")) {
			change.ipc$dispatch("48186", new Object[]{this, info});
			return;
		}

		// The same mSettingData instance is passed every time, so observers all hold one object
		// that later messages keep mutating.
		mLiveDataHolder.settingData.setValue(info);
	}

	/**
	 * 更新统计数据<br/>
	 */
	private void updateStatisticsLiveData(@NonNull LiveStatusInfo info) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48187")) {
			change.ipc$dispatch("48187", new Object[]{this, info});
			return;
		}

		mLiveDataHolder.statisticsData.setValue(info);
	}

	/**
	 * Each getter returns one of the holder's final fields as read-only LiveData, so the instance
	 * stays the same for the view model's life.
	 */
	@NonNull
	public LiveData<List<LiveRoom.LiveCamera>> getCamerasLiveData() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48122")) {
			return (LiveData) change.ipc$dispatch("48122", new Object[]{this});
		}

		return mLiveDataHolder.camerasData;
	}

	@NonNull
	public LiveData<CardExtension> getExtensionLiveData() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48124")) {
			return (LiveData) change.ipc$dispatch("48124", new Object[]{this});
		}

		return mLiveDataHolder.extensionData;
	}

	@NonNull
	public LiveData<RequestEvent<RvItemEvent<CommentBean>>> getHistoryCommentLiveData() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48126")) {
			return (LiveData) change.ipc$dispatch("48126", new Object[]{this});
		}

		return mLiveDataHolder.historyCommentData;
	}

	@NonNull
	public LiveData<LikeResourceInfo> getLikeResourceLiveData() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48128")) {
			return (LiveData) change.ipc$dispatch("48128", new Object[]{this});
		}

		return mLiveDataHolder.likeResourceData;
	}

	@NonNull
	public LiveData<LiveRoomInfo> getLiveStatusLiveData() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48129")) {
			return (LiveData) change.ipc$dispatch("48129", new Object[]{this});
		}

		return mLiveDataHolder.liveStatusData;
	}

	@NonNull
	public LiveData<LiveStatusInfo> getSettingLiveData() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48131")) {
			return (LiveData) change.ipc$dispatch("48131", new Object[]{this});
		}

		return mLiveDataHolder.settingData;
	}

	@NonNull
	public LiveData<LiveStatusInfo> getStatisticsLiveData() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48132")) {
			return (LiveData) change.ipc$dispatch("48132", new Object[]{this});
		}

		return mLiveDataHolder.statisticsData;
	}

	@Override
	public void incrementLocalLikeNum() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48136")) {
			change.ipc$dispatch("48136", new Object[]{this});
			return;
		}

		//已经点赞成功, 更新本地点赞+1
		mStatisticsData.likeCount++;
		// onLiveRoomStatisInfoMessage keeps the larger count, so this local bump lasts until the
		// server reports more. For example, local 10 becomes 11; a later server value of 10 leaves
		// 11, and a server value of 12 sets 12.
		updateStatisticsLiveData(mStatisticsData);
	}

	/**
	 * 主动拉取最新的历史评论<br/>
	 */
	public Disposable loadHistoryComment(boolean isAutoLoad) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48146")) {
			return (Disposable) change.ipc$dispatch("48146", new Object[]{this, isAutoLoad});
		}

		// Captured locally for use in the error consumer.
		LiveDataHolder holder = mLiveDataHolder;

		if (isAutoLoad) {
			// Only auto loads post a loading state first. Other loads move straight from the
			// previous value to the result.
			holder.historyCommentData.setValue(RequestEvent.loading());
		}

		// The current mCommentTypes is sent with the request, and the subscription is bound with
		// bindUntilDestroy. The returned Disposable lets the caller cancel it earlier.
		return mModel.fetchHistoryComments("", 2, mCommentTypes, 2)
				.to(bindUntilDestroy())
				.subscribe(new Consumer<RvItemEvent<CommentBean>>() {
					@Override
					public void accept(RvItemEvent<CommentBean> event) {
						IpChange change = $ipChange;
						if (AndroidInstantRuntime.support(change, "48141")) {
							change.ipc$dispatch("48141", new Object[]{LiveCardViewModel.this, event});
							return;
						}

						// On success, the event is compared with the snapshot and published.
						handleHistoryCommentEvent(event);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						IpChange change = $ipChange;
						if (AndroidInstantRuntime.support(change, "48143")) {
							change.ipc$dispatch("48143", new Object[]{holder, throwable});
							return;
						}

						// A failure publishes an event carrying the throwable's localized message
						// and leaves the snapshot untouched.
						RequestEvent<RvItemEvent<CommentBean>> requestEvent
								= RequestEvent.failure(throwable.getLocalizedMessage());

						holder.historyCommentData.setValue(requestEvent);
					}
				});
	}

	@Override
	public void onCleared() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48148")) {
			change.ipc$dispatch("48148", new Object[]{this});
			return;
		}

		// Base cleanup runs first. This class's delayed post, like-resource downloads and room
		// subscription are then released in that order.
		super.onCleared();

		//移除线上状态的延迟处理
		removeLiveStatusLiveDataUpdateRunnable();
		//停止自定义点赞资源的下载
		mLikeResourceHandler.clearState();
		//退房并且释放资源
		mModel.unsubscribeRoom(mModel.getArticleId());
		mModel.clearAll();
	}

	@Override
	public void onLiveAnchorMessage(int action, FeedItem2 data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48150")) {
			// The anchor, announcement, banner, campaign, up-wall, notice, popup, scene, interrupt
			// and stream-state callbacks only run a registered replacement; otherwise they do
			// nothing.
			change.ipc$dispatch("48150", new Object[]{this, action, data});
		}
	}

	@Override
	public void onLiveAnchorMessageUpdate(@NonNull ContentUpdateMode contentUpdateMode, @NonNull FeedItem2 feedItem2) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48152")) {
			change.ipc$dispatch("48152", new Object[]{this, contentUpdateMode, feedItem2});
		}
	}

	@Override
	public void onLiveCommentMessage(int action, List<CommentBean> data, boolean sensitive) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48154")) {
			change.ipc$dispatch("48154", new Object[]{this, action, data, sensitive});
			return;
		}

		// The list is filtered in place before firing, so only matching comments reach
		// fireRealTimeCommentMessage. A list that ends up empty drops the event.
		RvItemEvent<CommentBean> itemEvent = RvItemEvent.insert(action, data);
		//符合类型条件的评论
		if (filterCommentByType(itemEvent)) {
			fireRealTimeCommentMessage(itemEvent, sensitive);
		}
	}

	@Override
	public void onLiveCommentMessage(int action, CommentBean data, boolean sensitive) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48153")) {
			change.ipc$dispatch("48153", new Object[]{this, action, data, sensitive});
			return;
		}

		// A single comment is fired only when its type is listed or no filter is set.
		RvItemEvent<CommentBean> itemEvent = RvItemEvent.insert(action, data);
		//符合类型条件的评论
		if (filterCommentByType(itemEvent)) {
			fireRealTimeCommentMessage(itemEvent, sensitive);
		}
	}

	@Override
	public void onLiveRoomAnnounceInfoMessage(AnnouncementMessage data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48155")) {
			change.ipc$dispatch("48155", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveRoomBannersMessage(AdsResponse data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48156")) {
			change.ipc$dispatch("48156", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveRoomBasicInfoMessage(LiveRoomInfo liveRoomInfo) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48157")) {
			change.ipc$dispatch("48157", new Object[]{this, liveRoomInfo});
			return;
		}

		//移除上一次的延时任务
		removeLiveStatusLiveDataUpdateRunnable();
		// The post is wrapped in a Runnable so it can run now or later with the same info.
		Runnable dispatchLiveStatus = new Runnable() {
			@Override
			public void run() {
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "48144")) {
					change.ipc$dispatch("48144", new Object[]{LiveCardViewModel.this, liveRoomInfo});
					return;
				}

				//更新线上状态的数据
				updateLiveStatusLiveData(liveRoomInfo);
			}
		};

		// The update is spread over a random delay. With a pullDataRandomTime of 5, nextInt(0, 6)
		// picks a whole number of seconds; a draw of 3 gives 3000 ms. A missing pullMessage, a
		// limit of 0 or a draw of 0 publishes at once.
		int maxDelayTime = liveRoomInfo.pullMessage != null ? liveRoomInfo.pullMessage.getPullDataRandomTime() : 0;
		long delayTime = maxDelayTime > 0 ? RandomUtil.nextInt(0, maxDelayTime + 1) * 1000L : 0;
		//延时执行推送的时间
		if (delayTime > 0) {
			// Only delayed tasks are remembered, so the next message or onCleared can cancel them.
			mLiveStatusLiveDataUpdateRunnable = dispatchLiveStatus;
			ThreadManager.postToDelayed(2, dispatchLiveStatus, delayTime);
		} else {
			dispatchLiveStatus.run();
		}
	}

	@Override
	public void onLiveRoomCamerasMessage(RoomCameraListResponse data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48158")) {
			change.ipc$dispatch("48158", new Object[]{this, data});
			return;
		}

		//解析摄像头数据
		updateCamerasLiveData(LiveVideoSourceHelper.convertCameras(data));
	}

	@Override
	public void onLiveRoomCampaignsMessage(CampaignInfoResponse data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48159")) {
			change.ipc$dispatch("48159", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveRoomCommentUpWallMessage(PlaybackInfo2 data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48160")) {
			change.ipc$dispatch("48160", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveRoomDoLikeStyleInfoMessage(LikeStyleHolder data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48161")) {
			change.ipc$dispatch("48161", new Object[]{this, data});
			return;
		}

		// Messages without a like style are ignored and leave extensionData unchanged.
		if (data.likeStyle == null) {
			return;
		}

		//自定义点赞图标数据保存, 并且保存最新点赞图标
		CardExtension extension = new CardExtension();
		// The new extension carries only the like resource id, URL and signature. It is applied
		// before publishing, so the live config is updated before observers see the extension.
		extension.doLikeResourceId = data.likeStyle.getLikeResourcePackageId();
		extension.doLikeResourceUrl = data.likeStyle.getLikeResourcePackageUrl();
		extension.doLikeResourceSign = data.likeStyle.getLikeResourcePackageSign();
		applyRoomDoLikeResourceData(extension);

		//更新数据到扩展数据中去
		mLiveDataHolder.extensionData.setValue(extension);
	}

	@Override
	public void onLiveRoomEffectMessage(LiveEffectMessage message) {
		IMessageArrivedListener.super.onLiveRoomEffectMessage(message);
	}

	@Override
	public void onLiveRoomMenusMessage(RoomMenuAdResponse data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48163")) {
			change.ipc$dispatch("48163", new Object[]{this, data});
			return;
		}

		// Only the read-comment flag comes from menus. It is true when LiveRoomHelper finds menu
		// type 1 in the data.
		mSettingData.enableReadComment = LiveRoomHelper.hasMenuTypeInWrapper(data, 1);
		updateSettingLiveData(mSettingData);
	}

	@Override
	public void onLiveRoomNoticeScriptInfoMessage(NoticeScriptMessage data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48164")) {
			change.ipc$dispatch("48164", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveRoomPopupWindowMessage(PopupWindowResponse data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48166")) {
			change.ipc$dispatch("48166", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveRoomScrollingSceneMessage(SceneResponse data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48168")) {
			change.ipc$dispatch("48168", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveRoomSettingInfoMessage(LiveRoomSettings settings) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48170")) {
			change.ipc$dispatch("48170", new Object[]{this, settings});
			return;
		}

		//更新互动数据
		mSettingData.allowComment = settings.allowComment;
		mSettingData.allowCollect = settings.allowCollect;
		mSettingData.allowLike = settings.allowLike;
		mSettingData.allowShare = settings.allowShare;
		mSettingData.imgTxtShow = settings.imgTxtShow;
		mSettingData.allowLocationCmt = settings.allowLocationCmt;
		mSettingData.allowEmotionCmt = settings.allowEmotionCmt;
		//设置接口即使没有点赞, 也返回点赞数据为0的情况
		if (mStatisticsData.likeCount > 0) {
			// The accumulated like count is copied only when positive, so the settings object
			// agrees with statistics; at zero, the existing value is kept.
			mSettingData.likeCount = mStatisticsData.likeCount;
		}

		updateSettingLiveData(mSettingData);
	}

	@Override
	public void onLiveRoomStatisInfoMessage(VideoStats data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48171")) {
			change.ipc$dispatch("48171", new Object[]{this, data});
			return;
		}

		//更新历史观看
		mStatisticsData.totalWatchCount = Math.max(mStatisticsData.totalWatchCount, data.totalWatchCnt);
		//取点赞数的最大值
		if (data.likeCount > mStatisticsData.likeCount) {
			// Both counts only move upward, so an older or delayed message cannot lower what the
			// UI shows.
			mStatisticsData.likeCount = data.likeCount;
		}

		//更新统计数据到UI
		updateStatisticsLiveData(mStatisticsData);

		//发现没有下载自定义点赞图标, 尝试重试
		LikeResourceInfo liveRoomInfo = mModel.getLiveConfig();
		// Each statistics message also acts as a retry point. If the controller says the
		// configured like resource should be downloaded again, an error naming the room id is
		// reported and the download restarts with the application context.
		if (mLikeResourceHandler.shouldRetryDownload(liveRoomInfo)) {
			mLikeResourceHandler.reportError("do_like_resource_retry_download", TAG + " 自定义点赞资源执行了重试下载，"
					+ "roomId=" + liveRoomInfo.roomId, "-1");

			mLikeResourceHandler.loadResource(getApplication().getApplicationContext(), liveRoomInfo);
		}
	}

	@Override
	public void onLiveStreamInterruptMessage(CameraInterruptInfo data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48173")) {
			change.ipc$dispatch("48173", new Object[]{this, data});
		}
	}

	@Override
	public void onLiveStreamStateMessage(CameraStatus data) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48175")) {
			change.ipc$dispatch("48175", new Object[]{this, data});
		}
	}

	public void removeObservers(@NonNull LifecycleOwner owner) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48177")) {
			change.ipc$dispatch("48177", new Object[]{this, owner});
			return;
		}

		// Detaches this owner's observers from all seven holder fields.
		mLiveDataHolder.removeObservers2(owner);
	}

	/**
	 * 设置需要展示的评论类型<br/>
	 */
	public void setCommentTypes(@NonNull @LiveCommentType Integer... types) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48178")) {
			change.ipc$dispatch("48178", new Object[]{this, types});
			return;
		}

		// Replaces any previous filter. The list is a fixed-size view of the varargs array and is
		// also sent with later history fetches.
		mCommentTypes = Arrays.asList(types);
	}

	/**
	 * 订阅指定的新频道<br/>
	 */
	public void subscribeTopic(@NonNull String channelId) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48180")) {
			change.ipc$dispatch("48180", new Object[]{this, channelId});
			return;
		}

		// Subscribes by the given channel id, while onCleared unsubscribes by the article id.
		mModel.subscribeRoom(channelId);
	}

	/**
	 * 解除订阅老的频道<br/>
	 */
	public void unsubscribeTopic(@NonNull String channelId) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48182")) {
			change.ipc$dispatch("48182", new Object[]{this, channelId});
			return;
		}

		mModel.unsubscribeRoom(channelId);
	}

	/**
	 * 更新数据到UI<br/>
	 */
	public void updateData(@NonNull FeedItem item) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "48184")) {
			change.ipc$dispatch("48184", new Object[]{this, item});
			return;
		}

		// This check runs before setRoomInfo overwrites the article id. A different room empties
		// the snapshot, so its first history fetch is reported as changed.
		if (!TextUtils.equals(item.getId(), mModel.getArticleId())) {
			mHistoryCommentList.clear();
		}

		//保存直播间的基本信息数据
		setRoomInfo(String.valueOf(item.getChannelId()), item.getId());
		//直播间帖子是否有更新
		boolean articleChanged = mArticleHashCode != item.hashCode();
		// Changes are detected only through FeedItem.hashCode. An equal hash skips the statistics
		// and settings refresh below.
		AppLogger.debug(TAG, "updateData: oldArticle=" + mArticleHashCode +
				" newArticle=" + item.hashCode() + " articleChanged=" + articleChanged);

		//保存最新文章的哈希码
		mArticleHashCode = item.hashCode();

		//直播间状态数据
		ArticleItem2 info = item.getArticleItem();
		//直播间的数据有更新
		if (articleChanged) {
			// On a change, the item's values overwrite the accumulated counts, including any local
			// like bump. Settings flags and online status are refreshed, while
			// mSettingData.likeCount is left as it is.
			mStatisticsData.totalWatchCount = info.total_watch_cnt;
			mStatisticsData.likeCount = info.likeCount;
			updateStatisticsLiveData(mStatisticsData);

			mSettingData.allowLike = info.likeEnable;
			mSettingData.allowComment = info.isEnableWriteComment();
			mSettingData.enableReadComment = info.isEnableReadComment();
			mSettingData.onlineStatus = info.onlineStatus;
			updateSettingLiveData(mSettingData);
		}

		//自定义的点赞资源
		if (info.extension != null && (articleChanged || mLiveDataHolder.extensionData.getValue() == null)) {
			// The like resource is applied only if the item has an extension, and only when the
			// article changed or no extension has been published yet.
			applyRoomDoLikeResourceData(info.extension);
		}
	}

	/**
	 * 直播间UI使用的全部LiveData<br/>
	 */
	public static class LiveDataHolder {
		private static transient IpChange $ipChange;
		@NonNull
		public final UnPeekLiveData<LiveRoomInfo> liveStatusData = new UnPeekLiveData<>();
		@NonNull
		public final UnPeekLiveData<LiveStatusInfo> statisticsData = new UnPeekLiveData<>();
		@NonNull
		public final UnPeekLiveData<LiveStatusInfo> settingData = new UnPeekLiveData<>();
		@NonNull
		public final UnPeekLiveData<RequestEvent<RvItemEvent<CommentBean>>> historyCommentData = new UnPeekLiveData<>();
		@NonNull
		public final UnPeekLiveData<List<LiveRoom.LiveCamera>> camerasData = new UnPeekLiveData<>();
		@NonNull
		public final MutableLiveData<LikeResourceInfo> likeResourceData = new MutableLiveData<>();
		@NonNull
		public final UnPeekLiveData<CardExtension> extensionData = new UnPeekLiveData<>();

		/**
		 * Private constructor, so only the outer class creates a holder, one per view model.
		 */
		private LiveDataHolder() {
		}

		public void removeObservers2(@NonNull LifecycleOwner owner) {
			IpChange change = $ipChange;
			if (AndroidInstantRuntime.support(change, "48115")) {
				change.ipc$dispatch("48115", new Object[]{this, owner});
				return;
			}

			this.liveStatusData.removeObservers(owner);
			this.statisticsData.removeObservers(owner);
			this.settingData.removeObservers(owner);
			this.historyCommentData.removeObservers(owner);
			this.camerasData.removeObservers(owner);
			this.likeResourceData.removeObservers(owner);
			this.extensionData.removeObservers(owner);
		}
	}
}
