package com.alnonia.videotracker.entity;

/** What a tracked play session is about. */
public class VideoInfo {
	public String VideoID;
	public String VideoUrl;
	public String VideoName;
	public String VideoTVChannel;
	public String VideoTag;
	public String Cdn;
	public String extendProperty1;
	public String extendProperty2;
	public String extendProperty3;
	public String extendProperty7;

	public VideoInfo(String videoID) {
		VideoID = videoID;
	}
}
