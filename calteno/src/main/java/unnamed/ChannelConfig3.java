/*
 * Plain mutable holder for one channel entry: title, link, type, icon, description and key. Every
 * field is public and has a matching getter and setter.
 */
package unnamed;

public class ChannelConfig3 {

    public String title;
    public String link;
    /**
     * type starts at -1 rather than 0 when never set. The string fields start as null.
     */
    public int type = -1;
    public String icon;
    public String desc;
    public String key;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
