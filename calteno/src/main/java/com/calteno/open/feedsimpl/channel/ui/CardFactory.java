/*
 * Turns an integer card-type code into a new feed card view. Every instance shares one static map
 * from code to creator. The first call to create fills that map through registerCreators. create
 * then looks up the code, builds the card with the caller's Context and IObserver, and labels it
 * with a content description of the form "feed_card_<code>", unless AppContextHolder says
 * descriptions are disabled. An unregistered code yields null, so callers must handle a missing
 * card.
 */
package com.calteno.open.feedsimpl.channel.ui;

import android.content.Context;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.biz.card.EmptyCard;
import com.calteno.open.feeds.ui.biz.card.EmptyCardLTR;
import com.calteno.open.feeds.ui.biz.card.ICardFactory;
import com.calteno.open.feeds.ui.biz.card.LeftImageRightTextEmptyCard;
import com.calteno.open.feeds.ui.biz.card.SeparatorCard;
import com.calteno.open.feedsimpl.channel.hours24.TimelineNormalDateCard;
import com.calteno.open.feedsimpl.channel.hours24.TimelineTopDateCard;
import com.calteno.open.feedsimpl.channel.lianbo.LianBoDateCarouseCard142;
import com.calteno.open.feedsimpl.channel.lianbo.LianBoTopCard145;
import com.calteno.open.feedsimpl.channel.lianbo.LianBoTopEmptyCard;
import com.calteno.open.feedsimpl.channel.lianbo.VideoTextCard76;
import com.calteno.open.feedsimpl.channel.local.LocalChannelWeatherCard151;
import com.calteno.open.feedsimpl.channel.ui.card.abreast.VideoAbreastCard10003;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.BeltCarouselCard72;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.FullWidthCarouselCard38;
import com.calteno.open.feedsimpl.channel.ui.card.carousel.TrumpRecommendCarouselCard53;
import com.calteno.open.feedsimpl.channel.ui.card.currentpolitical.CurrentPoliticalTopCard106;
import com.calteno.open.feedsimpl.channel.ui.card.datainfo.STDataInfoCard129;
import com.calteno.open.feedsimpl.channel.ui.card.eventline130.EventLineLeftTextRightImageCard122;
import com.calteno.open.feedsimpl.channel.ui.card.eventline130.EventLineTextCard16;
import com.calteno.open.feedsimpl.channel.ui.card.footer.CModuleFootCard;
import com.calteno.open.feedsimpl.channel.ui.card.footer.CModuleFootWithMoreCard;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.ImageCard3;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.LeftImageRightTextCard121;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.LeftImageRightTextCard138;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.LeftImageRightTextCard2;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.LeftTextRightImageCard1;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.LongVideoCard10002;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.MultiImageOneLineCard5;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.MultiImageTwoLinesCard12;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.STSuperBannerTextCard;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.TextCard4;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.TopImgBottomTextSlideCard61;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.VideoTextPicCard83;
import com.calteno.open.feedsimpl.channel.ui.card.header.CModuleHeadCard;
import com.calteno.open.feedsimpl.channel.ui.card.hour24.HeaderCarouselCard109;
import com.calteno.open.feedsimpl.channel.ui.card.hour24.HeaderImageCard108;
import com.calteno.open.feedsimpl.channel.ui.card.hour24.TimelineEmptyCard;
import com.calteno.open.feedsimpl.channel.ui.card.hour24.TimelineLastReadCard146;
import com.calteno.open.feedsimpl.channel.ui.card.kingkong.KingkongCard114;
import com.calteno.open.feedsimpl.channel.ui.card.list.STListCard128;
import com.calteno.open.feedsimpl.channel.ui.card.newsletter.NewsLetterCard113;
import com.calteno.open.feedsimpl.channel.ui.card.radio.RadioCard62;
import com.calteno.open.feedsimpl.channel.ui.card.specialsubject.SpecialSubjectCard143;
import com.calteno.open.feedsimpl.channel.ui.card.trump.TrumpChannelAnnouncementCard56;
import com.calteno.open.feedsimpl.channel.ui.card.trump.TrumpChannelCompositeCard55;
import com.calteno.open.feedsimpl.channel.ui.card.trump.TrumpChannelEpisodesCard57;
import com.calteno.open.feedsimpl.channel.ui.card.trump.TrumpChannelIntroductionCard58;
import com.calteno.open.feedsimpl.channel.ui.card.trump.TrumpChannelNavSlideCard54;
import com.calteno.open.feedsimpl.channel.ui.card.unlimit.UnLimitHeightFullCard59;
import com.calteno.open.feedsimpl.channel.ui.card.unlimit.UnLimitHeightPaddingCard60;
import com.calteno.open.feedsimpl.channel.ui.card.video.FullWidthVideoCard51;
import com.calteno.open.feedsimpl.channel.ui.card.video.Ratio34VideoCard50;
import com.calteno.open.feedsimpl.channel.ui.card.video.VideoCard20;
import com.calteno.open.feedsimpl.channel.ui.card.video28.SmallVideoCard28;
import com.calteno.open.feedsimpl.channel.ui.card.video29.SmallVideoSlideCard29;
import com.calteno.open.feedsimpl.channel.ui.card.vote.MultiVoteCard140;
import com.calteno.open.feedsimpl.channel.ui.card.vote.VsVoteCard139;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.WeMediaColdStartRecommendCard103;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.WeMediaGuessYouLikeCard52;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.WeMediaMySubscribedAuthorCard102;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.WeMediaSubscribeGuideCard104;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.WemediaRecommendAuthorSlideCard152;
import com.calteno.open.feedsimpl.channel.watchtv.card.AceShowContentCard107;
import com.calteno.open.feedsimpl.channel.watchtv.card.AceShowSlideCard111;
import com.calteno.open.feedsimpl.channel.watchtv.card.SingleTitleCard110;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.CardType;

/**
 * Holds no state of its own beyond the static registry, so any number of CardFactory instances
 * resolve codes the same way and share whatever entries are registered.
 */
public class CardFactory implements ICardFactory {

    /**
     * Registry of card creators keyed by the boxed card-type code. It is static and public, so
     * every factory instance and any other code that puts into it share one set of entries. An
     * entry put from outside before the first registration makes the map non-empty, and then the
     * built-in entries below are never added.
     */
    public static final Map<Integer, ICardCreator> creators = new HashMap<>();

    /**
     * Callback that builds one card view for a code. Implementations return a new card each time,
     * and create passes the result straight back to its caller.
     */
    public interface ICardCreator {
        /**
         * Receives the code that was looked up, so one creator could serve several codes. Every
         * creator registered below ignores it and passes only context and observer to the card
         * constructor.
         */
        AbstractCard create(int cardType, Context context, IObserver observer);
    }

    /**
     * Fills the shared registry with one anonymous creator per built-in card type. It is final, so
     * subclasses cannot replace the built-in set by overriding. They can only add to the public
     * map. Keys must be distinct: if two CardType constants held the same value, HashMap.put would
     * let the later entry silently replace the earlier one. Apart from that, the order of the puts
     * does not matter.
     */
    public final void registerCreators() {
        // Any entry at all counts as already registered. This makes repeated calls, including the
        // one create makes every time, return at once after the first fill instead of rebuilding
        // dozens of creator objects.
        if (!creators.isEmpty()) {
            return;
        }
        // 空卡片
        creators.put(CardType.EMPTY, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Each creator calls new on every request and caches nothing, so two lookups of
                // the same code always give two separate card objects built from the same context
                // and observer.
                return new EmptyCard(context, observer);
            }
        });
        // 左图右文空卡片
        creators.put(CardType.LEFT_IMAGE_RIGHT_TEXT_EMPTY, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Kept under its own key, separate from the plain empty card, so a caller chooses
                // this layout by passing its code rather than by any flag on the card.
                return new LeftImageRightTextEmptyCard(context, observer);
            }
        });
        // 空卡片
        creators.put(CardType.EMPTY_LTR, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // A third empty-card variant with its own key. Removing any one of these entries
                // makes create return null for that code instead of falling back to another empty
                // card.
                return new EmptyCardLTR(context, observer);
            }
        });
        // 24小时时间线空卡片
        creators.put(CardType.TIMELINE_EMPTY, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Comes from the ui.card.hour24 package, while the timeline date cards registered
                // later are imported from channel.hours24. Moving either class requires updating
                // its import here.
                return new TimelineEmptyCard(context, observer);
            }
        });
        // 左文右图
        creators.put(CardType.LEFT_TEXT_RIGHT_IMAGE_1, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Every card class registered in this method must offer a constructor taking
                // exactly (Context, IObserver), because that is the only form the creators call.
                return new LeftTextRightImageCard1(context, observer);
            }
        });
        // 分割线
        creators.put(CardType.SEPARATOR, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // The separator is built through the same lookup as content cards, so a list item
                // becomes a divider only when its code maps here.
                return new SeparatorCard(context, observer);
            }
        });
        // c模块头卡片
        creators.put(CardType.C_MODULE_HEAD, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Head and foot cards are separate entries. Nothing here pairs them with the
                // content between them, so whatever builds the list must ask for each code in
                // order.
                return new CModuleHeadCard(context, observer);
            }
        });
        // c模块脚卡片
        creators.put(CardType.C_MODULE_FOOT, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new CModuleFootCard(context, observer);
            }
        });
        // c模块脚卡片，带查看更多
        creators.put(CardType.C_MODULE_FOOT_WITH_MORE, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // A distinct key from the plain foot card, so the more-link variant is chosen only
                // by its own code.
                return new CModuleFootWithMoreCard(context, observer);
            }
        });
        // 纯文本
        creators.put(CardType.TEXT_4, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // The built-in creators do not depend on each other, so an entry can be added or
                // removed without touching the others, as long as its key stays unique.
                return new TextCard4(context, observer);
            }
        });
        // 左图右文
        creators.put(CardType.LEFT_IMAGE_RIGHT_TEXT_2, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new LeftImageRightTextCard2(context, observer);
            }
        });
        // 纯图
        creators.put(CardType.IMAGE_3, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new ImageCard3(context, observer);
            }
        });
        // 小视频 Card29，slide
        creators.put(CardType.SMALL_VIDEO_SLIDE_29, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // The slide variant of the small-video card has its own key and class, separate
                // from SmallVideoCard28 registered further down. Each code maps to exactly one
                // layout.
                return new SmallVideoSlideCard29(context, observer);
            }
        });
        // 一行展示多图
        creators.put(CardType.MULTI_IMAGE_ONE_LINE_5, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new MultiImageOneLineCard5(context, observer);
            }
        });
        // 两行展示多图
        creators.put(CardType.MULTI_IMAGE_TWO_LINES_12, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new MultiImageTwoLinesCard12(context, observer);
            }
        });
        // 轮播卡
        creators.put(CardType.FULL_WIDTH_CAROUSEL_38, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Its key is FULL_WIDTH_CAROUSEL_38 rather than the belt carousel's key, so the
                // two carousel layouts never share a creator.
                return new FullWidthCarouselCard38(context, observer);
            }
        });
        // 长视频
        creators.put(CardType.LONG_VIDEO_10002, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Codes with five digits, such as this one and the side-by-side video entry after
                // it, go through the same HashMap lookup as the small codes, so no range check is
                // needed.
                return new LongVideoCard10002(context, observer);
            }
        });
        // 并排视频
        creators.put(CardType.VIDEO_ABREAST_10003, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new VideoAbreastCard10003(context, observer);
            }
        });
        // 视频
        creators.put(CardType.VIDEO_20, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new VideoCard20(context, observer);
            }
        });
        // 3:4 视频
        creators.put(CardType.RATIO_34_VIDEO_50, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // When a video code is looked up, the creator builds only the view. The observer
                // it receives is the same one the caller passed to create.
                return new Ratio34VideoCard50(context, observer);
            }
        });
        // 小视频
        creators.put(CardType.SMALL_VIDEO_28, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new SmallVideoCard28(context, observer);
            }
        });
        // 推荐创作者 slide
        creators.put(CardType.WEMEDIA_RECOMMEND_AUTHOR_SLIDE_152, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // The constant names follow the class names here: for example,
                // WEMEDIA_RECOMMEND_AUTHOR_SLIDE_152 maps to WemediaRecommendAuthorSlideCard152. A
                // mismatch between a constant and its class would compile fine but render the
                // wrong layout.
                return new WemediaRecommendAuthorSlideCard152(context, observer);
            }
        });
        // 我的订阅
        creators.put(CardType.WEMEDIA_MY_SUBSCRIBED_AUTHOR_102, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new WeMediaMySubscribedAuthorCard102(context, observer);
            }
        });
        // 冷启动推荐
        creators.put(CardType.WEMEDIA_COLD_START_RECOMMEND_103, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Like every creator here, it is registered without any condition, so a channel
                // that never sends this code simply never triggers the constructor.
                return new WeMediaColdStartRecommendCard103(context, observer);
            }
        });
        // 订阅引导
        creators.put(CardType.WEMEDIA_SUBSCRIBE_GUIDE_104, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new WeMediaSubscribeGuideCard104(context, observer);
            }
        });
        // 全宽视频
        creators.put(CardType.FULL_WIDTH_VIDEO_51, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new FullWidthVideoCard51(context, observer);
            }
        });
        // 猜你喜欢
        creators.put(CardType.WEMEDIA_GUESS_YOU_LIKE_52, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new WeMediaGuessYouLikeCard52(context, observer);
            }
        });
        // trump 推荐轮播
        creators.put(CardType.TRUMP_RECOMMEND_CAROUSEL_53, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Seven consecutive trump-related keys, from the recommend carousel through to the
                // introduction card, each get their own class. None shares a creator, so changing
                // one layout cannot affect the others.
                return new TrumpRecommendCarouselCard53(context, observer);
            }
        });
        // trump 频道导航卡片
        creators.put(CardType.TRUMP_CHANNEL_NAV_SLIDE_54, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TrumpChannelNavSlideCard54(context, observer);
            }
        });
        // trump 综合卡
        creators.put(CardType.TRUMP_CHANNEL_COMPOSITE_55, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TrumpChannelCompositeCard55(context, observer);
            }
        });
        // trump 公告卡
        creators.put(CardType.TRUMP_CHANNEL_ANNOUNCEMENT_56, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TrumpChannelAnnouncementCard56(context, observer);
            }
        });
        // trump 选集卡
        creators.put(CardType.TRUMP_CHANNEL_EPISODES_57, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TrumpChannelEpisodesCard57(context, observer);
            }
        });
        // trump 简介卡
        creators.put(CardType.TRUMP_CHANNEL_INTRODUCTION_58, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TrumpChannelIntroductionCard58(context, observer);
            }
        });
        // 无限制高度全宽卡
        creators.put(CardType.UNLIMIT_HEIGHT_FULL_59, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // The full-width and padded unlimited-height cards are separate classes under
                // separate keys, so which one is used depends only on the code in the data.
                return new UnLimitHeightFullCard59(context, observer);
            }
        });
        // 无限制高度带边距卡
        creators.put(CardType.UNLIMIT_HEIGHT_PADDING_60, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new UnLimitHeightPaddingCard60(context, observer);
            }
        });
        // 上图下文 slide 卡
        creators.put(CardType.TOP_IMG_BOTTOM_TEXT_SLIDE_61, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TopImgBottomTextSlideCard61(context, observer);
            }
        });
        // 电台卡片
        creators.put(CardType.RADIO_62, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Imported from ui.card.radio. Like the others, it is built only after
                // registerCreators has run at least once.
                return new RadioCard62(context, observer);
            }
        });
        // 24小时时间线日期卡片
        creators.put(CardType.TIMELINE_NORMAL_DATE, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Imported from channel.hours24, unlike TimelineEmptyCard, which lives in the
                // ui.card.hour24 package, even though both serve the timeline.
                return new TimelineNormalDateCard(context, observer);
            }
        });
        // 24小时时间线顶部日期卡片
        creators.put(CardType.TIMELINE_TOP_DATE, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TimelineTopDateCard(context, observer);
            }
        });
        // 视频文字卡
        creators.put(CardType.VIDEO_TEXT_76, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // VideoTextCard76 is imported from the channel.lianbo package, while
                // VideoTextPicCard83, registered next, comes from the general card package.
                return new VideoTextCard76(context, observer);
            }
        });
        // 视频图文卡
        creators.put(CardType.VIDEO_TEXT_PIC_83, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new VideoTextPicCard83(context, observer);
            }
        });
        // 轮播
        creators.put(CardType.BELT_CAROUSEL_72, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new BeltCarouselCard72(context, observer);
            }
        });
        // 超级 Banner 文字卡
        creators.put(CardType.ST_SUPER_BANNER_TEXT, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                // Unlike most keys, this one carries no numeric suffix in its constant name, but
                // the lookup treats it the same way.
                return new STSuperBannerTextCard(context, observer);
            }
        });
        // The entries from here on carry no label comment. The constant and class names are the
        // only record of which layout each code produces.
        creators.put(CardType.LEFT_IMAGE_RIGHT_TEXT_121, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new LeftImageRightTextCard121(context, observer);
            }
        });
        // Looking up this code builds a KingkongCard114. As with the others, create returns null
        // for this code if the entry is removed.
        creators.put(CardType.KINGKONG_114, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new KingkongCard114(context, observer);
            }
        });


        // The two header cards, image and carousel, use separate keys, so the data decides which
        // header layout appears.
        creators.put(CardType.HEADER_IMAGE_108, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new HeaderImageCard108(context, observer);
            }
        });
        creators.put(CardType.HEADER_CAROUSEL_109, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new HeaderCarouselCard109(context, observer);
            }
        });
        // These come from the channel.watchtv.card package, together with SingleTitleCard110 and
        // AceShowSlideCard111 registered below.
        creators.put(CardType.ACE_SHOW_CONTENT_107, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new AceShowContentCard107(context, observer);
            }
        });
        creators.put(CardType.SINGLE_TITLE_110, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new SingleTitleCard110(context, observer);
            }
        });
        creators.put(CardType.ACE_SHOW_SLIDE_111, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new AceShowSlideCard111(context, observer);
            }
        });
        creators.put(CardType.NEWS_LETTER_113, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new NewsLetterCard113(context, observer);
            }
        });
        // The two event-line cards share the eventline130 package but have separate keys, one
        // text-only and one with an image on the right.
        creators.put(CardType.EVENT_LINE_TEXT_16, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new EventLineTextCard16(context, observer);
            }
        });
        creators.put(CardType.EVENT_LINE_LEFT_TEXT_RIGHT_IMAGE_122, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new EventLineLeftTextRightImageCard122(context, observer);
            }
        });
        // The ST data-info and ST list cards follow the same (Context, IObserver) constructor form
        // as every other creator.
        creators.put(CardType.ST_DATA_INFO_129, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new STDataInfoCard129(context, observer);
            }
        });


        creators.put(CardType.ST_LIST_128, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new STListCard128(context, observer);
            }
        });
        // Three lianbo entries follow: the top card, a top empty card with its own non-numeric
        // key, and the date carousel. Each is resolved independently.
        creators.put(CardType.LIANBO_TOP_145, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new LianBoTopCard145(context, observer);
            }
        });

        creators.put(CardType.LIANBO_TOP_EMPTY, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new LianBoTopEmptyCard(context, observer);
            }
        });
        creators.put(CardType.LIANBO_DATE_CAROUSE_142, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new LianBoDateCarouseCard142(context, observer);
            }
        });
        creators.put(CardType.LEFT_IMAGE_RIGHT_TEXT_138, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new LeftImageRightTextCard138(context, observer);
            }
        });
        // The two vote layouts, versus and multi-option, are distinct entries, so a versus code
        // never falls through to the multi-vote card.
        creators.put(CardType.VS_VOTE_139, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new VsVoteCard139(context, observer);
            }
        });
        creators.put(CardType.MULTI_VOTE_140, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new MultiVoteCard140(context, observer);
            }
        });
        creators.put(CardType.SPECIAL_SUBJECT_143, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new SpecialSubjectCard143(context, observer);
            }
        });
        // Comes from the ui.card.hour24 package along with TimelineEmptyCard and the header cards,
        // despite the timeline date cards being imported from channel.hours24.
        creators.put(CardType.TIMELINE_LAST_READ_146, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new TimelineLastReadCard146(context, observer);
            }
        });
        creators.put(CardType.CURRENT_POLITICAL_TOP_106, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new CurrentPoliticalTopCard106(context, observer);
            }
        });
        // The last built-in entry. New card types go in this method, with a unique CardType key
        // and a class that has the (Context, IObserver) constructor.
        creators.put(CardType.LOCAL_CHANNEL_WEATHER_151, new ICardCreator() {
            @Override
            public AbstractCard create(int cardType, Context context, IObserver observer) {
                return new LocalChannelWeatherCard151(context, observer);
            }
        });
    }

    /**
     * Builds the card for one code. The steps are: make sure the registry is filled, look up the
     * creator, build the card, then add the content description. Returns null when the code has no
     * creator or the creator itself returns null.
     */
    @Override
    public AbstractCard create(int cardType, Context context, IObserver observer) {
        // Called on every request, so a factory works even if nobody called registerCreators
        // first. After the first fill this costs only the emptiness check.
        registerCreators();
        AbstractCard feedCard = null;
        // The int code is boxed to Integer for the lookup. Because HashMap compares keys with
        // equals, a code built elsewhere with the same value finds the same creator.
        ICardCreator creator = creators.get(cardType);
        // An unknown code leaves feedCard null. No exception is thrown and no fallback card is
        // made, so the caller decides how to handle it.
        if (creator != null) {
            feedCard = creator.create(cardType, context, observer);
        }
        // 为卡片设置按类型区分的内容描述
        if (feedCard != null && !AppContextHolder.isContentDescriptionDisabled()) {
            // The label is the literal prefix followed by the decimal code: a code of 20 gives
            // "feed_card_20". Cards of the same type therefore share one description.
            feedCard.setContentDescription("feed_card_" + cardType);
        }
        // Returns the card exactly as the creator built it, apart from the optional description.
        // Binding it to data is left to the caller.
        return feedCard;
    }
}
