/*
 * A floating player panel that turns any data object into an AudioModel through a converter
 * registered for its exact class, lets subclasses inflate, draw and animate it, and forwards taps
 * to registered listeners. setData picks the converter, hands the model to notifyDataChanged and
 * keeps both, so later listener callbacks receive the converter's last input object. A collapsed
 * flag drives collapse, expand, close and goToDetail, which skip work while mAnimator is running.
 * While expanded, a timer collapses the panel after getAutoCollapseTimer milliseconds. Touches and
 * drags pause the timer, and releasing them restarts it.
 */
package com.calteno.open.floating.audio;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.floating.SimpleFloatingView;
import com.calteno.open.foundation.utils.os.HandlerEx;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DimenResourceIds;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.SafeClickListener;

@SuppressLint("ViewConstructor")
public abstract class BaseAudioFloatingView extends SimpleFloatingView {

    private static final String TAG = "BaseAudioFloatingView";
    public static final int ANIM_DURATION = 200;

    /**
     * View-side model built by a Converter2; setData overwrites type afterwards with the code its
     * caller hands in (the player's state: 3 playing, 6 paused ...), so converters need not set it.
     */
    public static class AudioModel {
        @AudioType.Type
        public int type;
        public String title;
        public String subtitle;
        public String cover;
        public int uiStyle;
        public String debugInfo;
        public int duration;
        public long elapsedTime;
    }

    /**
     * convert stores its input in data before building, so events dispatched later report the
     * object behind the current model; subclasses implement only buildModel.
     */
    public abstract static class Converter2<T> {
        public T data;

        public AudioModel convert(T data) {
            this.data = data;
            return buildModel(data);
        }

        public abstract AudioModel buildModel(T data);
    }

    /**
     * Each constant maps to one OnAudioFloatingListener callback in dispatchListenerEvent.
     */
    public enum ListenerEvent {
        onPlay, onPause, onStop, onNext, onPrevious, onToDetail, onCollapse, onExpand,
    }

    /**
     * Keyed by exact class: setData looks up data.getClass(), so an instance of a subclass of a
     * registered class finds no converter.
     */
    private Map<Class, Converter2> mConvertersMap = new HashMap<>(1);
    /**
     * Dispatch follows registration order; registerListener refuses duplicates.
     */
    private List<OnAudioFloatingListener> mOnListenersList = new ArrayList<>();

    /**
     * While this animator runs, close, collapse, expand and goToDetail return without acting;
     * onDetachedFromWindow cancels it.
     */
    public ValueAnimator mAnimator;
    /**
     * Model from the last setData that produced one; null until then, and close, next, previous,
     * detail and play/pause send nothing while it is null.
     */
    public AudioModel mInnerAudioModel;

    /**
     * Converter matched by the last setData call, null when that lookup failed;
     * dispatchListenerEvent reads its data.
     */
    private Converter2 mConverter;

    /**
     * 当前是否处于收起状态
     */
    private boolean mHasCollapsed;

    public int mLeftMargin;

    /**
     * Order matters: mLeftMargin is loaded before setRootLayoutParams reads it through
     * getFloatingViewLeftMargin. inflateView and onViewCreated run inside this constructor, before
     * a subclass's own field initializers have run.
     */
    public BaseAudioFloatingView(@NonNull Context context) {
        super(context);

        mLeftMargin = ResHelper.getDimenAsInt(DimenResourceIds.st_audio_floating_left_margin);

        setRootLayoutParams();
        addView(inflateView(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A click anywhere on the panel goes to goToDetail, which expands a collapsed panel
        // instead of opening detail.
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                goToDetail();
            }
        });
        onViewCreated(context);
    }

    /**
     * Created lazily on the first startAutoCollapseTimer call.
     */
    private HandlerEx mHandler;

    /**
     * Calls the matching callback on each listener with mConverter.data, so mConverter must be set
     * whenever listeners are registered.
     */
    private void dispatchListenerEvent(ListenerEvent event) {
        if (!mOnListenersList.isEmpty()) {
            for (OnAudioFloatingListener listener : mOnListenersList) {
                switch (event) {
                    case onPlay:
                        listener.onClickPlayBtn(mConverter.data);
                        break;
                    case onPause:
                        listener.onClickPauseBtn(mConverter.data);
                        break;
                    case onNext:
                        listener.onClickNextBtn(mConverter.data);
                        break;
                    case onPrevious:
                        listener.onClickPreviousBtn(mConverter.data);
                        break;
                    case onStop:
                        listener.onClickStopBtn(mConverter.data);
                        break;
                    case onToDetail:
                        listener.onToDetail(mConverter.data);
                        break;
                    case onExpand:
                        listener.onExpand(mConverter.data);
                        break;
                    case onCollapse:
                        listener.onCollapse(mConverter.data);
                        break;
                }
            }
        }
    }

    /**
     * Only notifies listeners with onStop; the view is not hidden here.
     */
    private void doCloseAudioFloating() {
        if (mInnerAudioModel != null) {
            dispatchListenerEvent(ListenerEvent.onStop);
        }
    }

    private boolean isAnimRunning() {
        return mAnimator != null && mAnimator.isRunning() ? true : false;
    }

    private static final String COMPONENT_NAME = "AudioFloatingView";

    @Override
    public String getComponentName() {
        return COMPONENT_NAME;
    }

    /**
     * Default delay of 5000 ms; subclasses change it by overriding getAutoCollapseTimer.
     */
    private static final long AUTO_COLLAPSE_TIMER = 5000L;

    private final Runnable mAutoCollapseRunnable = new Runnable() {
        @Override
        public void run() {
            BaseAudioFloatingView.this.collapse();
        }
    };

    private void startAutoCollapseTimer() {
        Logger4.debug(TAG, "startAutoCollapseTimer() called");
        if (mHandler == null) {
            mHandler = new HandlerEx("audio_floating");
        }
        // Removing first makes repeated starts restart the countdown rather than queue several
        // collapses.
        mHandler.removeCallbacks(mAutoCollapseRunnable);
        mHandler.postDelayed(mAutoCollapseRunnable, getAutoCollapseTimer());
    }

    private void stopAutoCollapseTimer() {
        Logger4.debug(TAG, "stopAutoCollapseTimer() called");
        if (mHandler != null) {
            mHandler.removeCallbacks(mAutoCollapseRunnable);
        }
    }

    /**
     * On a collapsed panel, close only expands it; onStop is sent only from the expanded state.
     */
    public void close() {
        if (isAnimRunning()) {
            return;
        }
        if (mHasCollapsed) {
            expand();
        } else {
            doCloseAudioFloating();
        }

    }

    @Override
    public void collapse() {
        if (isAnimRunning() || mHasCollapsed) {
            return;
        }

        // Listeners hear onCollapse before performCollapse runs, and the flag is set last; the
        // timer is stopped because a collapsed panel has nothing left to collapse.
        dispatchListenerEvent(ListenerEvent.onCollapse);

        performCollapse();

        stopAutoCollapseTimer();

        mHasCollapsed = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Children get the event first; the timer is then paused on press and restarted on release
        // or cancel, but only while expanded. Other actions leave it alone.
        boolean superReturn = super.dispatchTouchEvent(ev);

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger4.debug(TAG, "dispatchTouchEvent ACTION_DOWN");
                stopAutoCollapseTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger4.debug(TAG, "dispatchTouchEvent ACTION_UP");
                if (!mHasCollapsed) {
                    startAutoCollapseTimer();
                }
                break;
        }

        return superReturn;
    }

    /**
     * Expanding an already expanded panel does nothing; otherwise listeners hear onExpand, the
     * subclass animates and the auto-collapse countdown restarts.
     */
    @Override
    public void expand() {
        if (isAnimRunning()) {
            return;
        }

        if (mHasCollapsed) {
            dispatchListenerEvent(ListenerEvent.onExpand);

            performExpand();
            startAutoCollapseTimer();
            mHasCollapsed = false;
        }
    }

    public void goToDetail() {
        if (isAnimRunning()) {
            return;
        }

        if (mHasCollapsed) {
            expand();
        } else {
            if (mInnerAudioModel != null) {
                dispatchListenerEvent(ListenerEvent.onToDetail);
            }
        }

    }

    @Override
    public void hide() {
        // Stopping the timer keeps a hidden panel from collapsing itself later.
        super.hide();
        stopAutoCollapseTimer();
    }

    public abstract View inflateView(Context context);

    /**
     * Animator and pending collapse are cleared before detaching so neither acts on a detached
     * view.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        stopAutoCollapseTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDragBegin() {
        super.onDragBegin();
        Logger4.debug(TAG, "onDragBegin()");
        stopAutoCollapseTimer();
    }

    /**
     * Like a touch release, the end of a drag restarts the countdown only when expanded.
     */
    @Override
    public void onDragEnd(int x, int y) {
        super.onDragEnd(x, y);
        Logger4.debug(TAG, "onDragEnd()");
        if (!mHasCollapsed) {
            startAutoCollapseTimer();
        }
    }

    /**
     * Saves the dragged position into the inherited mConfig when one exists.
     */
    @Override
    public void onRecordXy(int x, int y) {
        if (mConfig != null) {
            mConfig.setOffsetX(x);
            mConfig.setOffsetY(y);
        }
    }

    public abstract void onViewCreated(Context context);

    public void playNext() {
        if(mInnerAudioModel != null){
            dispatchListenerEvent(ListenerEvent.onNext);
        }
    }

    /**
     * Chooses by model.type, which setData overwrote: for example, setData(item,
     * AudioType.ST_MUSIC) then a tap sends onClickPauseBtn, while ST_RADIO or ST_VIDEO sends
     * onClickPlayBtn.
     */
    public void playOrPause() {
        if (mConverter == null || mInnerAudioModel == null) {
            return;
        }
        switch (mInnerAudioModel.type) {
            case AudioType.ST_ARTICLE_READER:
            case AudioType.ST_MUSIC:
                dispatchListenerEvent(ListenerEvent.onPause);
                break;
            default:
                dispatchListenerEvent(ListenerEvent.onPlay);
                break;
        }
    }

    public abstract void notifyDataChanged(BaseAudioFloatingView.AudioModel model);

    public abstract void notifyElapsedTimeChanged(boolean isOnPlaying, long duration, long current);

    public abstract void performCollapse();

    public abstract void performExpand();

    public void playPrevious() {
        if(mInnerAudioModel != null){
            dispatchListenerEvent(ListenerEvent.onPrevious);
        }
    }

    /**
     * One converter per class; registering the same class again replaces the earlier one.
     */
    public void registerConverter(Class dataClz, @NonNull BaseAudioFloatingView.Converter2 toInnerAudioModelConverter) {
        mConvertersMap.put(dataClz, toInnerAudioModelConverter);
    }

    public void registerListener(@NonNull OnAudioFloatingListener listener) {
        if (!mOnListenersList.contains(listener)) {
            mOnListenersList.add(listener);
        }
    }

    @Override
    public void release() {
        super.release();
        doCloseAudioFloating();
    }

    @Override
    public void resume() {
    }

    /**
     * mConverter is replaced even when no converter matches, while mInnerAudioModel keeps the
     * previous model. notifyDataChanged runs before mInnerAudioModel is updated, so inside it the
     * field still holds the old model. With the dev-config debug switch on, a PlayItem with index
     * 2 and name "abc" gets debugInfo "2_abc_2".
     */
    public void setData(@NonNull Object data, @AudioType.Type int type) {
        Converter2 converter = mConvertersMap.get(data.getClass());
        mConverter = converter;
        if (converter == null) {
            return;
        }
        AudioModel model = converter.convert(data);
        if (model == null) {
            return;
        }
        model.type = type;

        IDevConfigService service = ServiceManager.INSTANCE.getService(IDevConfigService.class);
        if (data instanceof PlayItem && service != null && service.enableFeedCardDebugInfo()) {
            PlayItem playItem = (PlayItem) data;
            model.debugInfo = String.format("%d_%s_%d", playItem.index, playItem.name, playItem.index);
        }
        
        notifyDataChanged(model);
        mInnerAudioModel = model;
    }

    /**
     * 禁用“下一条”或者启用“下一条”
     *
     * @param enable true，启用；false，禁用
     */
    public void setNextBtnEnable(boolean enable) {
        Logger4.debug(TAG, "setNextBtnEnable = " + enable);
    }

    /**
     * 禁用“上一条”或者启用“上一条”
     *
     * @param enable true，启用；false，禁用
     */
    public void setPrevBtnEnable(@Nullable Boolean enable) {
        Logger4.debug(TAG, "setPrevBtnEnable = " + enable);
    }

    /**
     * Wraps the content and offsets it from the left by getFloatingViewLeftMargin; called from the
     * constructor.
     */
    public void setRootLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        lp.leftMargin = getFloatingViewLeftMargin();
        setLayoutParams(lp);
    }

    @Override
    public void show() {
        // Showing starts the countdown only when expanded, so a panel shown collapsed stays
        // collapsed.
        super.show();
        Logger4.info(TAG, "show");
        if (!mHasCollapsed) {
            startAutoCollapseTimer();
        }
    }

    public void unRegisterListener(@NonNull OnAudioFloatingListener listener) {
        if (mOnListenersList.contains(listener)) {
            mOnListenersList.remove(listener);
        }
    }

    /**
     * Each callback gets the object last passed to a converter, that is, the data from the most
     * recent setData that found one.
     */
    public interface OnAudioFloatingListener<T> {
        void onClickPlayBtn(T data);

        void onClickPauseBtn(T data);

        void onClickStopBtn(T data);

        void onClickNextBtn(T data);

        void onClickPreviousBtn(T data);

        void onToDetail(T data);

        void onCollapse(T data);

        void onExpand(T data);
    }

    public boolean getHasCollapsed() {
        return mHasCollapsed;
    }


    public int getFloatingViewLeftMargin() {
        return mLeftMargin;
    }

    /**
     * Read each time the countdown starts, so an override takes effect on the next restart.
     */
    public long getAutoCollapseTimer() {
        return AUTO_COLLAPSE_TIMER;
    }
}
