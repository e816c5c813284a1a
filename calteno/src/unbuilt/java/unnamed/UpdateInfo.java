/*
 * Mutable record of one update: name, version, state, file and patch lists, md5 string, path,
 * times, and installed, checked and downloaded flags, all with defaults. isValid requires a
 * nonzero timestamp and a state other than UpdateState.INVALID, so a fresh instance is never
 * valid.
 */
package unnamed;

import java.util.ArrayList;

public class UpdateInfo {
    public String name = "";
    public String version = "0.0";

    public long timestamp = 0;

    public int state = -1;

    public boolean force = false;

    public String description = "";

    public ArrayList<String> fileList = new ArrayList<>();

    public boolean installed = false;

    public boolean checked = false;

    public boolean downloaded = false;

    public ArrayList<String> patchList = new ArrayList<>();

    public String md5 = "";

    public String path = "";

    public long startTime = 0;

    public long endTime = 0;

    public long retryInterval = 5;

    public boolean isValid() {
        return 0 != timestamp && state != UpdateState.INVALID;
    }
}
