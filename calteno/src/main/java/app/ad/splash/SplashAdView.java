/*
 * Shows a full-screen splash ad inside a host container: it adds itself, adopts or builds a skip
 * control, reports load stages through the tracker, and sends progress to the event listener as
 * ArgHolder codes. Once onAdLoaded stores the ad, it asks the presenter to fetch its material, and
 * onAdResLoaded or a fail callback then finishes the load path. The countdown, the skip tap and
 * the detail jump all end with event 1. setAdListener must come before any callback or tap,
 * because PlayListener is used without a null check. onDetachedFromWindow frees the timer, video
 * and bitmap shared by these paths.
 */
package app.ad.splash;

import ads.loader.AdLoaderListener;
import ads.loader.AdTracker;
import ads.view.VideoAdView;
import ads.event.AdEventListener;
import ads.loader.AdLoadListener;
import player.audio.VolumeObserver.VolumeListener;
import player.audio.VolumeObserver;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.LogoPostion;
import com.dalvofen.ads.text.CMGTextView;
import com.dalvofen.comm.player.player.VideoView;
import com.dalvofen.comm.plugin.AdActivity;
import com.dalvofen.comm.plugin.splash.SplashImageView;

import unnamed.AbstractCountDownTimer;
import unnamed.AdBean;
import unnamed.AdLoader;
import unnamed.AdUtils;
import unnamed.ArgHolder;
import unnamed.DoubleClickChecker;
import unnamed.DrawableIds3;
import unnamed.DrawableRes2;
import unnamed.LayoutIds2;
import unnamed.NameHolder;
import unnamed.ReportSender2;
import unnamed.ViewIds4;

/**
 * 启动页广告
 *
 */
public class SplashAdView extends FrameLayout implements AdLoadListener, VideoAdView {
    public AdBean adData;
    public Context context;
    public AdLoaderListener presenter;
    public AdTracker adTracker;
    public ViewGroup container;
    public AdEventListener PlayListener;
    public View adView;
    public boolean skipVisible = false;
    public CMGTextView skipText;
    public LogoPostion logoPosition;
    public boolean resLoaded = false;
    public boolean canClick = false;
    /**
     * Empty until initView sets it from the constructor argument.
     */
    public String adSlotId = "";
    public AbstractCountDownTimer countDownTimer;
    /**
     * Default display time in milliseconds; setShowTime overrides it.
     */
    public long showTime = 5150L;

    public VideoView videoView;
    public SplashImageView splashImage;
    /**
     * -1 means no image set; the fail callbacks check both of these fields against -1.
     */
    public int loadingImageRes = -1;
    public int bottomImageRes = -1;
    public Bitmap bitmap;

    public ImageView muteIcon;
    public boolean muted = true;
    public int muteVisibility = VISIBLE;

    /**
     * Records whether onMeasure has already applied side padding, so padding is changed only when
     * the aspect case flips.
     */
    public boolean landscapePadded = false;

    /**
     * Reused on every measure pass instead of allocating new metrics.
     */
    public final DisplayMetrics metrics = new DisplayMetrics();
    public FrameLayout skipContainer;
    public View logoView;

    /**
     * Adds the detail button only when an ad with a non-empty link URL is present; otherwise the
     * container is left untouched.
     */
    public final void addSkipView(ViewGroup container) {
        if (adData == null) {
            return;
        }

        if (TextUtils.isEmpty(adData.getLinkUrl())) {
            return;
        }

        adView = inflate(getContext(), LayoutIds2.view_skip_to_detail, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AdUtils.dpToPx(getContext(), 198),
                AdUtils.dpToPx(getContext(), 54)
        );
        // The 198x54dp bar is centred horizontally, 110dp above the container's bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = AdUtils.dpToPx(getContext(), 110);
        container.addView(adView, params);

        // The tap still goes through jumpToDetail's guards, so the button does nothing until
        // canClick is true.
        adView.findViewById(ViewIds4.ll_skip_to_detail).setOnClickListener(this::jumpToDetail);
    }

    @Override
    public void onAdLoaded(AdBean ad) {
        String message = "广告资源数据..." + ad.toString();

        ((ReportSender2) adTracker).fetchAsync("1", ad.adPositionId);
        adData = ad;
        ((AdLoader) presenter).loadResource(ad.matUrl, AdUtils.sha256Hex(ad.matUrl).trim());
    }

    /**
     * 注册静音状态监听
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only when a container exists, but onDetachedFromWindow unregisters without
        // that check.
        if (container != null) {
            VolumeObserver.SingletonHolder.INSTANCE.register(container.getContext(), new VolumeListener() {
                @Override
                public void onMuteChanged(boolean isMute) {
                    setMute(isMute);
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VolumeObserver.SingletonHolder.INSTANCE.unregister();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (videoView != null) {
            videoView.release();
        }

        // Nulling after recycle keeps a second detach from recycling the same bitmap again.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Opens the ad's target only after all guards pass: clicks enabled, an ad with a link, and not
     * a repeated tap.
     */
    private void jumpToDetail(View v) {
        if (!canClick) {
            return;
        }
        if (adData == null) {
            return;
        }
        if (TextUtils.isEmpty(adData.getLinkUrl())) {
            return;
        }

        if (DoubleClickChecker.isDoubleClick()) {     //防止多次跳转
            return;
        }

        ((ReportSender2) adTracker).fetchPagedAsync("5", adData.adPositionId, getWidth(), getHeight());
        NameHolder holder = new NameHolder();
        // For app links the link travels to the listener in the holder; for web links the name is
        // empty and AdActivity opens the URL instead.
        holder.setName(adData.isAppLinkUrl ? adData.getLinkUrl() : "");
        ArgHolder param = new ArgHolder(3, new Object[]{holder});
        PlayListener.onADEvent(param);

        if (!adData.isAppLinkUrl) {
            AdActivity.start(getContext(), "广告", adData.getLinkUrl());
        }

        // The 500 ms delay lets the jump start before the timer is cancelled, the video released
        // and event 1 ends the splash.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (videoView != null) {
                    videoView.release();
                }

                PlayListener.onADEvent(new ArgHolder(1));

            }
        }, 500);
    }

    /**
     * A zero or negative time starts no timer, so neither tick nor finish events are sent.
     */
    public void startCountDown(long time) {
        if (time <= 0) {
            return;
        }
        countDownTimer = new AbstractCountDownTimer(time, 1000) {
            @Override
            public void onTick2(long millisUntilFinished) {
                // Rounds to whole seconds, e.g. 4600 ms left gives 4.6, rounded to 5, shown as "5s
                // | 跳过" and sent to the listener as 5000.
                int finish = Math.round(millisUntilFinished / 1000f);
                if (finish < 0) finish = 0;

                // Only a skip view built by this class gets the countdown text; a view passed in
                // by the caller keeps its own text.
                if (skipVisible) {
                    skipText.setText(finish + "s | 跳过");
                }

                PlayListener.onADEvent(new ArgHolder(6,
                        new Object[]{finish * 1000L}));
            }

            @Override
            public void onFinish2() {
                PlayListener.onADEvent(new ArgHolder(1));
            }
        };
        countDownTimer.timer.start();
    }

    /**
     * 复用外层传入TextView
     *
     * @param container 容器
     * @param skipView  跳过TextView
     */
    public SplashAdView(String adSlotId, Context context, FrameLayout container, CMGTextView skipView) {
        super(context);
        initView(adSlotId, context, container, skipView);
    }

    /**
     * Must run before any other use, since it sets the container, tracker and skip view that the
     * other methods read.
     */
    public final void initView(String slotId, Context context, FrameLayout container, CMGTextView skipView) {
        setFilterTouchesWhenObscured(false);

        this.adSlotId = slotId;
        this.context = context;
        this.container = container;
        this.skipText = skipView;
        this.logoPosition = new LogoPostion(LogoPostion.Gravity.LEFT_BOTTOM,
                22, 18, 18, 44);

        adTracker = new ReportSender2(slotId);
        // The view fills the container so that onMeasure can size the content by padding the
        // container.
        container.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        CMGTextView referenceView = skipText;

        if (referenceView == null) {
            skipText = getSkipTextView();
            skipContainer = wrapSkipView(container, skipText);
            skipContainer.setVisibility(View.INVISIBLE);
            skipVisible = true;
        } else {
            // A view can have only one parent, so a caller's skip view is detached from its old
            // parent before wrapSkipView adds it again.
            ViewGroup parent = (ViewGroup) referenceView.getParent();
            if (parent != null) {
                parent.removeView(skipText);
            }
            skipContainer = wrapSkipView(container, skipText);
        }

        if (skipContainer != null) {
            skipContainer.setVisibility(View.GONE);
            // The listener sits on the wrapper, so the margin area around the text also counts as
            // a skip tap; it sends event 1, then 7, and stops the countdown.
            skipContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdBean ad = adData;
                    PlayListener.onADEvent(new ArgHolder(1));
                    PlayListener.onADEvent(new ArgHolder(7));
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
        }
    }

    private CMGTextView getSkipTextView() {
        CMGTextView mTextView = new CMGTextView(getContext());
        mTextView.setTextColor(0xfff2f2f2);
        mTextView.setBackgroundResource(DrawableIds3.bg_ad_skip);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        int horizontalPadding = AdUtils.dpToPx(getContext(), 16);
        int verticalPadding = AdUtils.dpToPx(getContext(), 8);
        mTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return mTextView;
    }

    public final FrameLayout wrapSkipView(FrameLayout container, CMGTextView skip) {
        FrameLayout viewWrap = new FrameLayout(container.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 22dp side and bottom margins and 48dp top margin place the text inside the wrapper,
        // which is pinned to the container's right edge.
        lp.rightMargin = AdUtils.dpToPx(getContext(), 22);
        lp.topMargin = AdUtils.dpToPx(getContext(), 48);
        lp.leftMargin = AdUtils.dpToPx(getContext(), 22);
        lp.bottomMargin = AdUtils.dpToPx(getContext(), 22);
        viewWrap.addView(skip, lp);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.RIGHT;
        container.addView(viewWrap, lp2);
        return viewWrap;
    }

    @Override
    public void onAdLoadFail(int errorCode, String msg) {
        if (splashImage != null) {
            // Shows the bottom image in preference to the loading image; when both are -1 the
            // image is left unchanged.
            if (bottomImageRes != -1) {
                splashImage.setImageResource(bottomImageRes);
            } else if (loadingImageRes != -1) {
                splashImage.setImageResource(loadingImageRes);
            }
        }
        ((ReportSender2) adTracker).fetchAsync("2", "");
        // The loader's error code itself becomes the event code sent to the listener.
        PlayListener.onADEvent(new ArgHolder(errorCode));
    }

    @Override
    public void onAdResLoadFail(int errorCode, String msg) {
        if (splashImage != null) {
            if (bottomImageRes != -1) {
                splashImage.setImageResource(bottomImageRes);
            } else if (loadingImageRes != -1) {
                splashImage.setImageResource(loadingImageRes);
            }
        }

        // Resource failures always send -1002, whatever errorCode the loader gave.
        PlayListener.onADEvent(new ArgHolder(-1002));
    }

    @Override
    public void onAdResLoaded() {
        resLoaded = true;
        // Stage "3" is reported only when ad data exists, but event 2 is sent either way.
        if (adData != null)
            ((ReportSender2) adTracker).fetchAsync("3", adData.adPositionId);
        PlayListener.onADEvent(new ArgHolder(2));
    }

    /**
     * 屏幕高宽比小于1.45时，容器左右加内边距，使内容区域宽为高的9/16
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Context context = getContext();
        // Only an Activity gives access to the display metrics, so other contexts skip the padding
        // logic.
        if (!(context instanceof Activity)) {
            return;
        }

        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        if ((float) metrics.heightPixels / metrics.widthPixels < 1.45f) {
            if (!landscapePadded) {
                landscapePadded = true;
                // Example: a 1200x1600 display has ratio 1.33, below 1.45; 1600/1.7777 is about
                // 900.04, so padding is (1200-900.04)/2, cut to 149 on each side.
                int padding = (int) ((metrics.widthPixels - metrics.heightPixels / 1.7777) / 2.0);
                container.setPadding(padding, 0, padding, 0);
            }
        } else {
            if (landscapePadded) {
                landscapePadded = false;
                container.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void setAdListener(AdEventListener listener) {
        PlayListener = listener;
    }

    @Override
    public void setBottomImage(int bottomResId) {
        bottomImageRes = bottomResId;
    }

    @Override
    public void setLoadingImage(int loadingResId) {
        loadingImageRes = loadingResId;
    }

    @Override
    public void setLogoPosition(LogoPostion postion) {
        // A null position is ignored, keeping the LEFT_BOTTOM default from initView.
        if (postion == null) return;
        logoPosition = postion;
    }


    @Override
    public void setMute(boolean mute) {
        // The state is stored even when there is no video or icon yet, so later-created views can
        // read it.
        muted = mute;

        if (videoView != null) {
            videoView.setMute(mute);
        }

        if (muteIcon != null) {
            muteIcon.setImageResource(mute ? DrawableRes2.icon_mute : DrawableRes2.icon_unmute);
        }
    }

    @Override
    public void setMuteVisibility(int visibility) {
        // Stored for an icon created later; applied right away only when the icon already exists.
        this.muteVisibility = visibility;
        if (muteIcon != null) {
            muteIcon.setVisibility(muteVisibility);
        }
    }

    @Override
    public void setShowTime(long time) {
        this.showTime = time;
    }
}
