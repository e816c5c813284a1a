/*
 * Process-wide map from user ID to Holder, reached through a nested holder-class singleton whose
 * instance is created when SingletonHolder is first initialized.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntityCache {
    public static EntityCache getInstance() {
      return SingletonHolder.getInstance();
    }
    
    public static class SingletonHolder {
      public static final EntityCache INSTANCE = new EntityCache();
      private SingletonHolder() {}
      public static EntityCache getInstance() {
        return INSTANCE;
      }
    }
  
    public Map<Long, Holder> entriesById = new HashMap<>(4);

    private EntityCache() {}

    public void removeEntry(long userId) {
      entriesById.remove(userId);
    }
  
    /**
     * Putting a second entry for the same userId replaces the earlier one.
     */
    public void putEntry(long userId, Holder entry) {
      entriesById.put(userId, entry);
    }
  }
