package com.alnonia.videotracker.entity;

/** What a VOD session learned while preparing: the video's length in seconds. */
public class VodMetaInfo {
	public long videoDuration;
}
