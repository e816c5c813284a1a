/*
 * Lazily builds one shared default RequestOptions2 with double-checked locking, and refuses
 * construction when a static instance already exists.
 */
package unnamed;

import java.util.LinkedHashMap;

public class VideoViewManager {

    public static VideoViewManager instance;
    public static RequestOptions2 config;

    public static RequestOptions2 getConfig() {
        if (config == null) {
            synchronized (RequestOptions2.class) {
                if (config == null) {
                    RequestOptions2.Builder builder = new RequestOptions2.Builder();
                    config = new RequestOptions2(builder);
                }
            }
        }
        return config;
    }


    public VideoViewManager() {
        new LinkedHashMap<>();
        // Throws when the static instance is already set; otherwise it only makes sure the shared
        // config exists.
        if (instance == null) {
             boolean debugMode = VideoViewManager.getConfig().debug;
        } else {
            throw new IllegalArgumentException("cannot create VideoViewManager constructor!");
        }
    }

}
