/*
 * Runs a refresh animation for a feed list: when a layout pass finds the top items replaced, it
 * fades a bitmap snapshot of the old content over the list and slides the new rows down with a
 * layout animation. onLayoutChanged compares the adapter items at position and position + 1 with
 * the keys saved on the previous pass, and on a detected change calls startFadeOut and then
 * setUpLayoutAnimation. For the effect to show, the list's drawing must call drawSnapshot, and
 * must wrap each child with applyItemAnimation and restoreCanvas.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calteno.open.feeds.ui.biz.list.FeedsListView;

import java.lang.reflect.Field;

/**
 * @detail 列表刷新动画处理
 */
public class ListViewAnimHelper {
    /**
     * Reused across refreshes; startFadeOut clears its listeners before adding new ones so earlier
     * callbacks do not fire again.
     */
    public ValueAnimator fadeAnimator;
    /**
     * Bitmap of the list as it looked before the refresh; null when none is held or after
     * recycling.
     */
    public Bitmap snapshot;
    /**
     * Paint alpha for the snapshot, going from 255 down to 0 while fading; at 0 drawSnapshot draws
     * nothing.
     */
    public int snapshotAlpha;
    public ListView listView;
    public Paint paint;
    /**
     * Adapter index of the item treated as the first feed item; the next index is read too, and
     * unless forced the list's first visible row must be position - 1.
     */
    public int position;
    /**
     * Start offset of the slide-in in dp; -35 means rows start 35 dp above their final place.
     */
    public int offsetY;
    /**
     * Set once a layout animation is installed; lets applyItemAnimation clip the third child while
     * that animation runs.
     */
    public boolean layoutAnimating;
    /**
     * When true, the first top child reached in applyItemAnimation loses its animation instead of
     * getting the fade, and the flag clears.
     */
    public boolean skipAnimation;
    public String firstKey;
    public String lastFirstKey;
    public String lastNextKey;
    /**
     * Consumes one startFadeOut call without fading.
     */
    public boolean suppressFade;

    /**
     * Uptime of the previous onLayoutChanged pass that got past its early returns; 0 means no such
     * pass yet.
     */
    public long lastCheckTime;
    /**
     * Holds the timestamp of the item at position + 1 from the previous pass; -1 means unknown.
     */
    public long lastNextId;
    /**
     * Lets the next pass attempt the refresh check without the usual visibility, top-position and
     * timing tests.
     */
    public boolean pendingRefresh;
    public boolean enabled;
    public boolean forced;
    /**
     * Cached reflective handle to the adapter view's data-changed flag; reflectFailed stops
     * repeated lookups after a failure.
     */
    public Field dataChangedField;
    public boolean reflectFailed;
    /**
     * Set by requestFade; startFadeOut runs only while this is set, and clears it.
     */
    public boolean fadePending;

    public ListViewAnimHelper(ListView listView) {
        position = 1;
        offsetY = -35;
        lastNextId = -1L;
        enabled = true;
        paint = new Paint();
        this.listView = listView;
    }

    /**
     * Allocates the bitmap only when none is held, so its size comes from the list at the first
     * capture after a recycle; the list must be a FeedsListView or the cast throws.
     */
    public final void captureSnapshot() {
        if (snapshot == null) {
            snapshot = BitmapCreator.createBitmap(listView.getWidth(), listView.getHeight(), Bitmap.Config.ARGB_8888);
        }

        if (snapshot != null) {
            Canvas canvas = new Canvas(snapshot);
            ((FeedsListView) listView).dispatchDraw(canvas);
        }
    }

    /**
     * Undoes the save made by applyItemAnimation; pass that method's return value as rollBack.
     */
    public void restoreCanvas(Canvas canvas, boolean rollBack) {
        if (rollBack) {
            canvas.restore();
        }
    }

    /**
     * Returns true only when it saved and clipped the canvas, so the caller must pair it with
     * restoreCanvas(canvas, true).
     */
    public boolean applyItemAnimation(Canvas canvas, View child) {
        boolean isAnimation = false;
        if (listView.getLayoutAnimation() != null) {
            // Only children 0 and 1 that still carry this helper's layout animation are rewritten.
            if ((listView.indexOfChild(child) == 0 || listView.indexOfChild(child) == 1) && child.getAnimation() instanceof LayoutAnimationSet) {
                if (skipAnimation) {
                    child.setAnimation(null);
                    skipAnimation = false;
                } else {
                    // Replaces the slide with a plain fade-in that starts after 70 ms and lasts
                    // 350 ms; fill-before keeps the row transparent during the delay.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                    long duration = Math.round(350.0F);
                    alphaAnimation.setStartOffset(70);
                    alphaAnimation.setDuration(duration);
                    alphaAnimation.setFillBefore(true);
                    alphaAnimation.setInterpolator(new AccelerateInterpolator());
                    child.setAnimation(alphaAnimation);
                }
            }
        }

        // While the slide runs, the third child is clipped to its final bounds so its translated
        // content does not paint outside them.
        if (layoutAnimating && listView.indexOfChild(child) == 2 && child.getAnimation() instanceof LayoutAnimationSet && !child.getAnimation().hasEnded()) {
            isAnimation = true;
        }
        if (isAnimation) {
            canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        }
        return isAnimation;
    }

    public final boolean isDataChanged() {
        // Above API 28 this always returns false, so onLayoutChanged never reaches its refresh
        // branch there.
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        }

        if (dataChangedField == null && !reflectFailed) {
            try {
                dataChangedField = AdapterView.class.getDeclaredField("mDataChanged");
                dataChangedField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                reflectFailed = true;
            } catch (Exception e) {
                reflectFailed = true;
            }
        }

        // Any read failure counts as no change.
        try {
            if (dataChangedField != null) {
                return dataChangedField.getBoolean(listView);
            }
        } catch (Exception _e) {
        }
        return false;
    }

    public void drawSnapshot(Canvas canvas) {
        if (snapshotAlpha != 0 && snapshot != null && !snapshot.isRecycled()) {
            paint.setAlpha(snapshotAlpha);
            canvas.drawBitmap(snapshot, 0.0F, 0.0F, paint);
        }
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * 开启淡出动画
     */
    public final void startFadeOut() {
        // A suppressed call returns before clearing fadePending, so the pending fade waits for the
        // next call.
        if (suppressFade) {
            suppressFade = false;
            return;
        }
        if (!fadePending) {
            return;
        }
        fadePending = false;

        // Drops the old snapshot first so captureSnapshot allocates one at the list's current
        // size.
        recycleSnapshot();

        captureSnapshot();
        if (fadeAnimator == null) {
            fadeAnimator = ValueAnimator.ofInt(255, 0);
            fadeAnimator.setDuration(300L);
            fadeAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            fadeAnimator.cancel();
            fadeAnimator.removeAllUpdateListeners();
            fadeAnimator.removeAllListeners();
        }

        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (snapshot != null) {
                    // Each frame stores the current value (255 down to 0) and invalidates so
                    // drawSnapshot repaints with it.
                    snapshotAlpha = ((Integer) animation.getAnimatedValue()).intValue();
                    listView.invalidate();
                }
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha 0 stops drawing at once; the bitmap itself is freed later in a task posted
                // through ThreadManager.
                snapshotAlpha = 0;
                ThreadManager.postTo(2, new Runnable() {
                    @Override
                    public void run() {
                        recycleSnapshot();
                    }
                });
            }
        });
        fadeAnimator.start();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 判断是否相同的最后一项
     */
    public final boolean isSameLastId(long lastNextItemId) {
        // -1 means no previous pass recorded a timestamp, so nothing can match.
        if (-1L == lastNextId) {
            return false;
        }

        return lastNextItemId == lastNextId;
    }

    public void requestFade() {
        fadePending = true;
    }

    public final void recycleSnapshot() {
        if (snapshot != null && !snapshot.isRecycled()) {
            snapshot.recycle();
            snapshot = null;
        }
    }

    /**
     * Restores the constructor defaults and clears the remembered keys; lastNextId, pendingRefresh
     * and the animation state keep their values.
     */
    public void reset() {
        lastCheckTime = 0;
        lastFirstKey = null;
        lastNextKey = null;
        position = 1;
        offsetY = -35;
        forced = false;
        enabled = true;
    }

    public void suppressNextFade() {
        suppressFade = true;
    }

    /**
     * 从上往下展现的缓缓出动画
     */
    public final void setUpLayoutAnimation(boolean hasDistinctContent) {
        // Rows fade from 20% to full opacity over 350 ms while sliding from offsetY dp to their
        // place over 380 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
        alphaAnimation.setDuration(350L);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());

        // With -35, rows start 35 dp above their place, converted to pixels for the screen
        // density.
        int min = (int) ResourceUtils.dpToPx(offsetY);
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0F, TranslateAnimation.RELATIVE_TO_PARENT, 0.0F, TranslateAnimation.ABSOLUTE, min, TranslateAnimation.ABSOLUTE, 0.0F);
        translateAnimation.setDuration(380L);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimationSet animationSet = new LayoutAnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);

        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animationSet);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each child starts 0.04 of the set's longest duration after the previous one, about 15 ms
        // per row for 380 ms, top to bottom.
        layoutAnimationController.setDelay(0.04F);

        listView.setLayoutAnimation(layoutAnimationController);
        layoutAnimating = true;
        // When the top content is not distinct, the first top row skips its fade.
        skipAnimation = !hasDistinctContent;
    }

    /**
     * 判断是否有新数据
     */
    public void onLayoutChanged() {
        // Runs while enabled, or while a refresh is pending even if disabled.
        if (!isEnabled() && !pendingRefresh) {
            return;
        }
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        String infoId = null;
        long nextItemTimestamp = -1L;

        String nextItemId = null;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // The early returns below leave the remembered keys and the check time untouched.
            final int firstVisiblePos = position;
            int count = listView.getAdapter().getCount();
            // With the default position 1, fewer than two items leaves nothing to compare.
            if (count <= firstVisiblePos) {
                return;
            }
            Object objItem = listView.getAdapter().getItem(firstVisiblePos);

            if (!(objItem instanceof FeedItemWrapper)) {
                return;
            }
            FeedItemWrapper firstItemInfo = (FeedItemWrapper) listView.getAdapter().getItem(firstVisiblePos);
            infoId = firstItemInfo.getId();

            firstKey = infoId;
            if (TextUtils.isEmpty(infoId)) {
                return;
            }
            // The next item is optional; without it nextItemId stays null and hasNewItem is false.
            if (count > firstVisiblePos + 1) {
                nextItemId = null;
                objItem = listView.getAdapter().getItem(firstVisiblePos + 1);
                if (objItem instanceof FeedItemWrapper) {
                    FeedItemWrapper nextFeedItem = (FeedItemWrapper) objItem;
                    nextItemId = nextFeedItem.getId();
                    nextItemTimestamp = nextFeedItem.getTimestamp();
                }
            }
        }
        String itemId = infoId;

        boolean hasNewItem = nextItemId != null && !nextItemId.equals(lastNextKey);
        // By precedence this reads (shown, at top or forced, new or pending, checked before, more
        // than 100 ms since) || pendingRefresh; a last check at 1000 ms and a current time of 1150
        // ms passes the timing test.
        if (listView.isShown() && (listView.getFirstVisiblePosition() == position - 1 || forced) && (hasNewItem || pendingRefresh)
                && lastCheckTime != 0 && SystemClock.uptimeMillis() - lastCheckTime > 100 || pendingRefresh) {
            // The refresh proceeds only if the timestamp at position + 1 equals the previous
            // pass's and the adapter view reports changed data.
            boolean sameLastId = isSameLastId(nextItemTimestamp);
            if (isDataChanged() && sameLastId) {
                startFadeOut();//感知页面更新,触发下拉刷新动画,包括顶部淡出,底部列表缓缓下降动画
                // True when the first item's id differs from the previous pass and the change was
                // not forced; the top rows then keep their fades.
                boolean notRefresh = !forced && firstKey != null && !firstKey.equals(lastFirstKey);
                setUpLayoutAnimation(notRefresh);
                pendingRefresh = false;
            }
        }
        // Remembered for the next pass, whether or not an animation started.
        lastFirstKey = itemId;
        lastNextKey = nextItemId;
        lastCheckTime = SystemClock.uptimeMillis();
        lastNextId = nextItemTimestamp;
    }

    /**
     * 用于识别本类设置的布局动画
     */
    public class LayoutAnimationSet extends AnimationSet {
        public LayoutAnimationSet(boolean shareInterpolator) {
            super(shareInterpolator);
        }
    }
}
