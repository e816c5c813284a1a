/*
 * Drives a splash ad inside a FrameLayout passed in by the caller: it builds the skip and
 * countdown bar, handles taps on the ad by link, and turns loader callbacks into numbered
 * ArgHolder events for eventListener. Loading runs as a chain. onInterceptorAdLoaded creates the
 * ReportSender2 and asks AdLoader for the ad, then onAdLoaded stores adInfo, and for material type
 * 305000 readiness waits for onAdResLoaded. Each failure callback posts to uiHandler, which tears
 * the display down, and handleVideoProgress rewrites the countdown from the playback value.
 * eventListener and adLoader are read without null checks, so they must be assigned before any tap
 * or callback arrives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvofen.ads.text.CMGTextView;
import com.dalvofen.comm.player.player.VideoView;
import com.dalvofen.comm.plugin.AdActivity;
import com.dalvofen.comm.plugin.GifImageView;
import com.dalvofen.comm.plugin.splash.SplashImageView;

import ads.event.AdEventListener;
import ads.interceptor.AdInterceptor;
import ads.loader.AdLoadListener;
import ads.loader.AdLoaderListener;
import ads.loader.AdTracker;
import app.ads.video.ProgressVideoController;
import player.audio.VolumeObserver.VolumeListener;
import player.audio.VolumeObserver;
import ads.view.AdTag;

/**
 * 开屏广告展示器：负责倒计时、静音、点击跳转与加载事件处理
 */
public class SplashAdPresenter
        implements AdTag, AdLoadListener, AdInterceptor.InterceptorListener {

    // ===== 视图 =====
    public FrameLayout adContainer;

    public GifImageView gifView;

    public SplashImageView splashImage;

    public VideoView videoView;

    public LinearLayout skipLayout;

    public CMGTextView countdownText;

    public ImageView muteButton;

    public CMGTextView skipText;

    public CMGTextView divider;

    public View contentView;

    // ===== 状态字段 =====
    public boolean adReady = false;  // 广告是否已就绪
    public boolean muted = false;     // 当前静音状态（true=静音）
    public int skipAfterSeconds;      // 广告播放多少秒后才能跳过（从广告数据获取）
    public int retryCount = 0;

    public long splashDurationMs = 5050 + 100;

    public int displayMode = 0;

    public boolean showSkip = true;

    public AdBean adInfo;

    // ===== 功能模块 Holder =====
    public AbstractCountDownTimer countdownTimer;

    public ProgressVideoController resourceLoader;

    public Bitmap placeholderBitmap;

    public AdTracker reporter;

    public AdEventListener eventListener;

    public AdLoaderListener adLoader;

    // 收到消息即结束广告展示
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what and contents are ignored: any message, such as the empty one each
            // failure callback posts, cancels the timer, hides the skip bar, releases the video
            // and sends event 1. The no-argument Handler binds to the Looper of the thread that
            // constructs the presenter.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            if (skipLayout != null) {
                skipLayout.setVisibility(View.GONE);
            }
            if (null != videoView) {
                videoView.release();
            }
            eventListener.onADEvent(new ArgHolder(1));
        }
    };

    public int lastState = -1;
    public int lastCode = -1;

    // ===== 标记位 =====
    public boolean adLoading = false;

    /**
     * Field initializers run before setupViews, including those written below this constructor
     * such as loadingIcon and totalSeconds. skipLayout is still null at that point, so this call
     * always builds the skip bar.
     */
    public SplashAdPresenter(FrameLayout container) {
        this.setupViews(container);
    }

    public int totalSeconds = 0;

    public int remainingSeconds = 0;

    /**
     * 视频是否正在播放
     */
    public boolean videoPlaying = false;

    public int loadingIcon = DrawableRes2.loading_white;
    public int iconWidth = 24;      // 默认图标宽度(dp)
    public int iconHeight = 24;     // 默认图标高度(dp)

    public boolean skipEnabled = false;

    public boolean videoPaused = false;
    public boolean displayed = false;
    public int videoBackColor;
    public int loadingImage = -1;
    public int bottomImage = -1;
    public int tick;

    public final void setupViews(FrameLayout container) {
        adContainer = container;

        // Registers with the shared VolumeObserver instance so that mute changes go through
        // applyMute, which updates the field, the video and the icon.
        VolumeObserver.SingletonHolder.INSTANCE.register(
                container.getContext(),
                new VolumeListener() {
                    @Override
                    public void onMuteChanged(boolean muted) {
                        applyMute(muted);
                    }
                });

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickChecker treats as a repeat are dropped before any report or
                // navigation.
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                // Type 305000 is handled only here and always returns, so the slice lookup below
                // never runs for it; the tap acts only while adLoading is true and the ad has a
                // link.
                if (adInfo != null && adInfo.matType == 305000) {
                    if (adLoading && !TextUtils.isEmpty(adInfo.getLinkUrl())) {
                        ((ReportSender2) reporter).fetchAsync("5", adInfo.adPositionId);
                        NameHolder clickInfo = new NameHolder();
                        // An app link goes out only inside the event's NameHolder. Otherwise
                        // NameHolder carries an empty URL and AdActivity opens the link itself.
                        if (adInfo.isAppLinkUrl) {
                            clickInfo.setName(adInfo.getLinkUrl());
                            eventListener.onADEvent(new ArgHolder(
                                    3, new Object[]{clickInfo}));
                        } else {
                            clickInfo.setName("");
                            eventListener.onADEvent(new ArgHolder(
                                    3, new Object[]{clickInfo}));
                            AdActivity.start(container.getContext(), "广告", adInfo.getLinkUrl());
                        }
                    }
                    return;
                }

                // 按当前播放位置查找对应素材片段的跳转地址
                if (adInfo != null && videoView != null && videoPlaying) {
                    long currentPosition = videoView.getmCurrentPosition2();
                    String currentUrl = "";
                    if (adInfo.matSlices != null) {
                        long offset = 0;
                        for (int i = 0; i < adInfo.matSlices.size(); ++i) {
                            // 每个片段首尾各留出1秒不响应点击（第0个片段开头除外）
                            long tmpStart = offset != 0 ? offset + 1000 : 0;
                            // Example with slices of 5 s and 3 s: slice 0 accepts 0 < pos < 4000
                            // and slice 1 accepts 6000 < pos < 7000. A tap at 4500 matches no
                            // slice, leaves currentUrl empty and does nothing; an empty slice list
                            // behaves the same way.
                            long tmpEnd = offset + adInfo.matSlices.get(i).sliceTime * 1000 - 1000;
                            offset += (adInfo.matSlices.get(i).sliceTime * 1000);
                            if (currentPosition > tmpStart && currentPosition < tmpEnd) {
                                currentUrl = adInfo.matSlices.get(i).linkUrl;
                                break;
                            }
                        }
                    } else {
                        currentUrl = adInfo.linkUrl;
                    }
                    if (!TextUtils.isEmpty(currentUrl)) {
                        ((ReportSender2) reporter).fetchAsync("5", adInfo.adPositionId);
                        NameHolder info1 = new NameHolder();
                        if (adInfo.isAppLinkUrl) {
                            info1.setName(adInfo.getLinkUrl());
                            eventListener
                                    .onADEvent(new ArgHolder(3, new Object[]{info1}));
                        } else {
                            info1.setName("");
                            eventListener
                                    .onADEvent(new ArgHolder(3, new Object[]{info1}));
                            // Outside the app-link case, AdActivity receives the URL chosen by
                            // playback position rather than the ad's top-level link.
                            AdActivity.start(container.getContext(), "广告", currentUrl);
                        }
                    }
                }
            }
        });

        // 跳过按钮只创建一次
        if (skipLayout == null) {
            skipLayout = new LinearLayout(container.getContext());
            skipLayout.setBackgroundResource(DrawableRes2.bg_ad_skip);
            // The bar gets 12 dp horizontal and 5 dp vertical padding. It holds countdownText,
            // then a 1 dp by 12 dp divider with 5 dp margins on each side, then skipText, and it
            // is pinned to the top right 10 dp from the edges.
            int paddingByDp = AdUtils.dpToPx(container.getContext(), 12);
            int pd5 = AdUtils.dpToPx(container.getContext(), 5);
            skipLayout.setPadding(paddingByDp, pd5, paddingByDp, pd5);
            // Starts hidden, and every teardown path below hides it again.
            skipLayout.setVisibility(View.GONE);

            countdownText = new CMGTextView(container.getContext());
            countdownText.setTextColor(Color.WHITE);
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            skipText = new CMGTextView(container.getContext());
            skipText.setTextColor(0xFFF5CC72);
            skipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            divider = new CMGTextView(container.getContext());
            divider.setBackgroundColor(0xFF939499);
            LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(AdUtils.dpToPx(container.getContext(), 1), AdUtils.dpToPx(container.getContext(), 12));
            lineParam.leftMargin = AdUtils.dpToPx(container.getContext(), 5);
            lineParam.gravity = Gravity.CENTER_VERTICAL;
            lineParam.rightMargin = AdUtils.dpToPx(container.getContext(), 5);


            skipLayout.addView(countdownText);
            skipLayout.addView(divider, lineParam);
            skipLayout.addView(skipText);

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.RIGHT;
            param.rightMargin = AdUtils.dpToPx(container.getContext(), 10);
            param.topMargin = AdUtils.dpToPx(container.getContext(), 10);

            container.addView(skipLayout, param);
        }

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null) {
                    // Example with skipAfterSeconds 5: at remainingSeconds 3 a VIP ad only sends
                    // event 9. In every other case a tap closes the ad when noVipSkip is "505000",
                    // whatever the remaining time, sending events 12, 7 and 1 and releasing the
                    // views; otherwise the tap does nothing.
                    if (remainingSeconds < skipAfterSeconds && adInfo.isVip) {
                        eventListener.onADEvent(new ArgHolder(9));
                    } else if ("505000".equals(adInfo.noVipSkip)) { // 505000表示允许跳过
                        eventListener.onADEvent(new ArgHolder(12));
                        eventListener.onADEvent(new ArgHolder(7));
                        eventListener.onADEvent(new ArgHolder(1));
                        releaseAll(SplashAdPresenter.this);
                    }
                }
            }
        });
    }

    /**
     * Keeps muted, the video's audio and the button icon in step; while muteButton is still null,
     * only the field and the video change.
     */
    public void applyMute(boolean mute) {
        this.muted = mute;
        if (videoView != null) {
            videoView.setMute(mute);
        }
        if (mute) {
            if (muteButton != null) {
                muteButton.setImageResource(IconRes.icon_mute);
            }
        } else {
            if (muteButton != null) {
                muteButton.setImageResource(IconRes.icon_unmute);
            }

        }
    }

    /**
     * Sets only the field, with no effect on the video or the icon, and returns the value passed
     * in so that callers can use it inline.
     */
    public static boolean setMuted(SplashAdPresenter presenter, boolean muted) {
        presenter.muted = muted;
        return muted;
    }

    public static boolean setVideoPlaying(SplashAdPresenter presenter, boolean playing) {
        presenter.videoPlaying = playing;
        return playing;
    }

    /**
     * Tears down the timer, the video and the skip bar without sending any event, unlike close.
     */
    public void stop() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (null != videoView) {
            videoView.release();
        }
        if (skipLayout != null) {
            skipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends event 1 first and also hides the GIF view; the rest of the teardown matches stop.
     */
    public final void close() {
        if (gifView != null) {
            gifView.setVisibility(View.GONE);
        }
        eventListener.onADEvent(new ArgHolder(1));
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (null != videoView) {
            videoView.release();
        }
        if (skipLayout != null) {
            skipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static form of stop, used by the skip handler after it has sent its events; it sends no
     * event itself.
     */
    public static void releaseAll(SplashAdPresenter presenter) {
        if (presenter.countdownTimer != null) {
            presenter.countdownTimer.cancel();
        }
        if (presenter.skipLayout != null) {
            presenter.skipLayout.setVisibility(View.GONE);
        }
        if (null != presenter.videoView) {
            presenter.videoView.release();
        }
    }

    /**
     * 根据播放进度更新倒计时与按钮文案
     */
    public static void handleVideoProgress(SplashAdPresenter presenter, long progress) {
        // 记下第一次返回的时长，作为倒计时计算的基准
        if (presenter.totalSeconds == 0) {
            // Only the first call whose value rounds to at least 1 s sets the base: a result of 0
            // leaves totalSeconds at 0, so the next call tries again. This step runs even when
            // adInfo is still null.
            presenter.totalSeconds = Math.round((float) progress / 1000);
        }

        if (presenter.adInfo == null) {
            return;
        }

        // Example: a first progress of 15000 gives totalSeconds 15. A later progress of 12400
        // rounds to 12, so countdownText shows "12s" and remainingSeconds becomes 3, which with
        // skipAfterSeconds 5 takes the branch for an ad that cannot be skipped yet.
        presenter.remainingSeconds = presenter.totalSeconds - Math.round((float) progress / 1000);
        if (presenter.remainingSeconds < presenter.skipAfterSeconds) { // 尚未到可跳过时间
            if (presenter.adInfo.isVip) {
                // countdownText and skipText are used without null checks; setupViews creates them
                // during construction.
                presenter.countdownText.setText(Math.round((float) progress / 1000) + "s");
                presenter.skipText.setTextColor(0xFFF5CC72);
                presenter.skipText.setText(presenter.adInfo.vipText);
                return;
            }
            presenter.countdownText.setText(Math.round((float) progress / 1000) + "s");
            presenter.skipText.setTextColor(0xFFFFFFFF);
            presenter.skipText.setText("广告剩余");
        } else {
            presenter.skipText.setTextColor(0xFFFFFFFF);
            // 倒计时显示
            if (Math.round((float) progress / 1000) > 0) {
                // In this branch a value that rounds to 0 leaves the previous text, so "0s" is
                // never written here, though the branch above can still write it.
                presenter.countdownText.setText(Math.round((float) progress / 1000) + "s");
            }
            // The label says the ad can be closed only when noVipSkip is "505000", the same check
            // the skip tap uses.
            if ("505000".equals(presenter.adInfo.noVipSkip)) {
                presenter.skipText.setText("关闭广告");
            } else {
                presenter.skipText.setText("广告剩余");
            }

        }
    }

    /**
     * 加载失败错误码
     */
    private static final int LOAD_ERROR_CODE = -1002;

    @Override
    public void onAdLoadFail(int errorCode, String errorMsg) {
        adLoading = false;
        // The handler runs its teardown when the looper reaches this message. When this method is
        // called on that looper's thread, the error event below is therefore delivered before the
        // handler's event 1.
        uiHandler.sendEmptyMessage(0);
        // 上报加载失败
        ((ReportSender2) reporter).fetchAsync("2", "");
        // The loader's own code is sent as the event number, while the resource failure path uses
        // the fixed -1002 instead.
        eventListener.onADEvent(new ArgHolder(errorCode));
    }

    @Override
    public void onAdResLoadFail(int errorCode, String errorMsg) {
        adLoading = false;
        uiHandler.sendEmptyMessage(0);
        // 上报加载失败
        ((ReportSender2) reporter).fetchAsync("2", "");
        eventListener.onADEvent(new ArgHolder(LOAD_ERROR_CODE));
    }

    @Override
    public void onAdLoaded(AdBean adInfo) {
        ((ReportSender2) reporter).fetchAsync("1", adInfo.adPositionId);
        this.adInfo = adInfo;
        skipAfterSeconds = adInfo.skipTime;
        // For type 305000 the material is fetched first, keyed by the SHA-256 hex of the untrimmed
        // matUrl, and readiness waits for onAdResLoaded. Other types are ready at once and report
        // "3" immediately.
        if (adInfo.matType == 305000) {
            ((AdLoader) adLoader).loadResource(adInfo.matUrl.trim(), AdUtils.sha256Hex(adInfo.matUrl).trim());
        } else {
            adReady = true;
            eventListener.onADEvent(new ArgHolder(2,
                    new Object[]{adInfo.adId}));
            ((ReportSender2) reporter).fetchAsync("3", adInfo.adPositionId);
        }
    }

    @Override
    public void onAdResLoaded() {
        // Reached after the resource requested in onAdLoaded has loaded; it sets adReady and sends
        // event 2 with the ad id.
        adReady = true;
        if (adInfo != null) {
            ((ReportSender2) reporter).fetchAsync("3", adInfo.adPositionId);
        }
        eventListener.onADEvent(new ArgHolder(2, new Object[]{adInfo.adId}));
    }

    @Override
    public void onInterceptorAdLoaded(String data) {
        // The reporter must exist before loadAd, because every later callback casts it to
        // ReportSender2 and reports through it.
        reporter = new ReportSender2(data);
        ((AdLoader) adLoader).loadAd(data);
    }

    @Override
    public void onInterceptorAdLoadFail(int errorCode, String errorMsg) {
        adLoading = false;
        // Same teardown as the other failures; only the report is skipped for -1003, and the event
        // is still sent with the raw code.
        uiHandler.sendEmptyMessage(0);
        // -1003 的失败不上报
        if (errorCode != -1003) {
            ((ReportSender2) reporter).fetchAsync("2", "");
        }
        eventListener.onADEvent(new ArgHolder(errorCode));
    }
}
