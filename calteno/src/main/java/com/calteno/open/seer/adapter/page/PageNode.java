/*
 * Describes one watched page: its id, container id, priority, type and a weak reference to the
 * page object, so the node never keeps the page alive. A node is recycled once that reference is
 * cleared by the garbage collector or by release. Nodes sort by PRIORITY_COMPARATOR with the
 * highest priority first.
 */
package com.calteno.open.seer.adapter.page;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Comparator;

public class PageNode<Page> {

    public final String id;
    public final String containerId;
    public final int priority;
    /**
     * getPage returns null once the page has been collected or released.
     */
    public final WeakReference<Page> pageRef;
    public final String pageType;

    public PageNode(String id,
                    String containerId,
                    int priority,
                    @NonNull Page pageRef,
                    String pageType) {

        this.id = id;
        this.containerId = containerId;
        this.pageType = pageType;
        this.priority = priority;
        this.pageRef = new WeakReference<>(pageRef);
    }

    public static Comparator<PageNode> PRIORITY_COMPARATOR = new Comparator<PageNode>() {
        @Override
        public int compare(PageNode node1, PageNode node2) {
            // Descending order: comparing priority 5 with 2 gives 2 - 5 = -3, so 5 sorts first.
            return node2.getPriority() - node1.getPriority();
        }
    };

    public static Comparator<PageNode> getPriorityComparator() {
        return PRIORITY_COMPARATOR;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getId() {
        return id;
    }

    public Page getPage() {
        return pageRef.get();
    }

    public String getPageType() {
        return pageType;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isRecycled() {
        return pageRef.get() == null;
    }

    public void release() {
        pageRef.clear();
    }

    @Override
    public String toString() {
        // Reads the reference once so the null check and getClass use the same value.
        Page page = pageRef.get();
        return "PageNode{" +
                "mPriority=" + priority +
                ", mPageType='" + pageType + '\'' +
                ", mPageRefer=" + (page == null ? "null" : page.getClass().getSimpleName()) +
                ", mId='" + id + '\'' +
                ", mContainerId='" + containerId + '\'' +
                '}';
    }

    @Deprecated
    public enum Priority {
        /**
         * IGNORE is negative, so it sorts after ROOT and every page level.
         */
        IGNORE(-100),
        ROOT(1),
        PAGE1(2),
        PAGE2(3),
        PAGE3(4),
        PAGE4(5),
        PAGE5(6);

        public int priority;

        Priority(int priority) {
            this.priority = priority;
        }
    }

}
