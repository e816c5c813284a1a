/*
 * Holds cookie attributes in public fields. Three chained constructors fill domain, path and the
 * secure, httpOnly and persistent flags, defaulting each missing flag to false. The varargs
 * constructor only stores tags and leaves domain and path null.
 */
package unnamed;

public class CookieSpec {
    public String domain;
    public String path;
    public boolean secure;
    public boolean httpOnly;
    public boolean persistent;

    public String[] tags;

    public CookieSpec(String domain, String path) {
        this(domain, path, false, false, false);
    }

    public CookieSpec(String domain, String path, boolean secure, boolean httpOnly) {
        this(domain, path, secure, httpOnly, false);
    }

    public CookieSpec(String domain, String path, boolean secure, boolean httpOnly, boolean persistent) {
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
        this.persistent = persistent;
    }

    public CookieSpec(String... tags) {
        this.tags = tags;
    }
}
