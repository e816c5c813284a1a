package cn.ixtato.player.entity;

import cn.tallafen.entity.CoulmnListItem;
import java.io.Serializable;

/**
 * 播放页要播的一条视频：点播（flag 100）或直播（flag 101）
 */
public class VideoInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String vid;
	private String pid;
	private String title;
	private String videoTitle;
	private String tongjiTitle;
	private String statLabel;
	private String brief;
	private String detailUrl;
	private String shareUrl;
	private String channelId;
	private String p2pUrl;
	private String url;
	private String hls;
	private String hls_url;
	private String default_stream;
	private String startTime;
	private String endTime;
	private String videoPlayID;
	private int rate;
	private int flag;
	private int flags;
	private float aspectRatio = 16 / 9f;
	private long duration;
	private long palyStartTime;
	private boolean port;
	private boolean autoScreen;
	private boolean timeShift;
	private boolean shareable;
	private boolean collectable;
	private boolean portShareable;
	private boolean portCollectable;
	private boolean hasCollected;
	private boolean fromPush;
	private boolean showUnicom;
	private boolean p2pProgress;
	private boolean hLive;
	private boolean landFinish;
	private boolean allowDownload;
	private boolean showDownload;
	private boolean showMoblieTip;
	private BaseInfo baseInfo;
	private AdInfo adInfo;
	private CoulmnListItem coulmnListItem;

	public String getVid() {
		return vid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public String getTongjiTitle() {
		return tongjiTitle;
	}

	public void setTongjiTitle(String tongjiTitle) {
		this.tongjiTitle = tongjiTitle;
	}

	public String getStatLabel() {
		return statLabel;
	}

	public void setStatLabel(String statLabel) {
		this.statLabel = statLabel;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getP2pUrl() {
		return p2pUrl;
	}

	public void setP2pUrl(String p2pUrl) {
		this.p2pUrl = p2pUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHls() {
		return hls;
	}

	public void setHls(String hls) {
		this.hls = hls;
	}

	public String getHls_url() {
		return hls_url;
	}

	public void setHls_url(String hls_url) {
		this.hls_url = hls_url;
	}

	public String getDefault_stream() {
		return default_stream;
	}

	public void setDefault_stream(String default_stream) {
		this.default_stream = default_stream;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getVideoPlayID() {
		return videoPlayID;
	}

	public void setVideoPlayID(String videoPlayID) {
		this.videoPlayID = videoPlayID;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getPalyStartTime() {
		return palyStartTime;
	}

	public void setPalyStartTime(long palyStartTime) {
		this.palyStartTime = palyStartTime;
	}

	public boolean isPort() {
		return port;
	}

	public void setPort(boolean port) {
		this.port = port;
	}

	public boolean isAutoScreen() {
		return autoScreen;
	}

	public void setAutoScreen(boolean autoScreen) {
		this.autoScreen = autoScreen;
	}

	public boolean isTimeShift() {
		return timeShift;
	}

	public void setTimeShift(boolean timeShift) {
		this.timeShift = timeShift;
	}

	public boolean isShareable() {
		return shareable;
	}

	public void setShareable(boolean shareable) {
		this.shareable = shareable;
	}

	public boolean isCollectable() {
		return collectable;
	}

	public void setCollectable(boolean collectable) {
		this.collectable = collectable;
	}

	public boolean isPortShareable() {
		return portShareable;
	}

	public void setPortShareable(boolean portShareable) {
		this.portShareable = portShareable;
	}

	public boolean isPortCollectable() {
		return portCollectable;
	}

	public void setPortCollectable(boolean portCollectable) {
		this.portCollectable = portCollectable;
	}

	public boolean isHasCollected() {
		return hasCollected;
	}

	public void setHasCollected(boolean hasCollected) {
		this.hasCollected = hasCollected;
	}

	public boolean isFromPush() {
		return fromPush;
	}

	public void setFromPush(boolean fromPush) {
		this.fromPush = fromPush;
	}

	public boolean isShowUnicom() {
		return showUnicom;
	}

	public void setShowUnicom(boolean showUnicom) {
		this.showUnicom = showUnicom;
	}

	public boolean isP2pProgress() {
		return p2pProgress;
	}

	public void setP2pProgress(boolean p2pProgress) {
		this.p2pProgress = p2pProgress;
	}

	public boolean isHLive() {
		return hLive;
	}

	public void setHLive(boolean hLive) {
		this.hLive = hLive;
	}

	public boolean isLandFinish() {
		return landFinish;
	}

	public void setLandFinish(boolean landFinish) {
		this.landFinish = landFinish;
	}

	public boolean isAllowDownload() {
		return allowDownload;
	}

	public void setAllowDownload(boolean allowDownload) {
		this.allowDownload = allowDownload;
	}

	public boolean isShowDownload() {
		return showDownload;
	}

	public void setShowDownload(boolean showDownload) {
		this.showDownload = showDownload;
	}

	public boolean isShowMoblieTip() {
		return showMoblieTip;
	}

	public void setShowMoblieTip(boolean showMoblieTip) {
		this.showMoblieTip = showMoblieTip;
	}

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setBaseInfo(BaseInfo baseInfo) {
		this.baseInfo = baseInfo;
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	public void setAdInfo(AdInfo adInfo) {
		this.adInfo = adInfo;
	}

	public CoulmnListItem getCoulmnListItem() {
		return coulmnListItem;
	}

	public void setCoulmnListItem(CoulmnListItem coulmnListItem) {
		this.coulmnListItem = coulmnListItem;
	}

}
