/*
 * Callback for clicks on one sub-card item.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import unnamed.ArticleItem2;

public interface IOnSubCardClickListener {

    void onSubCardClick(ArticleItem2 articleItem);
}
