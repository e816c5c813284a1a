package cn.ixtato.player.cache.db;

import org.litepal.crud.DataSupport;

/**
 * 视频未下载完的一个分片（码率m3u8本身也是一条）
 */
public class DbTs extends DataSupport {
    private long id;
    private DbVideo dbVideo;// 所属视频
    private String url;
    private String fileName;
    private double duration;// 时长，秒
    private int state;
    private long fileSize;

    public long getId() {
        return id;
    }

    public void setDbVideo(DbVideo dbVideo) {
        this.dbVideo = dbVideo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
