/*
 * Defines the entry point of the feeds model layer. The entry exposes a card type definition, and
 * a nested builder takes its collaborators: network API and config, HTTP client factory, sign
 * checker, DAO factory, card rules, stats and others. Each inject call takes a non-null argument
 * and returns the builder, so the calls can be chained, and build finishes the chain.
 */
package com.calteno.open.feeds.model.api;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.card.ICardTypeDef;
import com.calteno.open.feeds.model.api.db.IDaoFactory;
import com.calteno.open.feeds.model.api.group.IGroupCardDetector;
import com.calteno.open.feeds.model.api.matcher.ICardRuleFactory;
import com.calteno.open.feeds.model.api.model.IChannelModelFactory;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.network.api.INetworkConfig;
import com.calteno.open.feeds.model.api.network.client.IHttpClientAsyncFactory;
import com.calteno.open.feeds.model.api.network.framework.ISignCheckerAndDecoder;
import com.calteno.open.feeds.model.api.service.channel.IChannelHardcodeGenerator;
import com.calteno.open.feeds.model.api.stastistic.IFeedsStat;
import com.calteno.open.feeds.model.api.utils.IGetFeedsLimitCallback;
import com.calteno.open.feeds.model.api.utils.IMockProvider;
import com.calteno.open.feeds.model.api.utils.ISharedPreferences;

public interface IFeedsModelEntry {

    /**
     * Returns the same type that injectCardTypeDef accepts on the builder.
     */
    ICardTypeDef getCardTypeDef();

    interface IBuilder {

        /**
         * Every inject method returns IBuilder so calls can be chained; the interface itself
         * imposes no order among them.
         */
        IBuilder injectFeedsNetWorkApi(@NonNull IFeedsNetWorkApi feedsNetWorkApi);

        IBuilder injectMockProvider(@NonNull IMockProvider mockProvider);

        IBuilder injectSharedPreferences(@NonNull ISharedPreferences sharedPreferences);

        IBuilder injectGroupCardDetector(@NonNull IGroupCardDetector groupCardDetector);

        IBuilder injectCardRuleFactory(@NonNull ICardRuleFactory cardRuleFactory);

        IBuilder injectCardTypeDef(@NonNull ICardTypeDef cardTypeDef);

        IBuilder injectNetworkConfig(@NonNull INetworkConfig networkConfig);

        IBuilder injectSignCheckerAndDecoder(@NonNull ISignCheckerAndDecoder signCheckerAndDecoder);

        IBuilder injectHttpClientAsyncFactory(@NonNull IHttpClientAsyncFactory httpClientAsyncFactory);

        IBuilder injectChannelHardcodeGenerator(@NonNull IChannelHardcodeGenerator channelHardcodeGenerator);

        IBuilder injectDaoFactory(@NonNull IDaoFactory daoFactory);

        IBuilder injectFeedsStat(@NonNull IFeedsStat feedsStat);

        IBuilder injectChannelModelFactory(@NonNull IChannelModelFactory channelModelFactory);

        IBuilder injectGetFeedsLimitCallback(@NonNull IGetFeedsLimitCallback limitCallback);

        /**
         * Returns nothing, so callers get no built object back from the builder itself.
         */
        void build();

    }

}
