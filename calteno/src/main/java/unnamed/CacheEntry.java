package unnamed;

/** What the video cache stores about a cached URL: its length and type, its cache file and when it was written. */
public class CacheEntry {
    public String url;
    public long length;
    public String mimeType;
    public String fileName;
    public int finished;
    public int keyFlag;
    public long timestamp;
}
