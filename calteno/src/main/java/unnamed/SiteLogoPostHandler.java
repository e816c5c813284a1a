/*
 * Applies per-item biz_style flags to feed cards around binding, and only for ArticleItem2
 * content. A feature takes effect only when its bit is set and the item's style_type is in
 * supportedStyleTypes; otherwise the matching revert call runs, undoing any earlier setting on the
 * same card. doBeforeBind handles the author header, then onBind handles the nested padding, the
 * interactive region and the bottom site logo, each inside its own try block so that one failure
 * does not skip the others.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.dataitem.BizStyleMask;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.ICardBindingPostHandler;
import com.calteno.open.feeds.ui.biz.style.IBizStyleSupport;
import com.calteno.open.feedsimpl.channel.widget.base.bottom.ArticleBottomTextBar;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

public class SiteLogoPostHandler implements ICardBindingPostHandler {
    /**
     * Style types that may show biz_style features, filled once in the static block; contains
     * boxes the int argument, so the lookup compares by value.
     */
    public static final List<Integer> supportedStyleTypes = new ArrayList<>();
    /**
     * Stays null until isSiteLogoEnabled first runs, after which the config value is cached for
     * the rest of the process.
     */
    public static Boolean siteLogoEnabled = null;

    static {
        supportedStyleTypes.add(1);
        supportedStyleTypes.add(3);
        supportedStyleTypes.add(4);
        supportedStyleTypes.add(5);
        supportedStyleTypes.add(20);
        supportedStyleTypes.add(44);
        supportedStyleTypes.add(121);
    }

    /**
     * 判断BizStyle是否存在站点LOGO
     */
    public static boolean hasBottomSiteLogo(@NonNull ArticleItem2 item) {
        // True when any bit of the site-logo mask is set in biz_style, whatever the other bits
        // hold.
        return (item.biz_style & BizStyleMask.MASK_SHOW_BOTTOM_SITE_LOGO.value) != 0;
    }

    /**
     * 读取配置开关，首次读取后缓存
     */
    public static boolean isSiteLogoEnabled() {
        if (siteLogoEnabled == null) {
            siteLogoEnabled = FeedsCommonConfigProvider.getInstance().isEnableBizStyle();
        }
        return siteLogoEnabled;
    }

    public static boolean isSupportedStyle(int styleType) {
        return supportedStyleTypes.contains(styleType);
    }

    public static void updateSiteLogo(@NonNull AbstractCard card, @NonNull FeedItemWrapper content) {
        if (content.getContent() instanceof ArticleItem2) {
            try {
                // Both conditions are required: the flag alone does not show the logo for an
                // unsupported style such as 2.
                boolean hasBottomSiteLogo = hasBottomSiteLogo((ArticleItem2) content.getContent()) && isSupportedStyle(content.getContent().style_type);
                if (hasBottomSiteLogo) {
                    ArticleBottomTextBar.showSiteLogoIfExist(card);
                } else {
                    ArticleBottomTextBar.hideSiteLogoIfExist(card);
                }
            } catch (Throwable e) {
                AssertUtil.reportFatal(e);
            }
        }
    }

    @Override
    public void doBeforeBind(@NonNull AbstractCard card, @NonNull FeedItemWrapper feedItemWrapper) {
        if (!(feedItemWrapper.getContent() instanceof ArticleItem2)) {
            return;
        }
        // 添加对信息流作者信息的支持：如果样式支持 & 样式打开作者信息时，恢复样式
        if (((((ArticleItem2) feedItemWrapper.getContent()).biz_style
              & BizStyleMask.MASK_AUTHOR_HEADER.value) != 0) && SiteLogoPostHandler.isSupportedStyle(feedItemWrapper.getContent().style_type)) {
            card.bindHeaderCard(feedItemWrapper);
        } else {
            card.unbindHeaderCard();
        }
    }

    @Override
    public void onBind(@NonNull AbstractCard card, @NonNull FeedItemWrapper content, @Nullable FeedItemWrapper lastData) {
        if (!(content.getContent() instanceof ArticleItem2)) {
            return;
        }
        // 添加对信息流样式的贴边缩进的支持：如果样式支持 & 样式打开时，在Bind后恢复样式；否则不处理
        int bizStyle = ((ArticleItem2) content.getContent()).biz_style;
        boolean isSupportedStyle = SiteLogoPostHandler.isSupportedStyle(content.getContent().style_type);
        try {
            if (((bizStyle & BizStyleMask.MASK_BASE_CARD_PADDING.value) != 0) && isSupportedStyle) {
                if (card instanceof IBizStyleSupport) {
                    // The right padding is the left padding plus the dpToPxInt value for 44, so 36
                    // plus 132 gives 168; setNestedPadding receives the right value first.
                    final int lPad = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
                    final int rPad = lPad + ResHelper.dpToPxInt(44.0F);
                    ((IBizStyleSupport) card).setNestedPadding(rPad, lPad);
                }
            } else {
                // 不支持此样式或者不开启此样式，恢复
                if (card instanceof IBizStyleSupport) {
                    ((IBizStyleSupport) card).revertNestedPadding();
                }
            }
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }

        // 添加对信息流样式的互动区域展示的支持：如果样式支持并打开时，展示互动； 否则不展示
        try {
            if ((((bizStyle & BizStyleMask.MASK_SHOW_INTERACTIVE.value) != 0)
                  && isSupportedStyle)) {
                if (card instanceof IBizStyleSupport) {
                    ((IBizStyleSupport) card).showInteractiveRegion();
                }
            } else {
                // 不支持此样式或者不开启此样式，恢复
                if (card instanceof IBizStyleSupport) {
                    ((IBizStyleSupport) card).hideInteractiveRegion();
                }
            }
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }

        // 底部站点LOGO修复
        updateSiteLogo(card, content);

    }

}
