package cn.ixtato.player.cache.db;

import cn.ixtato.player.cache.entity.CacheTs;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DbTsDao {

    /**
     * 保存视频的一个分片，分片得到数据库id
     */
    public boolean saveTs(DbVideo dbVideo, CacheTs cacheTs) {
        DbTs dbTs = new DbTs();
        dbTs.setDbVideo(dbVideo);
        dbTs.setUrl(cacheTs.getUrl());
        dbTs.setFileName(cacheTs.getFileName());
        dbTs.setDuration(cacheTs.getDuration());
        dbTs.setState(cacheTs.getState());
        dbTs.setFileSize(cacheTs.getFileSize());
        if (dbTs.save()) {
            cacheTs.setId(dbTs.getId());
            return true;
        }
        return false;
    }

    /**
     * 视频还没下载完的分片，按保存顺序
     */
    public List<DbTs> getAllTs(long videoId) {
        return DataSupport.where("dbvideo_id=?", String.valueOf(videoId)).order("id asc").find(DbTs.class);
    }

    public boolean delete(long id) {
        return DataSupport.delete(DbTs.class, id) > 0;
    }

    public boolean deleteAll(long videoId) {
        return DataSupport.deleteAll(DbTs.class, "dbvideo_id=?", String.valueOf(videoId)) > 0;
    }
}
