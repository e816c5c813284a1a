package cn.ixtato.player.cache.db;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DbColumnDao {
    private DbVideoDao dbVideoDao = new DbVideoDao();

    /**
     * 删除目录
     */
    public boolean delete(long id){
        // Removes the column's videos first. The column row is deleted only when the no-cache
        // lookup gives null or an empty list; otherwise it stays and true is returned.
        dbVideoDao.deleteByColoumnId(id);
        List<DbVideo> list = dbVideoDao.getDbNoCacheVideos(id);
        if(list == null || list.isEmpty()){//这个专辑下面的视频都删除了
            int row = DataSupport.delete(DbColumn.class,id);
            return row>0;
        }else {
            return true;
        }
    }

    /**
     * Deletes column rows only, and returns false when the table was empty.
     */
    public boolean deleteAll(){
        int row = DataSupport.deleteAll(DbColumn.class);
        return row > 0;
    }
}
