package unnamed;

import java.util.List;

/**
 * A web page style's tool bar ("toolbar" of the style's JSON): hidden, its type and its items.
 */
public class EventData {
    public boolean hidden;
    public String barType;
    public List<TextInfo> items;

    public List<TextInfo> getItems() {
        return items;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }

    public void setItems(List<TextInfo> items) {
        this.items = items;
    }
}
