/*
 * Keeps a process-wide map from configId to style JSON and turns one stored style into a
 * ComponentState. The map is filled lazily from the "biz_style" value of AguaEntry, and a listener
 * merges in new data whenever AguaEntry reports it for that key. buildStyle looks the configId up,
 * then applyStyle runs the titlebar, toolbar, extra_content, web_extend_biz and statusbar parsers
 * in that order on the same ComponentState. The code here only adds entries to the map or
 * overwrites them by configId; it never removes any.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StyleConfig {

    /**
     * Shared by all callers; holds this initial value until setStudyStyleId replaces it.
     */
    public static String studyStyleId = "study_style_id";

    /**
     * Set to true before the first load runs, so only the first getStyleMap call triggers
     * initAguaStyles. The putStyle calls made during that load see true and do not start it again.
     */
    public AtomicBoolean loaded;
    public Map<String, JSONObject> styleMap;

    private StyleConfig() {
        loaded = new AtomicBoolean(false);
        styleMap = new HashMap<String, JSONObject>(16);
    }

    /**
     * Holder idiom: the JVM creates instance once, thread-safely, when this class is first
     * initialised by getInstance.
     */
    public static class SingletonHolder {
        public static final StyleConfig instance = new StyleConfig();

        private SingletonHolder() {}

        public static StyleConfig getInstance() {
            return instance;
        }
    }

    public static StyleConfig getInstance() {
            return SingletonHolder.getInstance();
    }


    public static String getStudyStyleId() {

            return studyStyleId;
        }

    /**
     * 设置 学习态 的 styleId
     */
    public static void setStudyStyleId(@NonNull String styleId) {
        studyStyleId = styleId;
    }

    /**
     * Returns null for an unknown configId; the first call also triggers the lazy load through
     * getStyleMap.
     */
    public JSONObject getStyle(String configId) {
                return getStyleMap().containsKey(configId)? getStyleMap().get(configId) : null;
    }

    public final Map<String, JSONObject> getStyleMap() {
            if(!loaded.getAndSet(true)) {
                initAguaStyles();
            }
            return styleMap;
        }

    public final void initAguaStyles() {
            // Applies the current value first, then registers for updates on the same key. Each
            // update goes through parseStyles, so new configIds are added and existing ones
            // overwritten.
            String json = AguaEntry.getInstance().getValue("biz_style");
            applyStyleJson(json);
            AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
                @Override
                public void onDataReceived(AguaInfo aguaInfo) {
                    StyleConfig.parseStyles(StyleConfig.this, aguaInfo.getData());
                }
            }, "biz_style");
    }


    /**
     * Maps each element to a TextInfo, and missing keys leave that field unset. Any failure ends
     * the loop and returns the items parsed so far; for example, in [{id:a}, 5, {id:b}] the 5
     * throws ClassCastException, so only the item for a is returned.
     */
    public final List<TextInfo> parseItems(JSONArray jsonArray) {
            List<TextInfo> rt = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = (JSONObject) jsonArray.get(i);
                    TextInfo item = new TextInfo();
                    if (jObj.has("id")) {
                        item.setValue(jObj.getString("id"));
                    }

                    if (jObj.has("image")) {
                        item.setLabel(jObj.getString("image"));
                    }

                    if (jObj.has("handler")) {
                        item.setTag(jObj.getString("handler"));
                    }

                    if (jObj.has("default_hidden")) {
                        item.setFlag(jObj.getBoolean("default_hidden"));
                    }

                    rt.add(item);
                }
            } catch (Exception ignore) {
            }

            return rt;
        }


    /**
     * Without a titlebar key the existing request is left untouched. Otherwise the existing
     * ChannelConfig is updated in place, or a new one is created, so keys missing from the JSON
     * keep their earlier values.
     */
    public final void parseTitleBar(ComponentState bar, JSONObject json) throws JSONException {
            if (json.has("titlebar")) {
                JSONObject jObj = json.getJSONObject("titlebar");

                ChannelConfig requestBean = bar.getChannelConfig();
                if (requestBean == null) {
                    requestBean = new ChannelConfig();
                }

                if (jObj.has("hidden")) {
                    requestBean.setEnabled(jObj.getBoolean("hidden"));
                }

                if (jObj.has("bar_type")) {
                    requestBean.setTitle(jObj.getString("bar_type"));
                }

                if (jObj.has("scroll_type")) {
                    requestBean.setDesc(jObj.getString("scroll_type"));
                }

                if (jObj.has("items")) {
                    requestBean.setItems(parseItems(jObj.getJSONArray("items")));
                }

                bar.setRequest(requestBean);
            }
        }

    /**
     * Same merge pattern as parseTitleBar, applied to the toolbar key and the EventData stored as
     * the response.
     */
    public final void parseToolBar(ComponentState bar, JSONObject json) throws JSONException {
            if (json.has("toolbar")) {
                JSONObject jObj = json.getJSONObject("toolbar");

                EventData response = bar.getEventData();
                if (response == null) {
                    response = new EventData();
                }

                if (jObj.has("hidden")) {
                    response.setHidden(jObj.getBoolean("hidden"));
                }

                if (jObj.has("bar_type")) {
                    response.setBarType(jObj.getString("bar_type"));
                }

                if (jObj.has("items")) {
                    response.setItems(parseItems(jObj.getJSONArray("items")));
                }

                bar.setResponse(response);
            }
        }

    /**
     * Unlike the title and tool bars, a missing extra_content key clears the config to null, so a
     * style without it drops any earlier value.
     */
    public final void parseExtraContent(ComponentState bar, JSONObject json) throws JSONException {
            if (json.has("extra_content")) {
                JSONObject jObj = json.getJSONObject("extra_content");

                TextHolder statesBean = bar.getConfig();

                if (statesBean == null) {
                    statesBean = new TextHolder();
                }

                if (jObj.has("type")) {
                    statesBean.setSubtitle(jObj.getString("type"));
                }

                if (jObj.has("pos")) {
                    statesBean.setTitle(jObj.getString("pos"));
                }

                bar.setConfig(statesBean);
            } else {
                bar.setConfig(null);
            }
        }

    /**
     * Also clears the state to null when web_extend_biz is absent; only its type key is read.
     */
    public final void parseWebExtendBiz(ComponentState bar, JSONObject json) throws JSONException {
            if (json.has("web_extend_biz")) {
                JSONObject jObj = json.getJSONObject("web_extend_biz");
                TextHolder2 statesBean = bar.getState();

                if (statesBean == null) {
                    statesBean = new TextHolder2();
                }

                if (jObj.has("type")) {
                    statesBean.setValue(jObj.getString("type"));
                }

                bar.setState(statesBean);
            } else {
                bar.setState(null);
            }
        }

    /**
     * Always replaces the owner with a fresh ContentHolder, so no earlier status bar value
     * survives. The style must be one of ThemeConfigKeys.themeKeys; an unknown style or a missing
     * statusbar object gives "default".
     */
    public final void parseStatusBar(ComponentState bar, JSONObject json) {
            ContentHolder ownerBean = new ContentHolder();

            JSONObject jObj = JsonUtils2.getJsonObject(json, "statusbar");

            if (jObj == null) {
                ownerBean.setText("default");
            } else {
                String styleValue = JsonUtils2.getString(jObj, "style");
                styleValue = validateStatusBarStyle(styleValue);
                if (styleValue == null) {
                    ownerBean.setText("default");
                } else {
                    ownerBean.setText(styleValue);
                }
            }

            // Only the define_color style reads a colour, and jObj is non-null here because a
            // missing statusbar always yields "default".
            if ("define_color".equals(ownerBean.getText())) {
                JSONArray colorJson = JsonUtils2.getJsonArray(jObj, "define_bg_color");
                int color = parseColor(colorJson);
                ownerBean.setCount(color);
            }

            bar.setOwner(ownerBean);
        }

    // [r,g,b,a]
    public static int parseColor(JSONArray json) {
            // Null or fewer than three entries gives Color.BLACK. Red, green and blue are clamped
            // to 0..255, and alpha goes through MathUtils.valueOrDefault with range 0..0xFF and
            // fallback 0xFF; for example, [300, -5, 128] gives r=255, g=0, b=128.
            int color = Color.BLACK;
            if (json != null && 3 <= json.length()) {
                int r = MathUtils.clamp(JsonUtils2.getIntOrDefault(json, 0), 0, 0xFF);
                int g = MathUtils.clamp(JsonUtils2.getIntOrDefault(json, 1), 0, 0xFF);
                int b = MathUtils.clamp(JsonUtils2.getIntOrDefault(json, 2), 0, 0xFF);
                int a = MathUtils.valueOrDefault(JsonUtils2.getIntOrDefault(json, 3), 0, 0xFF, 0xFF);
                color = Color.argb(a, r, g, b);
            }
            return color;
        }

    /**
     * Static bridge used by the AguaEntry listener; it merges into the map rather than replacing
     * it.
     */
    public static void parseStyles(StyleConfig config, String json) {
            config.applyStyleJson(json);
        }

    /**
     * Null input and entries without configId are dropped, and a repeated configId overwrites the
     * earlier entry. Going through getStyleMap means a call made before any load triggers the
     * first load.
     */
    public final void putStyle(JSONObject json) {
            if (json != null && json.has("configId")) {
                String key = json.optString("configId");
                getStyleMap().put(key, json);
            }
        }

    /**
     * Expects an object whose style array holds the style objects. If parsing returns null or
     * there is no style array, nothing changes; elements that are not objects come back null from
     * optJSONObject and putStyle skips them.
     */
    public final void applyStyleJson(String json) {
            JSONObject jobj = JsonUtils2.parseJsonObject(json);
            if (jobj == null) {
                return;
            }
            JSONArray jarray = jobj.optJSONArray("style");
            if (jarray == null) {
                return;
            }
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject style = jarray.optJSONObject(i);
                putStyle(style);
            }
        }

    /**
     * A null or empty configId gives a disabled bar. Otherwise the bar is enabled and titled with
     * the configId, then filled by applyStyle when a style is stored for it; an unknown configId
     * still yields an enabled bar with no parsed parts.
     */
    public ComponentState buildStyle(String configId) {

            ComponentState bar = new ComponentState();

            if (!TextUtils.isEmpty(configId)) {
                bar.setEnabled(true);
                bar.setTitle(configId);
                JSONObject json = getStyle(configId);
                if (json != null) {
                    bar = applyStyle(bar,json);
                }
            } else {
                bar.setEnabled(false);
            }
            return bar;
        }

    /**
     * 支持未初始化的情况
     */
    public void addStyleJson(String json) {
            // Takes a single style object, not the wrapper with a style array that applyStyleJson
            // expects.
            JSONObject obj = JsonUtils2.parseJsonObject(json);
            putStyle(obj);
        }

    /**
     * Returns value only when it equals one of ThemeConfigKeys.themeKeys; a null or unknown value
     * gives null.
     */
    public final String validateStatusBarStyle(String value) {
            boolean found = false;
            for (String key : ThemeConfigKeys.themeKeys) {
                if (key.equals(value)) {
                    found = true;
                    break;
                }
            }
            return found ? value : null;
        }

    public final ComponentState applyStyle(ComponentState barBean, JSONObject json) {
            if (barBean == null) {
                return null;
            }
            // One try surrounds all the parsers. An exception, such as a titlebar hidden value of
            // 5 failing getBoolean, skips every later parser but keeps the changes the earlier
            // ones made.
            try {
                parseTitleBar(barBean, json);
                parseToolBar(barBean, json);
                parseExtraContent(barBean, json);
                parseWebExtendBiz(barBean, json);
                parseStatusBar(barBean, json);
            } catch (Exception ignore) {
            }
            return barBean;
        }
}
