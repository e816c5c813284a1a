/*
 * Extends a channel item with a scene value, one of the SingleChannelScene constants, carried
 * through JSON parsing, serialization and update under the key single_channel_scene. It defaults
 * to COMMON.
 */
package com.calteno.open.feedsimpl.channel.single;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import org.json.JSONObject;

public class SingleChannelItem extends ChannelItem {
    private static final String SINGLE_CHANNEL_SCENE = "single_channel_scene";

    @SingleChannelScene
    public int singleChannelScene = SingleChannelScene.COMMON;

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        if (json != null) {
            // A missing key gives COMMON; a null object leaves the current value.
            singleChannelScene = json.optInt(SINGLE_CHANNEL_SCENE, SingleChannelScene.COMMON);
        }
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jo = super.serializeTo();
        if (jo != null) {
            // A failed put is reported through AssertUtil, and the object is still returned
            // without the scene.
            try {
                jo.put(SINGLE_CHANNEL_SCENE, singleChannelScene);
            } catch (Throwable t) {
                AssertUtil.reportFatal(t);
            }
        }
        return jo;
    }

    @Override
    public void update(ChannelItem channelItem) {
        super.update(channelItem);
        // Updating from an item that is not a SingleChannelItem resets the scene to COMMON instead
        // of keeping the old value.
        if (channelItem instanceof SingleChannelItem) {
            this.singleChannelScene = ((SingleChannelItem) channelItem).singleChannelScene;
        } else {
            this.singleChannelScene = SingleChannelScene.COMMON;
        }
    }
}
