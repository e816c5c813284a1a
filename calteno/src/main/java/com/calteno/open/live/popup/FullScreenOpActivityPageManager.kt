/*
 * Handles live operation activity entries while the player may be in landscape full screen. An
 * entry is either shown as a right-side web dialog inside the activity or opened by URL, and
 * opening by URL first drops the player to mini screen. The manager observes its activity's
 * lifecycle from construction. bindVideo attaches a display-state listener that hides the dialog
 * container on FullScreen to MiniScreen and shows it again on the reverse.
 * mPlayerRestoreFullScreen records that switchMiniScreen left full screen, so the next onResume
 * switches back once. onDestroy detaches the listener from the bound provider.
 */
package com.calteno.open.live.popup

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.foundation.utils.system.ISystemInfo
import com.calteno.open.live.utils.function.Action1
import com.calteno.open.video.PlayerCallBack
import com.calteno.open.video.controller.state.PlayerExtendStateData
import com.calteno.open.video.interfaces.IVideoProvider

import unnamed.DimenResources
import unnamed.LiveOpEntry
import unnamed.LiveRoomHelper
import unnamed.PlayerStateUtil2
import unnamed.ResHelper
import unnamed.StringUtils5
import unnamed.SystemInfoHolder
import unnamed.ViewIds10

/**
 * 管理全屏下活动跳转
 */
class FullScreenOpActivityPageManager(fragmentActivity: FragmentActivity) : DefaultLifecycleObserver {
    private var mActivity: FragmentActivity = fragmentActivity
    private var mFragmentManager: FragmentManager = fragmentActivity.getSupportFragmentManager()

    /**
     * Null until bindVideo is called; every method that needs it then does nothing.
     */
    private var mVideoProvider: IVideoProvider? = null

    /**
     * Set true only when switchMiniScreen actually calls switchScreen(false), and cleared only
     * when full screen is restored.
     */
    private var mPlayerRestoreFullScreen = false

    /**
     * Only the two FullScreen and MiniScreen transitions change the dialog; all other pairs,
     * including nulls, are ignored.
     */
    private val mListener: PlayerCallBack.DisplayStateChangedListener = object : PlayerCallBack.DisplayStateChangedListener {
        override fun notifyDisplayStateChanged(
            from: PlayerExtendStateData.DisplayStatus?,
            to: PlayerExtendStateData.DisplayStatus?,
        ) {
            if (PlayerExtendStateData.DisplayStatus.FullScreen == from && PlayerExtendStateData.DisplayStatus.MiniScreen == to) {
                setDialogVisibility(View.INVISIBLE)
            } else if (PlayerExtendStateData.DisplayStatus.MiniScreen == from && PlayerExtendStateData.DisplayStatus.FullScreen == to) {
                setDialogVisibility(View.VISIBLE)
            }
        }
    }

    init {
        fragmentActivity.lifecycle.addObserver(this)
    }

    private fun isVideoFullScreen(): Boolean {
        return PlayerStateUtil2.isDisplayStatus(mVideoProvider?.getVideoEnv(), PlayerExtendStateData.DisplayStatus.FullScreen)
    }

    /**
     * The switch happens before the router opens the URL, so the restore flag is already set when
     * this activity pauses and later resumes.
     */
    private fun navigationToActivityDetail(data: LiveOpEntry) {
        switchMiniScreen()
        LiveRoomHelper.openUrlByRouter(data.jumpUrl)
    }

    /**
     * If no provider is bound, the flag stays true and the restore is tried again on a later
     * resume.
     */
    private fun restorePlayerFullScreenIfNeeded() {
        if (mPlayerRestoreFullScreen) {
            val provider: IVideoProvider? = mVideoProvider
            if (null != provider) {
                mPlayerRestoreFullScreen = false
                provider.switchScreen(true)
            }
        }
    }

    /**
     * The container is looked up by id on each call, and nothing happens if the activity has no
     * such view.
     */
    private fun setDialogVisibility(visibility: Int) {
        val view: View? = mActivity.findViewById(ViewIds10.live_h5_huo_dong_dialog_container_id)
        if (view != null) {
            view.setVisibility(visibility)
        }
    }

    private fun showDialog(data: LiveOpEntry) {
        // An empty activity id fails the assertion and stops here, because the id also forms the
        // dialog's tag.
        if (StringUtils5.isEmpty(data.activityId)) {
            AssertUtil.failWith("LiveOpActivity id is null")
            return
        }
        // Entries that need a jump are not shown by this method at all.
        if (!data.isNeedJump()) {
            // Width comes from the landscape dimension and height fills the parent; the tag is the
            // prefix plus the activity id.
            LiveRoomHelper.showRightWebViewDialog(
                ResHelper.getDimenAsInt(DimenResources.live_web_view_dialog_landscape_width),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewIds10.live_h5_huo_dong_dialog_container_id,
                mActivity,
                "FullScreenOpActivityDialog_" + data.activityId,
                data.jumpUrl
            )
        }
    }

    /**
     * Null-safe on both the provider and its callback, so an unbound or callback-less provider is
     * a no-op.
     */
    private fun unRegisterListener(provider: IVideoProvider?) {
        if (null != provider) {
            val callBack: PlayerCallBack? = provider.getPlayerCallBack()
            if (null != callBack) {
                callBack.removeListener(PlayerCallBack.DisplayStateChangedListener::class.java, mListener)
            }
        }
    }

    /**注册视频播放器*/
    fun bindVideo(provider: IVideoProvider?) {
        // Detaching from the previous provider first means rebinding, even to the same provider,
        // removes the listener before adding it.
        unRegisterListener(mVideoProvider)
        mVideoProvider = provider
        if (null != mVideoProvider) {
            val callBack: PlayerCallBack? = mVideoProvider!!.getPlayerCallBack()
            if (null != callBack) {
                callBack.addListener(PlayerCallBack.DisplayStateChangedListener::class.java, mListener)
            }
        }
    }

    /**
     * Without this, the provider's callback would keep referencing mListener after the activity is
     * destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        unRegisterListener(mVideoProvider)
    }

    /**
     * Returning from a page opened by navigationToActivityDetail lands here and may restore full
     * screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        restorePlayerFullScreenIfNeeded()
    }

    /**
     *  打开全屏活动
     * */
    fun openLiveOpActivityPage(data: LiveOpEntry) {
        // The entry goes to LiveOpEntry's dispatch with two actions: the first shows the
        // in-activity dialog, and the second navigates away via the URL.
        LiveOpEntry.Companion(null).dispatch(data, object : Action1<LiveOpEntry> {
            override fun run(t: LiveOpEntry) {
                showDialog(t)
            }
        },object : Action1<LiveOpEntry> {
            override fun run(it: LiveOpEntry) {
                navigationToActivityDetail(it)
            }
        })
    }

    /**切换小屏*/
    fun switchMiniScreen() {
        // Acts only in landscape and only when no restore is pending, so a second call before
        // resuming does not switch or overwrite the flag again.
        val info: ISystemInfo = SystemInfoHolder.systemInfo
        if (!info.isScreenPortrait()) {
            if (!mPlayerRestoreFullScreen) {
                val provider: IVideoProvider? = mVideoProvider
                if (null != provider) {
                    mPlayerRestoreFullScreen = true
                    provider.switchScreen(false)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
