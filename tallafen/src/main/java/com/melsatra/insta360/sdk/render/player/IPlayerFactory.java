/*
 * Builds an ISurfacePlayer for a PlayerCallback. The nested default factory keeps one integer type
 * code, which starts as the AR player code. makePlayer maps each of the three type constants to
 * one player class and passes the callback to that player's constructor.
 */
package com.melsatra.insta360.sdk.render.player;

import org.rajawali3d.materials.textures.ISurfacePlayer;

public interface IPlayerFactory {

    ISurfacePlayer makePlayer(PlayerCallback playerCallback);

    class DefaultPlayerFactory implements IPlayerFactory {

        public static int TYPE_IJKPLAYER = 101;
        public static int TYPE_ARPLAYER = 102;
        public static int TYPE_MEDIAPLAYER = 103;

        private int playerType = TYPE_ARPLAYER;

        public DefaultPlayerFactory() {

        }

        public DefaultPlayerFactory(int playerType) {
            this.playerType = playerType;
        }

        @Override
        public ISurfacePlayer makePlayer(PlayerCallback playerCallback) {
            if (playerType == TYPE_IJKPLAYER) {
                return new IjkSurfacePlayer(playerCallback);
            } else if (playerType == TYPE_ARPLAYER) {
                return new ArSurfacePlayer(playerCallback);
            } else if (playerType == TYPE_MEDIAPLAYER) {
                return new MediaSurfacePlayer(playerCallback);
            }
            // A type code that matches none of the three constants gives null, so callers must
            // check the result before using it.
            return null;
        }
    }

}
