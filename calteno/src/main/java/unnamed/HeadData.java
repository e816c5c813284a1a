package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONObject;

/**
 * One head cell of a list card's table: the column's title and how its cells are drawn, kept with
 * the JSON the server sent; width and leftMargin are the column's place in the row, which
 * CalculateHelper works out.
 */
public class HeadData implements IJSONSerializable {
    public JSONObject data = new JSONObject();
    public String title;
    public String titleColor;
    public int alignType;
    public boolean showImage;
    public int imageStyle;
    public boolean bold;
    public int width;
    public int leftMargin;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj != null) {
            data = jobj;
            title = jobj.optString("title", title);
            titleColor = jobj.optString("titleColor", titleColor);
            alignType = jobj.optInt("alignType", alignType);
            showImage = jobj.optBoolean("showImage", showImage);
            imageStyle = jobj.optInt("imageStyle", imageStyle);
            bold = jobj.optBoolean("bold", bold);
        }
    }

    @Override
    public JSONObject serializeTo() {
        return data;
    }
}
