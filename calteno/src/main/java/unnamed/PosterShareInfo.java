/*
 * Holds the data for a poster-style share in public mutable fields: style and flag, link, titles
 * and text, several thumbnails, a mark, author info, a timestamp, an enabled flag and extra string
 * pairs. It has no logic besides toString.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.util.Map;

public final class PosterShareInfo {
    public int posterShareFlag;

    public int posterStyleType;

    public String posterLink;

    public Thumbnail posterThumbnail;

    public String posterSubtitle;

    public ArticleItem2 posterExtra;

    public String posterShareTitle;

    public String posterDesc;

    public Thumbnail posterShareImage;

    public Thumbnail posterCoverImage;

    public Thumbnail posterBackImage;

    public String posterTag;

    public OpMark posterMark;

    public PosterAuthor weMediaShareInfo;

    public long posterTimestamp;

    public String posterSummary;

    public boolean posterEnabled;

    public Map<String, String> extraData;

    @Override
    @NonNull
    public String toString() {
        // Only four fields appear, each wrapped in single quotes even when it is a number or an
        // object; every other field is left out.
        return "PosterShareInfo{"
                + "posterStyleType='" + posterStyleType + '\''
                + ", posterShareImage='" + posterShareImage + '\''
                + ", posterShareTitle='" + posterShareTitle + '\''
                + ", weMediaShareInfo='" + weMediaShareInfo + '\''
                + '}';
    }
}
