package unnamed;

import com.calteno.open.feeds.model.api.utils.IJSONSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The colours a card takes from its item, as colour strings, and its spacing in dp.
 */
public class CardStyleConfig implements IJSONSerializable {
    public String mainColor;
    public String backgroundColor;
    public String bgColor;
    public String levelColorDark;
    public String levelColorLight;
    public String titleColor;
    public String subtitleColor;
    public String textColor;
    public String summaryColor;
    public String themeColor;
    public int cardSpacing;

    @Override
    public void parseFrom(JSONObject jobj) {
        if (jobj == null) {
            return;
        }
        mainColor = jobj.optString("mainColor", mainColor);
        backgroundColor = jobj.optString("backgroundColor", backgroundColor);
        bgColor = jobj.optString("bgColor", bgColor);
        levelColorDark = jobj.optString("levelColorDark", levelColorDark);
        levelColorLight = jobj.optString("levelColorLight", levelColorLight);
        titleColor = jobj.optString("titleColor", titleColor);
        subtitleColor = jobj.optString("subtitleColor", subtitleColor);
        textColor = jobj.optString("textColor", textColor);
        summaryColor = jobj.optString("summaryColor", summaryColor);
        themeColor = jobj.optString("themeColor", themeColor);
        cardSpacing = jobj.optInt("cardSpacing", cardSpacing);
    }

    @Override
    public JSONObject serializeTo() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.putOpt("mainColor", mainColor);
            jobj.putOpt("backgroundColor", backgroundColor);
            jobj.putOpt("bgColor", bgColor);
            jobj.putOpt("levelColorDark", levelColorDark);
            jobj.putOpt("levelColorLight", levelColorLight);
            jobj.putOpt("titleColor", titleColor);
            jobj.putOpt("subtitleColor", subtitleColor);
            jobj.putOpt("textColor", textColor);
            jobj.putOpt("summaryColor", summaryColor);
            jobj.putOpt("themeColor", themeColor);
            jobj.put("cardSpacing", cardSpacing);
        } catch (JSONException e) {
            Logger4.error("CardStyleConfig", e.toString());
        }
        return jobj;
    }
}
