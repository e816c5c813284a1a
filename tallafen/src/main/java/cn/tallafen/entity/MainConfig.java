/*
 * Holds the app's main configuration as a Serializable bean: many service endpoint URLs and switch
 * values, all kept as strings, plus nested groups for news channels, hot lists, user account
 * endpoints and settings endpoints. It has only getters and setters with no parsing or validation,
 * so a caller that needs a switch as a number or flag converts the string itself. The nested
 * classes are inner rather than static, so each holds a reference to its enclosing MainConfig, and
 * serializing one also serializes that outer object.
 */
package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 主配置文件
 */
public class MainConfig implements Serializable{
	/**
	 * Fixed so stored MainConfig data stays readable by Java serialization; changing it makes
	 * reading older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4709843101817712152L;
	/**
	 * 新闻频道项
	 */
	private List<NewsList> newsList;
	/**
	 * 热点文章
	 */
	private HotList hotList;
	/**
	 * 图片专辑
	 */
	private String imageAlbumUrl;
	/**
	 * 直播
	 */
	private String liveList;
	/**
	 * 栏目文章
	 */
	private String columnList;
	
	/**
	 * 问政
	 */
	private String askUrl;
	
	/**
	 * Like the other URL fields this is a plain string with no format check, null until its setter
	 * is called.
	 */
	private String commentUpUrl;
	
	private String commentListUrl;
	
	/**
	 * 电视菜单
	 */
	private String epgUrl;

	/**
	 * Nested group that stays null until setUserInfo is called, so a caller reading its URLs
	 * through getUserInfo must allow for null.
	 */
	private UserInfo userInfo;
	
	/**
	 * Same as userInfo: null until setSetInfo is called.
	 */
	private SetInfo setInfo;
	
	/**
	 * 品牌栏目视频分页列表
	 */
	private String columnVideoList;
	/**
	 * 品牌栏目最新视频列表
	 */
	private String columnLastVideoUrl;
	
	/**
	 * 问政详情
	 */
	private String askDetailUrl;
	/**
	 * 列表页专题
	 */
	private String listTopicUrl;
	/**
	 * 栏目详情页专题
	 */
	private String classTopicUrl;
	/**
	 * 是否在直播
	 */
	private String isLivingUrl;
	/**
	 * 投票列表和推荐投票详情接口
	 */
	private String voteDetailUrl;
	/**
	 * 焦点图视频视频信息
	 */
	private String downURL;
	/**
	 *评论回复列表
	 */
	private String commentReplyUrl;
	/**
	 *发表评论
	 */
	private String commentCreateUrl;
	/**
	 * 反馈接口
	 */
	private String feedbackUrl;
	/**
	 * 搜索
	 */
	private String searchUrl;
	/**
	 * 时间链
	 */
	private String timeLineUrl;
	
	/**
	 *频道分类
	 */
	private String categoryUrl;
	
	/**
	 * Has its own getter and setter, separate from categoryUrl; the two are never compared or
	 * merged here.
	 */
	private String categoryv1Url;
	
	/**
	 * These accessors sit above the fields skin_enable and voteUrl that they use; Java allows that
	 * order and it changes nothing.
	 */
	public String getSkin_enable() {
		return skin_enable;
	}

	public void setSkin_enable(String skin_enable) {
		this.skin_enable = skin_enable;
	}

	public String getVoteUrl() {
		return voteUrl;
	}

	public void setVoteUrl(String voteUrl) {
		this.voteUrl = voteUrl;
	}

	/**
	 * 主外观
	 */
	private String skin_enable;
	/**
	 * 投票首页地址
	 */
	private String voteUrl;
	
	/**
	 * Stored and returned as given; tj_show below is a separate string and is not linked to this
	 * URL by any code here.
	 */
	private String hotWordUrl;
	/**
	 * 热词是否显示
	 */
	private String tj_show;
	
	/**
	 * A plain string at the top level of the config, unrelated to the nested NewsList titles.
	 */
	private String itemTitle;
	/**
	 * 碎片分享开关
	 */
	private String share_enable;
	/**
	 * 搜索开关
	 */
	private String search_enable;
	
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

	public String getLiveList() {
		return liveList;
	}

	public void setLiveList(String liveList) {
		this.liveList = liveList;
	}

	public String getColumnList() {
		return columnList;
	}

	public void setColumnList(String columnList) {
		this.columnList = columnList;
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

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	public SetInfo getSetInfo() {
		return setInfo;
	}

	public void setSetInfo(SetInfo setInfo) {
		this.setInfo = setInfo;
	}
	public String getColumnVideoList() {
		return columnVideoList;
	}

	public void setColumnVideoList(String columnVideoList) {
		this.columnVideoList = columnVideoList;
	}

	/**
	 * The getter and setter are named for columnLastVideoList but read and write the field
	 * columnLastVideoUrl, so bean-style tools keyed on accessors see the property name
	 * columnLastVideoList.
	 */
	public String getColumnLastVideoList() {
		return columnLastVideoUrl;
	}

	public void setColumnLastVideoList(String columnLastVideoList) {
		this.columnLastVideoUrl = columnLastVideoList;
	}

	public String getAskDetailUrl() {
		return askDetailUrl;
	}

	public void setAskDetailUrl(String askDetailUrl) {
		this.askDetailUrl = askDetailUrl;
	}

	public String getListTopicUrl() {
		return listTopicUrl;
	}

	public void setListTopicUrl(String listTopicUrl) {
		this.listTopicUrl = listTopicUrl;
	}

	public String getClassTopicUrl() {
		return classTopicUrl;
	}

	public void setClassTopicUrl(String classTopicUrl) {
		this.classTopicUrl = classTopicUrl;
	}

	public String getIsLivingUrl() {
		return isLivingUrl;
	}

	public void setIsLivingUrl(String isLivingUrl) {
		this.isLivingUrl = isLivingUrl;
	}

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

	public String getCommentReplyUrl() {
		return commentReplyUrl;
	}

	public void setCommentReplyUrl(String commentReplyUrl) {
		this.commentReplyUrl = commentReplyUrl;
	}

	public String getCommentCreateUrl() {
		return commentCreateUrl;
	}

	public void setCommentCreateUrl(String commentCreateUrl) {
		this.commentCreateUrl = commentCreateUrl;
	}

	public String getFeedbackUrl() {
		return feedbackUrl;
	}

	public void setFeedbackUrl(String feedbackUrl) {
		this.feedbackUrl = feedbackUrl;
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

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
	
	public String getHotWordUrl() {
		return hotWordUrl;
	}

	public void setHotWordUrl(String hotWordUrl) {
		this.hotWordUrl = hotWordUrl;
	}

	/**
	 * Returns the raw string; this class never turns it into a boolean or number.
	 */
	public String getTj_show() {
		return tj_show;
	}

	public void setTj_show(String tj_show) {
		this.tj_show = tj_show;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	
	/**
	 * Like search_enable below, a switch kept as a string; the meaning of its values is decided by
	 * the callers.
	 */
	public String getShare_enable() {
		return share_enable;
	}

	public void setShare_enable(String share_enable) {
		this.share_enable = share_enable;
	}

	public String getSearch_enable() {
		return search_enable;
	}

	public void setSearch_enable(String search_enable) {
		this.search_enable = search_enable;
	}

	/**
	 * 新闻菜单频道列表
	 */
	public class NewsList implements Serializable{

		/**
		 * Each nested class keeps its own fixed serialVersionUID, so changing one affects only
		 * data stored for that class.
		 */
		private static final long serialVersionUID = 6826957581114115410L;

		private String title;
		
		private String className;

		private String classUrl;
		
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

		public void setClassUrl(String classUrl) {
			this.classUrl = classUrl;
		}
	}

	/**
	 * 热点文章URL
	 */
	public class HotList implements Serializable{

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
	
	/**
	 * 用户信息url
	 */
	public class UserInfo implements Serializable{

		private static final long serialVersionUID = 5124347131807749519L;

		private String useRegisterUrl;
		
		private String useLoginUrl;
		
		private String useLogoutUrl;
		
		private String useInfoUrl;
		
		private String useModifyUrl;
		
		private String usePasswordUrl;
		
		private String uc_client;
		
		/**
		 * The accessors getPhonereg_ur and setPhonereg_ur use exactly this field name.
		 */
		private String phonereg_ur;
		
		private String smscode_url;
		
		private String verifycode_url;
		
		private String regverify_url;
		
		private String mark_url;

		public String getMark_url() {
			return mark_url;
		}

		public void setMark_url(String mark_url) {
			this.mark_url = mark_url;
		}

		public String getRegverify_url() {
			return regverify_url;
		}

		public void setRegverify_url(String regverify_url) {
			this.regverify_url = regverify_url;
		}

		public String getVerifycode_url() {
			return verifycode_url;
		}

		public void setVerifycode_url(String verifycode_url) {
			this.verifycode_url = verifycode_url;
		}

		public String getSmscode_url() {
			return smscode_url;
		}

		public void setSmscode_url(String smscode_url) {
			this.smscode_url = smscode_url;
		}

		/**
		 * Declared between methods but still an ordinary instance field with its own getter and
		 * setter.
		 */
		private String newreg_url;
		
		public String getNewreg_url() {
			return newreg_url;
		}

		public void setNewreg_url(String newreg_url) {
			this.newreg_url = newreg_url;
		}

		public String getPhonereg_ur() {
			return phonereg_ur;
		}

		public void setPhonereg_ur(String phonereg_ur) {
			this.phonereg_ur = phonereg_ur;
		}

		public String getUc_client() {
			return uc_client;
		}

		public void setUc_client(String uc_client) {
			this.uc_client = uc_client;
		}

		public String getUseRegisterUrl() {
			return useRegisterUrl;
		}

		public void setUseRegisterUrl(String useRegisterUrl) {
			this.useRegisterUrl = useRegisterUrl;
		}

		public String getUseLoginUrl() {
			return useLoginUrl;
		}

		public void setUseLoginUrl(String useLoginUrl) {
			this.useLoginUrl = useLoginUrl;
		}

		public String getUseLogoutUrl() {
			return useLogoutUrl;
		}

		public void setUseLogoutUrl(String useLogoutUrl) {
			this.useLogoutUrl = useLogoutUrl;
		}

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
	
	/**
	 * Settings endpoints, cardUrl and versionUrl, both strings; like the other nested groups it is
	 * an inner class tied to a MainConfig instance.
	 */
	public class SetInfo implements Serializable {
		
		private static final long serialVersionUID = 6135875383613375875L;
		
		private String cardUrl;
		
		private String versionUrl;
		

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
}
