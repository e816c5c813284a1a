/*
 * Holds the interaction data for one item: its id, whether it is favorited and its comment count.
 */
package com.calteno.open.news.detail.pojo;

public class InteractionInfo {

    public String itemId;
    /**
     * Boxed Boolean and Long stay null until assigned, and toString prints them as null.
     */
    public Boolean isFavorite;
    public Long commentCount;

    public InteractionInfo() {

    }

    public InteractionInfo(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        return "InteractionInfo{" +
                "itemId='" + itemId + '\'' +
                ", isFavorite=" + isFavorite +
                ", commentCount=" + commentCount +
                '}';
    }
}
