package unnamed;

/** The outcome of one resource package download and its applying, as the listeners receive and report it. */
public class DownloadResultHandle {
    public int downloadStatus;
    public int applyStatus;
    public Integer errorCode;
    public long costTime;
    public String resourceUrl;
    public String packageId;
    public int source;
}
