/*
 * Stores and looks up CacheEntity records by key on top of BaseDao, which is built with a new
 * CacheDbHelper, and getInstance hands out one shared instance. d returns the name "cache". f
 * converts a Cursor row into a CacheEntity, and c converts a CacheEntity into ContentValues, both
 * through CacheEntity's own static helpers. The key methods pass the selection "key=?" with the
 * key as its only argument.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.BaseDao;

import java.util.List;

public class CacheDao extends BaseDao<CacheEntity<?>> {
    //单例模式
    public static class CacheDaoHolder {
        public static final CacheDao INSTANCE = new CacheDao();
    }

    public static CacheDao getInstance() {
        return CacheDaoHolder.INSTANCE;
    }

    public CacheDao() {
        super(new CacheDbHelper());
    }

    @Override
    public String d() {
        return "cache";
    }

    @Override
    public CacheEntity<?> f(Cursor c) {
        return CacheEntity.parseCursorToBean(c);
    }

    @Override
    public ContentValues c(CacheEntity<?> cacheEntity) {
        return CacheEntity.getContentValues(cacheEntity);
    }

    /**
     * 根据主键找对应的实体
     */
    public CacheEntity<?> findByKey(String key) {
        // A null key returns null before any selection is built.
        if (key == null) {
            return null;
        }
        List<CacheEntity<?>> list = g("key=?", new String[]{key});
        // Only the first element of the returned list is used; an empty list yields null.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 判断当前key是否存在
     */
    public boolean existsByKey(String key) {
        if (key == null) {
            return false;
        }
        // A null key answers false without calling b.
        return b("key=?", new String[]{key});
    }

    /**
     * 使用指定key保存缓存数据
     */
    public <T> CacheEntity<T> saveWithKey(String key, CacheEntity<T> cacheEntity) {
        // The given entity's key is overwritten in place, and that same object is passed to i and
        // then returned.
        cacheEntity.setKey(key);
        i(cacheEntity);
        return cacheEntity;
    }
}
