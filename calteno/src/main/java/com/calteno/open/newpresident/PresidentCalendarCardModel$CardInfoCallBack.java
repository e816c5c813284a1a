/*
 * Result callback for a card request keyed by its request date, with the card list delivered on
 * success.
 */
package com.calteno.open.newpresident;

import java.util.List;

public interface PresidentCalendarCardModel$CardInfoCallBack {
        void onSuccess(String requestDate, List<PresidentCardEntity> cardList);

        void onFailed(String requestDate);
    }
