/*
 * Implements pinch-to-zoom and panning for a video view. handleTouch feeds a ScaleGestureDetector
 * and opens a zoom session once two or more pointers are down after an ACTION_DOWN. While the
 * session is open, onScale and handleScroll edit userMatrix, and updateTransform pushes
 * initialMatrix followed by userMatrix to the view. Touch up or cancel, player errors, seeking or
 * loading outside a replay, network lock and the stop callback all lead to onZoomEnd. onZoomEnd
 * has TranslateAnimator animate the scale back to 1 and pan the content into place, rebuilding
 * userMatrix each frame from the shared fields. During a session, clipping is switched off on the
 * video view's nested ViewGroups and switched back on when the session ends.
 */
package com.calteno.open.torch.video.adapter.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import unnamed.VideoConfig2;
import unnamed.PlayerReplayHelper;
import unnamed.PlayerStateUtil2;
import unnamed.TrackerLogger2;
import unnamed.VideoPlayUtils;
import unnamed.Logger4;
import unnamed.AppContextHolder3;

public class CVideoTouchScaleHandler implements ScaleGestureDetector.OnScaleGestureListener,
        StateChangedListener, PlayerCallBack.VideoTouchScaleStopListener,
        PlayerCallBack.PlayStateChangedListener, PlayerCallBack.PlayerReplayListener {
    /**
     * Length in milliseconds of both the scale animation and the pan animation run by
     * TranslateAnimator.
     */
    public final int duration = 250;
    public ScaleGestureDetector scaleDetector;
    /**
     * While this animator is running, onScale, handleScroll and resetTransform all refuse to act
     * and only log.
     */
    public final TranslateAnimator mTranslate = new TranslateAnimator();

    public IVideoView videoView;
    public IVideoEnv playerEnv;

    /**
     * Told true when beginZoom opens a session and false in onZoomEnd; unregisterListeners sets it
     * to null.
     */
    public @Nullable
    ScaleModeCallBack scaleModeCallBack;
    /**
     * True from the first touch event with two or more pointers after an ACTION_DOWN until
     * onZoomEnd; onScale and handleScroll ignore input while it is false.
     */
    public boolean isScaling;

    /**
     * Set by updateTransform when the transformed content is wider or taller than viewRect; the
     * animator's last step only snaps an axis whose flag is set.
     */
    public boolean canScrollHorizontally;
    public boolean canScrollVertically;
    /**
     * Product of all pinch factors, clamped by onScale to 0.1..10; resetTransform animates it back
     * to 1.0.
     */
    public float currentScale = 1.0F;
    /**
     * Set on ACTION_DOWN and cleared by onZoomEnd, so a new session can only start after a finger
     * is put down again.
     */
    public boolean zoomReady;
    /**
     * Lets beginZoom do its setup once per session, although it is called on every multi-pointer
     * event; onZoomEnd sets it back to true.
     */
    public boolean isFirstZoom = true;
    /**
     * When the constructor sets this, the detector, view and environment fields stay null;
     * handleTouch, handleScroll and onZoomEnd check it before touching them.
     */
    public boolean disabled = false;
    /**
     * Set when a replay starts, so the seeking or loading it causes neither ends the zoom nor
     * blocks input; the next SeekEnd or LoadingEnd clears it.
     */
    public boolean replaying = false;
    public boolean shouldClipChildren = true;

    /**
     * Reset to identity in initRects; the view receives this matrix followed by userMatrix.
     */
    public final Matrix initialMatrix = new Matrix();
    /**
     * Changed in place by onScale and handleScroll, but rebuilt from scratch on every animation
     * frame by applyMatrix.
     */
    public final Matrix userMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix centerMatrix = new Matrix();
    /**
     * initRects sets both viewRect and contentRect to the empty rectangle at the origin.
     */
    public final RectF viewRect = new RectF();
    public final RectF contentRect = new RectF();
    /**
     * contentRect mapped through userMatrix alone, refreshed by each updateTransform; it gives
     * resetTransform its center and the animator its edges.
     */
    public final RectF transformedRect = new RectF();
    public final RectF tempRect = new RectF();
    public final PointF focusPoint = new PointF();
    /**
     * Accumulated pan in whole pixels; handleScroll and the pan animation add to it, and
     * applyMatrix applies it last.
     */
    public int translateX, translateY;
    /**
     * ViewGroups whose clipping beginZoom switched off; created on first use and cleared at each
     * session start.
     */
    public ArrayList<ViewGroup> clippedParents;

    // Receives callbacks when scale mode is entered or left
    public interface ScaleModeCallBack {
        /**
         * Called when scale mode changes.
         *
         * @param isScaleMode true if in scale mode
         */
        void onScaleMode(boolean isScaleMode);
    }

    /**
     * Decelerating curve shared by both scrollers; if the decelerator field is set to null it acts
     * as a linear curve.
     */
    public class ScrollInterpolator implements Interpolator {

        public Interpolator decelerator = new DecelerateInterpolator();

        @Override
        public float getInterpolation(float v) {
            return decelerator != null ? decelerator.getInterpolation(v) : v;
        }
    }

    /**
     * Frame loop that reposts itself to the video view while either scroller is active, reading
     * and writing currentScale, translateX/Y and the matrices of the outer handler.
     */
    public class TranslateAnimator implements Runnable {
        public OverScroller overScroller;
        public Scroller scroller;
        public ScrollInterpolator interpolator = new ScrollInterpolator();

        public boolean running;
        public int lastScrollX;
        public int lastScrollY;

        public TranslateAnimator() {
            Application application = AppContextHolder3.getApplication();
            overScroller = new OverScroller(application, interpolator);
            scroller = new Scroller(application, interpolator);
        }

        /**
         * Rebuilds the whole matrix: content top-left moves to focusPoint, everything scales by
         * currentScale around that point, then the pan is added. With contentRect at the origin,
         * focus (500,300), scale 2 and translate (10,0), the content's top-left lands at
         * (510,300).
         */
        public final void applyMatrix() {
            userMatrix.reset();
            userMatrix.postTranslate(-contentRect.left, -contentRect.top);
            userMatrix.postTranslate(focusPoint.x, focusPoint.y);
            userMatrix.postScale(currentScale, currentScale, focusPoint.x, focusPoint.y);
            userMatrix.postTranslate(translateX, translateY);
            updateTransform();
        }

        /**
         * The loop stops when running is false or the view is gone; post queues the next frame on
         * the view's UI thread.
         */
        public final void scheduleNext() {
            if (running && videoView.getVideoView() != null) {
                videoView.getVideoView().post(this);
            }
        }

        /**
         * Callers start the scrollers first; if neither is active, the first run goes straight to
         * the edge snap.
         */
        public void start() {
            running = true;
            scheduleNext();
        }

        // The scale is animated as an integer scroll position multiplied by 10000
        public void startScaleAnimation(float from, float to) {
            // From 2.5 to 1.0 this is startScroll(25000, 0, -15000, 0, 250), so currX falls from
            // 25000 to 10000 and run divides it back, giving scale steps of 0.0001.
            scroller.startScroll((int) (from * 10000), 0, (int) ((to - from) * 10000), 0,
                    duration);
        }

        /**
         * Uses a fixed-duration startScroll, so the content moves exactly velocityX, velocityY
         * pixels; resetting the last positions lets run add only per-frame deltas. For (-30, 0),
         * translateX drops by 30 over 250 ms.
         */
        public void startFling(int fromX, int fromY, int velocityX, int velocityY) {
            lastScrollX = 0;
            lastScrollY = 0;
            overScroller.startScroll(0, 0, velocityX, velocityY, duration);
        }

        @Override
        public void run() {
            // Stays true only when neither scroller made progress on this frame.
            boolean finished = true;
            if (scroller.computeScrollOffset()) {
                currentScale = scroller.getCurrX() / 10000.0F;
                finished = false;
            }
            if (overScroller.computeScrollOffset()) {
                int dx = overScroller.getCurrX() - lastScrollX;
                int dy = overScroller.getCurrY() - lastScrollY;
                translateX = translateX + dx;
                translateY = translateY + dy;
                lastScrollX = overScroller.getCurrX();
                lastScrollY = overScroller.getCurrY();
                finished = false;
            }

            if (!finished) {
                applyMatrix();
                scheduleNext();
            } else {
                // Cleared first so nothing reposts; the remaining steps snap edges once after both
                // animations are done.
                running = false;
                boolean applyTransform = false;
                if (canScrollHorizontally) {
                    // If the content is wider than the view and its left edge sits inside it, the
                    // gap is subtracted: left 12 with translateX 40 gives 28, so the left edge
                    // lands on 0.
                    if (transformedRect.left > 0) {
                        translateX = (int) (translateX - transformedRect.left);
                    } else if (transformedRect.right < viewRect.width()) {
                        translateX = translateX - (int) (viewRect.width() - transformedRect.right);
                    }
                    applyTransform = true;
                }
                if (canScrollVertically) {
                    if (transformedRect.top > 0) {
                        translateY = (int) (translateY - transformedRect.top);
                    } else if (transformedRect.bottom < viewRect.height()) {
                        translateY = translateY - (int) (viewRect.height() - transformedRect.bottom);
                    }
                    applyTransform = true;
                }
                if (applyTransform) {
                    applyMatrix();
                }
            }
        }
    }

    public CVideoTouchScaleHandler(Context context, IVideoEnv playerEnv, IVideoView videoView) {
        // The checks run in this order and each one returns early, so a disabled handler never
        // creates a detector or registers listeners.
        if (!VideoConfig2.isGestureZoomEnabled()) {
            disabled = true;
            return;
        }
        shouldClipChildren = VideoConfig2.isClipChildrenEnabled();
        if (VideoPlayUtils.hasSpecialSource(playerEnv)) {
            disabled = true;
            return;
        }
        if (videoView == null || playerEnv == null) {
            disabled = true;
            AssertUtil.failWith("the CVideoTouchScaleHandler videoView or " + "playerEnv " +
                    " is null");
            TrackerLogger2.error("video_player_remote_log", "gesture_zoom_player")
                    .message("th" +
                            "e CVideoTouchScaleHandler videoView or playerEnv  is null").send();
            return;
        }
        this.videoView = videoView;
        this.playerEnv = playerEnv;
        // The detector must exist before setMinSpan changes it by reflection, and playerEnv must
        // be set before registerListeners.
        scaleDetector = new ScaleGestureDetector(context, CVideoTouchScaleHandler.this);
        setMinSpan();
        registerListeners();
        initRects();
    }

    /**
     * Does nothing unless a session is open, so repeated up, error or state events are harmless.
     */
    public final void onZoomEnd() {
        if (disabled || !isScaling) {
            return;
        }
        zoomReady = false;
        isScaling = false;
        isFirstZoom = true;
        if (scaleModeCallBack != null) {
            scaleModeCallBack.onScaleMode(false);
        }
        // resetTransform runs before restoreClipChildren, so clipping returns while the animation
        // back to scale 1 is still playing.
        resetTransform();
        restoreClipChildren();
        TrackerLogger2.info("video_player_remote_log", "gesture_zoom_player").message(
                "zoomEnd").send();
    }

    /**
     * Removes exactly the five registrations made by registerListeners.
     */
    public void unregisterListeners() {
        PlayerStateUtil2.unregisterCallback(playerEnv, PlayerCallBack.VideoTouchScaleStopListener.class,
                this);
        PlayerStateUtil2.unregisterCallback(playerEnv, PlayerCallBack.PlayStateChangedListener.class,
                this);
        PlayerStateUtil2.unregisterCallback(playerEnv, PlayerCallBack.PlayerReplayListener.class, this);
        PlayerStateUtil2.removeStateListener(playerEnv, PlayerExtendStateData.NetWorkLockStatus.class, this);
        PlayerStateUtil2.removeStateListener(playerEnv, PlayerStateData.PlayExtendStatus.class, this);
        scaleModeCallBack = null;
    }

    /**
     * Skipped while an animation runs, so a second end request cannot restart it halfway.
     */
    public final void resetTransform() {
        if (mTranslate.running) {
            TrackerLogger2.info("video_player_remote_log", "gesture_zoom_player").message(
                    "When CVideoTouchScaleHandler is in the reset , mTranslate is running" +
                            ".").send();
            return;
        }
        // The center of the current transformed content becomes the pivot for the whole return
        // animation.
        float midX = transformedRect.left + transformedRect.width() / 2f;
        float midY = transformedRect.top + transformedRect.height() / 2f;
        focusPoint.set(midX, midY);
        translateX = 0;
        translateY = 0;
        centerMatrix.reset();
        centerMatrix.postTranslate(-contentRect.left, -contentRect.top);
        centerMatrix.postTranslate(midX, midY);
        centerMatrix.postScale(1, 1, midX, midY);
        // tempRect is contentRect moved so its top-left sits on that center (the scale of 1
        // changes nothing); constrainTranslation may then start a pan that runs alongside the
        // scale animation.
        centerMatrix.mapRect(tempRect, contentRect);
        constrainTranslation(tempRect);
        mTranslate.startScaleAnimation(currentScale, 1.0f);
        mTranslate.start();
    }

    public final void restoreClipChildren() {
        // Only groups recorded by disableClipChildren are turned back on; the list is kept until
        // beginZoom clears it.
        if (shouldClipChildren && (clippedParents != null)) {
            if (clippedParents.isEmpty()) {
                return;
            }
            for (int i = 0; i < clippedParents.size(); i++) {
                clippedParents.get(i).setClipChildren(true);
            }
        }
    }

    @SuppressLint("NewApi")
    public final void disableClipChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            if (viewGroup.getChildCount() > 0) {
                if (viewGroup.getClipChildren()) {
                    clippedParents.add(viewGroup);
                    viewGroup.setClipChildren(false);
                }
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    disableClipChildren(viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Sets the scale mode callback.
     *
     * @param scaleModeCallBack callback
     */
    public void setScaleModeCallBack(ScaleModeCallBack scaleModeCallBack) {
        this.scaleModeCallBack = scaleModeCallBack;
    }

    public final void reportZoomEvent() {
        // The four content fields are copied from the media source headers.
        if (playerEnv.getCurrentMediaSource() == null
                || playerEnv.getStateManager() == null) {
            return;
        }
        Map<String, String> bizArgs = new HashMap<>();
        Map<String, String> exposeArgs = playerEnv.getCurrentMediaSource().getHeaders();
        bizArgs.put("content_id", exposeArgs.get("content_id"));
        bizArgs.put("content_title", exposeArgs.get("content_title"));
        bizArgs.put("content_type", exposeArgs.get("content_type"));
        bizArgs.put("content_source", exposeArgs.get("content_source"));
        // "0" when the player is fullscreen, "1" otherwise.
        bizArgs.put("player_form", PlayerStateUtil2.isState(playerEnv, PlayerExtendStateData.DisplayStatus.FullScreen) ? "0" : "1");
        ClickEvent event = new ClickEvent();
        event.setModule("play_area");
        event.setElement("gesture_btn");
        event.setBizArgs(bizArgs);
        Seer.getTracker().click(event);
    }

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus beforeStatus,
                                       final PlayerStateData.PlayStatus afterStatus) {
        // A play error ends the session.
        if (afterStatus == PlayerStateData.PlayStatus.Error) {
            onZoomEnd();
        }
    }

    @Override
    public void notifyStartReplay() {
        replaying = true;
    }

    @Override
    public void notifyShowReplayButton() {
        // Adds this handler as a replay listener with PlayerReplayHelper when the replay button is
        // shown.
        PlayerReplayHelper.registerReplayListener(this);
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> iStateClass, IState beforeState,
                                   final IState afterState) {
        // Seeking or loading ends the zoom, except when it comes from a replay.
        if (afterState == PlayerStateData.PlayExtendStatus.Seeking || afterState == PlayerStateData.PlayExtendStatus.Loading) {
            if (!replaying) {
                onZoomEnd();
            }
        } else if (afterState == PlayerStateData.PlayExtendStatus.SeekEnd || afterState ==
                PlayerStateData.PlayExtendStatus.LoadingEnd) {
            replaying = false;
        } else if (afterState == PlayerExtendStateData.NetWorkLockStatus.NetWorkLock) {
            onZoomEnd();
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        // A NaN or infinite factor is dropped before it can corrupt currentScale.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        if (!isScaling) {
            return false;
        }
        if (mTranslate.running) {
            TrackerLogger2.info("video_player_remote_log", "gesture_zoom_player").message(
                    "When CVideoTouchScaleHandler is in the onScale state, mTranslate is " +
                            "running.").send();
            return false;
        }
        // The scale is clamped to the range 0.1 to 10. When the clamp hits, userMatrix is scaled
        // only by the part of the factor that reaches the limit.
        final float previousScale = currentScale;
        currentScale = currentScale * scaleFactor;
        if (currentScale > 10F) {
            currentScale = 10F;
        } else if (currentScale < 0.1) {
            currentScale = 0.1F;
        }
        // At scale 8 with factor 1.5 the product 12 clamps to 10, so the applied factor is 10/8 =
        // 1.25 rather than 1.5.
        final float appliedFactor = currentScale / previousScale;
        userMatrix.postScale(appliedFactor, appliedFactor, detector.getFocusX(), detector.getFocusY());
        updateTransform();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public void onVideoTouchScaleStop() {
        onZoomEnd();
    }

    /**
     * Decides per axis where rect should sit against viewRect and starts a pan by the difference:
     * centered if it fits, edge-aligned if it is larger and leaves a gap.
     */
    public final void constrainTranslation(RectF rect) {
        int offsetX = 0;
        int offsetY = 0;
        if (rect.width() <= viewRect.width()) {
            if (!isHorizontallyCentered(rect)) {
                // View width 1000 and rect width 600 at left 100: centered left is 200, so offsetX
                // is -100 and the pan below moves the rect 100 pixels right.
                offsetX = -(int) ((viewRect.width() - rect.width()) / 2f - rect.left);
            }
        } else {
            if (rect.left > viewRect.left) {
                // The rect is wider than the view but its left edge is inside it, so the positive
                // offset moves it left to touch the view's edge.
                offsetX = (int) (rect.left - viewRect.left);
            } else if (rect.right < viewRect.right) {
                offsetX = (int) (rect.right - viewRect.right);
            }
        }

        if (rect.height() <= viewRect.height()) {
            if (!isVerticallyCentered(rect)) {
                offsetY = -(int) ((viewRect.height() - rect.height()) / 2f - rect.top);
            }
        } else {
            if (rect.top > viewRect.top) {
                offsetY = (int) (rect.top - viewRect.top);
            } else if (rect.bottom < viewRect.bottom) {
                offsetY = (int) (rect.bottom - viewRect.bottom);
            }
        }

        if (offsetX != 0 || offsetY != 0) {
            // Offsets are negated because they measure how far the rect is past its target; the
            // int casts above drop fractions of a pixel.
            mTranslate.startFling(translateX, translateY, -offsetX, -offsetY);
        }
    }

    public final void updateTransform() {
        transformMatrix.set(initialMatrix);
        transformMatrix.postConcat(userMatrix);
        videoView.setTransform(transformMatrix);
        // Uses userMatrix alone, so transformedRect and the scroll flags ignore initialMatrix.
        userMatrix.mapRect(transformedRect, contentRect);
        canScrollHorizontally = transformedRect.width() > viewRect.width();
        canScrollVertically = transformedRect.height() > viewRect.height();
    }

    public final void setMinSpan() {
        try {
            // On SDK 28 and below, the private mMinSpan field of ScaleGestureDetector is set to
            // 200, the minimum finger span in pixels for a scale. Any Throwable is reported and
            // construction goes on.
            if (Build.VERSION.SDK_INT <= 28) {
                Field mMinSpan = scaleDetector.getClass().getDeclaredField("mMinSpan");
                mMinSpan.setAccessible(true);
                mMinSpan.set(scaleDetector, 200);
            }
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
            TrackerLogger2.error("video_player_remote_log", "gesture_zoom_player").message(
                    "traceException" + t).send();
        }
    }

    public final void registerListeners() {
        PlayerStateUtil2.registerCallback(playerEnv, PlayerCallBack.VideoTouchScaleStopListener.class, this);
        PlayerStateUtil2.registerCallback(playerEnv, PlayerCallBack.PlayStateChangedListener.class, this);
        PlayerStateUtil2.registerCallback(playerEnv, PlayerCallBack.PlayerReplayListener.class, this);
        PlayerStateUtil2.addStateListener(playerEnv, PlayerExtendStateData.NetWorkLockStatus.class, this);
        PlayerStateUtil2.addStateListener(playerEnv, PlayerStateData.PlayExtendStatus.class, this);
    }

    public final void initRects() {
        contentRect.set(0, 0, 0, 0);
        initialMatrix.reset();
        // initialMatrix is identity after reset, so this mapping leaves contentRect unchanged.
        initialMatrix.mapRect(contentRect);
        viewRect.set(contentRect);
    }

    public final boolean isVerticallyCentered(RectF rect) {
        // Centered within one pixel after rounding: view height 1000 and rect height 600 expect
        // top 200, and top 200.4 rounds to 200, so it counts as centered.
        return Math.abs(Math.round(rect.top) - (viewRect.height() - rect.height()) / 2) < 1.0f;
    }

    public final boolean isHorizontallyCentered(RectF rect) {
        return Math.abs(Math.round(rect.left) - (viewRect.width() - rect.width()) / 2) < 1.0f;
    }

    public final boolean isScrollBlocked() {
        // Input is blocked unless playing or paused, the network is unlocked, and no seek or load
        // is running outside a replay.
        if (!PlayerStateUtil2.isState(playerEnv, PlayerStateData.PlayStatus.Playing) && !PlayerStateUtil2.isState(playerEnv, PlayerStateData.PlayStatus.Paused)) {
            return true;
        }
        if (!PlayerStateUtil2.isState(playerEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock)) {
            return true;
        }
        if (!replaying && PlayerStateUtil2.isAnyState(playerEnv, PlayerStateData.PlayExtendStatus.Seeking, PlayerStateData.PlayExtendStatus.Loading)) {
            return true;
        }
        return false;
    }

    public boolean handleScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
        if (disabled || isScrollBlocked() || !isScaling) {
            return false;
        }
        if (mTranslate.running) {
            TrackerLogger2.info("video_player_remote_log", "gesture_zoom_player").message(
                    "When CVideoTouchScaleHandler is in the onScroll state, mTranslate " +
                            "is running.").send();
            return false;
        }
        // distanceX/Y follow the GestureDetector convention of previous minus current position, so
        // they are subtracted; the int cast drops fractions on each event.
        translateX = (int) (translateX - distanceX);
        translateY = (int) (translateY - distanceY);
        userMatrix.postTranslate(-distanceX, -distanceY);
        updateTransform();
        return true;
    }

    public boolean handleTouch(@NonNull MotionEvent event) {
        final int action = event.getActionMasked();
        // Ends the session before the block check, so lifting the fingers ends a zoom even when
        // input is otherwise blocked.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Logger4.log("VideoTouchScaleHandler", "onUp:" + event.getPointerCount());
            onZoomEnd();
        }

        if (disabled || isScrollBlocked()) {
            return false;
        }

        boolean handled = false;
        if (scaleDetector != null) {
            // The detector sees the event before isScaling is updated below, so onScale uses the
            // value from earlier events.
            handled = scaleDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            isScaling = false;
            zoomReady = true;
        }
        // Runs on every multi-pointer event while ready; isFirstZoom keeps beginZoom's setup to
        // one run per session.
        if (event.getPointerCount() >= 2 && zoomReady) {
            isScaling = true;
            beginZoom();
        }
        return handled;
    }

    public final void beginZoom() {
        if (isFirstZoom) {
            isFirstZoom = false;
            if (scaleModeCallBack != null) {
                scaleModeCallBack.onScaleMode(true);
            }
            reportZoomEvent();
            TrackerLogger2.info("video_player_remote_log", "gesture_zoom_player").message(
                    "zoomBegin").send();
            if (shouldClipChildren) {
                if (clippedParents == null) {
                    clippedParents = new ArrayList<>();
                }
                // Clears entries from the previous session before walking the tree again.
                clippedParents.clear();
                disableClipChildren(videoView.getVideoView());
            }
        }
    }
}
