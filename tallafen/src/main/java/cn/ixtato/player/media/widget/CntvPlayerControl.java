package cn.ixtato.player.media.widget;

/**
 * An interface that can be used by the media controller widget to control and
 * query the state of a media player.
 */
public interface CntvPlayerControl {

	long getDuration();

	long getCurrentPosition();

	void seekTo(long pos);

	/**
	 * BaseMediaController calls start() and pause() on every buffering event, so these may be
	 * called repeatedly.
	 */
	void start();

	void pause();

	/**
	 * Gets the percentage of the current media's length that has been buffered.
	 * 
	 * This value is for advisory purposes only, such as being shown to the
	 * user, in order to indicate how much content is buffered in the case of
	 * streaming media content. Applications should not attempt to use this
	 * value to determine if more content can be buffered.
	 * 
	 * @return the percentage, [0, 100], of the content that has been buffered,
	 *         or <code>0</code> if the percentage is unknown.
	 */
	int getBufferPercentage();

	/**
	 * Determines whether the player is currently playing or not.
	 * 
	 * @return <code>true</code> if current playing the video
	 */
	boolean isPlaying();

	boolean canPause();

	boolean canSeekBackward();

	boolean canSeekForward();

	/**
	 * Get the audio session id for the player.
	 * 
	 * @return The audio session, or 0 if there was an error.
	 */
	int getAudioSessionId();
	
	/**
	 * Separate from BaseMediaController's own isAdPlaying flag; the two are not linked here.
	 */
	public boolean isAdPlaying();
}
