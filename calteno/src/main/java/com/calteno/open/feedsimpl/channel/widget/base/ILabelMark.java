/*
 * Contract for a label used with a tab pager: it is given a label view, article items and a
 * selected index, and receives tab scroll callbacks.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import java.util.List;

import unnamed.ArticleItem2;

public interface ILabelMark extends TabPager.TabScrollChangedListener {

    void setView(@NonNull DesignTokenLabelView labelView);

    void setIndex(int selectedIndex);

    void setData(List<ArticleItem2> items);

    View getView();

}
