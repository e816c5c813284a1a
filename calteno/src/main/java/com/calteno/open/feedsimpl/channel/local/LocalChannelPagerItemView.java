/*
 * Manages the local-news channel page and keeps a header widget above the feed whenever the
 * server's NEW or LOCAL response holds no feed item with invalid index 151. When the adapter is
 * empty, the header is shown inside the list-state view instead. On tab entry it refreshes the
 * district list and requests location permission. Once permission is granted, it briefly registers
 * a district-change listener that can show a switch-location dialog. Exiting or destroying the tab
 * removes the listener and disposes both subscriptions; destroying also dismisses the dialog.
 */
package com.calteno.open.feedsimpl.channel.local;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.ChannelInitConfig;
import unnamed.FeedItemWrapper;
import unnamed.ThreadManager;
import unnamed.TrackerLogger2;
import unnamed.FeedItem;
import unnamed.ActivityParams;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.ViewUtils3;

/**
 * 文件描述：本地频道视图
 */
public class LocalChannelPagerItemView extends CChannelPagerItemView {

	private final static String TAG = LocalChannelPagerItemView.class.getSimpleName();

	/**
	 * Kept so the listener given to the singleton model can be removed later; null whenever none
	 * is registered.
	 */
	@Nullable
	private LocalChannelModel.IDistrictChangedListener mDistrictChangedListener;

	/**
	 * 是否有天气卡片
	 */
	private boolean mHasWeatherCard;

	/**
	 * Cleared by the dialog's dismiss callback and by destroyTabView.
	 */
	@Nullable
	private CommonDialogFragment mSwitchLocationDialog;

	@Nullable
	private Disposable mRequestLocationDisposable;

	/**
	 * 天气卡片视图
	 */
	public LocalChannelHeaderWidget mLocalHeaderWidget;

	/**
	 * Non-null while a district-list subscription exists; it is not cleared on success, so
	 * refreshDistrictList starts no new request until exit or destroy nulls it.
	 */
	@Nullable
	private Disposable mRefreshDistrictListDisposable;

	public LocalChannelPagerItemView(final Context context, final ChannelInitConfig channelInitConfig,
										final IObserver observer) {
		super(context, channelInitConfig, observer);
	}

	/**
	 * 添加天气卡片到列表头部
	 */
	private void addHeaderWidgetToContentList() {
		if (mListView != null && mLocalHeaderWidget != null) {
			final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Added as a list header, so it scrolls with the feed items.
			mListView.addHeaderView(mLocalHeaderWidget, layoutParams);
		}
	}

	/**
	 * 添加天气卡片到FeedsListStateView内容区域
	 */
	private void addHeaderWidgetToListStateView() {
		if (mFeedsListStateView != null && mLocalHeaderWidget != null) {
			final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mFeedsListStateView.addHeaderView(mLocalHeaderWidget, layoutParams);
		}
	}

	/**
	 * Disposes only a live subscription, then nulls the field so repeated calls do nothing.
	 */
	private void cancelRequestLocation() {
		if (mRequestLocationDisposable != null) {
			if (!mRequestLocationDisposable.isDisposed()) {
				mRequestLocationDisposable.dispose();
			}
			mRequestLocationDisposable = null;
		}
	}

	private void disposeRefreshDistrictInfoList() {
		if (mRefreshDistrictListDisposable != null) {
			if (!mRefreshDistrictListDisposable.isDisposed()) {
				mRefreshDistrictListDisposable.dispose();
			}
			mRefreshDistrictListDisposable = null;
		}
	}

	/**
	 * 确保天气卡片不为空,为空则自动生成
	 */
	private void ensureHeaderWidget() {
		if (mLocalHeaderWidget == null) {
			mLocalHeaderWidget = new LocalChannelHeaderWidget(getContext());
		}
		// Runs even when the widget already exists, so its stat arguments always match the current
		// channel item.
		mLocalHeaderWidget.setStatBizArgs(weatherCardStatParams());
	}

	private void unregisterDistrictChangedListener() {
		if (mDistrictChangedListener != null) {
			LocalChannelModel.getInstance().removeDistrictChangedListener(mDistrictChangedListener);
			mDistrictChangedListener = null;
		}
	}

	private void refreshDistrictList() {
		if (mRefreshDistrictListDisposable == null) {
			TrackerLogger2.debug("feeds", "local")
				.message("enterTab发起刷新省份列表").log();
			// Only the log lines react to the result; the emitted districts themselves are not
			// used here.
			mRefreshDistrictListDisposable = LocalChannelModel.getInstance().getDistrictObservable()
				.subscribe(districts -> {
					TrackerLogger2.debug("feeds", "local")
						.message("enterTab刷新省份列表成功").log();
				}, e -> {
					if (e != null) {
						TrackerLogger2.warn("feeds", "local")
							.message(String.format("enterTab刷新省份列表失败%s", e.getLocalizedMessage())).log();
					}
				});
		}
	}

	@NonNull
	private Map<String, String> weatherCardStatParams() {
		final ChannelItem channelItem = getChannelItem();
		final Map<String, String> params = new HashMap<>();
		if (channelItem != null) {
			params.put("cid", String.valueOf(channelItem.id));
			params.put("c_name", channelItem.name);
			if (channelItem.getChannelTypeBelongsTo() != null) {
				params.put("tabid", String.valueOf(channelItem.getChannelTypeBelongsTo().type));
			}
		}
		return params;
	}

	@Override
	public void destroyTabView() {
		// Runs the superclass teardown first, then releases the listener, both subscriptions and
		// the dialog.
		super.destroyTabView();
		unregisterDistrictChangedListener();
		cancelRequestLocation();
		disposeRefreshDistrictInfoList();
		if (mSwitchLocationDialog != null) {
			// Dismisses only a dialog that is attached and whose activity is still alive; the
			// context is cast to Activity here.
			if (mSwitchLocationDialog.isAdded() && !ActivityParams.isActivityDestroyed((Activity) getContext())) {
				TrackerLogger2.debug("feeds", "local")
					.message("销毁本地频道页前关闭切换地区弹框").log();
				mSwitchLocationDialog.dismiss();
			}
			mSwitchLocationDialog = null;
		}
	}

	@Override
	public void initEmptyListView() {
		super.initEmptyListView();
		if (mFeedsListStateView != null) {
			// When the state view changes and the adapter holds no items, the header moves into
			// the state view so it stays visible without feed rows.
			mFeedsListStateView.setOnShownStateChangeListener(state -> {
				if (mBaseFeedsAdapter != null && mBaseFeedsAdapter.getCount() == 0) {
					// Detaching first is needed because a view can have only one parent at a time.
					ViewUtils3.removeViewFromParent(mLocalHeaderWidget);
					ensureHeaderWidget();
					addHeaderWidgetToListStateView();
				}
			});
		}
	}

	@Override
	public void onArticleDataResponse(@NonNull final InfoFlowResponse articleResponse) {
		super.onArticleDataResponse(articleResponse);

		final NetConstDef.ChannelMethodType channelMethod = articleResponse.channelMethod;
		// Other request methods leave the header untouched.
		if (channelMethod == NetConstDef.ChannelMethodType.NEW || channelMethod == NetConstDef.ChannelMethodType.LOCAL) {
			// 151 为天气卡片类型
			final List<FeedItemWrapper> weathers = CollectionUtils3.collectMatching(
				articleResponse.getArticles(),
				item -> item instanceof FeedItem
					&& item.getInvalidIndex() == 151,
				new ArrayList<>());
			// 优先删除旧卡片
			ViewUtils3.removeViewFromParent(mLocalHeaderWidget);
			// 服务端返回天气数据了,则会在卡片中添加--> 无需做特殊处理,滚动到顶部即可看到
			mHasWeatherCard = !weathers.isEmpty();
			// When a weather item came back from the server, no separate header is added, which
			// avoids showing the weather twice.
			if (!mHasWeatherCard) {
				// 服务端没有返回天气数据,则需要手动恢复天气视图
				ensureHeaderWidget();
				addHeaderWidgetToContentList();
			}
		}
	}

	@SuppressLint("CheckResult")
	@Override
	public void onEnterTab(boolean userAction) {
		super.onEnterTab(userAction);

		// Starts at most one district-list request, per the null check in refreshDistrictList.
		refreshDistrictList();
		// 请求定位权限
		ThreadManager.postTo(2, () -> {
			// The result is observed on the main thread because the callbacks add listeners and
			// show a dialog.
			mRequestLocationDisposable = LocalChannelPermissionHelper.requestLocationPermission(getContext())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(hasPermission -> {
						// Registration happens only when the permission emission is Boolean.TRUE.
						if (hasPermission == Boolean.TRUE) {
							// 注册省份变更监听
							LocalChannelModel.getInstance().addDistrictChangedListener(mDistrictChangedListener = district -> {
								// The dialog appears only while the tab is resumed; changes
								// reported at other times are ignored.
								if (isTabOnResumed) {
									Map<String, String> statBizArgs = new HashMap<>();
									final ChannelItem channelItem = getChannelItem();
									if (channelItem != null && channelItem.getChannelTypeBelongsTo() != null) {
										statBizArgs.put("tabid", String.valueOf(channelItem.getChannelTypeBelongsTo().type));
									}
									statBizArgs.put("cid", String.valueOf(getCurrentChannelId()));
									mSwitchLocationDialog = LocalChannelPermissionHelper.showLocalChannelSwitchDialog(
										getContext(), district, statBizArgs, dialog -> {
											// Clears the reference on dismissal, so destroyTabView
											// will not dismiss it a second time.
											mSwitchLocationDialog = null;
										});
								}
							});
							// 检查当前所在地区
							LocalChannelModel.getInstance().refreshLocation();
							// 检查完成后取消省份变更监听
							unregisterDistrictChangedListener();
						}
					},
					e -> {
						TrackerLogger2.warn("feeds", "local")
							.message("地理位置授权失败").log();
					});
		});
	}

	@Override
	public void onExitTab(boolean userAction) {
		super.onExitTab(userAction);
		// Same cleanup as destroy, except that an open dialog is left alone.
		unregisterDistrictChangedListener();
		cancelRequestLocation();
		disposeRefreshDistrictInfoList();
	}

	public void onLocalChannelConfirmed(@NonNull final ChannelItem channelItem,
										final boolean districtChanged) {
		// Ignores confirmations meant for another channel's page.
		if (channelItem.id == this.getChannelId()) {
			if (districtChanged) { // 区域发生变更后,清理卡片;未变更仅触发滚动到顶部刷新
				// 清理卡片
				TrackerLogger2.debug("feeds", "local")
					.message("清理本地频道当前卡片列表").log();
				// Clears the current cards so that items from the old district are not shown.
				cleanCards(false);
			}
			// 滚动到顶部刷新
			if (isTabOnResumed) {
				TrackerLogger2.debug("feeds", "local")
					.message("触发本地频道置顶刷新").log();
				// If the tab is not resumed, no refresh happens here, and the log notes it waits
				// for visibility.
				letListGoToTopAndRefresh(true);
			} else {
				TrackerLogger2.debug("feeds", "local")
					.message("当前页面不可见，等待onVisibleChanged再刷新本地频道").log();
			}
		}
	}

	@Override
	public void switchToNormal() {
		super.switchToNormal();
		// 如果没有天气卡片,则再添加
		if (!mHasWeatherCard) {
			ViewUtils3.removeViewFromParent(mLocalHeaderWidget);
			ensureHeaderWidget();
			addHeaderWidgetToContentList();
		}
	}
}
