/*
 * Fragment that plays a welcome video inside a parent home fragment and hands control to that
 * parent's learning channel when playback ends, fails, is skipped or is interrupted. The close
 * button and back press instead ask the host activity to close the page. initView binds the views
 * and registers the back-press callback, and, unless the preload argument is set, it picks a
 * WelcomeRes from PresidentResManager and shows its first-frame image. After the open animation,
 * onEnterAnimationComplete builds a VideoSource from the resource's video path and starts a
 * MediaProvider bound to the VideoLayout, whose state listeners drive what happens next. onPause,
 * onResume and configuration changes can also divert to the learning channel, and onDestroyView
 * tears down the player, the callback and the resource. Most methods first ask
 * AndroidInstantRuntime whether $ipChange supports their key and, if so, forward the call to
 * ipc$dispatch instead of running their own body.
 */
package com.calteno.open.president;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.president.welcome.PresidentResManager;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.service.module.services.president.IPresidentFragment;
import com.calteno.open.service.module.services.president.IPresidentHost;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.Dimen;
import unnamed.MediaProvider;
import unnamed.ViewIds6;
import unnamed.LayoutRes6;
import unnamed.SharedPrefsProvider;
import unnamed.StringResourceIds4;
import unnamed.PresidentFragmentHelper;
import unnamed.TitleBar;
import unnamed.TrackerLogger2;
import unnamed.PlaybackTeardown;
import unnamed.StatusBarUtils;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.StringUtils3;
import unnamed.GlideCacheHelper;
import unnamed.MonitorTargetFactory;
import unnamed.ItemInfo3;
import unnamed.WelcomeRes;
import unnamed.ScaleModeTag;
import unnamed.FeedMonitorTarget;
import unnamed.SafeClickListener;
import unnamed.ResourceUtils;
import unnamed.FileUtils6;

public class PresidentWelcomeFragment extends BaseLayoutFragment implements IPresidentFragment {
    /**
     * Checked at the top of most methods. When AndroidInstantRuntime.support accepts it for the
     * method's key string, the call and its arguments go to ipc$dispatch and the local body does
     * not run.
     */
    private static transient IpChange $ipChange;
    /**
     * Bundle key written by newInstance and read by isPreload. When it is true, initView skips
     * resource matching and first-frame loading, and onResume and onConfigurationChanged skip
     * their extra steps.
     */
    private static final String ARG_IS_PRE_LOAD = "is_pre_load";
    private static final String DEFAULT_ERROR_CODE = "-1";
    private static final String DIM_CODE = "code";
    private static final String DIM_MSG = "message";
    /**
     * Fraction of the resource height used as the enter container's bottom margin. For example, a
     * height of 2000 px gives a 400 px margin.
     */
    private static final float MARGIN_BOTTOM_RATIO = 0.2f;
    private static final String TAG = PresidentWelcomeFragment.class.getSimpleName();
    /**
     * Set by onPause and cleared by the next onResume, which then leaves for the learning channel,
     * so coming back from the background never resumes the video.
     */
    private boolean hasCallPause;
    /**
     * True between onCreateView and onDestroyView. onEnterAnimationComplete starts the player only
     * while it is set.
     */
    private boolean hasCreatedView;
    /**
     * Guards onEnterAnimationComplete so the player is started at most once per fragment instance.
     * It is only ever set to true, never reset.
     */
    private boolean isOpenAnimationCompleted;
    @NonNull
    private View mEnterContainer;
    @NonNull
    private ImageView mIvClose;
    @NonNull
    private ImageView mIvFirstFrame;
    /**
     * Created lazily in initPlayerAndPlay and reused if already present. It stays null until
     * playback is first attempted, which is why pausePlayer and stopAndDestroyPlayer check it.
     */
    @Nullable
    private MediaProvider mMediaProvider;
    @NonNull
    private TextView mTvEnter;
    @NonNull
    private VideoLayout mVideoLayout;
    @Nullable
    private VideoSource mVideoSource;
    /**
     * Resource chosen for this screen, possibly null. It is set by confirmResourceByScreenRatio or
     * by the fallback in updateFirstFrameImage, then handed back to PresidentResManager and
     * cleared in onDestroyView.
     */
    @Nullable
    private WelcomeRes mWelcomeRes;
    /**
     * Created in initView and registered with the activity's dispatcher. It is disabled and
     * removed in onDestroyView.
     */
    @Nullable
    private OnBackPressedCallback mOnBackPressedCallback = null;

    /**
     * Builds the source for a local video file. The path is passed through withSubtitle, the
     * position is not kept, and the picture is stretched to fill the layout. A one-entry
     * proportion list holding ScaleModeTag(-1, "") is given together with withProportion(0).
     */
    private VideoSource buildVideoSource(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20869")) {
            return (VideoSource) ipChange.ipc$dispatch("20869", new Object[]{this, str});
        }
        VideoSource.VideoSourceBuilder videoSourceBuilder = new VideoSource.VideoSourceBuilder().withSubtitle(str).withKeepPositionFlag(false).withScaleMode(IVideoView.ScaleMode.SCALE_TO_FILL);
        List<ScaleModeTag> arrayList = new ArrayList<>();
        arrayList.add(new ScaleModeTag(-1, ""));
        videoSourceBuilder.withProportions(arrayList);
        videoSourceBuilder.withProportion(0);
        return videoSourceBuilder.build();
    }

    /**
     * Shared by the back-press callback and the close button. Only a host activity implementing
     * IPresidentHost can close the page; otherwise AssertUtil.failWith reports the mismatch and
     * nothing is closed.
     */
    private void closePage() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "20918")) {
            if (getActivity() instanceof IPresidentHost) {
                ((IPresidentHost) getActivity()).close();
            } else {
                AssertUtil.failWith("The host activity is not an implementation class of IPresidentHost");
            }
        } else {
            ipChange.ipc$dispatch("20918", new Object[]{this});
        }
    }

    /**
     * Stores the result of PresidentResManager.matchResource, which may be null, in mWelcomeRes.
     * The str label, such as "init", prefixes the tracked info message, which then carries either
     * the resource's toString or a note that nothing matched.
     */
    private void confirmResourceByScreenRatio(String str) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "20949")) {
            mWelcomeRes = PresidentResManager.getInstance().matchResource();
            if (mWelcomeRes != null) {
                TrackerLogger2.infoEvent("president", "Welcome").message(str + ", confirm ratio, " + mWelcomeRes.toString()).track();
            } else {
                TrackerLogger2.infoEvent("president", "Welcome").message(str + ", confirm ratio, no matched res").track();
            }
        } else {
            ipChange.ipc$dispatch("20949", new Object[]{this, str});
        }
    }

    /**
     * Enabled from creation, so once initView registers it, a back press on this page runs
     * closePage instead of the activity's default back handling.
     */
    @NonNull
    private OnBackPressedCallback createOnBackPressedCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20950")) {
            return (OnBackPressedCallback) ipChange.ipc$dispatch("20950", new Object[]{this});
        }
        return new OnBackPressedCallback(true) {
            private static transient IpChange $ipChange;

            public void handleOnBackPressed() {
                IpChange ipChange = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange, "20798")) {
                    PresidentWelcomeFragment.this.closePage();
                } else {
                    ipChange.ipc$dispatch("20798", new Object[]{this});
                }
            }
        };
    }

    /**
     * Requires mWelcomeRes to be set, which onEnterAnimationComplete checks first. A missing video
     * file is reported with code "-1" and the page moves on to the learning channel without
     * creating a player. Otherwise the provider is bound to the VideoLayout and the listeners are
     * added before start is called, so state changes after starting reach onPlayStateChanged and
     * onPlayReadyToShow.
     */
    private void initPlayerAndPlay() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21039")) {
            AssertUtil.assertNotNull(mWelcomeRes);
            String str = mWelcomeRes.videoPath;
            if (!FileUtils6.exists(str)) {
                statPlayError("-1", "video file not exist, videoPath: " + str);
                switchToLearningChannel();
                return;
            }
            mVideoSource = buildVideoSource(str);
            if (mMediaProvider == null) {
                mMediaProvider = MediaProviderFactory.createMediaProvider(getContext());
            }
            mMediaProvider.bindVideoView(DependentContextUtil.createGrayDependentContext(getActivity()), mVideoSource, mVideoLayout);
            // Listeners are attached only when the provider exposes a callback object; without
            // one, this fragment receives no state changes from the player.
            if (mMediaProvider.getPlayerCallBack() != null) {
                mMediaProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,
                        (PlayerCallBack.PlayStateChangedListener) (playStatus, playStatus2) -> onPlayStateChanged(playStatus, playStatus2));
                mMediaProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayReadyToShowListener.class,
                        (PlayerCallBack.PlayReadyToShowListener) playStatus -> onPlayReadyToShow(playStatus));
            }
            mMediaProvider.start();
        } else {
            ipChange.ipc$dispatch("21039", new Object[]{this});
        }
    }

    /**
     * Reads the flag stored by newInstance and defaults to false when the key is absent.
     */
    private boolean isPreload() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21161")) {
            return ((Boolean) ipChange.ipc$dispatch("21161", new Object[]{this})).booleanValue();
        }
        return getArguments().getBoolean(ARG_IS_PRE_LOAD, false);
    }

    /**
     * Acts only on the new status. Playing stores alreadyPlayEnterVideo=true in the president
     * preferences, Completed moves to the learning channel, and Error reports the failure and
     * moves on. Every other status is only logged.
     */
    private void onPlayStateChanged(PlayerStateData.PlayStatus playStatus, PlayerStateData.PlayStatus playStatus2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21205")) {
            ipChange.ipc$dispatch("21205", new Object[]{this, playStatus, playStatus2});
            return;
        }
        Logger4.debug(TAG, "-----preStatus: " + playStatus + " ,curStatus: " + playStatus2);
        if (playStatus2 == PlayerStateData.PlayStatus.Playing) {
            SharedPrefsProvider.getPreferencesByName("president").putBoolean("alreadyPlayEnterVideo", true);
        } else if (playStatus2 == PlayerStateData.PlayStatus.Completed) {
            switchToLearningChannel();
        } else if (playStatus2 == PlayerStateData.PlayStatus.Error) {
            // On error, the type and URL from the player data are reported when available,
            // otherwise "-1". The first frame is shown again and the video hidden before
            // switching.
            ItemInfo3 init = mMediaProvider.getVideoEnv().getPlayerData().getErrorInfo();
            // For example, an error info with type 3 reports code "3" with its URL as the message.
            if (init != null) {
                statPlayError(String.valueOf(init.getType()), init.getUrl());
            } else {
                statPlayError("-1", "play error");
            }
            mIvFirstFrame.setVisibility(View.VISIBLE);
            mVideoLayout.setVisibility(View.GONE);
            switchToLearningChannel();
        }
    }

    /**
     * Hides the still image once the player has a frame to show, so the first-frame image covers
     * the time before video appears. The status argument is not used.
     */
    private void onPlayReadyToShow(PlayerStateData.PlayStatus playStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21310")) {
            ipChange.ipc$dispatch("21310", new Object[]{this, playStatus});
            return;
        }
        mIvFirstFrame.setVisibility(View.GONE);
    }

    /**
     * Stores the preload flag in the arguments bundle. The arguments survive fragment recreation,
     * and isPreload reads the flag back from them.
     */
    public static PresidentWelcomeFragment newInstance(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21448")) {
            return (PresidentWelcomeFragment) ipChange.ipc$dispatch("21448", new Object[]{Boolean.valueOf(z)});
        }
        PresidentWelcomeFragment presidentWelcomeFragment = new PresidentWelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_PRE_LOAD, z);
        presidentWelcomeFragment.setArguments(bundle);
        return presidentWelcomeFragment;
    }

    /**
     * Does nothing until initPlayerAndPlay has created a provider.
     */
    private void pausePlayer() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21756")) {
            MediaProvider mediaProvider = this.mMediaProvider;
            if (mediaProvider != null) {
                mediaProvider.pause();
            }
        } else {
            ipChange.ipc$dispatch("21756", new Object[]{this});
        }
    }

    /**
     * Sends each failure twice: as a tracker error event carrying only the message, and as a Seer
     * monitor target with the code and message as dimensions. For example, a missing file sends
     * code "-1" with the missing-file text.
     */
    private void statPlayError(@NonNull String str, @NonNull String str2) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21778")) {
            TrackerLogger2.errorEvent("president", "welcome").message(str2).track();
            MonitorTarget build = MonitorTargetFactory.create("president", "welcome").addDimension(DIM_CODE, str).addDimension("message", str2).build();
            Seer.getMonitorTracker().monitor(build);
            return;
        }
        ipChange.ipc$dispatch("21778", new Object[]{this, str, str2});
    }

    /**
     * Stops the provider and then destroys it; does nothing if playback never began.
     */
    private void stopAndDestroyPlayer() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21828")) {
            MediaProvider mediaProvider = this.mMediaProvider;
            if (mediaProvider != null) {
                mediaProvider.stop();
                this.mMediaProvider.destroy();
            }
        } else {
            ipChange.ipc$dispatch("21828", new Object[]{this});
        }
    }

    /**
     * Common exit for completion, errors, the enter button, a missing video or image, a resume
     * after pause and configuration changes. It delegates to a PresidentHomeFragment parent and
     * does nothing when the fragment has any other parent or none.
     */
    private void switchToLearningChannel() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21842")) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof PresidentHomeFragment) {
                ((PresidentHomeFragment) parentFragment).switchToLearningChannel();
            }
        } else {
            ipChange.ipc$dispatch("21842", new Object[]{this});
        }
    }

    /**
     * Recomputes the margin from the current resource height and reapplies the layout params only
     * when the value changed. For example, a height of 1920 gives (int)(1920 × 0.2) = 384.
     */
    private void updateEnterContainerBottomMarginIfNeed() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21859")) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mEnterContainer.getLayoutParams();
            int resourcesHeight = (int) (((float) DisplayUtils3.getResourcesHeight()) * MARGIN_BOTTOM_RATIO);
            if (layoutParams.bottomMargin != resourcesHeight) {
                layoutParams.bottomMargin = resourcesHeight;
                this.mEnterContainer.setLayoutParams(layoutParams);
            }
        } else {
            ipChange.ipc$dispatch("21859", new Object[]{this});
        }
    }

    /**
     * Does nothing when no resource was matched. A non-empty imagePath is decoded and shown, which
     * records result "1" and returns. If the path is empty or decoding returns null, mWelcomeRes
     * is replaced by WelcomeRes.getCurrent() and its firstFrameRes drawable is shown, with result
     * "2" after a failed decode and "1" for an empty path. If getCurrent() is also null, the page
     * leaves for the learning channel with result "3".
     */
    private void updateFirstFrameImage() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21895")) {
            if (this.mWelcomeRes != null) {
                // Becomes true only when an image path was given but failed to decode.
                boolean z = false;
                FeedMonitorTarget.Builder create = FeedMonitorTarget.Builder.create();
                if (!TextUtils.isEmpty(this.mWelcomeRes.imagePath)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Bitmap bitmap = GlideCacheHelper.decodeSampledBitmap(this.mWelcomeRes.imagePath);
                    if (bitmap != null) {
                        this.mIvFirstFrame.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                        StringBuilder sb = new StringBuilder();
                        sb.append("load img cost:");
                        sb.append(System.currentTimeMillis() - currentTimeMillis);
                        Logger4.debug(TAG, sb.toString());
                        Seer.getMonitorTracker().monitor(create.setResult("1").build());
                        return;
                    }
                    z = true;
                }
                // Fall back to the bundled default resource
                this.mWelcomeRes = WelcomeRes.getCurrent();
                WelcomeRes welcomeRes = this.mWelcomeRes;
                if (welcomeRes != null) {
                    this.mIvFirstFrame.setImageResource(welcomeRes.firstFrameRes);
                    if (z) {
                        create.setResult("2");
                    } else {
                        create.setResult("1");
                    }
                } else {
                    switchToLearningChannel();
                    create.setResult("3");
                }
                Seer.getMonitorTracker().monitor(create.build());
            }
        } else {
            ipChange.ipc$dispatch("21895", new Object[]{this});
        }
    }

    /**
     * The welcome layout that holds the views looked up in initView.
     */
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21007")) {
            return ((Integer) ipChange.ipc$dispatch("21007", new Object[]{this})).intValue();
        }
        return LayoutRes6.fragment_president_welcome;
    }

    /**
     * Binds the views and click handlers, sets the status bar to translucent with light mode off,
     * and registers the back callback. Resource matching and margin setup come last, after the
     * views they touch have been looked up.
     */
    @SuppressLint({"AutoDispose"})
    public void initView(@NonNull View view, @Nullable Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21068")) {
            this.mOnBackPressedCallback = createOnBackPressedCallback();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                StatusBarUtils.setLightMode(window, false);
                StatusBarUtils.setTranslucent(window);
                // The callback is tied to the activity's lifecycle rather than to this fragment's
                // view, which is why onDestroyView removes it explicitly.
                activity.getOnBackPressedDispatcher().addCallback(activity, this.mOnBackPressedCallback);
            }
            this.mVideoLayout = (VideoLayout) view.findViewById(ViewIds6.video_layout);
            this.mIvFirstFrame = (ImageView) view.findViewById(ViewIds6.iv_first_frame);
            this.mIvClose = (ImageView) view.findViewById(ViewIds6.iv_close);
            this.mIvClose.setOnClickListener(new SafeClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onSafeClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "20813")) {
                        PresidentWelcomeFragment.this.closePage();
                    } else {
                        ipChange.ipc$dispatch("20813", new Object[]{this, view});
                    }
                }
            });
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mIvClose.getLayoutParams();
            // The window is translucent, so the close button is pushed below the status bar by the
            // status-bar height plus the dimen margin. For example, 72 + 24 gives 96 px.
            layoutParams.topMargin = SystemUtil.getStatusBarHeight(getContext()) + ResourceUtils.getDimenAsInt(Dimen.president_welcome_close_btn_margin_top);
            this.mIvClose.setLayoutParams(layoutParams);
            this.mEnterContainer = view.findViewById(ViewIds6.enter_container);
            this.mEnterContainer.setOnClickListener(new SafeClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onSafeClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "20830")) {
                        // Pauses first so the video stops playing while the parent switches
                        // channel.
                        PresidentWelcomeFragment.this.pausePlayer();
                        PresidentWelcomeFragment.this.switchToLearningChannel();
                        return;
                    }
                    ipChange.ipc$dispatch("20830", new Object[]{this, view});
                }
            });
            this.mTvEnter = (TextView) view.findViewById(ViewIds6.tv_enter);
            // The jumpText preference supplies the button label, with the default string as its
            // fallback. An empty stored value also falls back to the default through the check
            // below.
            String string = SharedPrefsProvider.getPreferencesByName("president").getString("jumpText", ResourceUtils.getString(StringResourceIds4.president_enter_default_text));
            if (!StringUtils3.isEmpty(string)) {
                this.mTvEnter.setText(string);
            } else {
                this.mTvEnter.setText(ResourceUtils.getString(StringResourceIds4.president_enter_default_text));
            }
            // In preload mode no resource is matched and no image is loaded here. Without
            // mWelcomeRes, onEnterAnimationComplete does not start playback.
            if (!isPreload()) {
                confirmResourceByScreenRatio("init");
                updateFirstFrameImage();
            }
            updateEnterContainerBottomMarginIfNeed();
            return;
        }
        ipChange.ipc$dispatch("21068", new Object[]{this, view, bundle});
    }

    /**
     * Any configuration change, such as a rotation, sends a non-preload page to the learning
     * channel instead of matching the resource again.
     */
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21520")) {
            super.onConfigurationChanged(configuration);
            if (!isPreload()) {
                switchToLearningChannel();
            }
        } else {
            ipChange.ipc$dispatch("21520", new Object[]{this, configuration});
        }
    }

    /**
     * Records that the view exists so a later enter-animation callback knows it may start the
     * player.
     */
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21530")) {
            return (View) ipChange.ipc$dispatch("21530", new Object[]{this, layoutInflater, viewGroup, bundle});
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.hasCreatedView = true;
        return onCreateView;
    }

    /**
     * Releases in a fixed order: the player first, then the back callback is disabled and detached
     * from the activity. Last, the resource is returned to PresidentResManager and the field
     * cleared, so it is released only once.
     */
    public void onDestroyView() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21652")) {
            super.onDestroyView();
            stopAndDestroyPlayer();
            this.hasCreatedView = false;
            OnBackPressedCallback onBackPressedCallback = this.mOnBackPressedCallback;
            if (onBackPressedCallback != null) {
                onBackPressedCallback.setEnabled(false);
                this.mOnBackPressedCallback.remove();
            }
            if (this.mWelcomeRes != null) {
                PresidentResManager.getInstance().onResourceReleased(this.mWelcomeRes);
                this.mWelcomeRes = null;
            }
        } else {
            ipChange.ipc$dispatch("21652", new Object[]{this});
        }
    }

    /**
     * Starts playback once, after the open animation, and only if the view exists. The flag is set
     * even when the view is not created yet, so no later call starts the player. A missing
     * resource at this point is reported through AssertUtil.failWith.
     */
    @SuppressLint({"AutoDispose"})
    public void onEnterAnimationComplete() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21685")) {
            if (!this.isOpenAnimationCompleted) {
                this.isOpenAnimationCompleted = true;
                if (this.hasCreatedView) {
                    if (this.mWelcomeRes != null) {
                        initPlayerAndPlay();
                    } else {
                        AssertUtil.failWith("mWelcomeRes is null");
                    }
                }
            }
        } else {
            ipChange.ipc$dispatch("21685", new Object[]{this});
        }
    }

    /**
     * Pauses the video and marks that the fragment left the foreground, so the next onResume
     * leaves the welcome screen.
     */
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21719")) {
            super.onPause();
            pausePlayer();
            this.hasCallPause = true;
            return;
        }
        ipChange.ipc$dispatch("21719", new Object[]{this});
    }

    /**
     * On a non-preload page, calls PlaybackTeardown.releaseAll() first. A resume that follows a
     * pause does not restart the video but switches to the learning channel. The first resume has
     * hasCallPause false and does nothing more.
     */
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "21751")) {
            super.onResume();
            if (!isPreload()) {
                PlaybackTeardown.releaseAll();
            }
            if (this.hasCallPause) {
                this.hasCallPause = false;
                switchToLearningChannel();
            }
        } else {
            ipChange.ipc$dispatch("21751", new Object[]{this});
        }
    }

    public Fragment getBaseFeedFragment() {
        return PresidentFragmentHelper.findFragment(this);
    }

    /**
     * Returns this same instance to callers of the IPresidentFragment interface.
     */
    @NonNull
    public Fragment getFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20981")) {
            return (Fragment) ipChange.ipc$dispatch("20981", new Object[]{this});
        }
        return this;
    }

    /**
     * Returns null; the welcome screen has no title bar.
     */
    @Nullable
    public TitleBar newTitleBar(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21478")) {
            return (TitleBar) ipChange.ipc$dispatch("21478", new Object[]{this, context});
        }
        return null;
    }

    /**
     * Reattaches through PresidentFragmentHelper when the switch animation ends, pairing with the
     * detach made when it starts.
     */
    public void onSwitchAnimationComplete() {
        PresidentFragmentHelper.attachPresident(this);
    }

    public void onSwitchAnimationStart() {
        PresidentFragmentHelper.detachPresident(this);
    }
}
