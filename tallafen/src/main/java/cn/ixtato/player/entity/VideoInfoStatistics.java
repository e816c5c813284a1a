/*
 * Adds nothing to the tracker library's VideoInfo and only forwards the video ID to its
 * constructor.
 */
package cn.ixtato.player.entity;

public class VideoInfoStatistics extends com.alnonia.videotracker.entity.VideoInfo{
	public VideoInfoStatistics(String videoID) {
		super(videoID);
	}
}
