package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import java.io.Serializable;
import java.util.List;

/**
 * Json related util methods.
 */
public class JsonParser2 {

    /**
     * Parse the given string as a {@link Serializable} of the given class and return the result.
     *
     * @param text the json text @NonNull
     * @param clz the class instance @NonNull
     * @param <T> the type of serializable class
     * @return if parse succeeded, it will return the parsed data; otherwise, it will return null
     */
    @Nullable
    public static <T extends Serializable> T parseSerializable(String text, Class<T> clz) {
        // clz must not be null, because the log calls below read clz.getName().
        DebugAsserts.assertTrue(null != clz);
        T result = null;

        // A null or empty text gives null with a warning, and no parse is attempted.
        if (CommonUtils2.isNotEmpty(text)) {
            try {
                result = JSON.parseObject(text, clz);
            } catch (JSONException e) {
                TraceLog2.error("", "JSONException when parse " + clz.getName() + ": " + e.toString());
            } catch (Exception e) {
                TraceLog2.error("", "Exception when parse " + clz.getName() + ": " + e.toString());
            }
        } else {
            TraceLog2.warn("", "empty text when parse " + clz.getName());
        }

        return result;
    }

    /**
     * Parse the given string as {@link JSONObject}.
     *
     * @param text the json text
     * @return if parse succeeded, it will return the parsed data; otherwise, it will return null
     */
    @Nullable
    public static JSONObject parseJsonObject(String text) {
        JSONObject result = null;
        if (CommonUtils2.isNotEmpty(text)) {
            try {
                result = JSON.parseObject(text);
            } catch (JSONException e) {
                // The whole input text is written to the error log.
                TraceLog2.error("", "JSONException when parse " + text + ": " + e.toString());
            } catch (Exception e) {
                TraceLog2.error("", "Exception when parse " + text + ": " + e.toString());
            }
        } else {
            TraceLog2.warn("", "empty text");
        }

        return result;
    }

    /**
     * Parse the given string as a list of {@link T}
     *
     * @param text  the json text
     * @param clazz the class instance
     * @param <T>   the type of class
     * @return if parse succeeded, it will return the parsed data; otherwise, it will return null
     */
    @Nullable
    public static <T> List<T> parseList(String text, Class<T> clazz) {
        List<T> result = null;
        if (CommonUtils2.isNotEmpty(text)) {
            try {
                // The list elements are parsed into clazz instances.
                result = JSON.parseArray(text, clazz);
            } catch (JSONException e) {
                TraceLog2.error("", "JSONException when parse " + clazz.getName() + ": " + e.toString());
            } catch (Exception e) {
                TraceLog2.error("", "Exception when parse " + clazz.getName() + ": " + e.toString());
            }
        } else {
            TraceLog2.warn("", "empty text when parse " + clazz.getName());
        }

        return result;
    }

    @Nullable
    public static <T extends IDataObj> T parseDataObj(String text, Class<T> clz) {
        // Null is returned for a failed parse and also for an object whose checkValid() is false.
        T r = parseSerializable(text, clz);
        if (r != null && !r.checkValid()) {
            TraceLog2.error("", "check valid do failed: " + clz.getName());
            return null;
        }

        return r;
    }
}
