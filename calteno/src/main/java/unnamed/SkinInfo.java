package unnamed;

import android.text.TextUtils;

/**
 * One skin as the skin list describes it (parsed from its JSON): id, name, version, the scope it
 * themes, its sign, extra settings, when it was published, and once downloaded (or preset) the
 * path of its package.
 */
public class SkinInfo {

    public String id;
    public String name;
    public String version;
    public String scope;
    public String sourceSign;
    public String extra;
    public long publishTime;
    public String dataSkinPath;
    public boolean preset;

    public void setSkinPath(String path) {
        this.dataSkinPath = path;
    }

    /** A skin can be applied once it has a package path and a scope. */
    public boolean isValid() {
        return !TextUtils.isEmpty(dataSkinPath) && !TextUtils.isEmpty(scope);
    }
}
