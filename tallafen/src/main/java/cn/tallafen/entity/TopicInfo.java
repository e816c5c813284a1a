package cn.tallafen.entity;

import java.io.Serializable;

/**
 * 专题头部：题图及其宽高、简介和是否显示简介
 */
public class TopicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicImg;
	private String imgWidth;
	private String imgHeight;
	private String topicBrief;
	private String showBrief;

	public String getTopicImg() {
		return topicImg;
	}

	public String getImgWidth() {
		return imgWidth;
	}

	public String getImgHeight() {
		return imgHeight;
	}

	public String getTopicBrief() {
		return topicBrief;
	}

	public String getShowBrief() {
		return showBrief;
	}
}
