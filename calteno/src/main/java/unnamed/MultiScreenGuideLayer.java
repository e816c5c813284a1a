/*
 * Provides a player layer holding a guide panel that loads a web page and shows a loading
 * indicator while the page loads. The constructor runs initViews, which inflates the panel and may
 * create the web wrapper, then attachWebView, which inserts the web container and hooks page
 * callbacks that hide the indicator. Panel visibility has two sources. Player-state combinations
 * declared in setupStateData reach applyGuideState through the state listener. Events 10091 (show,
 * load page, track click) and 10092 (hide) arrive at handleEvent, and the close button sends 10092
 * to the observer. GuideData carries the visible flag that the state route applies.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.multiscreen.CMultiScreenLoadingContainer;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LockStatus;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;

import java.util.List;

public class MultiScreenGuideLayer extends BaseVideoFunction<MultiScreenGuideLayer.GuideData> implements View.OnClickListener {

    public static final String TAG = MultiScreenGuideLayer.class.getSimpleName();
    public ConstraintLayout guideLayout;
    public FrameLayout contentContainer;
    public CMultiScreenLoadingContainer loadingView;
    public WebAdapterWrapper webHolder;

    public MultiScreenGuideLayer(Context context, IObserver observer, IVideoEnv videoEnv) {
        super(context, observer, videoEnv);
        // handleEvent and showLoading later call getDependentContext() without a null check, so it
        // is checked once here.
        AssertUtil.assertNotNull(videoEnv.getDependentContext());
        initViews();
        // initViews must run first because it assigns contentContainer and webHolder, and
        // attachWebView returns at once on a null holder.
        attachWebView(webHolder);
    }

    public static PlayerLayerBean createLayerBean(Context context, IObserver observer, IVideoEnv videoEnv) {
        PlayerLayerBean layerBean = new PlayerLayerBean();
        layerBean.layerView = new MultiScreenGuideLayer(context, observer, videoEnv);
        // The layer starts hidden and takes half the screen width at full height, pinned to the
        // end edge; for example a 1080 px wide screen gives a 540 px panel.
        layerBean.layerView.getView().setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END;
        layerBean.layoutParams = layoutParams;
        return layerBean;
    }

    /**
     * Only the guide panel id is acted on; null data, other ids or a layout not yet inflated leave
     * the view untouched.
     */
    private void applyGuideState(int viewId, GuideData guideData) {
        if (guideData == null) {
            return;
        }
        if (viewId == PlayerViewId.MULTI_SCREEN_GUIDE_PANEL) {
            if (guideLayout == null) {
                return;
            }
            guideLayout.setVisibility(guideData.visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void collectStateClasses(List<Class<? extends IState>> stateClasses) {
        // The five classes are added in the same order as the five arguments of each
        // setDimensionConditions call below: display, hover, lock, extend, play.
        stateClasses.add(PlayerExtendStateData.DisplayStatus.class);
        stateClasses.add(PlayerExtendStateData.HoverStatus.class);
        stateClasses.add(PlayerExtendStateData.LockStatus.class);
        stateClasses.add(PlayerExtendStateData.ExtendStatus.class);
        stateClasses.add(PlayerStateData.PlayStatus.class);
    }

    @Override
    public void setupStateData(PlayerStateData<GuideData> stateData) {
        // Every declared combination maps to visible false, so this route only ever hides the
        // panel and showing it depends on event 10091. The hiding cases are mini screen in
        // multi-screen mode; full screen multi-screen when completed or in error; full screen
        // unlocked outside multi-screen; and full screen, hovered and unlocked in multi-screen
        // while playing, paused or stopped.
        stateData.setPrimaryKeys(PlayerViewId.MULTI_SCREEN_GUIDE_PANEL)
                .setDimensionConditions(DisplayStatus.MiniScreen.value(), HoverStatus.ALL, LockStatus.ALL, ExtendStatus.MultiScreen.value(), PlayStatus.ALL)
                .fillValues(new GuideData(false, null))
                .setDimensionConditions(DisplayStatus.FullScreen.value(), HoverStatus.ALL, LockStatus.ALL, ExtendStatus.MultiScreen.value(), PlayStatus.Completed.value())
                .fillValues(new GuideData(false, null))
                .setDimensionConditions(DisplayStatus.FullScreen.value(), HoverStatus.ALL, LockStatus.ALL, ExtendStatus.MultiScreen.value(), PlayStatus.Error.value())
                .fillValues(new GuideData(false, null))
                .setDimensionConditions(DisplayStatus.FullScreen.value(), HoverStatus.ALL, LockStatus.UnLock.value(), ExtendStatus.None.value(), PlayStatus.ALL)
                .fillValues(new GuideData(false, null))
                .setDimensionConditions(DisplayStatus.FullScreen.value(), HoverStatus.HoverOn.value(), LockStatus.UnLock.value(), ExtendStatus.MultiScreen.value(), PlayStatus.Playing.value())
                .fillValues(new GuideData(false, null))
                .setDimensionConditions(DisplayStatus.FullScreen.value(), HoverStatus.HoverOn.value(), LockStatus.UnLock.value(), ExtendStatus.MultiScreen.value(), PlayStatus.Paused.value())
                .fillValues(new GuideData(false, null))
                .setDimensionConditions(DisplayStatus.FullScreen.value(), HoverStatus.HoverOn.value(), LockStatus.UnLock.value(), ExtendStatus.MultiScreen.value(), PlayStatus.Stopped.value())
                .fillValues(new GuideData(false, null));
        // The matched view id and data are forwarded so applyGuideState can filter on the panel
        // id.
        stateData.setListener((viewId, guideData) -> {
            applyGuideState(viewId, guideData);
        });
    }

    @Override
    public View getView() {
        // The returned root is the same view that createLayerBean hides right after construction.
        return guideLayout;
    }

    @Override
    public boolean handleEvent(int eventType, RecyclableBundle inBundle, RecyclableBundle outBundle) {
        // Returns false for every event type; 10091 shows the panel, starts loading and records a
        // click only when a log uploader exists, and 10092 hides it.
        if (eventType == 10091) {
            guideLayout.setVisibility(View.VISIBLE);
            showLoading();
            ILogUpload logUpload = videoEnv.getDependentContext().getLogUpload();
            if (logUpload != null) {
                logUpload.trackClick(MultiScreenTrack.TrackInfo.SHADOW_TIPS_BTN.getElement(), videoEnv.getMediaSource_2());
            }
        } else if (eventType == 10092) {
            guideLayout.setVisibility(View.GONE);
        }
        return false;
    }

    public final void attachWebView(WebAdapterWrapper holder) {
        if (holder == null) {
            return;
        }
        // The web container fills the width with wrap-content height and is inserted at index 0,
        // so it draws before, and therefore beneath, any children the content container already
        // has.
        holder.getWebViewContainer().setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (null != contentContainer) {
            contentContainer.addView(holder.getWebViewContainer(), 0);
        }
        holder.setWebClient(new IWebAdapter.WebClient() {

            @Override
            public void onPageStart(String url) {
                Logger4.log(TAG, "onPageStarted: " + url);
                // hide the loading view if the page has not finished after 1.5 s
                ThreadManager.postToDelayed(2, () -> hideLoadingView(), 1500L);
            }

            // The visibility check makes a delayed call that fires after onPageFinished already
            // hid the indicator do nothing.
            private void hideLoadingView() {
                if (loadingView != null && loadingView.getVisibility() != View.GONE) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.cancleLoading();
                }
            }

            @Override
            public void onPageFinished(String url) {
                Logger4.log(TAG, "onPageFinished: " + url);
                // Unlike the delayed path, this hides the indicator and cancels its animation
                // without first checking its visibility.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.cancleLoading();
                }
            }
        });
    }

    public final void initViews() {
        // Inflated without a parent, so the root's XML layout params are not applied;
        // createLayerBean supplies the params for the layer.
        guideLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(LayoutIds.c_multi_screen_guide, null);
        // The root gets the panel id that applyGuideState compares against.
        guideLayout.setId(PlayerViewId.MULTI_SCREEN_GUIDE_PANEL);

        ImageView closeIv = guideLayout.findViewById(ViewIds26.close_iv);
        // The close button is given the id that onClick tests for.
        closeIv.setId(PlayerViewId.MULTI_SCREEN_PANEL_GUIDE_CLOSE_BTN);
        closeIv.setOnClickListener(this);

        contentContainer = guideLayout.findViewById(ViewIds26.content_fl);
        loadingView = guideLayout.findViewById(ViewIds26.loading_view);

        // webHolder stays null when there is no dependent context or web adapter, and
        // attachWebView and showLoading then skip all web work.
        if (null != videoEnv.getDependentContext() && videoEnv.getDependentContext().getWebAdapter() != null) {
            webHolder = new WebAdapterWrapper(videoEnv.getDependentContext().getWebAdapter());
            webHolder.init();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == PlayerViewId.MULTI_SCREEN_PANEL_GUIDE_CLOSE_BTN) {
            // Closing does not hide the view directly; it sends event 10092 to the observer, the
            // same event handleEvent hides the panel on.
            observer.handleEvent(10092, null, null);
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playLoading();
        }
        if (null != webHolder) {
            // The page URL is loaded on every show, so each 10091 event reloads the page.
            webHolder.loadUrl(videoEnv.getDependentContext().getFagUrl());
        }
    }

    @Override
    public boolean processCommand(int commandType, RecyclableBundle inBundle, RecyclableBundle outBundle) {
        // No commands are handled; every command type returns false.
        return false;
    }

    /**
     * applyGuideState reads only visible to show or hide the panel; every state entry declared in
     * setupStateData passes a null value.
     */
    public static class GuideData {
        public Integer value;
        public boolean visible;

        public GuideData(boolean visible, Integer value) {
            this.value = value;
            this.visible = visible;
        }
    }

}
