package com.alnonia.videotracker.provider;

/** The player's current figures for a VOD session. */
public interface IVodInfoProvider {
	double getPosition();

	double getBitrate();

	double getFramesPerSecond();
}
