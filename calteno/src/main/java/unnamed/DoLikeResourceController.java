/*
 * Keeps the like-button resource state and publishes each change by setting a LikeResourceInfo on
 * a shared MutableLiveData. An item reaches that LiveData by one of three paths. applyResource
 * uses the built-in local resource, applyExistDoLikeResource2 uses a resource found locally, and
 * downloadResource starts a download whose listener applies the result only if that request is
 * still the current one. Failed downloads raise a per-id counter that shouldRetryDownload compares
 * with a configured limit, and clearState resets the current request and the counters. The
 * likeEnabled, likeVisible and likeSelected flags set on the item decide what refreshLikeViews and
 * applyResourceToView later draw.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.calteno.open.commonui.like.download.ResourceApplyListener;
import com.calteno.open.commonui.like.download.util.ResourceDownloadUtil;
import com.calteno.open.commonui.like.likewidget.BottomDoLikeView;
import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;
import com.calteno.open.commonui.like.other.DownloadStatusEnum;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.dolike.LikeResourceDownloadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞资源管理
 *
 */

public final class DoLikeResourceController {

    /**
     * 点赞资源liveData
     */
    @Nullable
    public MutableLiveData<LikeResourceInfo> resourceLiveData = null;

    /**
     * Receives apply reports, both from reportApplySuccess and from the apply listener passed to
     * the local resource lookup.
     */
    public final ResourceMonitorReporter  applyHandler  = new ResourceMonitorReporter();

    /**
     * Every apply path and the download-failure path publish their item to this LiveData.
     */
    public DoLikeResourceController(MutableLiveData<LikeResourceInfo> resourceLiveData) {
        this.resourceLiveData = resourceLiveData;
    }

    /**
     * Failed-download count per resource id, raised by incrementRetryCount, read by
     * shouldRetryDownload and emptied only by clearState.
     */
    public final Map<String, Integer> retryCounts = new HashMap<>();
    public boolean enabled = false;

    /**
     * 设置点赞人数
     *
     */
    public void addLikeNumToParams(Map<String, String> params, LiveStatusInfo liveStatusInfo) {
        // A null params is replaced only locally, so the like count still reaches
        // AppointStateUtil.updateState but the caller's reference is unchanged.
        if (params == null) {
            params = new HashMap<>(1);
        }
        // Without status info the like_num key is left as it was, and updateState still runs.
        if (liveStatusInfo != null) {
            params.put("like_num", String.valueOf(liveStatusInfo.likeNum));
        }
        AppointStateUtil.updateState(params);
    }

    /**
     * A null context is reported through AssertUtil and nothing is downloaded; otherwise this
     * simply passes through to downloadResource.
     */
    public void loadResource(Context context, LikeResourceInfo item) {
        if (context == null) {
            AssertUtil.failWith("content is null");
            return;
        }
        downloadResource(context, item);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 查找本地已存在的点赞资源,找到后直接应用
     */
    public void applyExistDoLikeResource2(final String roomId, final LikeResourceInfo resource) {
        if (resource == null) {
            AssertUtil.failWith("applyExistDoLikeResource(),doLikeResourceData is null");
            reportError("do_like_resource_apply", "applyExistDoLikeResource(),doLikeResourceData is null", "-1");
            return;
        }
        // Identifies the requested resource by id and URL, and is handed to findResource together
        // with the apply listener below.
        DownloadResultHandle downloadResultHandle = new DownloadResultHandle();
        downloadResultHandle.packageId = resource.likeResourceId;
        downloadResultHandle.resourceUrl = resource.likeResourceUrl;

        // Looks up a stored resource for the room; the outcome of the lookup comes back through
        // the find callback, and apply outcomes come back through the listener after it.
        ResourceDownloadUtil.findResource(new HashMap<>(), roomId, 10, new ResourceDownloadUtil.FindResourceFinishCallback() {
            @Override
            public void onFindFinish(Map<String, Object> map) {
                // An empty result is ignored: nothing is published and no error is reported.
                if (!CollectionUtils3.isMapEmpty(map)) {
                    // Found params give the same flag mix as applyNewResourceData (likeEnabled
                    // true, likeVisible false), so applyResourceToView will call
                    // refreshResourceFromServer with this map.
                    resource.params = map;
                    resource.likeEnabled = true;
                    resource.likeVisible = false;
                    resource.likeSelected = true;
                    resourceLiveData.setValue(resource);
                    TrackerLogger2.info("live", "do_like_resource_apply").message("本地点赞资源查找成功,roomId=" + resource.roomId).commit();
                }
            }

            @Override
            public void onFindFail(String errMsg) {
                reportError("do_like_resource_apply", errMsg + "findResourceFail,roomId=" + resource.roomId, "-1");
            }

        }, new ResourceApplyListener() {
            @Override
            public void onApplyCallback(DownloadResultHandle handle) {
                if (applyHandler != null) {
                    applyHandler.reportApply(handle);
                }
            }
        }, downloadResultHandle);
    }

    /**
     * 使用本地资源
     */
    public LikeResourceInfo createAndApplyResource(String roomId) {
        // The new item carries only the room id. It is returned so the caller holds the same
        // object that was published.
        LikeResourceInfo item = new LikeResourceInfo();
        item.roomId = roomId;
        applyResource(item);
        return item;
    }

    /**
     * 本地资源
     *
     */
    public void applyResource(LikeResourceInfo universeRoom) {
        if (universeRoom == null) {
            AssertUtil.failWith("doLikeResourceData is null");
            return;
        }
        // The report reads only the id and URL, so sending it before the flag updates does not
        // change what is reported.
        reportApplySuccess(universeRoom);
        // No params, likeEnabled false and likeVisible true send applyResourceToView down the
        // applyLocalResource branch, and likeSelected true lets refreshLikeViews act on the item.
        universeRoom.params = null;
        universeRoom.likeEnabled = false;
        universeRoom.likeVisible = true;
        universeRoom.likeSelected = true;
        resourceLiveData.setValue(universeRoom);
    }

    /**
     * 更新点赞资源数据
     *
     */
    public final void applyNewResourceData(Map<String, Object> newResource, LikeResourceInfo universeRoom) {
        if (universeRoom == null) {
            AssertUtil.failWith("doLikeResourceData is null");
            reportError("do_like_resource_apply", "doLikeResourceData is null", "-1");
            return;
        }

        // An empty config is rejected and reported, and the item and the LiveData are left
        // untouched.
        if (CollectionUtils3.isMapEmpty(newResource)) {
            AssertUtil.failWith("newResource is empty");
            reportError("do_like_resource_apply", "新的自定义点赞资源为空,roomId=" + universeRoom.roomId, "-1");
            return;
        }
        // likeSelected is not set here. downloadResource sets it before calling, and any other
        // caller must set it too, or refreshLikeViews ignores the item.
        universeRoom.params = newResource;
        universeRoom.likeEnabled = true;
        universeRoom.likeVisible = false;
        resourceLiveData.setValue(universeRoom);
    }

    /**
     * 检测View是否为null
     *
     */
    public boolean hasNullView(View... views) {
        // An empty or absent varargs array counts as having a null view.
        if (CollectionUtils3.isArrayEmpty(views)) {
            return true;
        }
        boolean hasNullView = false;
        // Stops at the first null element; the result is true if any view is null.
        for (View view : views) {
            if (view == null) {
                hasNullView = true;
                break;
            }
        }
        return hasNullView;
    }

    /**
     * 是否是默认点赞资源
     *
     */
    public boolean isDefaultResource(LikeResourceInfo item) {
        if (item == null) {
            return false;
        }
        // Resource id "1" marks the default resource, and a null id is not treated as default.
        return TextUtils.equals(item.likeResourceId, "1");
    }

    /**
     * 刷新点赞图标
     *
     */
    public boolean refreshLikeViews(boolean firstLoad, BottomDoLikeView iconContainer, DoLikeAnimationView bottomConfig, LikeResourceInfo doLikeResourceData) {
        // Unselected items, such as one published after a failed download, are not drawn. Only the
        // first-load-with-missing-view case below returns true; every other path returns false,
        // including a real refresh.
        if (doLikeResourceData == null || !doLikeResourceData.likeSelected) {
            return false;
        }

        if (firstLoad && (iconContainer == null || bottomConfig == null)) {
            TrackerLogger2.info("live", "do_like_resource_apply").message("首次加载点赞组件，" + "roomId=" + doLikeResourceData.roomId
                + "resourceId=" + doLikeResourceData.likeResourceId + ",点赞资源下载地址是:" + doLikeResourceData.likeResourceUrl);
            return true;
        }
        // Runs on later loads too; applyResourceToView itself returns early if either view is
        // null.
        applyResourceToView(iconContainer, bottomConfig, doLikeResourceData);
        return false;
    }

    /**
     * 失败是否重试
     */
    public boolean shouldRetryDownload(LikeResourceInfo resourceBean) {
        if (resourceBean == null) {
            return false;
        }
        LikeConfig config = LiveRoomLikeConfigLoader.load();
        // A retry is allowed only for an id that has failed at least once and whose item is not
        // selected.
        if (retryCounts.containsKey(resourceBean.likeResourceId) && !resourceBean.likeSelected) {
            // The comparison is strictly greater. With likeDownloadMaxRetryCount 3, counts 1 to 3
            // still allow a retry and count 4 ends it.
            if (retryCounts.get(resourceBean.likeResourceId) > config.likeDownloadMaxRetryCount) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /** 旧协议适配 */
    public boolean needsOldProtocolFallback(CardExtension cardExtension) {
        LikeConfig config = LiveRoomLikeConfigLoader.load();
        // True only when the adaptor switch is on and the card carries no resource at all: either
        // there is no card, or its id, URL and sign are all empty.
        return config.oldProtocolAdaptor && (cardExtension == null || (StringUtils5.isEmpty(cardExtension.doLikeResourceId) && StringUtils5.isEmpty(cardExtension.doLikeResourceUrl) && StringUtils5.isEmpty(cardExtension.doLikeResourceSign)));
    }

    /**
     * A null card is invalid. Id "1", the default resource, is valid without a URL or sign, and
     * any other card needs all three of id, URL and sign.
     */
    public boolean isDoLikeResourceInvalid(CardExtension card) {
        if (card == null) {
            return true;
        }
        if (TextUtils.equals(card.doLikeResourceId, "1")) {
            return false;
        }
        return TextUtils.isEmpty(card.doLikeResourceId) || TextUtils.isEmpty(card.doLikeResourceUrl) || TextUtils.isEmpty(card.doLikeResourceSign);
    }

    /**
     * 是否已应用点赞资源
     */
    public boolean hasAppliedResource() {
        // Reads the last published item, so a download failure, which publishes the item with
        // likeSelected false, makes this return false.
        return resourceLiveData != null && resourceLiveData.getValue() != null && resourceLiveData.getValue().likeSelected;
    }

    /**
     * 清除状态
     */
    public void clearState() {
        // With currentResource dropped, any download still running fails isTargetResource, so its
        // result is only logged.
        currentResource = null;
        if (retryCounts != null)
            retryCounts.clear();
    }

    /**
     * The request downloadResource last started. Listeners compare against it and reset it to null
     * when they finish.
     */
    @Nullable
    public LikeResourceInfo currentResource;
    /**
     * Replaced on each downloadResource call; only the latest listener is kept here.
     */
    public LikeResourceDownloadManager.DownloadListener downloadListener;

    /**
     * 下载点赞资源
     *
     */
    public void downloadResource(@NonNull final Context context, @Nullable final LikeResourceInfo resourceBean) {
        if (resourceBean == null) {
            AssertUtil.failWith("resourceBean is null");
            return;
        }
        //记录目前请求的点赞资源
        currentResource = resourceBean;

        downloadListener = new LikeResourceDownloadManager.DownloadListener() {
            // Matches by resource id only, so an older listener still matches a newer request for
            // the same id.
            private boolean isTargetResource(@NonNull LikeResourceInfo downloadRes) {
                return currentResource != null && TextUtils.equals(currentResource.likeResourceId , downloadRes.likeResourceId);
            }

            @Override
            public void onFail(@Nullable String errorInfo) {
                // The listener checks its own resourceBean, so the question is whether that item's
                // id is still the current request.
                if( isTargetResource(resourceBean)){
                    // A failure of the current request raises its retry count and publishes the
                    // item unselected. refreshLikeViews then skips it, and shouldRetryDownload can
                    // allow another attempt.
                    incrementRetryCount(resourceBean.likeResourceId);
                    resourceBean.likeSelected = false;
                    resourceLiveData.setValue(resourceBean);
                } else {
                    //不是目标资源不回调
                    TrackerLogger2.info("live", "do_like_resource_apply").message(
                                    "下载的不是目标资源(失败): 目标资源 "+currentResource+", 实际资源 "+resourceBean+", 下载错误信息 "+errorInfo)
                            .commit();
                }
                // Cleared after every outcome, so any later callback, even for the same id, is
                // treated as stale until downloadResource runs again.
                currentResource = null;
            }

            @Override
            public void onSuccess(@NonNull Map<String, Object> resourceConf) {
                if( isTargetResource(resourceBean)) {
                    // If the config map is empty, applyNewResourceData reports an error and
                    // publishes nothing, yet the item stays marked selected.
                    resourceBean.likeSelected = true;
                    applyNewResourceData(resourceConf, resourceBean);
                    TrackerLogger2.info("live", "do_like_resource_apply").message("自定义点赞资源下载且应用成功: " + resourceBean)
                            .commit();
                } else {
                    //不是目标资源不回调
                    TrackerLogger2.info("live", "do_like_resource_apply").message("下载的不是目标资源(成功): 目标资源 "+currentResource+", 实际资源 "+resourceBean)
                            .commit();
                }
                currentResource = null;
            }
        };
        // currentResource is set before the download starts, so even a callback that arrives at
        // once finds its request current.
        LikeResourceDownloadManager.getInstance().download(context, resourceBean, downloadListener);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLikeNum(LiveStatusInfo info) {
        // Returns 0 when there is no status info.
        return info != null ? info.likeNum : 0;
    }

    /**
     * Reports an apply success with error code 0 and the APPLY_SUCCESS status for the item's id
     * and URL. The item must not be null.
     */
    public final void reportApplySuccess(LikeResourceInfo universeRoom) {
        if (applyHandler != null) {
            DownloadResultHandle handle = new DownloadResultHandle();
            handle.packageId = universeRoom.likeResourceId;
            handle.resourceUrl = universeRoom.likeResourceUrl;
            handle.errorCode = 0;
            handle.applyStatus = DownloadStatusEnum.APPLY_SUCCESS.getStatusCode();
            applyHandler.reportApply(handle);
        }
    }

    /**
     * 上报错误信息
     */
    public void reportError(String trackEventId, String msg, String code) {
        // Sends the error both to the tracker log and to BizExceptionTracker under live_do_like;
        // every caller in this class passes code "-1".
        TrackerLogger2.error("live", trackEventId).message(msg).code(code).commit();
        BizExceptionTracker.report("live", trackEventId, "live_do_like", code, msg);
    }

    /**
     * 上报点赞信息
     */
    public void reportInfo(String trackEventId, String msg) {
        TrackerLogger2.info("live", trackEventId).message(msg).commit();
    }

    /**
     * The first call for an id stores 1, and each later call adds one, until clearState empties
     * the map.
     */
    public final void incrementRetryCount(String resourceId) {
        if (!retryCounts.containsKey(resourceId)) {
            retryCounts.put(resourceId, 1);
        } else {
            int newCount = retryCounts.get(resourceId) + 1;
            retryCounts.put(resourceId, newCount);
        }
    }

    /**
     * Does nothing if either view is null. likeEnabled takes priority over likeVisible, and an
     * item with both flags false changes nothing; resource must not be null.
     */
    public void applyResourceToView(BottomDoLikeView iconContainer, DoLikeAnimationView bottomConfig, LikeResourceInfo resource) {
        if (iconContainer == null) {
            return;
        }
        if (bottomConfig == null) {
            return;
        }
        if (resource.likeEnabled) {
            iconContainer.refreshResourceFromServer(resource.params);
        } else if (resource.likeVisible) {
            iconContainer.applyLocalResource();
        }
    }

    /**
     * Leaves resourceLiveData null, so that public field must be assigned before any apply or
     * download path runs.
     */
    public DoLikeResourceController() {}
}
