/*
 * Sets up one feeds channel, the one whose type is held in PresidentChannelHolder. Its controller
 * builds the article model and channel list through anonymous subclasses, and these write the
 * created list and channel ref back into this presenter's fields. Every article request passes
 * through a wrapping callback. On the main thread, for an OK response, that callback updates the
 * calendar model when the channel id matches and records channels that got distinct new items. It
 * then forwards the response to the caller. Each method first offers the call to
 * $ipChange.ipc$dispatch when AndroidInstantRuntime.support returns true for its key.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;
import com.calteno.open.feeds.model.innermodel.channel.IChannelModelService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.newpresident.IPresidentCalendarModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FeedsChannelPresenter extends ChannelListManager {
    private static transient IpChange $ipChange;

    /**
     * Set as a side effect of createChannelModel. It is null until then, and refreshChannel and
     * getChannelModel allow for that.
     */
    public BaseChannelList channelModel;

    /**
     * Assigned in createChannelRef only when the created ref is a ChannelPositionIndex. Otherwise
     * it keeps its earlier value, and it stays null until the first such ref.
     */
    @Nullable
    public ChannelPositionIndex channelRef;

    /**
     * Created once per presenter and never replaced. resetCalendarModel releases it but keeps the
     * same instance, and getPresidentCalendarModel hands out this object.
     */
    @NonNull
    public final StudyCalendarManager calendarModel = new StudyCalendarManager();

    /**
     * 记录每个频道的请求次数
     */
    public final Map<Long, Integer> requestCounts = new ConcurrentHashMap<>();
    /**
     * Ids of channels that got a NEW response with distinct updates. Entries are added from the
     * response callback and removed only by clearLoadedIds. The synchronized wrapper serialises
     * each add, contains and clear call.
     */
    public final Set<Long> loadedIds = Collections.synchronizedSet(new HashSet<Long>());

    /**
     * Clears existing controllers first, so a second call replaces the set rather than adding to
     * it. init() runs before the controller is put into the map.
     */
    @Override
    public void initChannels() {
        if (AndroidInstantRuntime.support($ipChange, "27309")) {
            $ipChange.ipc$dispatch("27309", new Object[]{this});
        } else {
            channelControllers.clear();
            // 总统
            {
                // Only one controller is created, keyed by the channel type from
                // PresidentChannelHolder.
                ChannelType channelType = PresidentChannelHolder.channelType;
                ChannelController channelController = createChannelController(channelType);
                channelController.init();
                channelControllers.put(channelType, channelController);
            }

        }
    }

    @Override
    public ChannelController createChannelController(ChannelType channelType) {
        if (AndroidInstantRuntime.support($ipChange, "27147")) {
            return (ChannelController) $ipChange.ipc$dispatch("27147", new Object[]{this, channelType});
        } else {
            return new ChannelDataImpl(channelType) {
                private static transient IpChange $ipChange;

                @Override
                public ChannelArticleModel createArticleModel(ChannelType channelType, @NonNull IChannelModelService channelService, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
                    if (AndroidInstantRuntime.support($ipChange, "26824")) {
                        return (ChannelArticleModel) $ipChange.ipc$dispatch("26824", new Object[]{this, channelType, channelService, feedsNetWorkApi});
                    } else {
                        return new FeedsChannelModel(channelType, channelService, feedsNetWorkApi) {
                            private static transient IpChange $ipChange;

                            @Override
                            public ChannelRefProxy createChannelRef(ChannelItem item, long channelId, boolean isRecommend) {
                                if (AndroidInstantRuntime.support($ipChange, "26772")) {
                                    return (ChannelRefProxy) $ipChange.ipc$dispatch("26772", new Object[]{this, item, channelId, isRecommend});
                                } else {
                                    // Creation is left to the superclass; this override only
                                    // inspects the result. A ref of another type is returned
                                    // unchanged and leaves channelRef as it was.
                                    ChannelRefProxy channelRefProxy = super.createChannelRef(item, channelId, isRecommend);
                                    if (channelRefProxy instanceof ChannelPositionIndex) {
                                        FeedsChannelPresenter.this.channelRef = (ChannelPositionIndex) channelRefProxy;
                                    }
                                    return channelRefProxy;
                                }
                            }
                        };
                    }

                }

                @Override
                public ChannelModel createChannelModel(ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
                    if (AndroidInstantRuntime.support($ipChange, "26877")) {
                        return (ChannelModel) $ipChange.ipc$dispatch("26877", new Object[]{this, channelType, feedsNetWorkApi});
                    } else {
                        // Stores the list before returning it, so getChannelModel and
                        // refreshChannel work on the same instance the controller uses.
                        FeedsChannelPresenter.this.channelModel = FeedsChannelPresenter.this.buildChannelModel(channelType, feedsNetWorkApi);
                        return FeedsChannelPresenter.this.channelModel;
                    }

                }
            };
        }

    }

    /**
     * After this, isLoaded returns false for every channel until another NEW response with
     * distinct updates arrives.
     */
    public void clearLoadedIds() {
        if (AndroidInstantRuntime.support($ipChange, "27073")) {
            $ipChange.ipc$dispatch("27073", new Object[]{this});
        } else {
            loadedIds.clear();
        }

    }

    @NonNull
    public BaseChannelList buildChannelModel(ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        if (AndroidInstantRuntime.support($ipChange, "27094")) {
            return (BaseChannelList) $ipChange.ipc$dispatch("27094", new Object[]{this, channelType, feedsNetWorkApi});
        } else {
            return new BaseChannelList(channelType, feedsNetWorkApi) {
                private static transient IpChange $ipChange;

                @Override
                public boolean isChannelRefreshExpired(String requestKey) {
                    if (AndroidInstantRuntime.support($ipChange, "26923")) {
                        return (boolean) $ipChange.ipc$dispatch("26923", new Object[]{this, requestKey});
                    } else {
                        // requestKey is ignored; expiry depends only on mRemoteLoaded. Every key
                        // reports expired while it is false, and none does once it is true.
                        return !mRemoteLoaded;
                    }

                }

                @Override
                public boolean acceptItem(@NonNull ChannelItem item) {
                    if (AndroidInstantRuntime.support($ipChange, "26912")) {
                        return (boolean) $ipChange.ipc$dispatch("26912", new Object[]{this, item});
                    } else {
                        //目前不在频道展示该卡片
                        return !isPresidentLearningCalendar(item);
                    }

                }

                @Override
                public void load(@Nullable LoadCallback callback) {
                    if (AndroidInstantRuntime.support($ipChange, "26949")) {
                        $ipChange.ipc$dispatch("26949", new Object[]{this, callback});
                    } else {
                        // The allow-empty flag is set after super.load returns, on every call to
                        // load.
                        super.load(callback);
                        setAllowEmptyChannelList2(true);
                    }

                }
            };
        }

    }

    @NonNull
    public IPresidentCalendarModel getPresidentCalendarModel() {
        if (AndroidInstantRuntime.support($ipChange, "27151")) {
            return (IPresidentCalendarModel) $ipChange.ipc$dispatch("27151", new Object[]{this});
        } else {
            return calendarModel;
        }

    }

    @Nullable
    public BaseChannelList getChannelModel() {
        if (AndroidInstantRuntime.support($ipChange, "27160")) {
            return (BaseChannelList) $ipChange.ipc$dispatch("27160", new Object[]{this});
        } else {
            return channelModel;
        }

    }

    /**
     * Returns the "end_time" extra as a long only for NEW requests, and 0 in every other case. For
     * example, a NEW request with end_time "1700" gives 1700, and a non-NEW request gives 0. A NEW
     * request with a missing or non-numeric end_time makes Long.parseLong throw, and the catch
     * turns that into 0. A non-empty end_time on a non-NEW request fails the assertion; any
     * Throwable from it is caught, and the result is still 0.
     */
    public final long parseEndTime(@Nullable ChannelArticleRequest request) {
        if (AndroidInstantRuntime.support($ipChange, "27181")) {
            return (long) $ipChange.ipc$dispatch("27181", new Object[]{this, request});
        } else {
            if (request != null && request.extraParams != null) {
                try {
                    String endTime = request.extraParams.get("end_time");
                    if (!TextUtils.isEmpty(endTime)) {
                        AssertUtil.assertTrue(request.methodType == NetConstDef.ChannelMethodType.NEW);
                    }
                    if (request.methodType == NetConstDef.ChannelMethodType.NEW) {
                        return Long.parseLong(endTime);
                    }
                } catch (Throwable ignore) {
                }
            }
            return 0L;
        }

    }

    /**
     * Only the first article's extra is consulted. Returns null when there is no such article, or
     * when it has no related calendar.
     */
    public CalendarInfo getRelatedCalendar(@NonNull InfoFlowResponse articleResponseData) {
        if (AndroidInstantRuntime.support($ipChange, "27204")) {
            return (CalendarInfo) $ipChange.ipc$dispatch("27204", new Object[]{this, articleResponseData});
        } else {
            ArticleItem2 firstArticle = articleResponseData.getFirstArticleExtra();
            if (firstArticle != null) {
                return firstArticle.relatedCalendar;
            }
            return null;
        }

    }

    /**
     * channelId is boxed to a Long for the set lookup.
     */
    public boolean isLoaded(long channelId) {
        if (AndroidInstantRuntime.support($ipChange, "27240")) {
            return (boolean) $ipChange.ipc$dispatch("27240", new Object[]{this, channelId});
        } else {
            return loadedIds.contains(channelId);
        }

    }

    /**
     * The first request for an id stores 1; each later one stores the previous count plus one, so
     * 2, then 3.
     */
    public void incrementRequestCount(long channelId) {
        if (AndroidInstantRuntime.support($ipChange, "27256")) {
            $ipChange.ipc$dispatch("27256", new Object[]{this, channelId});
        } else {
            Integer count = requestCounts.get(channelId);
            requestCounts.put(channelId, count == null ? 1 : (count + 1));
        }

    }

    /**
     * Releases the calendar model in place. The field is final, so the same instance is used
     * afterwards.
     */
    public void resetCalendarModel() {
        if (AndroidInstantRuntime.support($ipChange, "27293")) {
            $ipChange.ipc$dispatch("27293", new Object[]{this});
        } else {
            calendarModel.release();
        }

    }

    /**
     * endTime is parsed once, before the request, and captured by the wrapping callback. The
     * calendar model therefore gets the end time of the request as it was sent. The call goes to
     * super.requestChannelArticle, so it does not loop back through this class's override.
     */
    public void fetchChannelArticles(ChannelType channelType, ChannelArticleRequest request, IChannelArticleDataCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "27314")) {
            $ipChange.ipc$dispatch("27314", new Object[]{this, channelType, request, callback});
        } else {
            final long endTime = parseEndTime(request);
            super.requestChannelArticle(channelType, request, new IChannelArticleDataCallback() {
                private static transient IpChange $ipChange;

                @Override
                public boolean validateResponse(ArticleResponseData responseData) {
                    if (AndroidInstantRuntime.support($ipChange, "27020")) {
                        return (boolean) $ipChange.ipc$dispatch("27020", new Object[]{this, responseData});
                    } else {
                        // With no caller callback, every response is rejected, because validation
                        // is left entirely to the caller.
                        return callback != null && callback.validateResponse(responseData);
                    }

                }

                @Override
                public void onChannelArticleDataCallback(long channelId, InfoFlowResponse response) {
                    if (AndroidInstantRuntime.support($ipChange, "26968")) {
                        $ipChange.ipc$dispatch("26968", new Object[]{this, channelId, response});
                    } else {
                        // Asserts that the callback runs on the main thread before any calendar or
                        // loadedIds update below.
                        AssertUtil.assertTrue(ThreadManager.isMainThread());
                        // A non-OK response skips all calendar and loaded-id work and goes
                        // straight to the caller's callback.
                        if (response.stateCode == InfoFlowResponse.StateCode.OK) {
                            // Calendar work happens only for the channel the calendar model
                            // tracks; other channels get only the loaded-id check.
                            if (channelId == calendarModel.getChannelId()) {
                                //正常返回
                                if (response.channelMethod == NetConstDef.ChannelMethodType.NEW
                                        || response.isCleanCache()
                                        || response.duplicateCount > 0) {
                                    //刷新进来,尝试再次预处理下日历
                                    CalendarInfo calendar = getRelatedCalendar(response);
                                    // Month data is reloaded around the selected date of the first
                                    // article's calendar. With no calendar or no selected date,
                                    // nothing is reloaded.
                                    if (calendar != null) {
                                        DateInfo selected = calendar.getSelected();
                                        if (selected != null) {
                                            calendarModel.reloadMonthInfo(selected.dateTime);
                                        }
                                    }
                                }
                                // oldData stays null unless the response reports duplicates. In
                                // that case it holds a clone of the current articles for this
                                // request key, and it is passed to onInfoFlowResponse.
                                List oldData = null;
                                if (response.duplicateCount > 0) {
                                    oldData = getChannelArticlesClone(channelType, request.getRequestKey());
                                }
                                calendarModel.onInfoFlowResponse(response, endTime, oldData);
                            }
                            // A channel is marked as loaded only when a NEW response has at least
                            // one distinct update. For example, a NEW response with
                            // distinctUpdateCount 0 leaves isLoaded unchanged.
                            if (response.channelMethod == NetConstDef.ChannelMethodType.NEW
                                    && response.distinctUpdateCount > 0) {
                                // 标记已拉取过的频道
                                loadedIds.add(channelId);
                            }
                        }
                        // The caller's callback gets every response, OK or not, after the
                        // presenter's own handling.
                        if (callback != null) {
                            callback.onChannelArticleDataCallback(channelId, response);
                        }
                    }

                }
            });
        }

    }

    /**
     * Resets the load state of the stored list. Does nothing before any channel model exists.
     */
    public void refreshChannel() {
        if (AndroidInstantRuntime.support($ipChange, "27333")) {
            $ipChange.ipc$dispatch("27333", new Object[]{this});
        } else {
            if (channelModel != null) {
                channelModel.resetLoadState();
            }
        }

    }

    @Override
    public void requestChannelArticle(ChannelType channelType, @NonNull ChannelArticleRequest request, IChannelArticleDataCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "27320")) {
            $ipChange.ipc$dispatch("27320", new Object[]{this, channelType, request, callback});
        } else {
            fetchChannelArticles(channelType, request, callback);
        }

    }
}
