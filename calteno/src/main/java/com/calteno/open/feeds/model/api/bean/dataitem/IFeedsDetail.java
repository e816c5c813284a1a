/*
 * Declares what a detail-page data item exposes: its id and item type, nullable share fields, an
 * article share object and an optional OpMark label. It also carries flags for favoriting,
 * sharing, reporting, and reading or writing comments.
 */
package com.calteno.open.feeds.model.api.bean.dataitem;

import androidx.annotation.Nullable;

/***
 * 详情页面数据bean接口
 */
public interface IFeedsDetail {

    @Nullable
    public String getItemId();

    @Nullable
    public OpMark getOpMarkLabel();

    @Nullable
    public String getShareTitle();

    @Nullable
    public String getShareDesc();

    @Nullable
    public String getShareThumbUrl();

    @Nullable
    public String getShareUrl();

    public int getItemType();

    public boolean isFavEnable();

    public boolean isShareEnable();
    
    public boolean isEnableReport();

    public boolean isEnableReadComment();

    public boolean isEnableWriteComment();
    
    /**
     * Each setter here pairs with one boolean getter above, such as enableReport with
     * isEnableReport, so callers can switch a feature on or off after the item is built.
     */
    public void enableFav(boolean enable);

    public void enableShare(boolean enable);

    public void enableReport(boolean enable);

    public void enableReadComment(boolean enable);

    public void enableWriteComment(boolean enable);

    public void setOpMarkLabel(@Nullable OpMark opMarkLabel);

    @Nullable
    public ArticleShareInfo getArticleShareInfo();

}
