/*
 * Numbers article items within the inherited channel reference. fixedData runs the superclass step
 * and then assignItemIndices, which walks the items by position and stores a running index on each
 * wrapper whose content is ArticleItem or ArticleItem2.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;

/**
 * 图文channel引用的类
 */
public class ArticleChannelRef extends ChannelRefProxy {
    private static transient IpChange $ipChange;public ArticleChannelRef(ChannelItem item, long cacheExpireTime, boolean isDataFromCache,
                             ChannelArticleModel channelModel) {
        super(item, cacheExpireTime, isDataFromCache, channelModel);
    }

    public final void assignItemIndices() {
        // If AndroidInstantRuntime.support accepts $ipChange for this key, the call is forwarded
        // to ipc$dispatch and the loop is skipped.
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"37191")){ipc$temp.ipc$dispatch("37191"
        	, new Object[]{this});return;}// 记录图文数据项在所有图文数据项中的序号
        // Only ArticleItem advances the counter, while ArticleItem2 takes the current value
        // without advancing it. So contents ArticleItem, ArticleItem2, ArticleItem get 0, 1, 1,
        // and other content types are left unset.
        final int count = getCount();
        int currIndex = 0;
        for (int i = 0; i < count; ++i) {
            final FeedItemWrapper itemWrapper = getItem(i);
            if (itemWrapper.getContent() instanceof ArticleItem) {
                itemWrapper.setAggregatedIdIndex(currIndex);
                currIndex ++;
            } else if (itemWrapper.getContent() instanceof ArticleItem2) {
                itemWrapper.setAggregatedIdIndex(currIndex);
            }
        }
    }

    @Override
    public void fixedData() {
        IpChange ipc$temp=$ipChange;if(AndroidInstantRuntime.support(ipc$temp,"37202")){ipc$temp.ipc$dispatch("37202"
        	, new Object[]{this});return;}super.fixedData();
        // This runs after the superclass step, so the indices match the items as that step leaves
        // them.
        assignItemIndices();
    }

}
