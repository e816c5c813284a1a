/*
 * Hosts a video ad above a player inside a ConstraintLayout, together with a loading overlay and a
 * spacer used as a top anchor, and reacts to ad callbacks, player display and size changes,
 * activity lifecycle and system volume changes. Construction builds the container, asks the ad
 * service for an ad view, lays the views out and then registers player-state, lifecycle and volume
 * listeners; unregisterStateListeners undoes those registrations and destroys the ad view. An ad
 * appears through showAdView, either directly or deferred with pendingShow until onAdLoaded, while
 * onAdDismissed and onNoAd hide it and leave the container non-clickable with no background
 * colour. Subclasses supply the slot and scene ids used for the ad request and event reports, and
 * onPrepareAd runs before every show. Background colour and top-anchor changes apply only to the
 * in-list variant, where tinyVideo is true.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.activity.ComponentActivity;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.ad.video.CVideoAdListener;
import com.calteno.open.service.module.services.ad.video.IVideoAdService;
import com.calteno.open.service.module.services.ad.video.IVideoAdView;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.AdLinkOpener;
import unnamed.AdsEventReporter;
import unnamed.BaseVideoFunction;
import unnamed.ColorResources;
import unnamed.ContextUtils;
import unnamed.DimenResources;
import unnamed.PlayerStateUtils;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

/**
 * The type Abstract video ad controller.
 */
public abstract class AbstractVideoAdController extends BaseVideoFunction<AbstractVideoAdController.AdData>
        implements PlayerCallBack.OnVideoSizeChangedListener, PlayerCallBack.DisplayStateChangedListener, PlayerCallBack.PlayStateChangedListener,
        CVideoAdListener {
    /**
     * The Loading parent.
     */
    public FrameLayout loadingParent;
    /**
     * Shared dispatch hook for this class: each method first asks AndroidInstantRuntime whether
     * the hook supports its key, and if so forwards the call and its arguments to the hook and
     * skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * The Ad view.
     */
    public @Nullable
    IVideoAdView adView;

    /**
     * The Container.
     */
    public ConstraintLayout container;
    /**
     * The Loading view.
     */
    public ThemeLottieView loadingView;
    /**
     * The Guideline.
     */
    public Space guideline;
    /**
     * The Display status.
     *
     * 显示的状态
     */
    public PlayerExtendStateData.DisplayStatus displayStatus = PlayerExtendStateData.DisplayStatus.MiniScreen;
    /**
     * The Tiny video.
     */
    public final boolean tinyVideo;

    /**
     * The Paused.
     *
     * Activity 停止时置位，下次 resume 时恢复广告播放。
     */
    public boolean paused;

    /**
     * The Volume observer.
     *
     * 用于观察音量的变化
     */
    public @Nullable
    VolumeObserver volumeObserver;

    @Keep
    public static class AdData {
        /**
         * Instantiates a new Ad data.
         * 构造函数
         *
         * @param shouldShow the should show
         */
        public AdData(boolean shouldShow) {
            // The flag is stored as given, with no default other than what the caller passes.
            mShouldShow = shouldShow;
        }

        /**
         * The M should show.
         */
        public boolean mShouldShow;
    }

    /**
     * 用于监听activity的生命周期
     */
    @NonNull
    public final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        // The anonymous observer has its own dispatch hook, separate from the outer class's.
        private static transient IpChange $ipChange;

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17488")) {
                ipChange.ipc$dispatch("17488", new Object[]{this, owner});
            } else {
                // Resumes only when an ad view exists and onStop set paused, so a resume with no
                // prior stop does not restart the ad.
                if (adView != null) {
                    if (paused) {
                        paused = false;
                        adView.resume();
                    }
                }
            }
        }

        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17542")) {
                ipChange.ipc$dispatch("17542", new Object[]{this, owner});
            } else {
                // paused is set even when no ad view exists, so a later resume still counts as
                // coming back from a stop.
                paused = true;
                if (adView != null) {
                    adView.pause();
                }
            }
        }
    };

    /**
     * The Pending show.
     *
     * 置位后，广告加载完成时再展示
     */
    public boolean pendingShow;

    /**
     * The Ad loaded.
     *
     * 广告是否加载完毕
     */
    public boolean adLoaded;

    /**
     * Instantiates a new Abstract video ad controller.
     *
     * @param context  the context
     * @param observer the observer
     * @param env      the env
     * @param isInList the is in list
     */
    public AbstractVideoAdController(Context context,
                                     IObserver observer,
                                     IVideoEnv env,
                                     boolean isInList) {
        // The base constructor runs first, so context, observer and videoEnv are available to the
        // setup below.
        super(context, observer, env);
        // tinyVideo must be assigned before initView, because setBackground and the layout code
        // reached from it read this flag.
        tinyVideo = isInList;
        // do init
        initView();
    }

    /**
     * constrain ad to top
     *
     * @param constrain the constrain
     */
    public final void constrainAdToTop(boolean constrain) {
        // Moves the top anchor of the ad view and the loading layer between the container's top
        // and the guideline's top; the bottom, start and end anchors set in initAdView and
        // createLoadingView stay as they are.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18661")) {
            ipChange.ipc$dispatch("18661", new Object[]{this, constrain});
        } else {
            // Skipped entirely unless the ad view, container and loading view all exist.
            if (adView != null && container != null && loadingView != null) {
                ConstraintSet constraintSet = new ConstraintSet();

                // Cloning copies the constraints currently applied to the container's children, so
                // only the top connections change below.
                constraintSet.clone(container);

                if (constrain) {
                    constraintSet.connect(adView.getView().getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(loadingParent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                } else {
                    // The guideline sits entirely above the container (its bottom is tied to the
                    // parent's top), so this anchors the views to a point above the container's
                    // own top edge.
                    constraintSet.connect(adView.getView().getId(), ConstraintSet.TOP, guideline.getId(), ConstraintSet.TOP);
                    constraintSet.connect(loadingParent.getId(), ConstraintSet.TOP, guideline.getId(), ConstraintSet.TOP);
                }

                // Nothing changes on screen until the edited set is applied back to the container.
                constraintSet.applyTo(container);
            }
        }
    }

    /**
     * Show ad view.
     */
    public void showAdView() {
        // Shows the ad now; onAdLoaded calls this when a show was requested before loading
        // finished.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18766")) {
            ipChange.ipc$dispatch("18766", new Object[]{this});
        } else {
            // 子类处理
            onPrepareAd();
            // Subclass preparation runs before the ad view is made visible, whether or not an ad
            // view exists.
            if (adView != null) {
                adView.getView().setVisibility(View.VISIBLE);

                // Audio is unmuted before showAd, so the ad starts with sound.
                adView.cancelMute();
                adView.showAd();
            }

            // The container turns clickable, so touches stop there and do not reach views
            // underneath while the ad is up.
            setBackground(true);

            if (container != null) {
                container.setClickable(true);
            }

            // The player is told an ad started and hover is switched off, but only when both the
            // environment and its callback exist.
            if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
                videoEnv.getPlayerCallBack().dispatchAdStart();
                PlayerStateUtils.setHoverStatus(videoEnv,
                        PlayerExtendStateData.HoverStatus.HoverOff);
            }
        }
    }

    /**
     * Show loading.
     *
     * 显示加载态
     */
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18773")) {
            ipChange.ipc$dispatch("18773", new Object[]{this});
        } else {
            // Both the lottie view and its parent must exist; the parent is shown first and then
            // the animation starts.
            if (loadingView != null && loadingParent != null) {
                loadingParent.setVisibility(View.VISIBLE);
                loadingView.startAnimation();
            }
        }
    }

    /**
     * Unregister volume observer.
     *
     * 在unregisterStateListeners内调用。
     */
    public void unregisterVolumeObserver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18796")) {
            ipChange.ipc$dispatch("18796", new Object[]{this});
        } else {
            // Unregisters only when a content resolver and an observer exist; the observer field
            // is kept, so a later registerVolumeObserver reuses the same instance.
            if (context != null && context.getContentResolver() != null && volumeObserver != null) {
                context.getContentResolver().unregisterContentObserver(volumeObserver);
            }
        }
    }

    /**
     * Gets ad scene id.
     *
     * @return the ad scene id
     */
    public abstract String getAdSceneId();

    /**
     * Gets ad slot id.
     *
     * @return the ad slot id
     */
    public abstract String getAdSlotId();

    /**
     * On prepare ad.
     *
     * 准备广告
     */
    public abstract void onPrepareAd();

    /**
     * Collect state classes.
     *
     * @param stateClasses the state classes
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        // Declares the state classes this function listens to; only the play status is added.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17923")) {
            ipChange.ipc$dispatch("17923", new Object[]{this, stateClasses});
        } else {
            stateClasses.add(PlayerStateData.PlayStatus.class);
        }
    }

    /**
     * Gets view.
     *
     * @return the view
     */
    @Override
    public View getView() {
        // The container is the root view handed to the player, holding the ad, the guideline and
        // the loading layer.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17809")) {
            return (View) ipChange.ipc$dispatch("17809", new Object[]{this});
        } else {
            return container;
        }
    }

    /**
     * Handle event boolean.
     *
     * @param type   the type
     * @param first  the first
     * @param second the second
     * @return the boolean
     */
    @Override
    public boolean handleEvent(int type, RecyclableBundle first, RecyclableBundle second) {
        // Events are never consumed here; false lets other handlers see them.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17849")) {
            return (Boolean) ipChange.ipc$dispatch("17849", new Object[]{this, type, first, second});
        } else {
            return false;
        }
    }

    /**
     * Process command boolean.
     *
     * @param what   the what
     * @param arg1   the arg 1
     * @param params the params
     * @return the boolean
     */
    @Override
    public boolean processCommand(int what, RecyclableBundle arg1, RecyclableBundle params) {
        // Commands are not handled here; false reports the command as unprocessed.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18518")) {
            return (Boolean) ipChange.ipc$dispatch("18518", new Object[]{this, Integer.valueOf(what), arg1, params});
        } else {
            return false;
        }

    }

    /**
     * Unregister state listeners.
     */
    @Override
    public void unregisterStateListeners() {
        // Teardown mirrors registerLifecycle: the ad view is destroyed first, then player-state,
        // volume and lifecycle listeners are removed.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18434")) {
            ipChange.ipc$dispatch("18434", new Object[]{this});
        } else {
            if (adView != null) {
                adView.destroy();
            }
            // Removes the listeners that registerLifecycle added through the same helper.
            PlayerStateUtils.unregisterStateListeners(videoEnv, this);

            unregisterVolumeObserver();
            // The lifecycle observer can only be removed when the context resolves to a
            // ComponentActivity, the same condition under which it was added.
            Activity activity = ContextUtils.findActivity(context);
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getLifecycle().removeObserver(lifecycleObserver);
            }
        }
    }

    /**
     * Is tiny video boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean isTinyVideo() {
        // Reports the in-list flag fixed at construction.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18150")) {
            return (Boolean) ipChange.ipc$dispatch("18150", new Object[]{this});
        } else {
            return tinyVideo;
        }
    }

    /**
     * Notify display state changed.
     * 显示状态改变了
     *
     * @param oldState the old state
     * @param newState the new state
     */
    @Override
    public void notifyDisplayStateChanged(PlayerExtendStateData.DisplayStatus oldState, PlayerExtendStateData.DisplayStatus newState) {
        // Only the in-list variant reacts; other display changes leave the layout and
        // displayStatus untouched.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18188")) {
            ipChange.ipc$dispatch("18188", new Object[]{this, oldState, newState});
        } else {
            if (!tinyVideo) {
                return;
            }
            // Full screen ties the ad to the container's top; any other state anchors it to the
            // guideline above, for example MiniScreen.
            constrainAdToTop(newState == PlayerExtendStateData.DisplayStatus.FullScreen);
            // The stored status is updated after the layout change, so it always holds the last
            // state applied.
            displayStatus = newState;
        }
    }

    /**
     * On ad click.
     *
     * @param url the url
     */
    @Override
    public void onAdClick(@Nullable String url) {
        // Records the click under the subclass's slot and scene ids before opening the link.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18236")) {
            ipChange.ipc$dispatch("18236", new Object[]{this, url});
        } else {
            AdsEventReporter.reportAdsCardClick(getAdSlotId(), getAdSceneId());
            // The URL may be null and is passed on unchanged along with the fixed code 202.
            AdLinkOpener.openAdLink(url, 202);
        }
    }

    /**
     * On ad dismissed.
     */
    @Override
    public void onAdDismissed() {
        // Hides the ad view and returns the container to a non-clickable state with no background
        // colour; loading is not hidden here.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18267")) {
            ipChange.ipc$dispatch("18267", new Object[]{this});
        } else {
            if (adView != null) {
                adView.getView().setVisibility(View.GONE);
            }

            setBackground(false);

            if (container != null) {
                container.setClickable(false);
            }
        }
    }

    /**
     * On ad loaded.
     * 广告已经加载了
     *
     * @param ad the ad
     */
    @Override
    public void onAdLoaded(String ad) {
        // adLoaded is set on every load, whether or not a show is pending.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18336")) {
            ipChange.ipc$dispatch("18336", new Object[]{this, ad});
        } else {
            adLoaded = true;
            // A show requested before loading finished runs now, once; clearing the flag first
            // stops a second load from showing again.
            if (pendingShow) {
                pendingShow = false;
                showAdView();

                // Exposure is reported only for this deferred show path, after the ad view has
                // been shown.
                AdsEventReporter.reportAdsCardExposure(getAdSlotId(), getAdSceneId());
            }
        }
    }

    /**
     * On ad show.
     */
    @Override
    public void onAdShow() {
        // The loading overlay stays up until the ad reports it is showing.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18383")) {
            ipChange.ipc$dispatch("18383", new Object[]{this});
        } else {
            hideLoading();
        }
    }

    /**
     * On ad skip click.
     */
    @Override
    public void onAdSkipClick() {
        // Only the close click is reported; hiding the ad is left to onAdDismissed.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18427")) {
            ipChange.ipc$dispatch("18427", new Object[]{this});
        } else {
            AdsEventReporter.reportAdsCloseClick(getAdSlotId(), getAdSceneId());
        }
    }

    /**
     * On no ad.
     */
    @Override
    public void onNoAd() {
        // Undoes everything showAdView and showLoading set up: no clicks, ad hidden, background
        // cleared, loading hidden.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18453")) {
            ipChange.ipc$dispatch("18453", new Object[]{this});
        } else {
            if (container != null) {
                container.setClickable(false);
            }

            if (adView != null) {
                adView.getView().setVisibility(View.GONE);
            }

            setBackground(false);

            hideLoading();
        }
    }

    /**
     * On video size changed.
     *
     * @param width  the width
     * @param height the height
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Only the in-list variant re-anchors on size changes; the width and height themselves are
        // not used.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18486")) {
            ipChange.ipc$dispatch("18486", new Object[]{this, Integer.valueOf(width), Integer.valueOf(height)});
        } else {
            if (!tinyVideo) {
                return;
            }
            // Uses the base's full-screen check, giving the same top anchor as
            // notifyDisplayStateChanged would.
            constrainAdToTop(isFullScreen());
        }
    }

    /**
     * The type Volume observer.
     */
    public class VolumeObserver extends ContentObserver {
        /**
         * Watches system settings and unmutes the ad when the music stream volume changes to a
         * value above zero.
         */
        private static transient IpChange $ipChange;
        /**
         * The Audio manager.
         */
        public AudioManager audioManager;
        /**
         * The Last volume.
         */
        public int lastVolume; // 上次记录的音量

        /**
         * Instantiates a new Volume observer.
         *
         * @param handler the handler
         */
        public VolumeObserver(Handler handler) {
            // Callbacks are posted on the handler's thread; registerVolumeObserver passes a
            // Handler tied to the creating thread's looper.
            super(handler);
            // Without a context there is no audio manager, and onChange then does nothing.
            if (context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            // The starting volume is sampled so that the first callback compares against the value
            // at construction.
            if (audioManager != null) {
                lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }

        /**
         * Should trigger notification boolean.
         *
         * @return the boolean
         */
        @Override
        public boolean deliverSelfNotifications() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17576")) {
                return (Boolean) ipChange.ipc$dispatch("17576", new Object[]{this});
            } else {
                // Keeps the platform default for self notifications.
                return super.deliverSelfNotifications();
            }
        }

        /**
         * Fires for any change under system settings, so the volume comparison below filters out
         * unrelated changes.
         */
        @Override
        public void onChange(boolean selfChange) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17620")) {
                ipChange.ipc$dispatch("17620", new Object[]{this, Boolean.valueOf(selfChange)});
            } else {
                super.onChange(selfChange);
                if (audioManager != null) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                    // Example: lastVolume 5, user lowers to 0, lastVolume becomes 0 and nothing
                    // else happens; raising to 3 then records 3 and unmutes.
                    if (lastVolume != currentVolume) {
                        if (adView != null) {
                            // The recorded volume moves only while an ad view exists, so a change
                            // seen without one is compared again on the next callback.
                            lastVolume = currentVolume;

                            // Turning the volume down to zero never unmutes; muting is not applied
                            // here either.
                            if (currentVolume != 0) {
                                adView.cancelMute();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Register volume observer.
     * 注册音量观察
     */
    public void registerVolumeObserver() {
        // Creates the observer once and reuses it, so repeated calls register the same instance.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18542")) {
            ipChange.ipc$dispatch("18542", new Object[]{this});
        } else {
            if (volumeObserver == null) {
                volumeObserver = new VolumeObserver(new Handler());
            }
            // Registration needs a context and a content resolver; otherwise the observer is built
            // but never receives changes.
            if (context != null && context.getContentResolver() != null && volumeObserver != null) {
                // true also reports changes to any URI below the system settings root, which is
                // where stream volume changes arrive.
                context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
            }
        }
    }

    /**
     * Get background color int.
     * 获取背景颜色
     *
     * @return the int
     */
    public final int getBackgroundColor() {
        // Returns a colour resource id, not a colour; callers resolve it through
        // ResHelper.getColor.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17760")) {
            return (Integer) ipChange.ipc$dispatch("17760", new Object[]{this});
        } else {
            return ColorResources.common_player_bg_color;
        }
    }

    /**
     * Sets background.
     *
     * @param addBg the add bg
     */
    public void setBackground(boolean addBg) {
        // Only the in-list variant with a container changes colours.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18614")) {
            ipChange.ipc$dispatch("18614", new Object[]{this, addBg});
        } else {
            if (!tinyVideo || container == null) {
                return;
            }
            int bgColor = getBackgroundColor();
            // The container takes the player background colour when showing and becomes
            // transparent when hiding.
            container.setBackgroundColor(addBg ? ResHelper.getColor(bgColor) : Color.TRANSPARENT);

            if (adView != null) {
                // The ad's video background always gets the resolved colour, whatever addBg is.
                adView.setVideoBackgroundColor(ResHelper.getColor(bgColor));
            }
        }
    }

    /**
     * Hide loading.
     *
     * 隐藏加载
     */
    public void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17901")) {
            ipChange.ipc$dispatch("17901", new Object[]{this});
        } else {
            // Hides the parent before stopping the animation; both views must exist, as in
            // showLoading.
            if (loadingView != null && loadingParent != null) {
                loadingParent.setVisibility(View.GONE);
                loadingView.stopAnimation();
            }
        }
    }

    /**
     * 注册播放器状态监听、Activity 生命周期监听和音量观察。
     */
    public final void registerLifecycle() {
        // Called once from initView during construction; unregisterStateListeners reverses each
        // registration done here.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17961")) {
            ipChange.ipc$dispatch("17961", new Object[]{this});
        } else {
            PlayerStateUtils.registerStateListeners(videoEnv, this);
            Activity activity = ContextUtils.findActivity(context);
            // The lifecycle observer is attached only when the context resolves to a
            // ComponentActivity; otherwise paused never changes through onStop or onResume.
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getLifecycle().addObserver(lifecycleObserver);
            }
            // Volume observation starts with the other listeners, so unmuting can happen as soon
            // as the ad exists.
            registerVolumeObserver();
        }
    }

    /**
     * Creates loading view.
     */
    public final void createLoadingView() {
        // Builds a full-size layer with the player background colour and a centred looping lottie
        // spinner, hidden until showLoading.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18011")) {
            ipChange.ipc$dispatch("18011", new Object[]{this});
        } else {
            loadingView = new ThemeLottieView(context);
            loadingView.setAnimation("circle_loading_white.json");
            // -1 makes the animation repeat without end until hideLoading stops it.
            loadingView.setRepeatCount(-1);

            // The spinner is square, with this one dimension used for both width and height.
            int loadingViewSize = ResHelper.getDimenAsInt(DimenResources.st_feeds_video_player_loading_view_size_32);
            loadingView.setId(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING);

            // The layer is created after the ad view was added, so as a later child it draws on
            // top of the ad.
            loadingParent = new FrameLayout(context);
            loadingParent.setVisibility(View.GONE);
            loadingParent.setId(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING_PARENT);
            // The same background colour as getBackgroundColor, resolved directly.
            loadingParent.setBackgroundColor(ResHelper.getColor(ColorResources.common_player_bg_color));

            FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(loadingViewSize, loadingViewSize, Gravity.CENTER);
            loadingParent.addView(loadingView, loadingParams);

            // These params only size the view on insertion; the constraint set below gives the
            // real layout.
            ConstraintLayout.LayoutParams loadingParentParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            if (container != null) {
                container.addView(loadingParent, loadingParentParams);
            }

            // The layer spans the container edge to edge; constrainAdToTop later moves only its
            // top anchor.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.constrainWidth(loadingParent.getId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.constrainHeight(loadingParent.getId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.connect(loadingParent.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(loadingParent.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(loadingParent.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(loadingParent.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            // Applied together with the constraints already on the ad view and guideline, which
            // the clone copied.
            constraintSet.applyTo(container);
        }
    }

    /**
     * Init ad view.
     * 初始化广告view
     */
    public final void initAdView() {
        // Without the service manager or the ad service, this returns early, leaving adView null
        // and skipping the guideline and loading layer.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18036")) {
            ipChange.ipc$dispatch("18036", new Object[]{this});
        } else {
            ServiceManager serviceManager = ServiceManager.instance;
            if (serviceManager == null) {
                return;
            }
            IVideoAdService service = serviceManager.getService(IVideoAdService.class);
            if (service == null) {
                return;
            }

            // The scene id comes from the subclass while the base constructor is still running, so
            // subclass field initialisers have not run yet and implementations must not depend on
            // them.
            adView = service.getVideoAdView(context, getAdSceneId(), this);

            // Stable ids from PlayerViewId let the constraint sets find these views.
            View videoAdView = adView.getView();
            videoAdView.setId(PlayerViewId.VIDEO_AD);
            // The ad stays hidden until showAdView.
            videoAdView.setVisibility(View.GONE);

            // An empty Space acts only as a layout anchor for constrainAdToTop.
            guideline = new Space(context);
            guideline.setId(PlayerViewId.VIDEO_CONTROL_VIEW_GUDIE_LINE);

            // The ad view is added before the guideline and before the loading layer built at the
            // end.
            if (container != null) {
                container.addView(videoAdView);
                container.addView(guideline);
            }

            ConstraintSet constraintSet = new ConstraintSet();

            constraintSet.clone(container);

            // The ad keeps a 16:9 shape inside its anchors; with both sizes as match-constraint,
            // the ratio settles the limiting side.
            constraintSet.setDimensionRatio(videoAdView.getId(), "16:9");
            constraintSet.constrainWidth(videoAdView.getId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.constrainHeight(videoAdView.getId(), ConstraintSet.MATCH_CONSTRAINT);

            constraintSet.connect(videoAdView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            // The first layout anchors the ad to the container's top, matching the full-screen
            // case of constrainAdToTop.
            constraintSet.connect(videoAdView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(videoAdView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(videoAdView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

            constraintSet.constrainWidth(guideline.getId(), ConstraintSet.MATCH_CONSTRAINT);
            // The height is the negated result of converting -50 dp, doubled; a converter
            // returning -150 would give 300 px.
            constraintSet.constrainHeight(guideline.getId(), -ResHelper.dpToPxInt(-50.0F) * 2);

            constraintSet.connect(guideline.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            // Tying the guideline's bottom to the parent's top places it wholly above the
            // container.
            constraintSet.connect(guideline.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(guideline.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

            // One apply covers the ad and guideline constraints set here.
            constraintSet.applyTo(container);

            // For the in-list variant, this starts with a transparent container and sets the ad's
            // video background colour.
            setBackground(false);

            // The loading layer is built last so that it sits above the ad in drawing order.
            createLoadingView();

        }
    }

    /**
     * Init view.
     */
    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18083")) {
            ipChange.ipc$dispatch("18083", new Object[]{this});
        } else {
            // The container must exist before initAdView, which adds children to it and clones its
            // constraints.
            container = new ConstraintLayout(context);

            // Layout comes before listener registration, so callbacks find the ad view and
            // container already in place.
            initAdView();
            // Registers player-state, lifecycle and volume listeners even if initAdView returned
            // early without an ad view.
            registerLifecycle();
        }
    }

}
