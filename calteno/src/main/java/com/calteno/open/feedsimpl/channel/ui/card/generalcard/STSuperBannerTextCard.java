/*
 * Turns the base text card into a text-only banner card. After the base onCreate it enlarges the
 * title and bottom-bar text, makes the title bold, and adds space above the bottom bar. It also
 * replaces the usual padding with fixed banner padding.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FontLoader;
import unnamed.ResHelper;

/**
 * 超级banner纯文本卡片
 *
 */
public class STSuperBannerTextCard extends BaseTextCard {

    public STSuperBannerTextCard(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public int getCardType() {
        return CardType.ST_SUPER_BANNER_TEXT;
    }

    @Override
    public void onCreate(Context context) {
        // The base onCreate runs first; the lines below then restyle mTextWidget.
        super.onCreate(context);

        // COMPLEX_UNIT_PX applies the dimension value as raw pixels, with no further scaling.
        mTextWidget.setTitleTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResHelper.getDimen(DimenResIds.supper_banner_text_card_title_text_size));
        mTextWidget.setTitleTypeface(FontLoader.getBoldTypeface());
        mTextWidget.setBottomBarTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResHelper.getDimen(DimenResIds.supper_banner_text_card_bottom_text_size));

        // The cast requires the bottom bar's layout params to be LinearLayout.LayoutParams; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams bottomBarLayoutParams =
                (LinearLayout.LayoutParams)mTextWidget.getBottomBar().getLayoutParams();
        bottomBarLayoutParams.topMargin =
                ResHelper.getDimenAsInt(DimenResIds.supper_banner_text_card_bottom_text_top_margin);
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        // The same banner padding is used whatever the value of visible, and the superclass method
        // is not called.
        setParentLayoutPadding(
                ResHelper.getDimenAsInt(DimenResIds.supper_banner_text_card_horizontal_padding),
                ResHelper.getDimenAsInt(DimenResIds.supper_banner_text_card_vertical_padding),
                ResHelper.getDimenAsInt(DimenResIds.supper_banner_text_card_horizontal_padding),
                ResHelper.getDimenAsInt(DimenResIds.supper_banner_text_card_vertical_padding));
    }
}
