package unnamed;

import java.util.Collection;

/**
 * 存储引擎接口抽象类
 */
public abstract class CacheStore {

    /******************************************************************
     * 读取存储引擎数据(单个实体)
     *
     * @return CacheEntry2
     */
    public abstract CacheEntry2 lookup(String key);

    /******************************************************************
     * 获取存储引擎主键集合(所有实体)
     *
     * @return Collection<String>
     */
    public abstract Collection<String> getKeys();
}
