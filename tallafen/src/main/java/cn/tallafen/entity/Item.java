package cn.tallafen.entity;

import net.tsz.afinal.annotation.sqlite.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻条目：列表、收藏与已读记录共用
 */
public class Item implements Serializable {

	private int id;
	private String itemID;
	private String itemTitle;
	private String itemType;
	private String detailUrl;
	private String headerBarTitle;
	private ItemImages itemImage;
	private String itemBrief;
	private String brief;
	private String pubDate;
	private String category;
	private String guid;
	private String videoPlayID;
	private String videoLength;
	private String sharedImageUrl;
	private String allow_comment;
	private String allow_share;
	private String allow_praise;
	private String commentid;
	private String modelId;
	private String num;
	private int isUpDown;
	private boolean read;
	private List<Item> allItems;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getHeaderBarTitle() {
		return headerBarTitle;
	}

	public void setHeaderBarTitle(String headerBarTitle) {
		this.headerBarTitle = headerBarTitle;
	}

	public ItemImages getItemImage() {
		return itemImage;
	}

	public void setItemImage(ItemImages itemImage) {
		this.itemImage = itemImage;
	}

	public String getItemBrief() {
		return itemBrief;
	}

	public void setItemBrief(String itemBrief) {
		this.itemBrief = itemBrief;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getVideoPlayID() {
		return videoPlayID;
	}

	public void setVideoPlayID(String videoPlayID) {
		this.videoPlayID = videoPlayID;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public String getSharedImageUrl() {
		return sharedImageUrl;
	}

	public void setSharedImageUrl(String sharedImageUrl) {
		this.sharedImageUrl = sharedImageUrl;
	}

	public String getAllow_comment() {
		return allow_comment;
	}

	public void setAllow_comment(String allow_comment) {
		this.allow_comment = allow_comment;
	}

	public String getAllow_share() {
		return allow_share;
	}

	public void setAllow_share(String allow_share) {
		this.allow_share = allow_share;
	}

	public String getAllow_praise() {
		return allow_praise;
	}

	public void setAllow_praise(String allow_praise) {
		this.allow_praise = allow_praise;
	}

	public String getCommentid() {
		return commentid;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public int getIsUpDown() {
		return isUpDown;
	}

	public void setIsUpDown(int isUpDown) {
		this.isUpDown = isUpDown;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public List<Item> getAllItems() {
		return allItems;
	}

	public void setAllItems(List<Item> allItems) {
		this.allItems = allItems;
	}

	/** 播放列表中正在听的条目 */
	@Transient
	public boolean isShowListennews;
	@Transient
	public boolean isPlaying;

	public static Item getSimpleItem(String itemTitle, String detailUrl, String itemType) {
		return getSimpleItem(itemTitle, null, detailUrl, itemType);
	}

	public static Item getSimpleItem(String itemTitle, String itemID, String detailUrl, String itemType) {
		Item item = new Item();
		item.setItemTitle(itemTitle);
		item.setItemID(itemID);
		item.setDetailUrl(detailUrl);
		item.setItemType(itemType);
		return item;
	}

	private String pubTime;
	private String imageNum;
	private String operate_time;
	private String tagDesc;
	/** 多码率视频选定的播放地址 */
	private String hlsUrl;
	/** 包着的栏目（打开栏目详情页时） */
	private Serializable item;
	/** 列表里的广告位：正在显示、正在加载、已加载成功 */
	@Transient
	private boolean adShowing;
	@Transient
	private boolean adLoading;
	@Transient
	private boolean adLoadSuccess;
	/** 删除模式下是否选中 */
	@Transient
	private boolean checked;

	public String getPubTime() {
		return pubTime;
	}

	public String getImageNum() {
		return imageNum;
	}

	public String getOperate_time() {
		return operate_time;
	}

	public String getTagDesc() {
		return tagDesc;
	}

	public String getHlsUrl() {
		return hlsUrl;
	}

	public void setHlsUrl(String hlsUrl) {
		this.hlsUrl = hlsUrl;
	}

	public Serializable getItem() {
		return item;
	}

	public void setItem(Serializable item) {
		this.item = item;
	}

	public boolean isAdShowing() {
		return adShowing;
	}

	public void setAdShowing(boolean adShowing) {
		this.adShowing = adShowing;
	}

	public boolean isAdLoading() {
		return adLoading;
	}

	public void setAdLoading(boolean adLoading) {
		this.adLoading = adLoading;
	}

	public boolean isAdLoadSuccess() {
		return adLoadSuccess;
	}

	public void setAdLoadSuccess(boolean adLoadSuccess) {
		this.adLoadSuccess = adLoadSuccess;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
