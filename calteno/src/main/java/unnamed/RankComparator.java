/*
 * Orders feed items by two keys with direct comparisons: setTop 2 against 1 returns -1 and sorts
 * first whatever the gmtOrder, and only a tie on both keys returns 0.
 */
package unnamed;

import java.util.Comparator;

/**
 * 先按置顶值倒序，再按gmt_order倒序
 */
public class RankComparator implements Comparator<FeedItem2> {

    @Override
    public int compare(FeedItem2 video, FeedItem2 video2) {
        if(video.getSetTop() > video2.getSetTop()){
            return -1;
        }

        if(video.getSetTop() < video2.getSetTop()){
            return 1;
        }

        if(video.getGmtOrder() > video2.getGmtOrder()){
            return -1;
        }

        if(video.getGmtOrder() < video2.getGmtOrder()){
            return 1;
        }
        return 0;
    }
}
