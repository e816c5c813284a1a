/*
 * Shows a video collection on top of TinyVideoActivity, using a CollImmersiveWindow and view-model
 * params that carry the collection id and name, the requested item id and an initial-show-list
 * flag. When that flag is 1 on resume, the top layer takes clicks and the collection dialog is
 * posted 300 ms later. Once the dialog shows, the flag is cleared and clicks are unblocked another
 * 300 ms on. mResumed, set in onResume and cleared in onStop, stops a late runnable from opening
 * the dialog, and onDestroy cancels both runnables. Item clicks are tracked and move the pager,
 * and initial loads are positioned on the requested item.
 */
package com.calteno.open.tinyvideo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.uc.business.bailing.STImmersiveWindow;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.collection.CollImmersiveWindow;
import com.alibaba.android.uc.business.bailing.collection.CollectionItemClickListener;
import com.alibaba.android.uc.business.bailing.collection.TinyCollectionRefreshTipsGenerator;
import com.alibaba.android.uc.business.bailing.collection.TinyVideoCollectionDialogFragment;
import com.alibaba.android.uc.business.bailing.collection.TinyVideoCollectionModel;
import com.alibaba.android.uc.business.bailing.model.BaseTinyVideoModel;
import com.alibaba.android.uc.business.bailing.model.IParams;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.annotation.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityParams;
import unnamed.ThreadManager;

/**
 *
 * 小视频合集界面
 */

@Page(bizPage = "collection_simulcast_page")
@Route(path = "/tinyvideo/video_collection")
@ParallaxBack
public class TinyVideoCollectionActivity extends TinyVideoActivity implements CollectionItemClickListener {
    private static transient IpChange $ipChange;
    private static final String TAG = "TinyVideoCollectionActivity";


    /**
     * Delay in milliseconds before the dialog shows, and again before clicks unblock, so clicks
     * unblock about 600 ms after resume.
     */
    private static final int ACTIVITY_SHOW_ANIM_DURATION = 300;

    /**
     * True between onResume and onStop. The delayed dialog runnable shows nothing while it is
     * false.
     */
    private boolean mResumed;

    /**
     * Non-null only while a dialog show is queued. It also serves as the guard that keeps repeated
     * resumes from queuing a second show.
     */
    @Nullable
    private Runnable mDelayShowCollDlgRunnable;
    /**
     * Queued unblock runnable, kept so that onDestroy can cancel it.
     */
    @Nullable
    private Runnable mDelayUnblockClickRunnable;

    private void delayShowCollDialog() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35410")) {
            localIpChange.ipc$dispatch("35410", new Object[]{this});
            return;
        }
        if (mDelayShowCollDlgRunnable != null) {
            return;
        }
        mDelayShowCollDlgRunnable = (() -> {
            IpChange lambdaIpChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaIpChange, "35425")) {
                lambdaIpChange.ipc$dispatch("35425", new Object[]{this});
                return;
            }
            // Cleared first, so the next onResume can queue again even if this run returns early.
            mDelayShowCollDlgRunnable = null;
            if (ActivityParams.isActivityDestroyed(TinyVideoCollectionActivity.this)) {
                return;
            }
            // If the activity was stopped during the delay, nothing is shown and the params flag
            // stays 1, so the next resume tries again.
            if (mResumed) {
                try {
                    if (showCollectionDialog(null)) {
                        TinyVideoCollectionModel.Params params;
                        params = (TinyVideoCollectionModel.Params) mViewModel.getParams();
                        // Resetting the flag to 0 stops later resumes from reopening the dialog.
                        params.setInitialShowCollectionList(0);

                        // 显示完对话框再解锁点击
                        delayUnblockClick();
                    }
                } catch (Throwable e) {
                    // 显示对话框失败，则立刻解锁底层的点击
                    mImmersiveWindow.setTopLayerClickable(false);
                }
            }
        });
        ThreadManager.postToDelayed(2, mDelayShowCollDlgRunnable, ACTIVITY_SHOW_ANIM_DURATION);
    }

    private void delayUnblockClick() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35414")) {
            localIpChange.ipc$dispatch("35414", new Object[]{this});
            return;
        }


        // After the delay, and only if the activity is not destroyed, the top layer stops taking
        // clicks so the content under it responds again.
        mDelayUnblockClickRunnable = (() -> {
            IpChange lambdaIpChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaIpChange, "35432")) {
                lambdaIpChange.ipc$dispatch("35432", new Object[]{this});
                return;
            }
            mDelayUnblockClickRunnable = null;
            if (ActivityParams.isActivityDestroyed(TinyVideoCollectionActivity.this)) {
                return;
            }
            mImmersiveWindow.setTopLayerClickable(false);
        });
        ThreadManager.postToDelayed(2, mDelayUnblockClickRunnable, ACTIVITY_SHOW_ANIM_DURATION);
    }

    /**
     * Opens the collection dialog focused on videoData's id, or on the requested item id from the
     * params when videoData is null. The view model is marked as waiting for the dialog before it
     * shows. Returns true whenever it finishes; a failure surfaces as a thrown exception, which
     * delayShowCollDialog catches.
     */
    private boolean showCollectionDialog(@Nullable VideoData videoData) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35459")) {
            return (boolean) localIpChange.ipc$dispatch("35459", new Object[]{this, videoData});
        }
        IParams iParams = mViewModel.getParams();
        AssertUtil.assertTrue(iParams instanceof TinyVideoCollectionModel.Params);
        TinyVideoCollectionModel.Params params = (TinyVideoCollectionModel.Params) iParams;
        String id = params.getItemId();
        if (videoData != null) {
            id = videoData.id;
        }
        mViewModel.setWaitingDialogPresent(true);
        TinyVideoCollectionDialogFragment dialogFragment = TinyVideoCollectionDialogFragment.newInstance(params.getCollectionId(), params.getCollName(), id);
        // The context must be a FragmentActivity so its support fragment manager can be reached.
        // The dialog is added under a fixed tag.
        dialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "summary_detail_dialog");
        return true;
    }

    @Override
    @NonNull
    public String getSimpleClassName() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35418")) {
            return (String) localIpChange.ipc$dispatch("35418", new Object[]{this});
        }
        return "TinyVideoCollectionActivity";
    }

    @Override
    public STImmersiveWindow createImmersiveWindow() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35404")) {
            return (STImmersiveWindow) localIpChange.ipc$dispatch("35404", new Object[]{this});
        }
        return new CollImmersiveWindow(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35422")) {
            localIpChange.ipc$dispatch("35422", new Object[]{this, savedInstanceState});
            return;
        }
        super.initView(savedInstanceState);
        // Installs the collection's refresh tips generator on the window after the superclass
        // setup.
        mImmersiveWindow.setRefreshTipsGenerator(new TinyCollectionRefreshTipsGenerator());
    }

    @Override
    public void onClickCollectionEntry(@NonNull VideoData data) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35437")) {
            localIpChange.ipc$dispatch("35437", new Object[]{this, data});
            return;
        }
        ImmersiveLogger.d(TAG, "Just open collection list dialog");
        // Tracks the click before opening the dialog, which is focused on the tapped entry's id
        // rather than the requested one.
        trackCollectionEntryClick(data);
        showCollectionDialog(data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35441")) {
            localIpChange.ipc$dispatch("35441", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35444")) {
            localIpChange.ipc$dispatch("35444", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Cancels the queued runnables so neither reaches the window after destruction. Each one
        // also checks isActivityDestroyed when it runs.
        if (mDelayShowCollDlgRunnable != null) {
            ThreadManager.cancelTask(mDelayShowCollDlgRunnable);
            mDelayShowCollDlgRunnable = null;
        }
        if (mDelayUnblockClickRunnable != null) {
            ThreadManager.cancelTask(mDelayUnblockClickRunnable);
            mDelayUnblockClickRunnable = null;
        }
    }

    @Override
    public void onItemClick(int pos, @NonNull VideoData data) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35448")) {
            localIpChange.ipc$dispatch("35448", new Object[]{this, pos, data});
            return;
        }
        // Builds one click event for module collection_mdl and element content_card, with the
        // tapped item's fields as business args.
        ClickEvent event = new ClickEvent();
        event.setModule("collection_mdl");
        event.setElement("content_card");

        Map<String, String> args = new HashMap<>();
        args.put("content_id", data.id);
        args.put("content_title", data.title);
        args.put("content_type", String.valueOf(data.itemType));
        args.put("content_source", String.valueOf(data.contentSource));
        args.put("style_type", String.valueOf(data.styleType));
        args.put("reco_id", data.recoid);
        args.put("page_url", data.pageUrl);

        // Read before setCurrentItemTo, so the ref_ fields describe the video shown before the
        // jump. They are omitted when no video is current.
        VideoData refData = mImmersiveWindow.getCurrentVideoData();
        if (refData != null) {
            args.put("ref_content_id", refData.id);
            args.put("ref_content_type", String.valueOf(refData.itemType));
        }

        IParams iParams = mViewModel.getParams();
        AssertUtil.assertTrue(iParams instanceof TinyVideoCollectionModel.Params);
        TinyVideoCollectionModel.Params params = (TinyVideoCollectionModel.Params) iParams;
        args.put("collection_id", params.getCollectionId());

        event.setBizArgs(args);

        Seer.getTracker().click(event);

        // Moves the window to the tapped position only after the click is recorded.
        mImmersiveWindow.setCurrentItemTo(pos, data);
    }

    @Override
    public void onLoadInitialFailed(int loadType) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35451")) {
            localIpChange.ipc$dispatch("35451", new Object[]{this, loadType});
            return;
        }
        // After a failed first load, refresh is re-enabled. If the model already has items, the
        // page shows content when the item at initialPos is online, and the empty page otherwise.
        mImmersiveWindow.enableRefreshByViewModel();

        if (mViewModel.getModel().getItemCount() > 0) {
            int firstItem = mViewModel != null ? mViewModel.initialPos() : 0;
            VideoData data = mViewModel.getModel().getItem(firstItem);
            if (data.isOnline()) {
                showContentPage();
                updateFeedsDetailStat(data);
            } else {
                showNoContentPage();
            }
        }
        // A loadType of 1 calls hideLoadMore(false, false), and any other value calls
        // hideLoadMore(true, true). Either way, the loading indicator is then cleared.
        if (loadType != 1) {
            mImmersiveWindow.hideLoadMore(true, true);
        } else {
            mImmersiveWindow.hideLoadMore(false, false);
        }
        mImmersiveWindow.notifyLoadingChanged(false);
    }

    @Override
    public void onLoadInitialSuccess(List<VideoData> dataList) {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35453")) {
            localIpChange.ipc$dispatch("35453", new Object[]{this, dataList});
            return;
        }
        mImmersiveWindow.enableRefreshByViewModel();
        // Finds the requested item id in the new list. Example: a match at index 3 jumps the pager
        // to 3 without the superclass; a negative result selects page 0 when it has an item; index
        // 0 is left to the superclass.
        int iPos = BaseTinyVideoModel.findVideoDataById(dataList,
                ((TinyVideoCollectionModel.Params) mViewModel.getParams()).getItemId());
        ImmersiveLogger.d(TAG, "onLoadInitialSuccess, video index now is " + iPos);
        if (iPos > 0) {
            mImmersiveWindow.notifyDataSetChanged();
            mImmersiveWindow.updateViewPagerToPos(iPos, false);
            mImmersiveWindow.hideLoadMore(true);
        } else if (iPos < 0) {
            mImmersiveWindow.notifyDataSetChanged();

            if (mViewModel.getModel().getItem(0) != null) {
                mImmersiveWindow.onPageSelected(0);
            }
            mImmersiveWindow.hideLoadMore(true);
        } else {
            super.onLoadInitialSuccess(dataList);
        }

        // The loading indicator is cleared here only when the player is already playing.
        if (mPlayerManager.isPlaying()) {
            mImmersiveWindow.notifyLoadingChanged(false);
        }
    }

    @Override
    public void onResume() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35454")) {
            localIpChange.ipc$dispatch("35454", new Object[]{this});
            return;
        }
        super.onResume();
        // Set before delayShowCollDialog, so the queued runnable finds the activity resumed.
        mResumed = true;
        TinyVideoCollectionModel.Params params = (TinyVideoCollectionModel.Params) mViewModel.getParams();
        if (params.getInitialShowCollectionList() == 1) {
            delayShowCollDialog();
            // Makes the top layer take clicks while the dialog is pending. The unblock runnable,
            // or a failed show, turns this off again.
            mImmersiveWindow.setTopLayerClickable(true);
        }
    }

    @Override
    public void onStop() {
        IpChange localIpChange = $ipChange;
        if (AndroidInstantRuntime.support(localIpChange, "35457")) {
            localIpChange.ipc$dispatch("35457", new Object[]{this});
            return;
        }
        super.onStop();
        // A queued dialog runnable that fires after this point shows nothing.
        mResumed = false;
    }

}
