/*
 * Contract for a player: start, pause, close, open its page, report type.
 */
package cn.tallafen.play;

public abstract class PlayBase {
	public abstract void playStart();

	public abstract void playPause();

	public abstract void playClose();

	public abstract void openPage();

	public abstract int getCurrentPlayType();
}
