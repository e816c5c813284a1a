/*
 * A mutable holder for one stream variant: its source and backup URLs, size, bitrate, dimensions,
 * request referer and cookie, timing values, stream type and list position, all set through public
 * fields or setters. Only code decides identity: equals and hashCode read nothing else, so two
 * instances with the same code count as one entry in sets and map keys.
 */
package unnamed;

/**
 * 码率信息类.
 */
public class Definition {

	public String title; // 标题，人类可读
	public int size; // 码率文件大小
	/**
	 * Starts as false, so isEnabled returns false until setEnabled(true) is called.
	 */
	public boolean enabled; // 是否有效

	public String sourceUrl; // 源文件
	/**
	 * Starts at -1, as do duration, startTime and endTime, while width, height, size and offset
	 * start at 0; nothing in this class reads these starting values.
	 */
	public int bitrate = -1; // 码率
	public int width = 0; // 宽
	public int height = 0; // 高
	public String referer = ""; // referer
	public String cookie = ""; // cookie
	public int version = 1; // 版本号
	/**
	 * Because of this default, a freshly built Definition answers true from isHls until
	 * setStreamType changes it.
	 */
	public String streamType = "HLS"; // 流类型
	public int index; // 在列表中的索引位置
	public int duration = -1; // 视频时间
	public String coverUrl; // 封面地址
	public int startTime = -1; // 开始时间
	public int offset;
	public String backupUrl; // 备份源文件
	public int endTime = -1; // 结束时间
	public String label; // 码率显示
	public int code;
	public String key;

	public Definition() {
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setStreamType(String streamType) {
		this.streamType = streamType;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/** The HDR type is stored through setDuration by the players that fill a definition from a quality. */
	public int getHdrType() {
		return duration;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setBackupUrl(String backupUrl) {
		this.backupUrl = backupUrl;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Only label, key and code are set here; every other field keeps its declared default, so
	 * streamType is still "HLS" and bitrate is still -1.
	 */
	public Definition(String label, String key, int code) {
		this.label = label;
		this.key = key;
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public int getSize() {
		return size;
	}

	public int getBitrate() {
		return bitrate;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getReferer() {
		return referer;
	}

	public String getCookie() {
		return cookie;
	}

	public int getDuration() {
		return duration;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public int getStartTime() {
		return startTime;
	}

	public int getOffset() {
		return offset;
	}

	public String getBackupUrl() {
		return backupUrl;
	}

	public int getEndTime() {
		return endTime;
	}

	public String getLabel() {
		return label;
	}

	public int getCode() {
		return code;
	}

	public String getKey() {
		return key;
	}

	public int getIndex() {
		return index;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Calling equalsIgnoreCase on the literal means a null streamType gives false instead of
	 * throwing, and "hls" or "Hls" also match.
	 */
	public boolean isHls() {
		return "HLS".equalsIgnoreCase(streamType);
	}

	public boolean isRts() {
		return "RTS".equalsIgnoreCase(streamType);
	}

	/**
	 * Only title and coverUrl are checked; sourceUrl, enabled and the stream type play no part in
	 * this answer.
	 */
	public boolean isComplete() {
		return StringUtils5.isNotEmpty(title) && StringUtils5.isNotEmpty(coverUrl);
	}

	/**
	 * Identity rests on code alone, so two definitions that differ in every other field are equal
	 * when their codes match, and an instance of any subclass compares the same way.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Definition)) {
			return false;
		}
		return ((Definition) obj).code == code;
	}

	@Override
	public int hashCode() {
		return code;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
