/*
 * Pair of a name and a value, in which only the value may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public class NameValue{
    public NameValue(String name, @Nullable String value) {
        this.name = name;
        this.value = value;
    }

    public String name;
    @Nullable
    public String value;
}
