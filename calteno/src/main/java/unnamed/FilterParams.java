/*
 * Pairs item strings with an enabled flag. The single-string constructor makes a one-element list,
 * the list constructor keeps a read-only view of the caller's list, and the empty constructor
 * leaves items null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilterParams {

    @NonNull
    public List<String> items;

    public boolean enabled;

    public FilterParams() {
    }

    public FilterParams(@NonNull String item, boolean enabled) {
        this.items = Arrays.asList(item);
        this.enabled = enabled;
    }

    public FilterParams(@NonNull List<String> items, boolean enabled) {
        this.items = Collections.unmodifiableList(items);
        this.enabled = enabled;
    }

}
