package com.neusoft.saca.cloudpush.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Confirms to the server which offline messages a device received. */
public class OfflineMessageResp {
	@SerializedName("TOKEN")
	private String deviceToken;
	@SerializedName("MsgIds")
	private List<Long> messageIds;

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public List<Long> getMessageIds() {
		return messageIds;
	}

	public void addMessageId(Long messageId) {
		if (messageIds == null) {
			messageIds = new ArrayList<Long>();
		}
		messageIds.add(messageId);
	}
}
