/*
 * Reads, updates and deletes saved download thread records; update writes finish into the start
 * field of row id, and both writes report whether any row changed.
 */
package cn.ixtato.player.cache.db;

import org.litepal.crud.DataSupport;

public class DbThreadInfoDao {
    public DbThreadInfo getThreadInfo(String url){
        return DataSupport.where("url=?",url).findFirst(DbThreadInfo.class);
    }

    public boolean update(long id,long finish){
        DbThreadInfo tempObject = new DbThreadInfo();
        tempObject.setStart(finish);
        int row = tempObject.update(id);
        return row >0;
    }

    public boolean delete(long id){
        int row = DataSupport.delete(DbThreadInfo.class,id);
        return row > 0;
    }
}
