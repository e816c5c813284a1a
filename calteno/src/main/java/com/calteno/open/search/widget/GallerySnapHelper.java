/*
 * Snaps a horizontally scrolling RecyclerView so that the item nearest the start edge lines up
 * with the start padding, and limits each fling to about one screen of items. findSnapView picks
 * the first visible item if at least half of it shows, and otherwise the item after it.
 * calculateDistanceToFinalSnap measures how far that view's decorated start lies from the start
 * padding. findTargetSnapPosition turns the fling velocity into a position jump using the average
 * item width. attachToRecyclerView must run first, because createSnapScroller reads the stored
 * RecyclerView for its Context. Every method first asks AndroidInstantRuntime.support about its id
 * and, if that returns true, forwards its arguments to the IpChange handler instead of running its
 * own body.
 */
package com.calteno.open.search.widget;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class GallerySnapHelper extends SnapHelper {
	/**
	 * Shared hook that each method checks before running its own body; while it reports no support
	 * for an id, the local code runs.
	 */
	private static transient IpChange $ipChange;

	   /**
	    * Returned by computeDistancePerChild when no width can be measured (no children, no
	    * positioned children, or a zero span). Because it is positive it passes the check in
	    * estimateNextPositionDiffForFling, so the fling distance is then divided by 1 pixel.
	    */
	   private static final float INVALID_DISTANCE = 1f;
	    /**
	     * Speed for snap scrolls. calculateSpeedPerPixel divides this by densityDpi, so at 480 dpi
	     * each pixel takes 40 / 480 ≈ 0.083 ms before deceleration is applied.
	     */
	    private static final float MILLISECONDS_PER_INCH = 40f;
	    /**
	     * Set by attachToRecyclerView and read by createSnapScroller and its onTargetFound, so
	     * both need a prior attach with a non-null view.
	     */
	    private RecyclerView mRecyclerView;
	    /**
	     * Built by getHorizontalHelper from the first layout manager it is given, then reused for
	     * every later call, even if a different layout manager is passed.
	     */
	    private OrientationHelper mHorizontalHelper;

	    @Override
	    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
	            throws IllegalStateException {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"31984")) {
	            ipChange.ipc$dispatch("31984", new Object[]{this, recyclerView});
	        } else {
	            // Kept so that createSnapScroller can reach a Context. Detaching with null also
	            // clears it.
	            mRecyclerView = recyclerView;
	            super.attachToRecyclerView(recyclerView);
	        }
	    }

	    /**
	     * Estimates how many positions a fling moves on the horizontal axis.
	     *
	     * @param layoutManager used to get position and view of last or first child
	     * @param helper        used to measure distance from start of parent to a view
	     * @param velocityX     fling velocity on the horizontal axis
	     * @param velocityY     fling velocity on the vertical axis
	     */
	    @SuppressWarnings("SuspiciousNameCombination")
	    private int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager,
	                                                 OrientationHelper helper, int velocityX, int velocityY) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32075")) {
	            return (int) ipChange.ipc$dispatch("32075", new Object[]{this, layoutManager, helper, new Integer(velocityX), new Integer(velocityY)});
	        } else {
	            // calculateScrollDistance runs a Scroller simulation of the fling. Only the x
	            // component ([0]) is used below.
	            final int[] distances = calculateScrollDistance(velocityX, velocityY);
	            final float distancePerChild = computeDistancePerChild(layoutManager, helper);
	            if (distancePerChild <= 0) {
	                return 0;
	            }
	            final int distance = distances[0];
	            // Rounds toward zero so a partly crossed item never counts. For example, 950 px at
	            // 300 px per child gives floor(3.17) = 3, and -950 px gives ceil(-3.17) = -3.
	            return distance > 0 ?
	                    (int) Math.floor(distance / distancePerChild) :
	                    (int) Math.ceil(distance / distancePerChild);
	        }
	    }


	    /**
	     * Finds the first view whose bottom or right is larger than half of the view.
	     *
	     * @param layoutManager The {@link RecyclerView.LayoutManager} being used by the {@link RecyclerView}.
	     * @param helper        The relevant {@link OrientationHelper} for the attached
	     *                      {@link RecyclerView.LayoutManager}.
	     * @return The first view in the stack or the one whose end after first page.
	     * If this method returns null, it indicates either there is no visible item or the last
	     * item is completely visible.
	     */
	    @SuppressWarnings("SuspiciousNameCombination")
	    private View findStartView(RecyclerView.LayoutManager layoutManager,
	                               OrientationHelper helper) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32126")) {
	            return (View) ipChange.ipc$dispatch("32126", new Object[]{this, layoutManager, helper});
	        } else {
	            if (layoutManager instanceof LinearLayoutManager) {
	                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
	                int firstChild = linearManager.findFirstVisibleItemPosition();
	                //the list has no visible children or the last item is completely visible;
	                if (firstChild == RecyclerView.NO_POSITION) {
	                    return null;
	                } else if (linearManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
	                    return null;
	                }
	                View child = layoutManager.findViewByPosition(firstChild);
	                // getDecoratedEnd is measured from the parent's left edge. A 300 px wide first
	                // item whose end is at 160 is kept (160 >= 150); one ending at 140 gives way
	                // to the next position.
	                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
	                        && helper.getDecoratedEnd(child) > 0) {
	                    return child;
	                } else {
	                    // This can be null if the next position has not been laid out.
	                    return layoutManager.findViewByPosition(firstChild + 1);

	                }
	            }
	            // Any layout manager that is not a LinearLayoutManager yields no snap view.
	            return null;
	        }
	    }

	    @Override
	    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
	                                              @NonNull View targetView) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"31996")) {
	            return (int[]) ipChange.ipc$dispatch("31996", new Object[]{this, layoutManager, targetView});
	        } else {
	            // out[1] is never set, so it stays 0; only horizontal movement is produced.
	            int[] out = new int[2];
	            if (layoutManager.canScrollHorizontally()) {
	                // The result is positive when the target starts right of the start padding, so
	                // scrolling by it moves the target left into alignment. For example, a start
	                // of 250 with 16 px padding gives 234.
	                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
	            } else {
	                out[0] = 0;
	            }
	            return out;
	        }
	    }

	    /**
	     * Averages width per adapter position over the laid-out children. It takes the span from
	     * the lowest-position view to the highest-position view and divides it by the count of
	     * positions in that range, inclusive. For example, positions 4..7 spanning x from -100 to
	     * 1100 give 1200 / 4 = 300 px.
	     */
	    private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager,
	                                          OrientationHelper helper) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32003")) {
	            return (float) ipChange.ipc$dispatch("32003", new Object[]{this, layoutManager, helper});
	        } else {
	            View minPosView = null;
	            View maxPosView = null;
	            int minPos = Integer.MAX_VALUE;
	            int maxPos = Integer.MIN_VALUE;
	            int start = Integer.MAX_VALUE;
	            int end = Integer.MIN_VALUE;
	            int childCount = layoutManager.getChildCount();
	            if (childCount == 0) {
	                return INVALID_DISTANCE;
	            }

	            for (int i = 0; i < childCount; i++) {
	                View child = layoutManager.getChildAt(i);
	                final int pos = layoutManager.getPosition(child);
	                // Children with no adapter position are skipped, so they do not skew the
	                // range.
	                if (pos != RecyclerView.NO_POSITION) {
	                    if (pos < minPos) {
	                        minPos = pos;
	                        minPosView = child;
	                    }
	                    if (pos > maxPos) {
	                        maxPos = pos;
	                        maxPosView = child;
	                    }
	                }
	            }

	            if (minPosView == null || maxPosView == null) {
	                return INVALID_DISTANCE;
	            }
	            // Both views are checked for min and max, since in a reversed layout the highest
	            // position can lie on the left.
	            start = Math.min(helper.getDecoratedStart(minPosView),
	                    helper.getDecoratedStart(maxPosView));
	            end = Math.max(helper.getDecoratedEnd(minPosView),
	                    helper.getDecoratedEnd(maxPosView));
	            final int distance = end - start;
	            if (distance == 0) {
	                return INVALID_DISTANCE;
	            }
	            // Multiplying by 1f forces float division, so fractional widths such as 1000 / 3 ≈
	            // 333.3 are kept.
	            return 1f * distance / (maxPos - minPos + 1);
	        }
	    }

	    private int distanceToStart(View targetView, OrientationHelper helper) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32057")) {
	            return (int) ipChange.ipc$dispatch("32057", new Object[]{this, targetView, helper});
	        } else {
	            // Measured against the start padding rather than the parent edge, so a snapped
	            // item sits just inside the padding.
	            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
	        }
	    }

	    private OrientationHelper getHorizontalHelper(
	            @NonNull RecyclerView.LayoutManager layoutManager) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32145")) {
	            return (OrientationHelper) ipChange.ipc$dispatch("32145", new Object[]{this, layoutManager});
	        } else {
	            // Created once; later calls return the cached helper.
	            if (mHorizontalHelper == null) {
	                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
	            }
	            return mHorizontalHelper;
	        }
	    }

	    @Override
	    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32115")) {
	            return (View) ipChange.ipc$dispatch("32115", new Object[]{this, layoutManager});
	        } else {
	            // Always uses the horizontal helper, whatever the layout orientation.
	            View startView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
	            return startView;
	        }
	    }

	    /**
	     * Returns a clamped adapter position to fling to, or NO_POSITION when the layout manager
	     * cannot give scroll vectors, the list is empty, no snap view or position exists, or the
	     * computed jump is zero. In those cases SnapHelper starts no snap scroll of its own for
	     * this fling.
	     */
	    @SuppressWarnings("SuspiciousNameCombination")
	    @Override
	    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
	                                      int velocityY) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32130")) {
	            return (int) ipChange.ipc$dispatch("32130", new Object[]{this, layoutManager, new Integer(velocityX), new Integer(velocityY)});
	        } else {

	            if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
	                return RecyclerView.NO_POSITION;
	            }

	            final int itemCount = layoutManager.getItemCount();
	            if (itemCount == 0) {
	                return RecyclerView.NO_POSITION;
	            }

	            final View currentView = findSnapView(layoutManager);
	            if (currentView == null) {
	                return RecyclerView.NO_POSITION;
	            }

	            final int currentPosition = layoutManager.getPosition(currentView);
	            if (currentPosition == RecyclerView.NO_POSITION) {
	                return RecyclerView.NO_POSITION;
	            }

	            RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
	                    (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
	            // deltaJumps sign comes from the velocity which may not match the order of children in
	            // the LayoutManager. To overcome this, we ask for a vector from the LayoutManager to
	            // get the direction.
	            PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
	            if (vectorForEnd == null) {
	                // cannot get a vector for the given position.
	                return RecyclerView.NO_POSITION;
	            }

	            int vDeltaJump;

	            // Gives how many items of the current view's width fit across the layout, using
	            // integer division. For example, 1080 / 300 = 3. This is 0 when the item is wider
	            // than the layout, which forces the jump to 0.
	            int horizontalDeltaJump = layoutManager.getWidth()
	                    / getHorizontalHelper(layoutManager).getDecoratedMeasurement(currentView);

	            if (layoutManager.canScrollHorizontally()) {
	                vDeltaJump = estimateNextPositionDiffForFling(layoutManager,
	                        getHorizontalHelper(layoutManager), velocityX, 0);
	                // The jump is clamped to [-horizontalDeltaJump, horizontalDeltaJump], so a
	                // hard fling moves at most one screen of items.
	                if (vDeltaJump > horizontalDeltaJump) {
	                    vDeltaJump = horizontalDeltaJump;
	                }
	                if (vDeltaJump < -horizontalDeltaJump) {
	                    vDeltaJump = -horizontalDeltaJump;
	                }
	                // A negative x vector toward the last item means that higher positions lie to
	                // the left, as in a reversed layout, so the direction taken from velocity is
	                // flipped.
	                if (vectorForEnd.x < 0) {
	                    vDeltaJump = -vDeltaJump;
	                }
	            } else {
	                vDeltaJump = 0;
	            }
	            // A zero jump, whether from a slow fling, the clamp or a vertical layout, gives up
	            // the fling snap.
	            if (vDeltaJump == 0) {
	                return RecyclerView.NO_POSITION;
	            }

	            int deltaJump = vDeltaJump;
	            // For example, current position 5 and a jump of 3 give 8, which is then clamped
	            // into [0, itemCount - 1].
	            int targetPos = currentPosition + deltaJump;
	            if (targetPos < 0) {
	                targetPos = 0;
	            }
	            if (targetPos >= itemCount) {
	                targetPos = itemCount - 1;
	            }
	            return targetPos;
	        }
	    }

	    /**
	     * Create a snap scroller which is smooth scroller of type of {@link
	     * LinearSmoothScroller}.
	     *
	     * @param layoutManager the layout manager.
	     * @return an instance of {@link LinearSmoothScroller} if the layoutManager is a
	     * {@link RecyclerView.SmoothScroller.ScrollVectorProvider}, otherwise null
	     */
	    @Nullable
	    @Override
	    public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
	    	IpChange ipChange = $ipChange;
	        if (AndroidInstantRuntime.support(ipChange,"32036")) {
	            return (LinearSmoothScroller) ipChange.ipc$dispatch("32036", new Object[]{this, layoutManager});
	        } else {
	            if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
	                return null;
	            }

	            // Uses mRecyclerView's Context, so attachToRecyclerView must have stored a view
	            // before this is called.
	            return new LinearSmoothScroller(mRecyclerView.getContext()) {
	            	private static transient IpChange $ipChange;

	                @Override
	                public void onTargetFound(View targetView, RecyclerView.State state,
	                                             RecyclerView.SmoothScroller.Action action) {
	                	IpChange ipChange = $ipChange;
	                    if (AndroidInstantRuntime.support(ipChange,"31948")) {
	                        ipChange.ipc$dispatch("31948", new Object[]{this, targetView, state, action});
	                    } else {
	                        // Recomputes the snap offset from the target's current position, so
	                        // the final motion lands with the target aligned to the start padding.
	                        final int[] snapDistances = GallerySnapHelper.this.calculateDistanceToFinalSnap(mRecyclerView.getLayoutManager(), targetView);
	                        int snapDistanceX = snapDistances[0];
	                        int snapDistanceY = snapDistances[1];
	                        // The time comes from the larger of the two distances; since y is
	                        // always 0, it depends on x alone.
	                        final int time = calculateTimeForDeceleration(Math.max(Math.abs(snapDistanceX), Math.abs(snapDistanceY)));
	                        // A zero time occurs only for a zero distance, and then the action is
	                        // left unchanged.
	                        if (time > 0) {
	                            action.update(snapDistanceX, snapDistanceY, time, mDecelerateInterpolator);
	                        }
	                    }
	                }

	                @Override
	                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
	                	IpChange ipChange = $ipChange;
	                    if (AndroidInstantRuntime.support(ipChange,"31930")) {
	                        return (float) ipChange.ipc$dispatch("31930", new Object[]{this, displayMetrics});
	                    } else {
	                        // This overrides LinearSmoothScroller's default per-pixel speed with
	                        // MILLISECONDS_PER_INCH.
	                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
	                    }
	                }
	            };

	        }
	    }
	}
