/*
 * Holds one image's name, path and time, with equality based only on the path.
 */
package cn.tallafen.util;

public class SelectImageItem {
    public String name;
    public String path;
    public long   time;
    private static final String TAG = "SelectImageItem";
    public SelectImageItem(String name, String path, long time) {
        this.name = name;
        this.path = path;
        this.time = time;
    }
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        try {
            SelectImageItem other = (SelectImageItem) o;
            // Paths are compared ignoring case, so "/a/B.jpg" equals "/A/b.jpg" whatever the name
            // or time; an object of another class fails the cast and falls back to identity. A
            // null path on this item throws NullPointerException.
            return this.path.equalsIgnoreCase(other.path);
        }catch(ClassCastException e) {
            return super.equals(o);
        }
    }

    @Override
    public String toString() {
        return "SelectImageItem{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", time=" + time +
                '}';
    }
}
