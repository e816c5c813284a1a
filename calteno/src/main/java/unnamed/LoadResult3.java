/*
 * Holds a load outcome as a status code and a list of strings, where 200 means success and any
 * other code means failure. The shared failure instance carries -1, while empty() and of() both
 * give 200. An empty result is therefore not failed, yet hasItems still returns false.
 */
package unnamed;

import java.util.List;

public class LoadResult3 {
    public static LoadResult3 failure = new LoadResult3(-1);
    public int code;
    public List<String> items;

    public LoadResult3(int code) {
        this.code = code;
    }

    public static LoadResult3 empty() {
        return of(null);
    }

    public static LoadResult3 of(List<String> items) {
        LoadResult3 result = new LoadResult3(200);
        result.setItems(items);
        return result;
    }

    public int getCode() {
        return code;
    }

    public List<String> getItems() {
        return items;
    }

    public boolean isFailed() {
        return code != 200;
    }

    public boolean hasItems() {
        return !isFailed() && items != null && !items.isEmpty();
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
