/*
 * Builds a feed card that wraps a general article widget, shows its image at 16:9 and puts a
 * description text, with a play icon, into the bottom bar's update-time view. `bind` checks the
 * data and throws if it is invalid, then binds the widget and stores the description. It then
 * calls `onThemeChanged` directly, so the text is written on every bind as well as on every later
 * theme change. The card registers as a theme observer in `onCreate`.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.feedsimpl.channel.widget.base.bottom.ArticleBottomTextBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.StringResources8;
import unnamed.ThemeManager;
import unnamed.ResHelper;
import unnamed.CardType;

@SuppressLint("ViewConstructor")
public class VideoTextPicCard83 extends AbsCommonCard implements IThemeObserver {
  private GeneralArticleWidget mGeneralArticleWidget;
  private String mVideoDurationText;

  public VideoTextPicCard83(Context context, IObserver observer) {
    super(context, observer);
    initWidget(context);
    addChildView(mGeneralArticleWidget);
  }

  private void initWidget(Context context) {
    // An anonymous subclass fixes the image aspect ratio to the 16:9 string resource and leaves
    // the rest of the widget's behaviour as it is.
    mGeneralArticleWidget = new GeneralArticleWidget(context, this) {
      @Override
      public String getImageAspectRatio() {
        return ResHelper.getString(StringResources8.aspect_ratio_16_9);
      }
    };
  }

  @Override
  public void bind(int position, FeedItemWrapper data) {
    // Invalid data fails fast with an exception that names the data index and the card type. A
    // null `data` would fail earlier, inside the message, on `getIndex()`.
    if (mGeneralArticleWidget == null || !checkValid(data)) {
      throw new RuntimeException(
          "Invalid card data or article widget is null. DataType:" + data.getIndex() + " CardType:" + getCardType());
    }
    super.bind(position, data);

    FeedItem cardData = (FeedItem) data;
    mGeneralArticleWidget.bind(cardData);
    // Kept in a field so that `onThemeChanged` can apply the text again after a theme switch
    // without the data.
    mVideoDurationText = FeedCardUtils.getCardDescription(cardData);
    mGeneralArticleWidget.setImagePlayLabelVisibility(View.GONE);
    // Called here so the description is bound right away and not only when the theme changes.
    onThemeChanged();
  }

  @Override
  public boolean checkValid(FeedItemWrapper data) {
    // Data is valid only if it is a `FeedItem` and its index equals this card's type, so the index
    // acts as the data's card type.
    return data instanceof FeedItem && getCardType() == data.getIndex();
  }

  @Override
  public int getCardType() {
    return CardType.VIDEO_TEXT_PIC_83;
  }

  @Override
  public void onCreate(Context context) {
    setBottomDividerStyle(CardDivider.Style.LINE_BASE);

    ThemeManager.instance.registerObserver(this);
  }

  @Override
  public void onThemeChanged() {
    super.onThemeChanged();

    if (mGeneralArticleWidget != null) {
      ArticleBottomBar bottomBar = mGeneralArticleWidget.getBottomBar();
      if (bottomBar != null) {
        ArticleBottomTextBar textBar = bottomBar.getArticleBottomTextBar();
        if (textBar != null) {
          TextView tvSource = textBar.getUpdateTimeTextView();

          // The description is written into the update-time view, so that view is expected to be
          // visible at this point.
          AssertUtil.assertTrue(tvSource.getVisibility() == View.VISIBLE);

          FeedCardUtils.bindPlayIconText(tvSource, mVideoDurationText);
        }
      }
    }
  }

  @Override
  public void setTopMarginVisible(boolean visible) {
    super.setTopMarginVisible(visible);

    // The same dimension is used for all four sides, and top padding drops to zero when the top
    // margin is hidden. With a 12 px dimension, visible gives (12, 12, 12, 12) and hidden gives
    // (12, 0, 12, 12).
    int horizontalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
    int verticalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
    int paddingTop = visible ? verticalPadding : 0;
    setParentLayoutPadding(horizontalPadding, paddingTop, horizontalPadding, verticalPadding);
  }

  @Override
  public void unbind() {
    super.unbind();
    // There is no null check on the widget; it relies on the constructor having created it.
    mGeneralArticleWidget.unbind();
  }

  @Override
  public void updateReadStatus() {
    super.updateReadStatus();
    // The widget's read state is updated only when the card's base data is a `FeedItem`.
    if (mGeneralArticleWidget != null && mAbstractCardData instanceof FeedItem) {
      mGeneralArticleWidget.updateReadStatus((FeedItem) mAbstractCardData);
    }
  }

  @Override
  public boolean shouldAddHeaderCard() {
    return false;
  }
}
