/*
 * Supplies integer view-type ids for framework cards; INVALID_CARD_TYPE, fixed at -1, marks the
 * absence of a valid type.
 */
package com.calteno.open.feeds.model.api.card;

public interface ICardTypeDef {
    int INVALID_CARD_TYPE = -1;

    int cardTypeCount();

    int emptyType();
    int emptyTypeLTR();
    int emptyTypeLeftImageRightText();
    int headerType();
    int footerType();
    int footerTypeWithMore();
    int separatorType();
}
