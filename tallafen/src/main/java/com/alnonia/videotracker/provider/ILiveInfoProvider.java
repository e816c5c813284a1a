package com.alnonia.videotracker.provider;

/** The player's current figures for a live session. */
public interface ILiveInfoProvider {
	double getBitrate();

	double getFramesPerSecond();
}
