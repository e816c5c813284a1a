/*
 * Stand-in for the old Weibo API client (weibo4android, not served by any registry here): the status entity
 * that the Weibo list parses from the API JSON with Gson.
 */
package weibo4android;

import java.io.Serializable;
import java.util.List;

public class Status implements Serializable {
    private long id;
    private String text;
    private String thumbnail_pic;
    private String original_pic;
    private List<PicUrl> pic_urls;

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getThumbnail_pic() {
        return thumbnail_pic;
    }

    public String getOriginal_pic() {
        return original_pic;
    }

    public List<PicUrl> getPic_urls() {
        return pic_urls;
    }
}
