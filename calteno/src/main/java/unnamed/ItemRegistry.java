/*
 * Keeps subscription records in memory in one shared instance, grouped under a key built from each
 * record's instanceId and topic. Each instance method that reads or changes entries is
 * synchronized on that instance, so adds, removals and lookups do not interleave. Lookups return
 * copies of the stored lists. removeItem drops a key once its list is empty, so removal leaves no
 * key mapped to an empty list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * usage:mqtts订阅记录管理类，主要用于控制此管理器下的数据，数据保存在内存中
 * 管理数据结构：
 * Map< String, List< MqttSubscribeRecord >>,mapkey, <value,value1,value2,...>
 */

public final class ItemRegistry {

    private static transient IpChange $ipChange;

    /**
     * Item管理器
     */
    @NonNull
    public final Map<String, List<MqttSubscribeRecord>> entries = new HashMap<>();

    /**
     * 获取该单例对象
     */
    @NonNull
    public static ItemRegistry getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7877")) {
            return (ItemRegistry) ipChange.ipc$dispatch("7877",new Object[0]);
        }

        return Holder.getInstance();
    }

    /**
     * 根据key，获取一组Item
     * @param key instanceid-topic组合成的key
     * @return 该key下的一组Item
     */
    @NonNull
    public synchronized List<MqttSubscribeRecord> getItemsByKey(@NonNull String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7952")) {
            return (List<MqttSubscribeRecord>) ipChange.ipc$dispatch("7952",new Object[]{this,key});
        }

        // Returns a fresh list, empty when the key is unknown, so the caller can change it without
        // touching the stored records.
        List<MqttSubscribeRecord> itemAsList = new ArrayList<MqttSubscribeRecord>();
        List<MqttSubscribeRecord> list = entries.get(key);
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            itemAsList.addAll(list);
        }
        return itemAsList;
    }

    /**
     * 判断Item管理器中是否没有包含“key”的键
     * @param key 要查找的字符串
     * @return false：存在包含key的键，true：不存在
     */
    public synchronized boolean isKeyAbsent(@NonNull String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"7999")) {
            return (boolean) ipChange.ipc$dispatch("7999",new Object[]{this,key});
        }

        Set<String> keySet = entries.keySet();
        // Keys match by substring, not equality: "abc" counts as present when a stored key is
        // "x-abc-y".
        for (String entry : keySet) {
            if (entry != null && entry.contains(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断“item”所属的key在Item管理器中是否有记录
     * @param item MqttSubscribeRecord
     * @return true：存在，false：不存在
     */
    public synchronized boolean containsItem(@NonNull MqttSubscribeRecord item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"8008")) {
            return (boolean) ipChange.ipc$dispatch("8008",new Object[]{this,item});
        }

        // instanceid-topic
        String key = IntArrayUtils.buildKey(item.instanceId, item.topic);
        // getItemsByKey is also synchronized; Java locks are re-entrant, so the call does not
        // block while this method holds the lock.
        List<MqttSubscribeRecord> itemsByKey = getItemsByKey(key);
        return !CollectionUtils3.isCollectionEmpty(itemsByKey);
    }

    /**
     * 保存一个Item
     * @param item MqttSubscribeRecord
     * @return item，无效时返回null
     */
    @Nullable
    public synchronized MqttSubscribeRecord addItem(@NonNull MqttSubscribeRecord item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"8102")) {
            return (MqttSubscribeRecord) ipChange.ipc$dispatch("8102",new Object[]{this,item});
        }

        // An invalid record is not stored, and null is returned for it.
        if (item.isValid()) {
            // instanceid-topic
            String key = IntArrayUtils.buildKey(item.instanceId, item.topic);
            List<MqttSubscribeRecord> list = entries.get(key);
            if (list == null) {
                list = new ArrayList<MqttSubscribeRecord>();
            }
            // contains uses equals, so a record equal to one already stored is not added again,
            // yet the item passed in is still returned.
            if (!list.contains(item)) {
                list.add(item);
            }
            // put stores a newly created list; for a list that already existed it just stores the
            // same list again.
            entries.put(key, list);
            return item;
        }
        return null;
    }

    /**
     * 删除一个Item
     * @param item MqttSubscribeRecord
     * @return true：存在该item并删除成功，false：不存在该item
     */
    public synchronized boolean removeItem(@NonNull MqttSubscribeRecord item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"8163")) {
            return (boolean) ipChange.ipc$dispatch("8163",new Object[]{this,item});
        }

        if (item.isValid()) {
            String key = IntArrayUtils.buildKey(item.instanceId, item.topic);
            List<MqttSubscribeRecord> list = entries.get(key);

            boolean hasRemove = false;
            if (list != null) {
                hasRemove = list.remove(item);
            }

            // 如果list为null或者list所有元素被移除为0
            if (CollectionUtils3.isCollectionEmpty(list)){
                entries.remove(key);
            }

            return hasRemove;
        }
        return false;
    }

    /**
     * Private, so Holder.instance stays the only instance.
     */
    private ItemRegistry() {
    }

    public static class Holder {

        /**
         * Created when Holder is first initialised, which the first call to getInstance triggers.
         */
        public static final ItemRegistry instance = new ItemRegistry();

        private Holder() {
        }

        public static ItemRegistry getInstance() {
            return instance;
        }
    }
}
