package unnamed;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * One entry of a feed response's item lists: the id of an object and the name of the map
 * ("articles", "modules" or "ads") that holds it. Two references to the same object are equal.
 */
public class ArticleRef {

    private String id;
    private String map;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof ArticleRef)) {
            return false;
        }
        ArticleRef other = (ArticleRef) o;
        return Objects.equals(id, other.id) && Objects.equals(map, other.map);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, map);
    }
}
