/*
 * Groups subscriptions so they can be unsubscribed together, and stays unsubscribed once that has
 * happened. The volatile flag gives a lock-free fast check, which is repeated under the object's
 * lock before any change. unsubscribe detaches the list under the lock, then unsubscribes each
 * member outside it, collecting failures and passing them to RxErrors.throwIfAny. After that point
 * add2 unsubscribes new members at once, and remove does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;

/**
 *
 * 目的:用于合并多个Subscription对象
 *
 * @see Subscription
 *
 */
public final class CompositeSubscription
    implements Subscription {

    // 集合容器,用于存放Subscription
    public List<Subscription> subscriptions;

    /**
     * Read without locking in the fast paths and written only under the lock.
     */
    public volatile boolean unsubscribed;

    /************************************************************************
     * 创建一个空容器
     */
    public CompositeSubscription() { }

    /************************************************************************
     * 创建一个带初始元素的容器
     */
    public CompositeSubscription(final Subscription... subscriptions) {

        // The array is copied into a LinkedList because Arrays.asList gives a fixed-size list that
        // add2 could not grow.
        this.subscriptions = new LinkedList<Subscription>(
            Arrays.asList(subscriptions));
    }

    /************************************************************************
     * 创建一个带初始元素的容器
     */
    public CompositeSubscription(final Subscription subscription) {

        this.subscriptions = new LinkedList<Subscription>();
        this.subscriptions.add(subscription);
    }

    /************************************************************************
     *
     * ##检测取消订阅过程
     *
     */
    @Override
    public boolean isUnsubscribed() {

        return unsubscribed;
    }



    /************************************************************************
     *
     * ##取消订阅过程
     *
     */
    @Override
    public void unsubscribe() {

        // 加速过程检测(效率:快)
        if (unsubscribed) {
            // Fast path that avoids the lock once unsubscribed; the check is repeated under the
            // lock because another thread may get there first.
            return;
        }

        List<Subscription> subs;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }

            unsubscribed = true;
            subs = subscriptions;
            // Detaching the list under the lock means add2 and remove see no members, and the
            // members are unsubscribed after the lock is released.
            subscriptions = null;
        }
        unsubscribeAll(subs);
    }

    /************************************************************************
     *
     * ##取消订阅过程
     *
     */
    public static void unsubscribeAll(final Collection<Subscription> subscriptions) {

        // The list is null if nothing was ever added to a composite built empty.
        if (subscriptions == null) {
            return;
        }

        // Stays null when no member throws, so nothing is rethrown.
        List<Throwable> es = null;
        for (Subscription s: subscriptions) {
            try {

                // Each member is tried even after an earlier one has thrown.
                s.unsubscribe();
            } catch (Throwable e) {

                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }

        // 抛出收集到的异常
        RxErrors.throwIfAny(es);
    }

    /************************************************************************
     *
     * ##增加订阅节点过程
     *
     */
    public void add2(final Subscription s) {

        // 已取消订阅的直接忽略
        if (s.isUnsubscribed()) {
            // A member that is already unsubscribed is not stored.
            return;
        }

        // If the composite is already unsubscribed, control falls past this block and the new
        // member is unsubscribed immediately.
        if (!unsubscribed) {

            // 同步
            synchronized (this) {
                if (!unsubscribed) {

                    // 判断现有容器状态
                    List<Subscription> subs = subscriptions;
                    // A composite built with no arguments creates its list on the first add.
                    if (subs == null) {
                        subs = new LinkedList<Subscription>();
                        subscriptions = subs;
                    }
                    // Duplicates are stored again, so one subscription can appear more than once.
                    subs.add(s);
                    return;
                }
            }
        }

        // 容器已取消订阅，直接取消该订阅
        s.unsubscribe();
    }

    /************************************************************************
     *
     * ##移除订阅节点过程
     *
     */
    public void remove(final Subscription s) {

        // Once the composite is unsubscribed, remove does nothing.
        if (!unsubscribed) {

            boolean unsubscribe = false;
            synchronized (this) {

                if (unsubscribed) {
                    return;
                }

                List<Subscription> subs = subscriptions;
                // Only the first matching entry is removed; a subscription that is not present is
                // left alone.
                if (subs == null || !subs.remove(s)) {
                    return;
                }

                unsubscribe = true;
            }

            // 取消订阅过程
            if (unsubscribe) {
                // Removing also unsubscribes the member, done outside the lock like unsubscribe.
                s.unsubscribe();
            }
        }
    }
}
