/*
 * Builds a floating video window and forwards its lifecycle to an optional listener. The
 * constructor lays out a fixed-size VideoLayout with a stroke overlay inside a shadow layout and a
 * grayscale frame, enlarging the outer size by the shadow margins. The show, hide,
 * permission-denied and release overrides first run the superclass step, then notify the
 * OnVideoFloatingListener; release also drops the listener, and turning to landscape triggers
 * release. While a listener is set, setCurrentActivity must run before show, since show reads the
 * stored activity reference.
 */
package com.calteno.open.floating.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.floating.SimpleFloatingView;
import com.calteno.open.framework.ui.widget.shadow.ShadowLayout;
import com.calteno.open.theme.extra.widget.GrayScaleFrameLayout;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.interfaces.IVideoAnchor;

import java.lang.ref.WeakReference;

import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.ResHelper;
import unnamed.ResourceIds;

/**
 * 视频悬浮窗
 */
public class VideoFloatingView extends SimpleFloatingView {

    public interface OnVideoFloatingListener<T> {
        void onShow(Activity activity);

        void onHide();

        void onPermissionDenied();

        void onCloseFloatingView();
    }

    /**
     * When this is set and AndroidInstantRuntime.support accepts a method's id string, that method
     * passes its receiver and arguments to ipc$dispatch and returns the dispatched result instead
     * of running its own body.
     */
    private static transient IpChange $ipChange;

    private static final int SHADOW_OFFSET_Y = ResHelper.dpToPxInt(2.0F);
    private static final int SHADOW_OFFSET_LIMIT = ResHelper.dpToPxInt(4.0F);

    /**
     * Assigned by inflateView during construction, so it is non-null once the constructor returns.
     */
    @NonNull
    private VideoLayout mVideoLayout;
    private int mFloatingContentWidth;
    private int mFloatingContentHeight;

    @Nullable
    private OnVideoFloatingListener mVideoFloatingListener;
    private View mStrokeView;
    private WeakReference<Activity> mCurrentActivity;

    public VideoFloatingView(@NonNull Context context, int floatingContentWidth, int floatingContentHeight) {
        super(context);
        // The content size is stored before inflateView runs because inflateView reads both fields
        // to size the video, the stroke and the outer layout.
        mFloatingContentWidth = floatingContentWidth;
        mFloatingContentHeight = floatingContentHeight;
        inflateView(context);
    }

    /**
     * Vertical room taken by the shadow: the blur limit plus the Y offset, on both sides. With a
     * screen density of 2, 4 dp and 2 dp become 8 px and 4 px, giving (8 + 4) * 2 = 24 px.
     */
    public static int getShadowHeight() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1458")) {
      return (int) ipChange.ipc$dispatch("1458",
        new Object[]{});
    }

        return (SHADOW_OFFSET_LIMIT + SHADOW_OFFSET_Y) * 2;
    }

    /**
     * Horizontal room is only the blur limit on both sides, since the shadow is offset along Y
     * alone; at density 2 this is 8 * 2 = 16 px.
     */
    public static int getShadowWidth() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1462")) {
      return (int) ipChange.ipc$dispatch("1462",
        new Object[]{});
    }

        return SHADOW_OFFSET_LIMIT * 2;
    }

    private void inflateView(Context context) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1794")) {
      ipChange.ipc$dispatch("1794",
        new Object[]{this,context});
      return;
    }

        // 设置content view的宽
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mFloatingContentWidth + getShadowWidth(), mFloatingContentHeight + getShadowHeight());
        // The outer view is the content plus the shadow margins: a 320 by 180 px video at density
        // 2 becomes 336 by 204 px.
        setLayoutParams(layoutParams);
        FrameLayout parentLayout = new GrayScaleFrameLayout(context);
        ShadowLayout shadowLayout = new ShadowLayout(context);
        shadowLayout.setShadowHidden(false);  //显示阴影
        shadowLayout.setShadowLimit(SHADOW_OFFSET_LIMIT);  //阴影大小
        shadowLayout.setShadowOffsetY(SHADOW_OFFSET_Y);     //Y轴偏移量
        shadowLayout.setShadowColor(ResHelper.getColorWithAlpha(ResourceIds.alpha_10, ColorResources.common_black_color));
        mVideoLayout = new VideoLayout(context);
        mVideoLayout.setBackgroundColor(ResHelper.getColor(ColorResources.common_player_bg_color));
        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(mFloatingContentWidth, mFloatingContentHeight);
        videoLayoutParams.gravity = Gravity.CENTER;
        // The video and the stroke view both take exactly the content size and are centered, so
        // the shadow layout's surplus is the shadow margin on each side.
        shadowLayout.addView(mVideoLayout, videoLayoutParams);
        mStrokeView = new View(context);
        mStrokeView.setBackground(ResHelper.getDrawable(DrawableResources.floating_stroke));
        FrameLayout.LayoutParams strokeViewParams = new FrameLayout.LayoutParams(mFloatingContentWidth, mFloatingContentHeight);
        strokeViewParams.gravity = Gravity.CENTER;
        // Added after the video layout, so the FrameLayout draws the stroke drawable on top of the
        // video.
        shadowLayout.addView(mStrokeView, strokeViewParams);
        parentLayout.addView(shadowLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(parentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean canShow(Activity newActivity) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1360")) {
      return (boolean) ipChange.ipc$dispatch("1360",
        new Object[]{this,newActivity});
    }

        return super.canShow(newActivity);
    }

    /**
     * 获取悬浮窗主要内容视图
     *
     * @return 悬浮窗主要内容视图
     */
    @Override
    public View getContentView() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1381")) {
      return (View) ipChange.ipc$dispatch("1381",
        new Object[]{this});
    }

        return mVideoLayout;
    }

    /**
     * 获取悬浮窗主要内容视图
     *
     * @return 悬浮窗主要内容视图
     */
    public IVideoAnchor getVideoLayout() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1542")) {
      return (IVideoAnchor) ipChange.ipc$dispatch("1542",
        new Object[]{this});
    }
        return mVideoLayout;
    }

    @Override
    public void hide() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1676")) {
      ipChange.ipc$dispatch("1676",
        new Object[]{this});
      return;
    }
        super.hide();
        if (mVideoFloatingListener != null) {
            mVideoFloatingListener.onHide();
        }
    }

    @Override
    public boolean interruptConfigurationChanged(Configuration newConfig) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1936")) {
      return (boolean) ipChange.ipc$dispatch("1936",
        new Object[]{this,newConfig});
    }

        // Only landscape triggers release and returns true; other orientations return false and
        // leave the view as it is. Because release also fires onCloseFloatingView and drops the
        // listener, a rotation ends all later listener callbacks.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 横屏之后，悬浮窗逻辑重置
        if (isLandscape) {
            release();
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionDenied() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2023")) {
      ipChange.ipc$dispatch("2023",
        new Object[]{this});
      return;
    }
        super.onPermissionDenied();
        if (mVideoFloatingListener != null) {
            mVideoFloatingListener.onPermissionDenied();
        }
    }

    @Override
    public void onRecordXy(int x, int y) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2091")) {
      ipChange.ipc$dispatch("2091",
        new Object[]{this,x,y});
      return;
    }
        // Stores the reported x and y as the offsets of the inherited mConfig; when no config is
        // set, the position is dropped.
        if (mConfig != null) {
            mConfig.setOffsetX(x);
            mConfig.setOffsetY(y);
        }
    }

    @Override
    public void release() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2324")) {
      ipChange.ipc$dispatch("2324",
        new Object[]{this});
      return;
    }
        // The listener hears onCloseFloatingView after the superclass release and is then cleared,
        // so later show, hide or permission events reach no listener and a repeated release does
        // not notify it again until setVideoFloatingListener is called anew.
        super.release();
        if (mVideoFloatingListener != null) {
            mVideoFloatingListener.onCloseFloatingView();
        }
        mVideoFloatingListener = null;
    }

    @Override
    public Context setCurrentActivity(Activity currentActivity) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2411")) {
      return (Context) ipChange.ipc$dispatch("2411",
        new Object[]{this,currentActivity});
    }

        Context context = super.setCurrentActivity(currentActivity);
        // Held weakly so the floating view does not keep a finished activity in memory.
        mCurrentActivity = new WeakReference<>(currentActivity);
        return context;
    }

    public void setVideoFloatingListener(OnVideoFloatingListener videoFloatingListener) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2538")) {
      ipChange.ipc$dispatch("2538",
        new Object[]{this,videoFloatingListener});
      return;
    }

        mVideoFloatingListener = videoFloatingListener;
    }

    @Override
    public void show() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2553")) {
      ipChange.ipc$dispatch("2553",
        new Object[]{this});
      return;
    }
        super.show();
        if (mVideoFloatingListener != null) {
            // Reads the weak reference set by setCurrentActivity, so that call must come first;
            // onShow receives null if the activity has since been collected.
            mVideoFloatingListener.onShow(mCurrentActivity.get());
        }
    }
}
