/*
 * Holds the main configuration as a tree of plain serializable beans. The outer class keeps mostly
 * endpoint strings, plus a list of NewsList entries and single HotList, UserInfo and SetInfo
 * objects. Each getter/setter pair only reads or replaces one field. No method checks, copies or
 * derives a value, so every non-constant field stays null until its setter is called, and whatever
 * a caller stores is returned as is. The nested types are inner (non-static) classes, so they can
 * only be created through an enclosing MainConfig instance.
 */
package cn.tallafen.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主配置
 */
public class MainConfig implements Serializable {
	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after compatible edits
	 * to the class. Each nested class declares its own value for the same reason.
	 */
	private static final long serialVersionUID = 4709843101817712152L;

	/**
	 * Held by reference: getNewsList returns this same list, so adding or removing entries through
	 * it changes the configuration itself.
	 */
	private List<NewsList> newsList;
	private HotList hotList;

	private String categoryUrl;
	private String categoryv1Url;
	private String hotWordUrl;
	/**
	 * Kept as a String, not a boolean, like tj_show and share_enable. No method here interprets
	 * the value, so callers decide what counts as enabled.
	 */
	private String skin_enable;

	private String imageAlbumUrl;
	private String liveList;
	private String columnList;
	private String askUrl;
	private String voteUrl;

	private String commentUpUrl;
	private String commentListUrl;
	private String commentReplyUrl;
	private String commentCreateUrl;

	private String epgUrl;
	private String itemTitle;
	private UserInfo userInfo;
	private SetInfo setInfo;

	private String columnVideoList;
	private String columnLastVideoUrl;
	private String askDetailUrl;

	private String timeLineUrl;
	private String listTopicUrl;
	private String searchUrl;
	private String classTopicUrl;

	private String isLivingUrl;
	private String voteDetailUrl;
	private String feedbackUrl;
	private String tj_show;
	private String downURL;
	private String share_enable;

	/**
	 * 应用是否支持皮肤更换
	 * @return 返回状态
	 */
	public String getSkin_enable() {
		return skin_enable;
	}

	public void setSkin_enable(String skin_enable) {
		this.skin_enable = skin_enable;
	}

	/**
	 * 投票列表
	 * @return 返回URL
	 */
	public String getVoteUrl() {
		return voteUrl;
	}

	public void setVoteUrl(String voteUrl) {
		this.voteUrl = voteUrl;
	}

	public List<NewsList> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsList> newsList) {
		this.newsList = newsList;
	}

	public HotList getHotList() {
		return hotList;
	}

	public void setHotList(HotList hotList) {
		this.hotList = hotList;
	}

	public String getImageAlbumUrl() {
		return imageAlbumUrl;
	}

	public void setImageAlbumUrl(String imageAlbumUrl) {
		this.imageAlbumUrl = imageAlbumUrl;
	}

	/**
	 * 直播列表
	 * @return url
	 */
	public String getLiveList() {
		return liveList;
	}

	public void setLiveList(String liveList) {
		this.liveList = liveList;
	}

	/**
	 * 栏目列表
	 * @return 栏目列表url
	 */
	public String getColumnList() {
		return columnList;
	}

	/**
	 * The parameter is named classifyList, but the value is stored in columnList and read back by
	 * getColumnList.
	 */
	public void setColumnList(String classifyList) {
		this.columnList = classifyList;
	}

	public String getAskUrl() {
		return askUrl;
	}

	public void setAskUrl(String askUrl) {
		this.askUrl = askUrl;
	}

	public String getCommentUpUrl() {
		return commentUpUrl;
	}

	public void setCommentUpUrl(String commentUpUrl) {
		this.commentUpUrl = commentUpUrl;
	}

	public String getCommentListUrl() {
		return commentListUrl;
	}

	public void setCommentListUrl(String commentListUrl) {
		this.commentListUrl = commentListUrl;
	}

	public String getEpgUrl() {
		return epgUrl;
	}

	public void setEpgUrl(String epgUrl) {
		this.epgUrl = epgUrl;
	}

	/**
	 * userInfo
	 * @return 返回userInfo
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * 设置信息
	 */
	public SetInfo getSetInfo() {
		return setInfo;
	}

	public void setSetInfo(SetInfo setInfo) {
		this.setInfo = setInfo;
	}

	/**
	 * 栏目视频列表
	 */
	public String getColumnVideoList() {
		return columnVideoList;
	}

	/**
	 * Same pattern: the classifyVideoList argument is stored in columnVideoList.
	 */
	public void setColumnVideoList(String classifyVideoList) {
		this.columnVideoList = classifyVideoList;
	}

	/**
	 * 栏目最新视频列表
	 */
	public String getColumnLastVideoList() {
		// The accessor pair is named ColumnLastVideoList while the field is columnLastVideoUrl.
		// Any code that maps properties through getter and setter names therefore sees a property
		// called columnLastVideoList, not columnLastVideoUrl.
		return columnLastVideoUrl;
	}

	public void setColumnLastVideoList(String classifyLastVideoList) {
		this.columnLastVideoUrl = classifyLastVideoList;
	}

	/**
	 * 问答详情
	 */
	public String getAskDetailUrl() {
		return askDetailUrl;
	}

	public void setAskDetailUrl(String askDetailUrl) {
		this.askDetailUrl = askDetailUrl;
	}

	/**
	 * 栏目列表页专题接口
	 */
	public String getListTopicUrl() {
		return listTopicUrl;
	}

	public void setListTopicUrl(String listTopicUrl) {
		this.listTopicUrl = listTopicUrl;
	}

	/**
	 * 分类页专题接口
	 */
	public String getClassTopicUrl() {
		return classTopicUrl;
	}

	public void setClassTopicUrl(String classTopicUrl) {
		this.classTopicUrl = classTopicUrl;
	}

	/**
	 * 是否正在直播
	 */
	public String getIsLivingUrl() {
		return isLivingUrl;
	}

	public void setIsLivingUrl(String isLivingUrl) {
		this.isLivingUrl = isLivingUrl;
	}

	/**
	 * 投票详情
	 */
	public String getVoteDetailUrl() {
		return voteDetailUrl;
	}

	public void setVoteDetailUrl(String voteDetailUrl) {
		this.voteDetailUrl = voteDetailUrl;
	}

	public String getDownURL() {
		return downURL;
	}

	public void setDownURL(String downURL) {
		this.downURL = downURL;
	}

	/**
	 * 评论回复
	 */
	public String getCommentReplyUrl() {
		return commentReplyUrl;
	}

	public void setCommentReplyUrl(String commentReplyUrl) {
		this.commentReplyUrl = commentReplyUrl;
	}

	/**
	 * 评论创建
	 */
	public String getCommentCreateUrl() {
		return commentCreateUrl;
	}

	public void setCommentCreateUrl(String commentCreateUrl) {
		this.commentCreateUrl = commentCreateUrl;
	}

	/**
	 * 信息反馈
	 */
	public String getFeedbackUrl() {
		return feedbackUrl;
	}

	public void setFeedbackUrl(String feedbackUrl) {
		this.feedbackUrl = feedbackUrl;
	}

	/**
	 * 搜索接口
	 */
	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	/**
	 * 时间线接口
	 * @return 返回url
	 */
	public String getTimeLineUrl() {
		return timeLineUrl;
	}

	public void setTimeLineUrl(String timeLineUrl) {
		this.timeLineUrl = timeLineUrl;
	}

	public String getCategoryUrl() {
		return categoryUrl;
	}

	public void setCategoryUrl(String categoryUrl) {
		this.categoryUrl = categoryUrl;
	}

	public String getCategoryv1Url() {
		return categoryv1Url;
	}

	public void setCategoryv1Url(String categoryv1Url) {
		this.categoryv1Url = categoryv1Url;
	}

	/**
	 * 热门搜索
	 */
	public String getHotWordUrl() {
		return hotWordUrl;
	}

	public void setHotWordUrl(String hotWordUrl) {
		this.hotWordUrl = hotWordUrl;
	}

	public String getTj_show() {
		return tj_show;
	}

	public void setTj_show(String tj_show) {
		this.tj_show = tj_show;
	}

	/**
	 * itemTitle
	 * @return 返回itemTitle
	 */
	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	/**
	 * 是否开启分享功能
	 * @return 返回是否开启
	 */
	public String getShare_enable() {
		return share_enable;
	}

	public void setShare_enable(String share_enable) {
		this.share_enable = share_enable;
	}

	/**
	 * As an inner class, each NewsList keeps a hidden reference to the MainConfig it was created
	 * through, and serializing a NewsList also serializes that MainConfig. Its three string fields
	 * are set independently, and nothing links them.
	 */
	public class NewsList implements Serializable {

		private static final long serialVersionUID = 6826957581114115410L;

		private String title;
		private String className;
		private String classUrl;

		/**
		 * 标题
		 * @return 标题
		 */
		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public String getClassUrl() {
			return classUrl;
		}

		/**
		 * The parameter is named url, but the value lands in classUrl.
		 */
		public void setClassUrl(String url) {
			this.classUrl = url;
		}

	}

	/**
	 * 设置信息
	 */
	public class SetInfo implements Serializable {

		/**
		 * Like the other inner classes, SetInfo needs an enclosing instance to be created (for
		 * example config.new SetInfo()). It holds two independent URL strings.
		 */
		private static final long serialVersionUID = 6135875383613375875L;

		private String versionUrl;
		private String cardUrl;

		public String getCardUrl() {
			return cardUrl;
		}

		public void setCardUrl(String cardUrl) {
			this.cardUrl = cardUrl;
		}

		public String getVersionUrl() {
			return versionUrl;
		}

		public void setVersionUrl(String versionUrl) {
			this.versionUrl = versionUrl;
		}

	}

	/**
	 * 用户信息
	 */
	public class UserInfo implements Serializable {

		/**
		 * Groups six URL strings for the user operations named by its getters. Each getter returns
		 * the stored value or null, and no method checks that the URLs are set or that they
		 * differ.
		 */
		private static final long serialVersionUID = 5124347131807749519L;

		private String useLoginUrl;
		private String usePasswordUrl;
		private String useModifyUrl;
		private String useInfoUrl;
		private String useLogoutUrl;
		private String useRegisterUrl;

		/**
		 * 注册
		 */
		public String getUseRegisterUrl() {
			return useRegisterUrl;
		}

		public void setUseRegisterUrl(String useRegisterUrl) {
			this.useRegisterUrl = useRegisterUrl;
		}

		/**
		 * 登陆接口
		 * @return 返回url
		 */
		public String getUseLoginUrl() {
			return useLoginUrl;
		}

		public void setUseLoginUrl(String useLoginUrl) {
			this.useLoginUrl = useLoginUrl;
		}

		/**
		 * 退出接口
		 * @return 返回url
		 */
		public String getUseLogoutUrl() {
			return useLogoutUrl;
		}

		public void setUseLogoutUrl(String useLogoutUrl) {
			this.useLogoutUrl = useLogoutUrl;
		}

		/**
		 * 用户个人信息
		 * @return 返回url
		 */
		public String getUseInfoUrl() {
			return useInfoUrl;
		}

		public void setUseInfoUrl(String useInfoUrl) {
			this.useInfoUrl = useInfoUrl;
		}

		public String getUseModifyUrl() {
			return useModifyUrl;
		}

		public void setUseModifyUrl(String useModifyUrl) {
			this.useModifyUrl = useModifyUrl;
		}

		public String getUsePasswordUrl() {
			return usePasswordUrl;
		}

		public void setUsePasswordUrl(String usePasswordUrl) {
			this.usePasswordUrl = usePasswordUrl;
		}
	}

	public class HotList implements Serializable {

		/**
		 * The three URL strings are set and read independently. A MainConfig holds at most one
		 * HotList, unlike the list it keeps for NewsList.
		 */
		private static final long serialVersionUID = -3110719368734767264L;

		private String clickUpUrl;
		private String clickTopUrl;
		private String commentTopUrl;

		public String getClickUpUrl() {
			return clickUpUrl;
		}

		public void setClickUpUrl(String clickUpUrl) {
			this.clickUpUrl = clickUpUrl;
		}

		public String getClickTopUrl() {
			return clickTopUrl;
		}

		public void setClickTopUrl(String clickTopUrl) {
			this.clickTopUrl = clickTopUrl;
		}

		public String getCommentTopUrl() {
			return commentTopUrl;
		}

		public void setCommentTopUrl(String commentTopUrl) {
			this.commentTopUrl = commentTopUrl;
		}
	}
}
