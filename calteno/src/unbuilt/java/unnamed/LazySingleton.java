/*
 * Creates one shared LazySingleton lazily with double-checked locking. getHelper creates its
 * SearchHelper on the first call, without locking.
 */
package unnamed;

public class LazySingleton {
    public static LazySingleton instance;
    public SearchHelper helper;

    public static LazySingleton getInstance() {
        if (instance==null) {
            synchronized (LazySingleton.class) {
                if (instance==null) {
                    instance=new LazySingleton();
                }
            }
        }
        return instance;
    }

    public SearchHelper getHelper() {
        if (helper==null) {
            helper=new SearchHelper();
        }
        return helper;
    }
}
