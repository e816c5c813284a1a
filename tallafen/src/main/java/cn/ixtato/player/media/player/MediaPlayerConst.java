/*
 * Integer codes for slide gesture states: none, four directions, and the two axes.
 */
package cn.ixtato.player.media.player;

public interface MediaPlayerConst {

	int SLIDE_STATE_DOWN = 404;

	int SLIDE_STATE_HORIZONRAL = 405;

	int SLIDE_STATE_LEFT = 402;

	int SLIDE_STATE_NONE = 400;

	int SLIDE_STATE_RIGHT = 401;

	int SLIDE_STATE_UP = 403;

	int SLIDE_STATE_VERTICAL = 406;

}
