/*
 * Base fragment for the screen shown before a live stream starts. It keeps one LiveRoomParam,
 * built in onCreate from the LiveEngineManager singleton. Two lazily built bottom dialogs, one for
 * settings and one for bitrate, open each other in turn, and each writes the settings view's
 * values back into that param when dismissed. Subclasses get setBeautyDismissChange(false) when
 * the settings dialog opens and true once neither dialog is showing. A broadcast receiver, live
 * from onCreate to onDestroy, passes the image path picked after startImagePick to
 * changeImageCover.
 */
package com.calteno.open.rts.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.rts.model.LiveRate;
import com.calteno.open.rts.view.LiveRoomBitRateView;
import com.calteno.open.rts.view.LiveRoomSettingView;
import com.calteno.open.rts.view.RTCBottomDialog;

import java.util.List;

import unnamed.LiveEngineManager;
import unnamed.LiveRoomParam;
import unnamed.StringUtils5;

public abstract class BaseStartLiveFragment extends BaseLayoutFragment {

    /**
     * Fade duration in milliseconds, as ViewPropertyAnimator.setDuration expects.
     */
    public static final int CONTENT_VIEW_GONE_400 = 400;

    /**
     * Replaced by the settings view's copy each time either dialog is dismissed, so it reflects
     * the latest dialog edits.
     */
    public LiveRoomParam mRoomParam;
    /**
     * Both dialogs are created on first show and reused afterwards.
     */
    private RTCBottomDialog mSettingDialog, mRateDialog;
    private LiveRoomSettingView liveRoomSettingView;
    private LiveRoomBitRateView liveRoomBitRateView;
    public OnParentChangeListener mOnParentChangeListener;
    /**
     * Set by startImagePick and cleared by the receiver, so only the first broadcast after a pick
     * request is used.
     */
    private boolean startPick = false;

    public interface OnParentChangeListener {
        void onLiveSettingVisible(boolean visible);

        void onStampChange(boolean stampOn);

        void joinRoom();
    }

    public abstract void setBeautyDismissChange(boolean isShow);

    /**
     * Reports true only when neither dialog is showing, so moving from one dialog straight into
     * the other does not report a dismissal. This assumes mSettingDialog exists, since it is
     * dereferenced without a check.
     */
    private void judgeBeautyDismiss() {
        if (!mSettingDialog.isShowing()) {
            if (mRateDialog == null || !mRateDialog.isShowing()) {

                setBeautyDismissChange(true);
            }
        }
    }

    public abstract void onKeyboardChanged(int keyboardVisibility, int keyboardHeight);

    public void contentViewAlphaGone(final View view) {
        if (view == null) {
            return;
        }
        // A view has a single animator listener, so this replaces any listener set by an earlier
        // fade. The view becomes GONE after 400 ms and stops taking layout space.
        view.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                })
                .alpha(0)
                .setDuration(CONTENT_VIEW_GONE_400);
    }

    public void contentViewAlphaVisible(final View view) {
        if (view == null) {
            return;
        }
        // Starting at alpha 0 and VISIBLE makes the fade-in show. The new listener also replaces a
        // pending GONE listener from contentViewAlphaGone.
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        view.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .alpha(1.00f)
                .setDuration(CONTENT_VIEW_GONE_400);
    }

    // Receives the picked image path once the media chooser finishes.
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no pending pick are ignored. The flag is cleared before the path is
            // read, so a second broadcast is dropped, and a null or empty path is skipped.
            if (!startPick) return;
            startPick = false;
            String path = intent.getStringExtra("path");
            if (!StringUtils5.isEmpty(path)) {
                changeImageCover(path);
            }
        }

    };

    private void registerReceiver() {
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("FlutterActivityFinishAction");
            // RECEIVER_NOT_EXPORTED keeps this receiver from getting broadcasts sent by other
            // apps.
            ContextCompat.registerReceiver(getActivity(), mBroadcastReceiver, intentFilter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unRegisterReceiver() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The receiver is registered before super.onCreate, and onDestroy unregisters it.
        registerReceiver();
        mRoomParam = new LiveRoomParam();
        mRoomParam.setStreamId(LiveEngineManager.getInstance().getStreamId());
        mRoomParam.setLiveTitle(LiveEngineManager.getInstance().getLiveTitle());
        mRoomParam.setCoverUrl(LiveEngineManager.getInstance().getCoverUrl());
        mRoomParam.setPushUrl(LiveEngineManager.getInstance().getPushUrl());
        List<LiveRate> rates = LiveEngineManager.getInstance().getLiveRates();
        // The first engine rate becomes the initial rate, which needs getLiveRates to return a
        // non-empty list.
        mRoomParam.setRate(rates.get(0));
        mRoomParam.setStampEnabled(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        unRegisterReceiver();
        super.onDestroy();
    }

    public abstract void changeImageCover(String pickPath);

    @Override
    public void onResume() {
        // While the fragment is hidden, the host is not told about the stamp or setting
        // visibility.
        if (!isHidden()) {
            if (mOnParentChangeListener != null) {
                mOnParentChangeListener.onStampChange(mRoomParam.isStampOn());
                mOnParentChangeListener.onLiveSettingVisible(mRoomParam.isLiveSettingVisible());
            }
        }
        super.onResume();
    }

    /**
     * Pushes the current param into the settings view if that view has been built, then tells the
     * host the stamp state.
     */
    public void resetRoomParam() {
        if (liveRoomSettingView != null) {
            liveRoomSettingView.resetRoomParam(mRoomParam);
        }
        if (mOnParentChangeListener != null) {
            mOnParentChangeListener.onStampChange(mRoomParam.isStampOn());
        }
    }

    /**
     * The chosen live rate; a missing one falls back to LIVE_RATE_800K.
     */
    public LiveRate getLiveRateOrDefault() {
        return mRoomParam.getLiveRate() == null ? LiveRate.LIVE_RATE_800K : mRoomParam.getLiveRate();
    }

    public void setOnParentChangeListener(OnParentChangeListener listener) {
        this.mOnParentChangeListener = listener;
    }

    public void showRateDialog() {
        // The initial rate is read from mRoomParam only when the dialog is first built. Later
        // calls reuse the view as it is.
        if (mRateDialog == null) {
            mRateDialog = new RTCBottomDialog(getContext());
            liveRoomBitRateView = new LiveRoomBitRateView(getActivity());
            liveRoomBitRateView.setInitRate(mRoomParam.getInitRate());
            // A chosen rate goes to the engine as its data value, e.g. LIVE_RATE_2M gives 2048.
            // The rate dialog then closes and the settings dialog reopens.
            liveRoomBitRateView.setOnBitResult(rate -> {
                if (rate != null) {
                    LiveEngineManager.getInstance().setRateLevel(LiveRate.getLiveRateProfile(rate));
                }
                mRateDialog.dismiss();
                showSettingDialog();
                // The new rate is written back only when it is non-null and the settings view exists.
                if (liveRoomSettingView != null && rate != null) {
                    mRoomParam.setRate(rate);
                    liveRoomSettingView.resetRoomParam(mRoomParam);
                }
            });
            mRateDialog.setContentView(liveRoomBitRateView);
            mRateDialog.setOnDismissListener(dialog -> {
                judgeBeautyDismiss();
                // Needs liveRoomSettingView to exist. That holds when this dialog is opened
                // through the settings dialog's bitrate entry.
                mRoomParam = liveRoomSettingView.getRoomParam(mRoomParam);
            });
        }
        if (!mRateDialog.isShowing()) {
            mRateDialog.show();
        }
    }

    public void showSettingDialog() {
        if (mSettingDialog == null) {
            mSettingDialog = new RTCBottomDialog(getContext());
            liveRoomSettingView = new LiveRoomSettingView(getContext());
            liveRoomSettingView.resetRoomParam(mRoomParam);

            liveRoomSettingView.setOnContextListener(new LiveRoomSettingView.OnContextListener() {
                @Override
                public void onBitClick() {
                    // Dismissing first keeps only one bottom dialog on screen at a time.
                    mSettingDialog.dismiss();
                    showRateDialog();
                }

                @Override
                public void onStampChange(boolean on) {
                    if (mOnParentChangeListener != null) {
                        mOnParentChangeListener.onStampChange(on);
                    }
                }

            });

            mSettingDialog.setContentView(liveRoomSettingView);
            mSettingDialog.setOnDismissListener(dialog -> {
                judgeBeautyDismiss();
                mRoomParam = liveRoomSettingView.getRoomParam(mRoomParam);
            });
        }
        if (!mSettingDialog.isShowing()) {
            mSettingDialog.show();
        }
        // Sent on every call, even when the dialog was already showing.
        setBeautyDismissChange(false);
    }

    public void startImagePick() {
        // Asks the media chooser route for one picture with the aspect ratio locked to 16:9.
        CRouter.postcardForPath("/media/choose")
                .withInt("from", 5)
                .withInt("media_count", 1)
                .withString("media_type", "pic")
                .withString("button_text", "确定")
                .withString("lockAspectRatio", "16:9")
                .withInt("isSupportRecord", 0)
                .navigation(getActivity());
        // Set after navigation, so the next matching broadcast is taken as the result of this
        // pick.
        startPick = true;
    }
}
