package com.calteno.open.feeds.model.api.service.channel;

/**
 * Gives the built-in channel list (JSON) of a channel type, used before the server answers.
 */
public interface IChannelHardcodeGenerator<T> {

    String generateHardcodeJsonStr(T channelType);
}
