/*
 * Animates RecyclerView item adds, moves, changes and removals by handing each one to a pluggable
 * AnimateActionProvider, which fills in an AnimationInfo with a ViewPropertyAnimatorCompat and
 * flags for queuing, holding and sort position. RecyclerView calls animateAdd/Move/Change/Remove
 * first; delayed infos go into one of four pending lists, and runPendingAnimations starts them in
 * the order removals, then moves and changes, then additions, posting the later batches with a
 * delay. Running animators are tracked per holder in mHolderAnimatorMap, and infos marked
 * finish-on-end are held in mActionAnimates. Their finish callbacks are only dispatched once
 * isRunning() turns false, when dispatchFinishedWhenDone also clears range mode and reports all
 * animations finished.
 */
package com.calteno.open.framework.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * An item animator whose add, move, change and remove animations are supplied by pluggable providers.
 */
public class DefaultItemAnimatorEx extends SimpleItemAnimator {

    /**
     * Durations in milliseconds used only by the built-in providers for their own animators; the
     * batch delays in runPendingAnimations come from the ItemAnimator's
     * getRemoveDuration/getMoveDuration/getChangeDuration instead.
     */
    private static long DEFAULT_ADD_DURATION = 300L;
    private static long DEFAULT_REMOVE_DURATION = 300L;
    private static long DEFAULT_MOVE_DURATION = 300L;
    private static long DEFAULT_CHANGE_DURATION = 300L;

    // @formatter:off
    public static final int TYPE_UNKNOWN = -1;
    /**
     * Animation kinds stored in AnimationInfo.type and overrideType; they pick which pending list
     * an info joins and which dispatch*Starting/Finished callback RecyclerView receives.
     * TYPE_UNKNOWN is the overrideType default and means "use type".
     */
    public static final int TYPE_REMOVE  = 0;
    public static final int TYPE_ADD     = 1;
    public static final int TYPE_MOVE    = 2;
    public static final int TYPE_CHANGE  = 3;

    /**
     * Expected length of the locations array for move and change: fromX, fromY, toX, toY in that
     * order; the move providers skip setup when the array has any other length.
     */
    public static final int MOVE_INFO_ARRAY_LENGTH = 4;
    // @formatter:on

    public interface HoldFinishListener {
        /**
         * Called from endActionAnimation for a finish-on-end info once no animation is queued or
         * running, so a provider can put its view back only after every animation has ended.
         */
        void onHoldFinished(AnimationInfo info);
    }

    /**
     * Supplies the animation for one item: setAnimatorInfo must attach an animator to the info
     * (otherwise the item is finished at once), and the listener callbacks are forwarded from the
     * animator set up in mapHolderAnimator.
     */
    public interface AnimateActionProvider extends ViewPropertyAnimatorListener {
        void setAnimatorInfo(AnimationInfo info, int[] locations);

        /**
         * Invoked when an animation is cut short by endAnimation or endAnimations, before the info
         * is dropped and its finish dispatched; implementations cancel the animator and reset the
         * view.
         */
        void abort(AnimationInfo info);
    }

    /**
     * Reorders a pending batch in range mode just before it is started; it may also set start
     * delays, as DelaySorter does.
     */
    public interface RangeSorter {
        void pendingSort(ArrayList<AnimationInfo> infos);
    }

    /**
     * Collects providers for the animator; a null provider means items of that kind get no
     * animation and are reported finished immediately.
     */
    public static class ItemAnimatorBuilder {
        public AnimateActionProvider addProvider;
        public AnimateActionProvider rangeAddProvider;
        public AnimateActionProvider moveProvider;
        public AnimateActionProvider rangeMoveProvider;
        public AnimateActionProvider changedProvider;
        public AnimateActionProvider removeProvider;
        public AnimateActionProvider rangeRemoveProvider;

        public ItemAnimatorBuilder() {

        }

        /**
         * Static accessors read the builder's fields so the animator's private constructor can
         * copy them.
         */
        public static AnimateActionProvider getAddProvider(ItemAnimatorBuilder builder) {
            return builder.addProvider;
        }

        public static AnimateActionProvider getRangeAddProvider(ItemAnimatorBuilder builder) {
            return builder.rangeAddProvider;
        }

        public static AnimateActionProvider getMoveProvider(ItemAnimatorBuilder builder) {
            return builder.moveProvider;
        }

        public static AnimateActionProvider getRangeMoveProvider(ItemAnimatorBuilder builder) {
            return builder.rangeMoveProvider;
        }

        public static AnimateActionProvider getChangedProvider(ItemAnimatorBuilder builder) {
            return builder.changedProvider;
        }

        public static AnimateActionProvider getRemoveProvider(ItemAnimatorBuilder builder) {
            return builder.removeProvider;
        }

        public static AnimateActionProvider getRangeRemoveProvider(ItemAnimatorBuilder builder) {
            return builder.rangeRemoveProvider;
        }

        /**
         * Only the add provider has a fluent setter; the other providers are set through the
         * public fields.
         */
        public ItemAnimatorBuilder setAddProvider(AnimateActionProvider provider) {
            this.addProvider = provider;
            return this;
        }

        public DefaultItemAnimatorEx build() {
            return new DefaultItemAnimatorEx(this);
        }

        /**
         * Fills any unset add, move and remove providers, plain and range, with the built-in ones;
         * changedProvider is left as it is, so without one set, animateChange finishes both
         * holders at once.
         */
        public ItemAnimatorBuilder useDefaults() {
            if (addProvider == null) addProvider = new DefaultAdd();
            if (moveProvider == null) moveProvider = new DefaultMove();
            if (removeProvider == null) removeProvider = new DefaultRemove();

            if (rangeAddProvider == null) rangeAddProvider = new DefaultRangeAdd();
            if (rangeRemoveProvider == null) rangeRemoveProvider = new DefaultRangeRemove();
            if (rangeMoveProvider == null) rangeMoveProvider = new DefaultRangeMove();
            return this;
        }
    }

    /**
     * Delayed infos waiting for runPendingAnimations, one list per kind; the list is picked by
     * getPendingAnimations from overrideType or type.
     */
    private ArrayList<AnimationInfo> mPendingAdditions = new ArrayList<>();
    private ArrayList<AnimationInfo> mPendingMoves = new ArrayList<>();
    private ArrayList<AnimationInfo> mPendingChanges = new ArrayList<>();
    private ArrayList<AnimationInfo> mPendingRemovals = new ArrayList<>();
    /**
     * Batches copied out of the pending lists whose start was posted with a delay; each runnable
     * removes its own batch when it runs, and isRunning counts non-empty entries so the animator
     * stays busy until then.
     */
    private ArrayList<ArrayList<AnimationInfo>> mPendingActionList = new ArrayList<>();
    private AnimateActionProvider mAddActionProvider;
    private AnimateActionProvider mRangeAddActionProvider;
    private AnimateActionProvider mMoveActionProvider;
    private AnimateActionProvider mRangeMoveActionProvider;
    private AnimateActionProvider mChangedActionProvider;
    private AnimateActionProvider mRemoveActionProvider;
    private AnimateActionProvider mRangeRemoveActionProvider;
    /**
     * Holder to the animator driving it, filled when an animation starts and emptied in
     * onAnimationEnd, endAnimation or endAnimations; both the old and new holder of a change map
     * to the same animator.
     */
    private HashMap<RecyclerView.ViewHolder, ViewPropertyAnimatorCompat> mHolderAnimatorMap;
    /**
     * Started infos marked finish-on-end; their finish and hold callbacks wait here until
     * dispatchFinishedWhenDone sees nothing running.
     */
    private ArrayList<AnimationInfo> mActionAnimates;
    /**
     * When true, the range providers replace the plain ones, pending batches are sorted by
     * mRangeSorter, and moves, changes and additions start without waiting for earlier batches.
     * Cleared by endRangeAnimation once all animations finish.
     */
    private boolean mRange;
    private boolean mResetRange;
    /**
     * Defaults to the shared DelaySorter instance, which staggers start delays by item position.
     */
    private RangeSorter mRangeSorter;

    /**
     * Copies the builder's providers as they are; the builder is not read again, so later changes
     * to it have no effect on this animator.
     */
    private DefaultItemAnimatorEx(ItemAnimatorBuilder builder) {
        mAddActionProvider = ItemAnimatorBuilder.getAddProvider(builder);
        mRangeAddActionProvider = ItemAnimatorBuilder.getRangeAddProvider(builder);
        mMoveActionProvider = ItemAnimatorBuilder.getMoveProvider(builder);
        mRangeMoveActionProvider = ItemAnimatorBuilder.getRangeMoveProvider(builder);
        mChangedActionProvider = ItemAnimatorBuilder.getChangedProvider(builder);
        mRemoveActionProvider = ItemAnimatorBuilder.getRemoveProvider(builder);
        mRangeRemoveActionProvider = ItemAnimatorBuilder.getRangeRemoveProvider(builder);
        mHolderAnimatorMap = new HashMap<>();
        mActionAnimates = new ArrayList<>();
        mRangeSorter = DelaySorter.getInstance();
    }

    /**
     * Pixel offset used by the built-in providers: add items start 24 * 1.5 = 36 px low, range
     * adds start 24 px low, and range removes and range moves drift 24 px downward.
     */
    private static int getAnimMoveDistance() {
        return 24;
    }

    /**
     * Starts one info: registers the listener for both holders, queues finish-on-end infos for the
     * deferred finish, then starts the animator. Mapping must come first so the holders count as
     * running and the listener is attached before any callback fires.
     */
    private void animateActionImpl(final AnimationInfo info) {
        mapHolderAnimator(info, info.getHolder(), true);
        mapHolderAnimator(info, info.getNewHolder(), false);
        if (AnimationInfo.isFinishOnEnd(info)) {
            mActionAnimates.add(info);
        }
        if (AnimationInfo.getAnimator(info) != null) {
            AnimationInfo.getAnimator(info).start();
        }
        if (AnimationInfo.getSecondaryAnimator(info) != null) {
            AnimationInfo.getSecondaryAnimator(info).start();
        }
    }

    /**
     * Maps the animation kind to RecyclerView's matching dispatch*Starting call; a null holder, as
     * with a change without a new holder, is skipped.
     */
    private void animateStartingImpl(int type, RecyclerView.ViewHolder holder, boolean isOldHolder) {
        if (holder == null) return;

        switch (type) {
            case TYPE_ADD:
                dispatchAddStarting(holder);
                break;
            case TYPE_MOVE:
                dispatchMoveStarting(holder);
                break;
            case TYPE_CHANGE:
                dispatchChangeStarting(holder, isOldHolder);
                break;
            case TYPE_REMOVE:
                dispatchRemoveStarting(holder);
                break;
        }
    }

    /**
     * Returns true only when the info was queued for runPendingAnimations, matching RecyclerView's
     * contract; an animation started right away or skipped returns false.
     */
    private boolean applyOrPendingAnimation(int type, RecyclerView.ViewHolder holder,
                                            AnimateActionProvider provider, int[] locations) {
        // The provider fills this info with the animator, flags, position and override type
        // through setAnimatorInfo.
        AnimationInfo info = new AnimationInfo(holder, type, provider);
        if (provider != null) {
            provider.setAnimatorInfo(info, locations);
            if (AnimationInfo.getAnimator(info) != null) {
                // A non-delayed info starts immediately, outside the batch order of
                // runPendingAnimations.
                if (!AnimationInfo.isDelayed(info)) {
                    animateActionImpl(info);
                    return false;
                }
                // getPendingAnimations throws for an unknown type rather than returning null, so
                // in practice the null check always passes.
                ArrayList<AnimationInfo> animationInfos = getPendingAnimations(info);
                if (animationInfos != null) {
                    animationInfos.add(info);
                    return true;
                }
            }
        }
        // No provider or no animator attached: RecyclerView still needs a finish callback for this
        // holder, so it is reported finished without animating.
        dispatchXxFinished(info, holder, false);
        return false;
    }

    /**
     * Only when no pending list, posted batch or mapped animator remains: range mode is cleared,
     * held infos are finished and their hold listeners run, and RecyclerView is told all
     * animations are done, in that order.
     */
    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            endRangeAnimation();
            endActionAnimation();
            dispatchAnimationsFinished();
        }
    }

    /**
     * Lets a holding provider restore its view; infos without a listener are skipped.
     */
    private void dispatchHoldFinished(AnimationInfo info) {
        if (AnimationInfo.getHoldFinishListener(info) != null) {
            AnimationInfo.getHoldFinishListener(info).onHoldFinished(info);
        }
    }

    /**
     * Sends RecyclerView the finish callback that matches the info's type (not its override type)
     * and marks the info finished, so a second call for the same info does nothing. Null holder or
     * info is ignored.
     */
    private void dispatchXxFinished(AnimationInfo info, RecyclerView.ViewHolder holder,
                                    boolean isOldHolder) {
        if (holder == null || info == null || AnimationInfo.isFinished(info)) {
            return;
        }

        // An info whose type is outside the four constants ends here with a RuntimeException
        // instead of a silent miss.
        switch (AnimationInfo.getType(info)) {
            case TYPE_REMOVE:
                dispatchRemoveFinished(holder);
                break;
            case TYPE_ADD:
                dispatchAddFinished(holder);
                break;
            case TYPE_CHANGE:
                dispatchChangeFinished(holder, isOldHolder);
                break;
            case TYPE_MOVE:
                dispatchMoveFinished(holder);
                break;
            default:
                throw new RuntimeException("Invalid Animation Type, type=" + AnimationInfo
                        .getType(info));
        }
        // Set after the dispatch so that animateChange can clear it again to finish the new holder
        // separately.
        AnimationInfo.setFinished(info, true);
    }

    /**
     * Finishes every held info: the old holder as the change's old item, the new holder when
     * present, then the hold listener so the provider can reset the view.
     */
    private void endActionAnimation() {
        if (!mActionAnimates.isEmpty()) {
            for (AnimationInfo info : mActionAnimates) {
                dispatchXxFinished(info, info.getHolder(), true);
                if (info.getNewHolder() != null) {
                    dispatchXxFinished(info, info.getNewHolder(), false);
                }
                dispatchHoldFinished(info);
            }
            mActionAnimates.clear();
        }
    }

    /**
     * Aborts and finishes the first info in the list that involves this holder, scanning from the
     * end, then stops; other infos for the same holder in the list are left. A match as old holder
     * sets ended, a match as new holder sets forcedEnd.
     */
    private void endAnimationInternal(ArrayList<AnimationInfo> infoList,
                                      RecyclerView.ViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            AnimationInfo info = infoList.get(i);
            // Remove by index while iterating backwards keeps earlier indices valid.
            if (info.getHolder() == item) {
                if (AnimationInfo.getProvider(info) != null) {
                    AnimationInfo.getProvider(info).abort(info);
                }
                AnimationInfo.setEnded(info, true);
                infoList.remove(i);
                dispatchXxFinished(info, item, true);
                return;
            }
            if (info.getNewHolder() == item) {
                if (AnimationInfo.getProvider(info) != null) {
                    AnimationInfo.getProvider(info).abort(info);
                }
                AnimationInfo.setForcedEnd(info, true);
                infoList.remove(i);
                dispatchXxFinished(info, item, false);
                return;
            }
        }
    }

    /**
     * Aborts every info in the list, marks it ended and force-ended, dispatches finish for both
     * holders and empties the list; used by endAnimations for both pending lists and posted
     * batches.
     */
    private void endAnimationsInternal(ArrayList<AnimationInfo> changes) {
        for (int i = changes.size() - 1; i >= 0; i--) {
            AnimationInfo changeInfo = changes.get(i);
            if (AnimationInfo.getProvider(changeInfo) != null) {
                AnimationInfo.getProvider(changeInfo).abort(changeInfo);
            }
            AnimationInfo.setEnded(changeInfo, true);
            AnimationInfo.setForcedEnd(changeInfo, true);
            dispatchXxFinished(changeInfo, changeInfo.getHolder(), true);
            dispatchXxFinished(changeInfo, changeInfo.getNewHolder(), false);
        }
        changes.clear();
    }

    /**
     * overrideType wins over type, so a provider can place an info in another queue than its
     * dispatch kind; the built-in providers set it to the same kind they already are.
     */
    private ArrayList<AnimationInfo> getPendingAnimations(AnimationInfo info) {
        int type = AnimationInfo.getOverrideType(info);
        if (type == TYPE_UNKNOWN) {
            type = AnimationInfo.getType(info);
        }

        switch (type) {
            case TYPE_REMOVE:
                return mPendingRemovals;
            case TYPE_ADD:
                return mPendingAdditions;
            case TYPE_CHANGE:
                return mPendingChanges;
            case TYPE_MOVE:
                return mPendingMoves;
            default:
                throw new RuntimeException("Invalid Animation Type, type=" + type);
        }
    }

    /**
     * Attaches the shared listener that forwards callbacks to the provider and drives
     * RecyclerView's start and finish dispatch; a null info, holder or animator leaves the holder
     * unmapped.
     */
    private void mapHolderAnimator(final AnimationInfo info, final RecyclerView.ViewHolder holder, final boolean isOldHolder) {
        if (info == null || holder == null) return;

        ViewPropertyAnimatorCompat animatorCompat = AnimationInfo.getAnimator(info);

        if (animatorCompat == null) return;

        // The mapping is what keeps isRunning() true while the animator plays.
        mHolderAnimatorMap.put(holder, animatorCompat);

        // setListener on the same animator replaces any earlier listener, so the last holder
        // mapped for an info is the one whose callbacks arrive.
        animatorCompat.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                if (AnimationInfo.getProvider(info) != null) {
                    AnimationInfo.getProvider(info).onAnimationStart(view);
                }
                DefaultItemAnimatorEx.this.animateStartingImpl(AnimationInfo.getType(info),
                        holder, isOldHolder);
            }

            @Override
            public void onAnimationEnd(View view) {
                try {
                    // Cancels the view's animator when the view still reports transient state; any
                    // exception here is swallowed so the finish steps below still run.
                    if (ViewCompat.hasTransientState(view)) {
                        ViewCompat.animate(view).cancel();
                    }
                } catch (Exception e) {

                }
                if (AnimationInfo.getProvider(info) != null) {
                    AnimationInfo.getProvider(info).onAnimationEnd(view);
                }

                // Infos that do not finish on end are reported finished now; finish-on-end infos
                // only drop their mapping and wait in mActionAnimates for endActionAnimation.
                if (!AnimationInfo.isFinishOnEnd(info)) {
                    dispatchXxFinished(info, holder, isOldHolder);
                    mHolderAnimatorMap.remove(holder);
                    dispatchFinishedWhenDone();
                } else {
                    mHolderAnimatorMap.remove(holder);
                    dispatchFinishedWhenDone();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
                if (AnimationInfo.getProvider(info) != null) {
                    AnimationInfo.getProvider(info).onAnimationCancel(view);
                }
            }
        });
    }

    /**
     * Resets the view animator's interpolator to the default of a new ValueAnimator and ends any
     * queued or running animation for the holder, so a new animation never starts on top of an old
     * one.
     */
    private void resetAnimation(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().setInterpolator(new ValueAnimator().getInterpolator());
        endAnimation(holder);
    }

    /**
     * Uses the range add provider while range mode is on; add needs no locations, so an empty
     * array is passed.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        return mRange ? applyOrPendingAnimation(TYPE_ADD, holder, mRangeAddActionProvider,
                new int[]{}) : applyOrPendingAnimation(TYPE_ADD, holder, mAddActionProvider,
                new int[]{});
    }

    /**
     * Change builds its own info carrying both holders and queues it straight into
     * mPendingChanges, without an override type.
     */
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder,
                                 RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop,
                                 int toLeft, int toTop) {
        AnimationInfo info =
                new AnimationInfo(oldHolder, TYPE_CHANGE, mChangedActionProvider, newHolder);

        if (oldHolder == newHolder) {
            // The same holder is reused: nothing to animate, finish it right away.
            dispatchXxFinished(info, oldHolder, true);
            return false;
        }

        // Both holders are reset before the provider sets up so stale translations or queued
        // animations do not leak into the change.
        if (mChangedActionProvider != null) {
            if (newHolder != null) {
                resetAnimation(newHolder);
            }
            resetAnimation(oldHolder);
            mChangedActionProvider.setAnimatorInfo(info, new int[]{fromLeft, fromTop, toLeft,
                    toTop});

            if (AnimationInfo.getAnimator(info) != null) {
                if (AnimationInfo.isDelayed(info)) {
                    mPendingChanges.add(info);
                    return true;
                } else {
                    animateActionImpl(info);
                    return false;
                }
            }
        }

        dispatchXxFinished(info, oldHolder, true);
        // The new holder needs its own finish, so the flag set for the old holder is cleared.
        AnimationInfo.setFinished(info, false);
        dispatchXxFinished(info, newHolder, false);
        return false;
    }

    /**
     * Passes the layout offsets as {fromX, fromY, toX, toY}; for example a move from (0, 100) to
     * (0, 300) gives the provider {0, 100, 0, 300}.
     */
    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY,
                               int toX, int toY) {
        resetAnimation(holder);

        return mRange ? applyOrPendingAnimation(TYPE_MOVE, holder, mRangeMoveActionProvider, new
                int[]{fromX, fromY, toX, toY}) : applyOrPendingAnimation(TYPE_MOVE, holder, mMoveActionProvider, new int[]{fromX, fromY, toX, toY});
    }

    /**
     * Same flow as animateAdd, with the range remove provider in range mode.
     */
    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        resetAnimation(holder);
        return mRange ? applyOrPendingAnimation(TYPE_REMOVE, holder, mRangeRemoveActionProvider,
                new int[]{}) : applyOrPendingAnimation(TYPE_REMOVE, holder, mRemoveActionProvider,
                new int[]{});
    }

    /**
     * Cancels the item view's animator first, then drops at most one matching info from each
     * pending list and from each posted batch, deleting batches left empty so isRunning can become
     * false.
     */
    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        ViewCompat.animate(item.itemView).cancel();
        endAnimationInternal(mPendingRemovals, item);
        endAnimationInternal(mPendingChanges, item);
        endAnimationInternal(mPendingAdditions, item);
        endAnimationInternal(mPendingMoves, item);

        for (int i = mPendingActionList.size() - 1; i >= 0; i--) {
            ArrayList<AnimationInfo> changes = mPendingActionList.get(i);
            endAnimationInternal(changes, item);
            if (changes.isEmpty()) {
                mPendingActionList.remove(i);
            }
        }

        // The mapped animator is cancelled separately, since it may have been started on another
        // holder's view, as with a change.
        ViewPropertyAnimatorCompat compat = mHolderAnimatorMap.remove(item);

        if (compat != null) {
            compat.cancel();
        }

        // Reports overall completion here directly, without clearing range mode or flushing held
        // infos as dispatchFinishedWhenDone does.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Aborts every queued info, then, if batches or running animators remain, aborts the posted
     * batches and cancels each mapped animator.
     */
    @Override
    public void endAnimations() {
        endAnimationsInternal(mPendingMoves);
        endAnimationsInternal(mPendingAdditions);
        endAnimationsInternal(mPendingChanges);
        endAnimationsInternal(mPendingRemovals);

        // Returns early once nothing remains queued, posted or mapped.
        if (!isRunning()) {
            return;
        }

        for (int i = mPendingActionList.size() - 1; i >= 0; i--) {
            ArrayList<AnimationInfo> changes = mPendingActionList.get(i);
            endAnimationsInternal(changes);
        }
        mPendingActionList.clear();


        // Iterates a copy because cancel can trigger listener callbacks that remove entries from
        // mHolderAnimatorMap.
        for (Map.Entry<RecyclerView.ViewHolder, ViewPropertyAnimatorCompat> managerCompatEntry :
                new HashMap<>(mHolderAnimatorMap).entrySet()) {
            managerCompatEntry.getValue().cancel();
        }
        mHolderAnimatorMap.clear();

        dispatchFinishedWhenDone();
    }

    /**
     * Leaves range mode; also called from dispatchFinishedWhenDone once everything has finished.
     */
    public void endRangeAnimation() {
        mRange = false;
        mResetRange = false;
    }

    public boolean isRangeAnimation() {
        return mRange;
    }

    /**
     * True only while range mode is active as well.
     */
    public boolean isResetRangeAnim() {
        return mResetRange && mRange;
    }

    /**
     * Busy while any pending list, posted batch or mapped animator remains; mActionAnimates is not
     * counted, since held infos are flushed once this turns false.
     */
    @Override
    public boolean isRunning() {
        return (!mPendingAdditions.isEmpty() || !mPendingChanges.isEmpty() || !mPendingMoves
                .isEmpty() || !mPendingRemovals.isEmpty() || !mPendingActionList.isEmpty()
                || !mHolderAnimatorMap.isEmpty());
    }

    /**
     * Starts queued batches in order: removals at once, then moves and changes, then additions.
     * Outside range mode, moves and changes wait one remove duration if removals ran, and
     * additions wait for removals plus the longer of moves and changes.
     */
    @Override
    public void runPendingAnimations() {
        boolean removalsPending = !mPendingRemovals.isEmpty();
        boolean movesPending = !mPendingMoves.isEmpty();
        boolean changesPending = !mPendingChanges.isEmpty();
        boolean additionsPending = !mPendingAdditions.isEmpty();

        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return;
        }
        // First, remove stuff
        if (removalsPending) {
            // In range mode each batch is reordered by position and staggered before it starts;
            // every queued info has an animator, as only infos with one are queued.
            if (mRange && mRangeSorter != null) mRangeSorter.pendingSort(mPendingRemovals);
            for (final AnimationInfo info : mPendingRemovals) {
                animateActionImpl(info);
            }
            mPendingRemovals.clear();
        }
        // Next, move stuff
        if (movesPending) {
            if (mRange && mRangeSorter != null) mRangeSorter.pendingSort(mPendingMoves);
            // The batch is copied and the pending list cleared at once, so animations queued while
            // the batch waits go to the next run.
            final ArrayList<AnimationInfo> moves = new ArrayList<>(mPendingMoves);
            mPendingActionList.add(moves);
            mPendingMoves.clear();
            final Runnable mover = () -> {
                for (final AnimationInfo info : moves) {
                    animateActionImpl(info);
                }
                moves.clear();
                mPendingActionList.remove(moves);
            };

            // The first item's view hosts the delayed post; the batch is non-empty here since
            // movesPending was checked.
            if (removalsPending && !mRange) {
                View view = moves.get(0).getHolder().itemView;
                ViewCompat.postOnAnimationDelayed(view, mover, getRemoveDuration());
            } else {
                mover.run();
            }
        }

        // Next, change stuff, to run in parallel with move animations
        if (changesPending) {
            if (mRange && mRangeSorter != null) mRangeSorter.pendingSort(mPendingChanges);
            // Changes are posted with the same delay as moves so both run in parallel.
            final ArrayList<AnimationInfo> changes = new ArrayList<>(mPendingChanges);
            mPendingActionList.add(changes);
            mPendingChanges.clear();
            Runnable changer = () -> {
                for (final AnimationInfo info : changes) {
                    animateActionImpl(info);
                }
                changes.clear();
                mPendingActionList.remove(changes);
            };

            // Same rule as moves: wait one remove duration only when removals ran and range mode
            // is off.
            if (removalsPending && !mRange) {
                View view = changes.get(0).getHolder().itemView;
                ViewCompat.postOnAnimationDelayed(view, changer, getRemoveDuration());

            } else {
                changer.run();
            }
        }
        // Next, add stuff
        if (additionsPending) {
            if (mRange && mRangeSorter != null) mRangeSorter.pendingSort(mPendingAdditions);
            final ArrayList<AnimationInfo> additions = new ArrayList<>(mPendingAdditions);
            mPendingActionList.add(additions);
            mPendingAdditions.clear();
            Runnable adder = () -> {
                for (final AnimationInfo info : additions) {
                    animateActionImpl(info);
                }
                additions.clear();
                mPendingActionList.remove(additions);
            };
            // Additions wait only when an earlier batch ran this pass; otherwise they start
            // immediately.
            if (removalsPending || movesPending || changesPending) {
                // Range mode starts additions right away with the other batches and leaves the
                // method, which is safe since additions are the last step.
                if (mRange) {
                    adder.run();
                    return;
                }
                // Each kind contributes its duration only when it had items; moves and changes
                // overlap, so only the longer counts.
                long removeDuration = removalsPending ? getRemoveDuration() : 0;
                long moveDuration = movesPending ? getMoveDuration() : 0;
                long changeDuration = changesPending ? getChangeDuration() : 0;
                // For example with a remove duration of 120 ms, moves of 250 ms and no changes,
                // additions start 120 + max(250, 0) = 370 ms later.
                long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                View view = additions.get(0).getHolder().itemView;
                ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
            } else {
                adder.run();
            }
        }
    }

    /**
     * Puts a range item back in place once its hold ends or its animation is cut short.
     */
    private static void restoreView(View view) {
        view.setTranslationY(0.0f);
        view.setAlpha(1.0f);
    }

    /**
     * Per-item record shared by the animator and a provider: holders, provider, animator, and the
     * flags that decide queuing, holding and sort order.
     */
    public static class AnimationInfo {
        /**
         * Read by getSecondaryAnimator and started in animateActionImpl when non-null; the
         * built-in providers leave it unset.
         */
        public ViewPropertyAnimatorCompat secondaryAnimator2;
        public RecyclerView.ViewHolder holder;
        public RecyclerView.ViewHolder newHolder;
        public HoldFinishListener holdFinishListener;
        public AnimateActionProvider provider;
        /**
         * Sort key for DelaySorter; the built-in providers store the adapter position, or the
         * layout position for range removals.
         */
        public int position;
        /**
         * TYPE_UNKNOWN means the pending list is chosen by type.
         */
        public int overrideType = TYPE_UNKNOWN;
        public int type;
        public boolean finished;
        /**
         * True sends the info to a pending list for runPendingAnimations; false starts it
         * immediately in applyOrPendingAnimation or animateChange.
         */
        public boolean delayed;
        public ViewPropertyAnimatorCompat secondaryAnimator;
        public boolean ended;
        /**
         * True defers the finish callback until nothing is running, keeping the view in its end
         * state until then.
         */
        public boolean finishOnEnd;
        public boolean forcedEnd;

        public AnimationInfo(RecyclerView.ViewHolder holder, int type, AnimateActionProvider provider) {
            this.holder = holder;
            this.provider = provider;
            this.type = type;
        }

        public AnimationInfo(RecyclerView.ViewHolder holder, int type, AnimateActionProvider provider, RecyclerView.ViewHolder newHolder) {
            this(holder, type, provider);
            this.newHolder = newHolder;
        }

        /**
         * Returns the secondaryAnimator2 field, while getAnimator below returns secondaryAnimator,
         * the field set by setAnimator.
         */
        public static ViewPropertyAnimatorCompat getSecondaryAnimator(AnimationInfo info) {
            return info.secondaryAnimator2;
        }

        public static AnimateActionProvider getProvider(AnimationInfo info) {
            return info.provider;
        }

        public static int getType(AnimationInfo info) {
            return info.type;
        }

        public static int getOverrideType(AnimationInfo info) {
            return info.overrideType;
        }

        public static boolean isFinished(AnimationInfo info) {
            return info.finished;
        }

        /**
         * Setters return the value they stored, so they can be used in an expression.
         */
        public static boolean setFinished(AnimationInfo info, boolean finished) {
            info.finished = finished;
            return finished;
        }

        public static boolean setEnded(AnimationInfo info, boolean ended) {
            info.ended = ended;
            return ended;
        }

        public static boolean setForcedEnd(AnimationInfo info, boolean forcedEnd) {
            info.forcedEnd = forcedEnd;
            return forcedEnd;
        }

        public static HoldFinishListener getHoldFinishListener(AnimationInfo info) {
            return info.holdFinishListener;
        }

        public static int getPosition(AnimationInfo info) {
            return info.position;
        }

        /**
         * This is the primary animator the whole class checks and starts; providers fill it
         * through setAnimator.
         */
        public static ViewPropertyAnimatorCompat getAnimator(AnimationInfo info) {
            return info.secondaryAnimator;
        }

        public static boolean isDelayed(AnimationInfo info) {
            return info.delayed;
        }

        public static boolean isFinishOnEnd(AnimationInfo info) {
            return info.finishOnEnd;
        }

        public AnimationInfo setAnimator(ViewPropertyAnimatorCompat animator) {
            secondaryAnimator = animator;
            return this;
        }

        public RecyclerView.ViewHolder getNewHolder() {
            return newHolder;
        }

        public RecyclerView.ViewHolder getHolder() {
            return holder;
        }

        public AnimationInfo setHoldFinishListener(HoldFinishListener listener) {
            this.holdFinishListener = listener;
            return this;
        }

        public AnimationInfo setFinishOnEnd(boolean finishOnEnd) {
            this.finishOnEnd = finishOnEnd;
            return this;
        }

        public AnimationInfo setDelayed(boolean delayed) {
            this.delayed = delayed;
            return this;
        }

        public AnimationInfo setPosition(int position) {
            this.position = position;
            return this;
        }

        public AnimationInfo setOverrideType(int type) {
            this.overrideType = type;
            return this;
        }
    }

    /**
     * Sort the pending task
     */
    public static class DelaySorter implements RangeSorter, Comparator<AnimationInfo> {

        /**
         * All callers share the one instance held by DelaySorterHolder.
         */
        public static DelaySorter getInstance() {
            return DelaySorterHolder.getInstance();
        }

        @Override
        public void pendingSort(ArrayList<AnimationInfo> changes) {
            int size = changes.size();
            AnimationInfo[] infos = new AnimationInfo[size];
            changes.toArray(infos);
            Arrays.sort(infos, DelaySorterHolder.getInstance());
            for (int i = 0; i < size; i++) {
                AnimationInfo info = infos[i];
                AnimationInfo.getAnimator(info).setStartDelay(i * 40);
                changes.set(i, info);
            }
        }

        @Override
        public int compare(AnimationInfo o1, AnimationInfo o2) {
            return AnimationInfo.getPosition(o1) - AnimationInfo.getPosition(o2);
        }

        /**
         * Holds the shared DelaySorter, created when this class is initialised.
         */
        public static class DelaySorterHolder {
            public static DelaySorter instance = new DelaySorter();

            private DelaySorterHolder() {
            }

            public static DelaySorter getInstance() {
                return instance;
            }
        }
    }

    /**
     * Fades an added item in while it rises into place: it starts 36 px below with alpha 0 and
     * animates to offset 0 and alpha 1 over DEFAULT_ADD_DURATION, queued and finished as soon as
     * it ends.
     */
    public static class DefaultAdd implements AnimateActionProvider {

        @Override
        public void abort(AnimationInfo info) {
            AnimationInfo.getAnimator(info).cancel();
            onAnimationEnd(info.getHolder().itemView);
        }

        @Override
        public void onAnimationCancel(View view) {
            onAnimationEnd(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            view.setTranslationY(0.0f);
            view.setAlpha(1.0f);
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void setAnimatorInfo(AnimationInfo info, int[] locations) {
            // The start state is set on the view before the animator is created, so the item is
            // hidden and offset until its batch starts.
            View view = info.getHolder().itemView;
            view.setTranslationY(getAnimMoveDistance() * 1.5f);
            view.setAlpha(0.0f);
            info.setAnimator(ViewCompat.animate(view)
                    .alpha(1.0f)
                    .translationY(0.0f)
                    .setDuration(DEFAULT_ADD_DURATION)).setDelayed(true).setPosition(info
                    .getHolder().getAdapterPosition()).setOverrideType(TYPE_ADD);
        }
    }

    /**
     * Same fade-in as DefaultAdd but starting 24 px below instead of 36 px, for range mode.
     */
    public static class DefaultRangeAdd implements AnimateActionProvider {
        @Override
        public void abort(AnimationInfo info) {
            AnimationInfo.getAnimator(info).cancel();
            onAnimationEnd(info.getHolder().itemView);
        }

        @Override
        public void onAnimationCancel(View view) {
            onAnimationEnd(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            view.setTranslationY(0.0f);
            view.setAlpha(1.0f);
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void setAnimatorInfo(AnimationInfo info, int[] locations) {
            View view = info.getHolder().itemView;
            // For example the item starts at translationY 24 and alpha 0, ending at 0 and 1.
            view.setTranslationY(getAnimMoveDistance());
            view.setAlpha(0.0f);
            info.setAnimator(ViewCompat.animate(view)
                    .alpha(1.0f)
                    .translationY(0.0f)
                    .setDuration(DEFAULT_ADD_DURATION)).setDelayed(true).setPosition(info
                    .getHolder().getAdapterPosition()).setOverrideType(TYPE_ADD);
        }
    }

    /**
     * Slides a moved item from its old spot to its new one by offsetting it back by the move delta
     * and animating the offset to zero; it is finished on end, not held.
     */
    public static class DefaultMove implements AnimateActionProvider {

        /**
         * Optional callback fed each animation frame of the move.
         */
        private ItemAnimUpdateListener mListener;

        @Override
        public void abort(AnimationInfo info) {
            AnimationInfo.getAnimator(info).cancel();
            View item = info.getHolder().itemView;
            item.setTranslationX(0.0f);
            item.setTranslationY(0.0f);
        }

        @Override
        public void onAnimationCancel(View view) {
            onAnimationEnd(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }

        @Override
        public void onAnimationStart(View view) {

        }

        public DefaultMove setAnimUpdateListener(ItemAnimUpdateListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Leaves the info without an animator when the locations array is not four long, so the
         * move is finished immediately without animating.
         */
        @Override
        public void setAnimatorInfo(AnimationInfo info, int[] locations) {
            if (info == null || locations.length != MOVE_INFO_ARRAY_LENGTH) return;

            View view = info.getHolder().itemView;
            // The current translation is included so a move that interrupts an earlier one starts
            // from where the view is drawn. For example fromY 100, toY 300 and translationY 0 give
            // deltaY 200: the view is set to -200 and slides to 0.
            final int deltaX = (int) (locations[2] - locations[0] + view.getTranslationX());
            final int deltaY = (int) (locations[3] - locations[1] + view.getTranslationY());

            if (deltaX != 0) {
                view.setTranslationX(-deltaX);
                // Each axis is set only when it moved; these chained calls rely on
                // ViewCompat.animate handing back the same animator for the view, which is fetched
                // again below.
                ViewCompat.animate(view).translationX(0);
            }

            if (deltaY != 0) {
                view.setTranslationY(-deltaY);
                ViewCompat.animate(view).translationY(0);
            }

            // Duration, start delay and update listener go on that same animator, which is then
            // stored in the info.
            ViewPropertyAnimatorCompat compat = ViewCompat.animate(view);

            compat.setDuration(DEFAULT_MOVE_DURATION).setStartDelay(0);

            compat.setUpdateListener(animatedView -> {
                if (mListener != null) mListener.onUpdate(animatedView);
            });

            // Queued for the moves batch, with no position set, so in range mode DelaySorter sees
            // every plain move at position 0.
            info.setAnimator(compat).setDelayed(true).setFinishOnEnd(false);
        }

    }

    /**
     * Range-mode move: instead of sliding to the new spot, the item drifts 24 px down from its old
     * spot while fading out, stays hidden, and is put back in place with full alpha when the hold
     * finishes.
     */
    public static class DefaultRangeMove implements AnimateActionProvider, HoldFinishListener {
        @Override
        public void abort(AnimationInfo info) {
            AnimationInfo.getAnimator(info).cancel();
            restoreView(info.getHolder().itemView);
        }

        @Override
        public void onAnimationCancel(View view) {
            restoreView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            // The view stays hidden until the hold ends; onHoldFinished restores it.
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onHoldFinished(AnimationInfo info) {
            restoreView(info.getHolder().itemView);
        }

        @Override
        public void setAnimatorInfo(AnimationInfo info, int[] locations) {
            // A null or wrong-sized array leaves the info without an animator, so the move
            // finishes immediately.
            if (locations == null || locations.length != MOVE_INFO_ARRAY_LENGTH) return;

            RecyclerView.ViewHolder holder = info.getHolder();
            View view = holder.itemView;
            // Only the vertical delta is used; for example fromY 100, toY 160 and translationY 0
            // give deltaY 60.
            int deltaY = (int) ((locations[3] - locations[1]) + view.getTranslationY());
            // Items moving upward get no animator and are finished immediately without any
            // animation.
            if (deltaY < 0) return;

            view.setTranslationY(-deltaY);

            // Continuing the example, the view starts at -60 (its old spot) and animates to -36,
            // 24 px lower.
            ViewCompat.animate(view).translationY(-deltaY + getAnimMoveDistance());

            ViewPropertyAnimatorCompat compat = ViewCompat.animate(view);

            // The fade to alpha 0 runs on the same animator as the translation above, for
            // DEFAULT_MOVE_DURATION.
            compat.setDuration(DEFAULT_MOVE_DURATION).alpha(0.0f);

            // Held until all animations end, then onHoldFinished restores the view; the position
            // lets DelaySorter stagger moves from top to bottom.
            info.setAnimator(compat).setDelayed(true).setFinishOnEnd(true).setPosition(holder.getAdapterPosition()).setOverrideType(TYPE_MOVE).setHoldFinishListener(this);
        }
    }

    /**
     * Removal without fading: the item sinks by 5 in z over DEFAULT_REMOVE_DURATION, and its
     * translationZ is reset to 0 when the animation ends, is cancelled, aborted or its hold
     * finishes.
     */
    public static class DefaultRemove implements AnimateActionProvider, HoldFinishListener {

        @Override
        public void abort(AnimationInfo info) {
            AnimationInfo.getAnimator(info).cancel();
            ViewCompat.setTranslationZ(info.getHolder().itemView, 0);
        }

        @Override
        public void onAnimationCancel(View view) {
            // Revert the elevation change made in setAnimatorInfo().
            ViewCompat.setTranslationZ(view, 0);
        }

        @Override
        public void onAnimationEnd(View view) {
            // Revert the elevation change made in setAnimatorInfo().
            ViewCompat.setTranslationZ(view, 0);
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onHoldFinished(AnimationInfo info) {
            ViewCompat.setTranslationZ(info.getHolder().itemView, 0);
        }

        @Override
        public void setAnimatorInfo(AnimationInfo info, int[] locations) {
            // No position is set, so in range mode all such removals sort at position 0 and are
            // staggered in their queue order.
            info.setAnimator(ViewCompat.animate(info.getHolder().itemView)
                    .setDuration(DEFAULT_REMOVE_DURATION)
                    .setStartDelay(0)
                    .zBy(-5.0f))
                    .setFinishOnEnd(true).setDelayed(true).setHoldFinishListener(this);
        }
    }

    /**
     * Range-mode removal: the item fades out while moving 24 px down, stays hidden until the hold
     * finishes, then is restored to translationY 0 and alpha 1.
     */
    public static class DefaultRangeRemove implements AnimateActionProvider, HoldFinishListener {

        @Override
        public void abort(AnimationInfo info) {
            AnimationInfo.getAnimator(info).cancel();
            restoreView(info.getHolder().itemView);
        }

        @Override
        public void onAnimationCancel(View view) {
            restoreView(view);
        }

        @Override
        public void onAnimationEnd(View view) {
            // The view stays hidden until the hold ends; onHoldFinished restores it.
        }

        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onHoldFinished(AnimationInfo info) {
            restoreView(info.getHolder().itemView);
        }

        @Override
        public void setAnimatorInfo(AnimationInfo info, int[] locations) {
            RecyclerView.ViewHolder holder = info.getHolder();
            // The layout position is stored as the sort key, so removed items are staggered top to
            // bottom in range mode.
            info.setAnimator(ViewCompat.animate(holder.itemView).alpha(0.0f).translationY(getAnimMoveDistance()).setDuration(DEFAULT_REMOVE_DURATION)).setDelayed(true).setPosition(holder
                    .getLayoutPosition())
                    .setOverrideType(TYPE_REMOVE)
                    .setFinishOnEnd(true)
                    .setHoldFinishListener(this);
        }
    }

    /**
     * Receives each frame of a DefaultMove animation with the animated view.
     */
    public interface ItemAnimUpdateListener {
        void onUpdate(View view);
    }
}
