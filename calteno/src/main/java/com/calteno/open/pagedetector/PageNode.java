/*
 * Describes one tracked page: its id, container id, type and priority, with the page object itself
 * held through a WeakReference so the node does not keep it alive. isCleared and getPage reveal
 * when that page has been collected, and the shared comparator sorts nodes highest priority first.
 */
package com.calteno.open.pagedetector;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;
import java.util.Comparator;

public class PageNode<Page> {
    /**
     * Each method first asks AndroidInstantRuntime.support whether this hook handles the method's
     * key, and if so returns what ipc$dispatch gives instead of its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * 旧的优先级分类
     */
    @Deprecated
    public enum Priority {
        /**
         * Values rise from ROOT at 1 to PAGE5 at 6, with IGNORE at -100 below all of them.
         */
        IGNORE(-100),
        ROOT(1),
        PAGE1(2),
        PAGE2(3),
        PAGE3(4),
        PAGE4(5),
        PAGE5(6);

        public int priority;

        Priority(int i) {
            this.priority = i;
        }
    }

    public final String id;
    public final String containerId;
    public final String pageType;

    public final int priority;

    public final WeakReference<Page> pageReference;

    /**
     * Only the page is held weakly; the ids and type strings are held normally and stay readable
     * after the page is gone.
     */
    public PageNode(String id, String containerId, int priority, @NonNull Page obj, String pageType) {
        this.priority = priority;
        this.id = id;
        this.containerId = containerId;
        this.pageType = pageType;

        pageReference = new WeakReference<>(obj);
    }

    /**
     * Can return null once the page is collected, even though the constructor requires a non-null
     * page.
     */
    public Page getPage() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "322")) {
            return (Page) ipChange$.ipc$dispatch("322", new Object[]{this});
        } else
            return pageReference.get();
    }

    public int getPriority() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "476")) {
            return ((Integer) ipChange$.ipc$dispatch("476", new Object[]{this})).intValue();
        } else
            return priority;
    }

    /**
     * 当底层page已经不存在了，并且同步到这边还没来得及remove。
     */
    public boolean isCleared() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "599")) {
            return ((Boolean) ipChange$.ipc$dispatch("599", new Object[]{this})).booleanValue();
        } else {
            // True only tells the page is gone now; once true it stays true, but false can turn
            // true later, so check again instead of caching it.
            return pageReference.get() == null;
        }
    }

    /** 按优先级从高到低排序 */
    public static Comparator<PageNode> comparator = new Comparator<PageNode>() {
        private static transient IpChange $ipChange;

        @Override
        public int compare(PageNode o1, PageNode o2) {
            IpChange ipChange$ = $ipChange;
            // Subtracts o1's priority from o2's, so the higher priority gives a negative result
            // and sorts first: priority 6 against 1 gives 1 - 6 = -5.
            return AndroidInstantRuntime.support(ipChange$, "55") ? ((Integer) ipChange$.ipc$dispatch("55", new Object[]{this, o1, o2})).intValue() : o2.getPriority() - o1.getPriority();
        }
    };

    /**
     * Returns the same shared instance on every call unless the hook supplies another.
     */
    public static Comparator<PageNode> getComparator() {
        IpChange ipChange$ = $ipChange;
        return AndroidInstantRuntime.support(ipChange$, "530") ? (Comparator) ipChange$.ipc$dispatch("530", new Object[0]) : comparator;
    }

    @Override
    public String toString() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "784")) {
            return (String) ipChange$.ipc$dispatch("784", new Object[]{this});
        }
        // Read once into a local, so the null check and getSimpleName see the same object even if
        // it is collected in between.
        Page page = pageReference.get();
        return "PageNode{" +
                "mPriority=" + priority +
                ", mPageType='" + pageType + '\'' +
                ", mPageRefer=" + (page == null ? null : page.getClass().getSimpleName()) +
                ", mId='" + id + '\'' +
                ", mContainerId='" + containerId + '\'' +
                '}';
    }
}
