package unnamed;

/** What to download for a like-animation resource package: its address, where it goes and how it is checked. */
public class DownloadRequest2 {
    public String url;
    public String downloadDir;
    public String packageId;
    public String packageName;
    public String packageSign;
    public String userId;
    public boolean cacheEnabled;
    public boolean retryEnabled;
    public boolean debug;
}
