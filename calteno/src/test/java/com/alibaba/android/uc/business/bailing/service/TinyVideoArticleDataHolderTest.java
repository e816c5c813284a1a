package com.alibaba.android.uc.business.bailing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.tinyvideo.ITinyVideoArticleDataHolderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.ArticleItem2;
import unnamed.BrowseHistoryFactory;
import unnamed.ShareUtils;

@RunWith(RobolectricTestRunner.class)
public class TinyVideoArticleDataHolderTest {

    @Test
    public void aTinyVideoSeenInTheFeedOpensWithItsDetailAndShareTexts() {
        ArticleItem2 episode = new ArticleItem2();
        episode.id = "v2";
        episode.title = "Episode 2";
        ArticleItem2 item = new ArticleItem2();
        item.id = "v1";
        item.item_type = FeedsDetail.ITEM_TYPE_SMALL_VIDEO;
        item.title = "Harbour at dawn";
        item.url = "https://news.example/v1";
        item.publish_time = "1646411400000";
        item.articleShareInfo = new ArticleShareInfo();
        item.articleShareInfo.title = "Watch the harbour";
        item.sub_items = Arrays.asList(episode);

        // As the feed registers the tiny videos it hands to the video page.
        ServiceManager.INSTANCE.getService(ITinyVideoArticleDataHolderService.class).addArticle(item);

        FeedsDetail detail = TinyVideoArticleDataHolder.getInstance().getData("v1");
        assertEquals("Harbour at dawn", detail.title);
        assertEquals(FeedsDetail.ITEM_TYPE_SMALL_VIDEO, detail.itemType);
        assertEquals(1646411400000L, detail.publishTime);
        assertEquals("Watch the harbour", ShareUtils.getShareTitle(detail));
        assertEquals("https://news.example/v1", ShareUtils.getShareUrl(detail));
        assertNull(TinyVideoArticleDataHolder.getInstance().getData("unknown"));

        assertSame(detail, BrowseHistoryFactory.findItemFeedsDetailBy(detail, "v1"));
        assertEquals("Episode 2", BrowseHistoryFactory.findItemFeedsDetailBy(detail, "v2").title);
        assertNull(BrowseHistoryFactory.findItemFeedsDetailBy(detail, "v3"));
    }
}
