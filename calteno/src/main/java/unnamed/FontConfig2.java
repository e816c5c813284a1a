/*
 * Holds the selected font-size id and the list of sizes on offer, each with an id and a title that
 * Gson maps by name; toString prints both levels.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 字体配置信息
 */
public class FontConfig2 {

    public String selectedId;
    /**
     * Its toString renders each entry through FontSize.toString.
     */
    public List<FontSize> fontSizes;

    @Override
    public String toString() {
        return "FontConfig{" +
                "selectedId='" + selectedId + '\'' +
                ", fontSizeList=" + fontSizes +
                '}';
    }

    public static class FontSize {
        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

        @Override
        public String toString() {
            return "FontSize{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
