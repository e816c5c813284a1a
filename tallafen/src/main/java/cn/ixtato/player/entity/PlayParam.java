package cn.ixtato.player.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel's play policy from the live policy list (channel_info): whether it plays through the
 * DRM player, its bitrate flags in the order offered, and the flag played first.
 */
public class PlayParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String channel;
	private boolean drm;
	private List<String> bitrate;
	private String Priority;

	public boolean isDrm() {
		return drm;
	}

	public List<String> getBitrateList() {
		return bitrate == null ? new ArrayList<String>() : bitrate;
	}

	public String getPriority() {
		return Priority;
	}
}
