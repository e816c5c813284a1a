/*
 * Stand-in for the old Weibo API client (weibo4android, not served by any registry here): the status entity
 * that the Weibo list parses from the API JSON with Gson.
 */
package weibo4android;

import java.io.Serializable;

public class PicUrl implements Serializable {
    private String thumbnail_pic;

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }
}
