/*
 * Holds state for a zip package: version and status strings, a path, entries keyed by name, and a
 * file index. reset sets version and status back to "0" and empties both collections, but keeps
 * zipPath and the collection objects themselves.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZipGlobalConfig {

    public String configName = "ZipGlobalConfig";

    public String zipVersion = "0";

    public String zipStatus = "0";

    public String zipPath = null;

    /**
     * Concurrent map, so it rejects null keys and values; getZipEntries returns this same
     * instance, not a copy.
     */
    public Map<String, UpdateInfo> zipEntries = new ConcurrentHashMap<>();

    public Hashtable<String, ArrayList<String>> fileIndex = new Hashtable<String, ArrayList<String>>();

    public Map<String, UpdateInfo> getZipEntries() {
        return zipEntries;
    }

    public boolean hasEntries(){
        if(this.zipEntries!=null && !this.zipEntries.isEmpty()){
            return true;
        }
        return false;
    }

    public void reset(){
        zipVersion = "0";
        zipStatus = "0";
        // Collections are cleared in place, so anyone holding the map from getZipEntries sees it
        // emptied.
        if(this.hasEntries()){
            zipEntries.clear();
        }
        if(this.fileIndex!=null){
            this.fileIndex.clear();
        }
    }
}
