/*
 * Converts database rows (DbColumn, DbVideo, DbTs) into the cache entity classes field by field,
 * using static methods with no shared state. Each conversion sets dataId from the row's own id
 * string, which is the key BaseCache uses for equality and hashing. Relations are not rebuilt
 * here: a column's video list, a video's column and a video's segment list are left for the caller
 * to attach, for instance by passing toCacheTsList output to setTsList.
 */
package cn.ixtato.player.cache.entity;

import cn.ixtato.player.cache.db.DbColumn;
import cn.ixtato.player.cache.db.DbTs;
import cn.ixtato.player.cache.db.DbVideo;

import java.util.ArrayList;
import java.util.List;

public class ToEntity {

    /**
     * 数据库column分集 转 Entity
     *
     * @param column
     * @return
     */
    public static CacheColumn toCacheColumn(DbColumn column) {
        // A null row returns null instead of an empty entity.
        if (column == null) {
            return null;
        }

        // Only identity and display fields are copied; state, sizes and the video list keep the
        // defaults of a new CacheColumn.
        CacheColumn cacheColumn = new CacheColumn();
        cacheColumn.setId(column.getId());
        // The column id doubles as dataId, so two columns from different rows with the same id
        // compare equal.
        cacheColumn.setDataId(column.getColumnID());
        cacheColumn.setColumnID(column.getColumnID());
        cacheColumn.setColumnName(column.getColumnName());
        cacheColumn.setColumnTitle(column.getColumnTitle());
        cacheColumn.setColumnType(column.getColumnType());
        cacheColumn.setColumnImage(column.getColumnImage());
        cacheColumn.setChannelLogo(column.getChannelLogo());
        cacheColumn.setChannelTime(column.getChannelTime());
        cacheColumn.setColumnListImage((column.getColumnListImage()));
        cacheColumn.setColumnVideoUrl(column.getColumnVideoUrl());
        cacheColumn.setBiref(column.getBiref());
        return cacheColumn;
    }

    /**
     * 数据库video分集 转 Entity
     *
     * @param video
     * @return
     */
    public static CacheVideo toCacheVideo(DbVideo video) {
        if (video == null) {
            return null;
        }

        // Besides display fields, copies progress, state, stop reason, playback times and bite;
        // title, videoUrl, commentNum, templateType and num are not copied and stay at their
        // defaults.
        CacheVideo item = new CacheVideo();
        item.setId(video.getId());
        item.setDataId(video.getVideoID());
        item.setVideoID(video.getVideoID());
        item.setPubDate(video.getPubDate());
        item.setVideoTitle(video.getVideoTitle());
        item.setVideoPlayID(video.getVideoPlayID());
        item.setVideoTag(video.getVideoTag());
        item.setVideoImage(video.getVideoImage());
        item.setVideoPageId(video.getVideoPageId());
        item.setVideoLength(video.getVideoLength());
        item.setBrief(video.getBrief());
        item.setVideoType(video.getVideoType());
        item.setDownloadUrl(video.getDownloadUrl());
        item.setMainM3u8Address(video.getMainM3u8Address());
        item.setLocalUrl(video.getLocalUrl());
        item.setFinishSize(video.getFinishSize());
        item.setFileSize(video.getFileSize());
        item.setTotalTime(video.getTotalTime());
        item.setStartTime(video.getStartTime());
        item.setState(video.getState());
        item.setStopReason(video.getStopReason());
        item.setBite(video.getBite());
        return item;
    }

    /**
     * 数据库videos分集 转 Entity
     *
     * @param videos
     * @return
     */
    public static List<CacheVideo> toCacheVideos(List<DbVideo> videos) {
        List<CacheVideo> datas = new ArrayList<CacheVideo>();
        // The list must not be null; a null element becomes a null entry, since toCacheVideo
        // returns null for it.
        for (DbVideo item : videos) {
            CacheVideo cacheVideo = toCacheVideo(item);
            datas.add(cacheVideo);
        }
        return datas;
    }

    /**
     * 数据库TS 列表Entity
     *
     * @param tsList
     * @return
     */
    public static List<CacheTs> toCacheTsList(List<DbTs> tsList) {
        List<CacheTs> datas = new ArrayList<CacheTs>();
        // The list and each row must be non-null, as fields are read without checks; the output
        // keeps the input order.
        for (DbTs ts : tsList) {
            CacheTs item = new CacheTs();
            /** 数据库ID **/
            item.setId(ts.getId());
            /** TS的URL地址 **/
            item.setUrl(ts.getUrl());
            /** TS分片名称 **/
            item.setFileName(ts.getFileName());
            /** 分片时长 **/
            item.setDuration(ts.getDuration());
            /** TS分片状态,等待,已下载等 **/
            item.setState(ts.getState());
            /** TS分片文件大小 **/
            item.setFileSize(ts.getFileSize());
            datas.add(item);
        }
        return datas;
    }
}
