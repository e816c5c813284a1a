/*
 * Plain mutable data holder: title, width, height, duration, url and a visible flag.
 */
package unnamed;

public class MediaInfo2 {
    public String title;
    public int width;
    public int height;
    public int duration;
    public String url;
    public boolean visible;
}
