/*
 * Reads stored columns with their finished videos for display, builds a fixed placeholder column
 * for pending downloads and cuts a local file path down to its folder.
 */
package cn.ixtato.player.cache.db;

import android.text.TextUtils;

import cn.ixtato.player.cache.entity.CacheColumn;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.entity.ToEntity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DBHelper {

    public static final String COLUMN_PROGRESS_DATA = "column_progress_data";

    public static List<CacheColumn> getColumns(){
        List<DbColumn> columns = DataSupport.findAll(DbColumn.class);
        List<CacheColumn> datas = new ArrayList<>();
        for(DbColumn dbColumn: columns){
            List<DbVideo> temps = dbColumn.getDbVideos();
            // Columns with no finished video are left out, since getDbVideos returns only rows in
            // the Has_Cache state.
            if(temps.size()>0){
                CacheColumn cacheColumn = ToEntity.toCacheColumn(dbColumn);
                List<CacheVideo> videos = ToEntity.toCacheVideos(temps);
                cacheColumn.setVideos(videos);
                datas.add(cacheColumn);
            }
        }
        return datas;
    }

    public static CacheColumn getProgressColumns(){
        // A new, unsaved column with type 1 and the COLUMN_PROGRESS_DATA id; no videos are set on
        // it here.
        CacheColumn firstData = new CacheColumn();
        firstData.setType(1);
        firstData.setColumnName("等待缓存");
        firstData.setDataId(COLUMN_PROGRESS_DATA);
        return firstData;
    }

    public static String getDelDir(String localUrl){
        if(TextUtils.isEmpty(localUrl)){
            return "";
        }

        // Keeps everything before the last slash, e.g. "/sd/v/a.mp4" gives "/sd/v"; null or empty
        // input returns an empty string earlier.
        return localUrl.substring(0,localUrl.lastIndexOf("/"));
    }
}
